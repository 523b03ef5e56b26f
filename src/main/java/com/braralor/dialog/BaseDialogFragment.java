/*
 * Provides a base DialogFragment whose size, position, animation and cancelability are set through
 * chainable setters and applied to the dialog window in onStart. onCreate restores saved settings,
 * sets a no-title full-screen style and can register with EventBus, which onDestroy undoes.
 * Subclasses supply initView and report user choices through the shared submit listener. The show
 * and dismiss overrides catch exceptions thrown when the fragment state has already been saved.
 */
package com.braralor.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.braralor.R;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 对话框基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Bundle keys. Margin, width, height, bottom placement, cancelability and animation are saved
     * and restored; showTop and isWithWrap are not, so they return to their defaults after
     * re-creation.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String BOTTOM = "show_bottom";
    private static final String CANCEL = "out_cancel";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";
    protected Resources resources;
    protected Activity activity;
    private int margin;
    private int width;
    private int height;
    private boolean showBottom;
    /**
     * Defaults to cancelable; setCancelable applies it to both back presses and outside taps.
     */
    private boolean outCancel = true;
    private int animStyle;
    private boolean showTop;
    /**
     * True by default, which makes the window wrap its content and ignore width and margin.
     */
    private boolean isWithWrap = true;
    /**
     * Set through setOnSubmitClickListener; subclasses check it for null before reporting a
     * choice.
     */
    public DialogTool.DialogSubmitListener mDialogSubmitListener;

    public Resources getResource() {
        return resources;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored values replace the field defaults before anything reads them.
        recoverData(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen);
        resources = getActivity().getResources();
        activity = getActivity();
        // Registration depends on useEventBus, and onDestroy checks it again to unregister, so an
        // override must return the same value each time.
        if (useEventBus()) EventBus.getDefault().register(this);
    }
    public void setOnSubmitClickListener(DialogTool.DialogSubmitListener listener){
        this.mDialogSubmitListener = listener;
    }

    private void recoverData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void initView();//绑定控件

    protected boolean useEventBus() {
        return false;
    }

    protected void initListener() { //实现事件
    }

    @Override
    public void onStart() {
        super.onStart();
        // Settings are applied on every start, so setters called while the dialog is showing take
        // effect only at the next onStart.
        initParams();
    }


    /**
     * 设置dialog属性
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // animStyle is 0 unless restored, and 0 sets no window animation resource.
            window.setWindowAnimations(animStyle);//设置窗口动画
            WindowManager.LayoutParams params = window.getAttributes();

            if (showBottom) params.gravity = Gravity.BOTTOM;//默认在中间
            // Checked after bottom, so top wins when both flags are set; with neither set, the
            // window keeps its default gravity.
            if (showTop) params.gravity = Gravity.TOP;//默认在中间

            if (isWithWrap) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // With width 0 the window spans the screen minus margin dp on each side. If the
                // screen is 1080 px and dip2px turns a margin of 20 into 60 px, the width is 1080
                // - 60 * 2 = 960 px. Any other width is taken as dp.
                if (width == 0) {//默认的宽度
                    params.width = DisplayUtil.getWindowWidth(activity) - DisplayUtil.dip2px(activity, margin) * 2;
                } else {
                    params.width = DisplayUtil.dip2px(activity, width);//自定义的宽度
                }
            }

            // Height 0 means wrap content; any other value is treated as dp.
            if (height == 0) {//默认的高度
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//WarpContent
            } else {
                params.height = DisplayUtil.dip2px(activity, height);//自定义的高度
            }

            window.setAttributes(params);
        }
        // Runs even when the window is null.
        setCancelable(outCancel);//设置是否可以取消
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) EventBus.getDefault().unregister(this);
    }


    /**
     * 获取输入框的内容去除空格
     *
     * @param textView
     * @return
     */
    protected String getText(TextView textView) {
        // Trims leading and trailing whitespace; the TextView must not be null.
        return textView.getText().toString().trim();
    }


    /**
     * 设置左右外间距
     *
     * @param margin
     * @return
     */
    public BaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }


    /**
     * 设置宽度
     *
     * @param width
     * @return
     */
    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }


    /**
     * 设置高度
     *
     * @param height
     * @return
     */
    public BaseDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }


    /**
     * 设置是否在上面显示
     *
     * @param showTop
     * @return
     */
    public BaseDialogFragment setShowTop(boolean showTop) {
        this.showTop = showTop;
        return this;
    }


    /**
     * 设置是否在下面显示
     *
     * @param showBottom
     * @return
     */
    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }


    public BaseDialogFragment setIsWithWrap(boolean isWithWrap) {
        this.isWithWrap = isWithWrap;
        return this;
    }



    /**
     * 设置外部是否可以取消
     *
     * @param outCancel
     * @return
     */
    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }


    @Override//在onSaveInstanceState 后显示时忽略异常,避免崩溃
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    /**
     * The boolean only selects this overload; unlike show(manager, tag), it lets every exception
     * reach the caller.
     */
    public void show(FragmentManager manager, String tag, boolean isStart) throws IllegalStateException, Exception {
        super.show(manager, tag);
    }

    /**
     * 在onSaveInstanceState 后显示时忽略异常,避免崩溃
     *
     * @param manager
     * @param tag
     */
    public void show(FragmentManager manager, String tag, String request) {
        // If showing fails, an empty string is stored under the request key through SPUtils
        // instead of the app crashing.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            SPUtils.put(request, "");
        } catch (Exception e) {
            SPUtils.put(request, "");
        }
    }


    @Override//在onSaveInstanceState 后dismiss时忽略异常,避免崩溃
    public void dismiss() {
        try {
            // Exceptions from the base dismiss are swallowed.
            super.dismiss();
        } catch (Exception e) {
        }
    }

}
