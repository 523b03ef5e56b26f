/*
 * Implements every RouterCallback method with an empty body, so a subclass overrides only the
 * hooks it needs and the rest do nothing.
 */
package com.braralor.router;

import android.app.Activity;

public class SimpleRouterCallback implements RouterCallback {

    @Override
    public void onBefore(Activity activity, Class<?> clazz) {

    }

    @Override
    public void onNext(Activity activity, Class<?> clazz) {

    }

    @Override
    public void onError(Activity activity, Class<?> clazz, Throwable exception) {

    }
}
