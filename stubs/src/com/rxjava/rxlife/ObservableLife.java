// Stand-in for RxLife for RxJava 3 (com.rxjava.rxlife, not served by any registry): only the members this app calls.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/** An Observable bound to a LifecycleOwner; subscribe on the main thread. */
public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner, boolean onMain) {
        this.upstream = upstream;
        this.owner = owner;
        this.onMain = onMain;
    }

    /**
     * Subscribes until the owner is destroyed (nothing is delivered after ON_DESTROY). The error
     * consumer is generic so that callers can pass typed lambdas such as model.OnError; it
     * receives the Throwable itself (unchecked cast), so E must be a supertype of the error.
     */
    @SuppressWarnings("unchecked")
    public <E> Disposable subscribe(Consumer<? super T> onNext, Consumer<E> onError) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Disposable.disposed();
        }
        Consumer<? super Throwable> errorConsumer = (Consumer<? super Throwable>) (Consumer<?>) onError;
        Observable<T> source = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        LifeDisposable life = new LifeDisposable(lifecycle);
        lifecycle.addObserver(life);
        life.upstream = source.doFinally(life::release).subscribe(onNext, errorConsumer);
        return life;
    }

    /** Disposes the subscription on ON_DESTROY; stops observing the lifecycle once finished. */
    private static final class LifeDisposable implements Disposable, LifecycleEventObserver {
        private final Lifecycle lifecycle;
        private final AtomicBoolean released = new AtomicBoolean();
        volatile Disposable upstream;

        LifeDisposable(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void dispose() {
            Disposable d = upstream;
            if (d != null) {
                d.dispose();
            }
            release();
        }

        @Override
        public boolean isDisposed() {
            Disposable d = upstream;
            return released.get() && (d == null || d.isDisposed());
        }

        /** Lifecycle observers may only be removed on the main thread. */
        void release() {
            if (!released.compareAndSet(false, true)) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                lifecycle.removeObserver(this);
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(this));
            }
        }
    }
}
