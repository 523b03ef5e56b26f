// Stand-in for RxLife for RxJava 3 (com.rxjava.rxlife, not served by any registry): only the members this app calls.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.ObservableConverter;

/** Turns an Observable into a lifecycle-bound ObservableLife, for Observable.to(...). */
public interface RxConverter<T> extends ObservableConverter<T, ObservableLife<T>> {
}
