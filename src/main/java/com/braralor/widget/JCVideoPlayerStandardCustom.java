package com.braralor.widget;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The JieCao standard video player, as the app's layouts name it.
 */
public class JCVideoPlayerStandardCustom extends JCVideoPlayerStandard {

    public JCVideoPlayerStandardCustom(Context context) {
        super(context);
    }

    public JCVideoPlayerStandardCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
