package com.braralor.Interface;

import com.braralor.widget.ObservableScrollView;

/**
 * Scroll position changes of an ObservableScrollView.
 */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
