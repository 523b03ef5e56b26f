/*
 * Each show method builds its status view the first time it is needed: a vertical LinearLayout
 * with an image or progress bar and a line of text. It adds that view as a child and then calls
 * switchTo. switchTo walks all children and tells status views from content by comparing each one
 * with the three cached fields. Built status views stay as children and are reused on later calls.
 * Content children added after a switch keep their own visibility until the next switch.
 */
package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braralor.R;

/**
 * FrameLayout that switches between its own content (the children given in the layout) and a
 * loading, an empty or an error view. The three status views are built in code the first time
 * they are needed. While a status view shows, the content children are hidden.
 */
public class MultipleStatusView extends FrameLayout {

    /**
     * In switchTo only STATUS_CONTENT is compared; for the other statuses the view passed
     * alongside decides what shows.
     */
    private static final int STATUS_CONTENT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_ERROR = 3;

    /**
     * Each stays null until its show method first runs; the references are also how switchTo
     * recognises status views.
     */
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        switchTo(STATUS_CONTENT, null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LinearLayout layout = newStatusLayout();
            layout.addView(new ProgressBar(getContext()));
            layout.addView(newStatusText("正在加载中..."));
            mLoadingView = layout;
            addView(mLoadingView);
        }
        switchTo(STATUS_LOADING, mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            LinearLayout layout = newStatusLayout();
            layout.addView(newStatusImage(R.mipmap.nodata));
            layout.addView(newStatusText("暂无数据"));
            mEmptyView = layout;
            addView(mEmptyView);
        }
        switchTo(STATUS_EMPTY, mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            LinearLayout layout = newStatusLayout();
            layout.addView(newStatusImage(R.mipmap.default_error));
            layout.addView(newStatusText("加载失败，请稍后重试"));
            mErrorView = layout;
            addView(mErrorView);
        }
        switchTo(STATUS_ERROR, mErrorView);
    }

    /**
     * Shows the given status view (null for the content) and hides everything else.
     */
    private void switchTo(int status, View statusView) {
        // For example, with two content children and the loading and empty views already built,
        // showEmpty leaves only the empty view VISIBLE. showContent then makes both content
        // children VISIBLE and every status view GONE.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatusView = child == mLoadingView || child == mEmptyView || child == mErrorView;
            // A status view shows only when it is the one passed in; a content child shows only
            // for STATUS_CONTENT. GONE is used rather than INVISIBLE, so hidden children take no
            // layout space.
            boolean visible = isStatusView ? child == statusView : status == STATUS_CONTENT;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private LinearLayout newStatusLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp(24);
        layout.setPadding(padding, padding, padding, padding);
        // Fills the frame so that the centred image and text sit in the middle of the whole view.
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private ImageView newStatusImage(int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        return imageView;
    }

    private TextView newStatusText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.gray_font_color_0));
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Space between the image or progress bar and the text below it.
        params.topMargin = dp(10);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Converts dp to pixels, with the cast rounding down: 24 dp at density 2.0 is 48 px, and 10 dp
     * at density 1.75 is 17.5, giving 17.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
