/*
 * Hooks a screen gives its base class: layout and menu ids, a presenter factory, an EventBus
 * opt-in, and the binding and setup steps.
 */
package com.braralor.mvp;

import android.os.Bundle;
import android.view.View;

public interface IView<P> {
    boolean useEventBus();
    /**
     * 初始化p的方法
     *
     * @return 创建的p
     */
    P newP();

    int getLayoutId();

    int getOptionsMenuId();

    void bindUI(View rootView);

    void bindEvent();

    void initData(Bundle savedInstanceState);
    void initListener();
}
