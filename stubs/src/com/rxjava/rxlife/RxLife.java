// Stand-in for RxLife for RxJava 3 (com.rxjava.rxlife, not served by any registry): only the members this app calls.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/** observable.to(RxLife.to(owner)): the subscription is disposed when owner reaches ON_DESTROY. */
public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> to(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, false);
    }

    /** Like to(owner), and events are delivered on the Android main thread. */
    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, true);
    }
}
