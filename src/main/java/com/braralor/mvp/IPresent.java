/*
 * Presenter contract: reports whether a view is attached, attaches one, and detaches it.
 */
package com.braralor.mvp;

public interface IPresent<V> {
    boolean hasV();

    void attachV(V view);

    void detachV();

}
