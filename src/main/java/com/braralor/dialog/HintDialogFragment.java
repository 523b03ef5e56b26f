/*
 * Shows a confirm-style dialog with a title, a message and up to two buttons, and reports button
 * taps to a submit listener. Callers usually start with createBuilder, whose Builder holds
 * defaults, passes every setting to newInstance as fragment arguments, attaches the listener and
 * shows the fragment. onCreate copies the arguments back into fields, onCreateView inflates and
 * binds the views, and onViewCreated applies the settings through initView. A tap reaches
 * onViewClicked, which notifies the listener and dismisses, and onDestroy then sends the listener
 * one more fixed code.
 */
package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.braralor.R;

public class HintDialogFragment extends BaseDialogFragment {

    /**
     * newInstance and onCreate must use the same keys; the three flags are stored under literal
     * key strings instead of these constants.
     */
    public static String ARG_PARAM1 = "param1";
    public static String ARG_PARAM2 = "param2";
    public static String ARG_PARAM3 = "param3";
    public static String ARG_PARAM4 = "param4";

    TextView title;
    TextView hite;
    Button editNameCancel;
    Button editNameSubmit;
    View line;

    private String strhite;
    private String mDialogTitle;
    private String buttonCanceText;
    private boolean isShowButtonCance;
    private boolean isShowButtonAccept;
    private String buttonAcceptText;
    private boolean isOnTouchOutside;

    public HintDialogFragment() {
    }

    /**
     * Settings travel in the arguments bundle rather than in fields, so the framework restores
     * them when it recreates the fragment; the listener is not in the bundle.
     */
    public static HintDialogFragment newInstance(String title, String hite, String buttonCanceText,
                                                 String buttonAcceptText,
                                                 boolean isShowButtonCance, boolean isShowButtonAccept, boolean isOnTouchOutside) {
        HintDialogFragment fragment = new HintDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, hite);
        args.putString(ARG_PARAM3, buttonCanceText);
        args.putString(ARG_PARAM4, buttonAcceptText);
        args.putBoolean("isOnTouchOutside", isOnTouchOutside);
        args.putBoolean("isShowButtonAccept", isShowButtonAccept);
        args.putBoolean("isShowButtonCance", isShowButtonCance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the strings stay null and all three flags stay false, which hides both
        // buttons and keeps a tap outside from closing the dialog.
        if (getArguments() != null) {
            mDialogTitle = getArguments().getString(ARG_PARAM1);
            strhite = getArguments().getString(ARG_PARAM2);
            buttonCanceText = getArguments().getString(ARG_PARAM3);
            buttonAcceptText = getArguments().getString(ARG_PARAM4);
            isShowButtonCance = getArguments().getBoolean("isShowButtonCance");
            isShowButtonAccept = getArguments().getBoolean("isShowButtonAccept");
            isOnTouchOutside = getArguments().getBoolean("isOnTouchOutside");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hint_frament, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreate, so isOnTouchOutside already holds the value taken from the
        // arguments.
        getDialog().setCanceledOnTouchOutside(isOnTouchOutside);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(60);

        editNameSubmit.setText(buttonAcceptText);
        editNameCancel.setText(buttonCanceText);
        editNameCancel.setVisibility(isShowButtonCance ? View.VISIBLE : View.GONE);
        editNameSubmit.setVisibility(isShowButtonAccept ? View.VISIBLE : View.GONE);
        // The divider sits between the buttons and stays visible only when both are shown; for
        // example, with accept shown and cancel hidden the condition is true and the divider
        // becomes GONE.
        if (!isShowButtonAccept || !isShowButtonCance) {
            line.setVisibility(View.GONE);
        }

        title.setText(mDialogTitle);
        hite.setText(strhite);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This fires on every teardown, including after a button callback, so a listener that
        // handles R.id.edit_name_submit later receives this fixed code with null data and must
        // tell them apart by the first argument.
        if (mDialogSubmitListener != null) {
            mDialogSubmitListener.onSubmitClick(112155551, null);
        }
    }

    /**
     * The listener is called before dismiss, with the clicked button's id as the code and null
     * data; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_name_cancel:
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.edit_name_cancel, null);
                }
                dismiss();
                break;
            case R.id.edit_name_submit:
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.edit_name_submit, null);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public static Builder createBuilder(FragmentManager manager) {
        return new Builder(manager);
    }

    /**
     * Starts with both buttons visible, a tap outside cancelling, and fixed default title, message
     * and button texts; each setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private final FragmentManager mFragmentManager;

        private String strhite = "确定要退出登录吗";
        private String mDialogTitle = "退出登录";
        private String buttonCanceText = "取消";
        private boolean isShowButtonCance = true;
        private boolean isShowButtonAccept = true;
        private String buttonAcceptText = "确定";
        private DialogTool.DialogSubmitListener mListener;
        private boolean isOnTouchOutside = true;

        public Builder(FragmentManager fm) {
            this.mFragmentManager = fm;
        }

        public Builder setButtonCanceText(String buttonCanceText) {
            this.buttonCanceText = buttonCanceText;
            return this;
        }

        public Builder setButtonAcceptText(String buttonAcceptText) {
            this.buttonAcceptText = buttonAcceptText;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isOnTouchOutside) {
            this.isOnTouchOutside = isOnTouchOutside;
            return this;
        }

        public Builder setShowButtonCance(boolean showButtonCance) {
            isShowButtonCance = showButtonCance;
            return this;
        }

        public Builder setShowButtonAccept(boolean showButtonAccept) {
            isShowButtonAccept = showButtonAccept;
            return this;
        }

        public Builder setStrHite(String strhite) {
            this.strhite = strhite;
            return this;
        }

        public Builder setmDialogTitle(String mDialogTitle) {
            this.mDialogTitle = mDialogTitle;
            return this;
        }

        public Builder setListener(DialogTool.DialogSubmitListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call builds a new fragment and adds it with its class name as the tag, so calling
         * show twice adds two dialogs.
         */
        public HintDialogFragment show() {
            HintDialogFragment fragment = HintDialogFragment.newInstance(mDialogTitle, strhite, buttonCanceText, buttonAcceptText,
                    isShowButtonCance, isShowButtonAccept, isOnTouchOutside);
            fragment.setOnSubmitClickListener(mListener);
            fragment.show(mFragmentManager, fragment.getClass().getName());
            return fragment;
        }
    }
}
