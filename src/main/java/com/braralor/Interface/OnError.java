/*
 * Adapts RxJava error callbacks: accept wraps each Throwable in an ErrorInfo and forwards it to
 * onError.
 */
package com.braralor.Interface;

import com.braralor.model.ErrorInfo;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @des: 错误
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable e) throws Exception {
        onError(new ErrorInfo(e));
    }

    void onError(ErrorInfo error) throws  Exception;

}
