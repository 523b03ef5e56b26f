/*
 * Declares three callbacks that each receive an activity and a target class; onError also receives
 * the thrown exception.
 */
package com.braralor.router;

import android.app.Activity;

public interface RouterCallback {
    void onBefore(Activity activity, Class<?> clazz);
    void onNext(Activity activity, Class<?> clazz);
    void onError(Activity activity, Class<?> clazz, Throwable exception);
}
