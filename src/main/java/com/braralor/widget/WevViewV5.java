package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView preset for the app's H5 pages: DOM storage and database on, pages fit the screen width,
 * zoom controls off, and no file access from page content. JavaScript is left to the caller.
 */
public class WevViewV5 extends WebView {

    public WevViewV5(Context context) {
        super(context);
        initSettings();
    }

    public WevViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public WevViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
