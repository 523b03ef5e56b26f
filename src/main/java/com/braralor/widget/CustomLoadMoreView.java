package com.braralor.widget;

import com.braralor.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's list footer for paged loading: "loading", "failed, tap to retry" and "no more" rows
 * from view_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
