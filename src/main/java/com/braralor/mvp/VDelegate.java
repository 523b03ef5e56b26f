/*
 * View helper contract used by the base screens: resume and pause follow their lifecycle, destory
 * runs at teardown, and there are visibility and toast helpers.
 */
package com.braralor.mvp;

import android.view.View;

public interface VDelegate {

    void destory();
    /**
     * 完全显示。
     */
    void visible(boolean loadOr, View view);

    /**
     * 不可见,但是仍占用原位置
     */
    void inVisible(View view);

    /**
     * 不显示。
     */
    void gone(boolean loadOr, View view);

    void resume();

    void pause();

    void toastShort(String text);

    void toastLong(String text);

}
