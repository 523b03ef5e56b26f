package com.braralor.Interface;

import com.braralor.model.ErrorInfo;

/**
 * Result of an XActivity/XFragment getRequest or postRequest: succeed gets the parsed reply,
 * fail the error (after which the screen also shows its default error hint).
 */
public interface GetCallBack<T> {

    void succeed(T t);

    void fail(ErrorInfo error);
}
