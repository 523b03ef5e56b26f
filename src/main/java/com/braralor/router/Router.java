/*
 * Collects a target class, intent flags and extras on one Router, then launch copies the extras
 * into the intent, points it at the target and starts it from the source activity.
 */
package com.braralor.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Fluent screen navigation: Router.newIntent(activity).to(Target.class).putString(...).launch()
 * starts Target from activity with the collected extras. launch does nothing without a target.
 */
public class Router {

    private final Activity from;
    private final Intent intent = new Intent();
    /**
     * Extras are gathered in this Bundle and only merged into the intent at launch; as with any
     * Bundle, a later put under the same key replaces the earlier value, whatever its type.
     */
    private final Bundle data = new Bundle();
    private Class<?> to;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        data.putBoolean(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putParcelable(String key, Parcelable value) {
        data.putParcelable(key, value);
        return this;
    }

    public Router putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        data.putParcelableArrayList(key, value);
        return this;
    }

    public void launch() {
        // Either one missing ends the call silently, with no exception and no screen started.
        if (from == null || to == null) {
            return;
        }
        intent.setClass(from, to);
        intent.putExtras(data);
        from.startActivity(intent);
    }
}
