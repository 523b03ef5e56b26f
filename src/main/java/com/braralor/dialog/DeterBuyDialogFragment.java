/*
 * Shows a two-button dialog with a configurable title that lists a student's name, school, grade
 * and class read from shared preferences. The Builder collects the title, button texts, cancel
 * visibility and a listener. Its show() packs the first four into the arguments Bundle through
 * newInstance, attaches the listener on the instance and shows the fragment. onCreate unpacks the
 * Bundle, onCreateView inflates and binds the views, and onViewCreated fills them, so the views
 * are touched only after binding. Either button reports its id to the listener and then dismisses
 * the dialog.
 */
package com.braralor.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.base.BaseApplication;

/**
 * 确认购买
 */
public class DeterBuyDialogFragment extends BaseDialogFragment {


    //设置标题
    private String mDialogTitle;
    private boolean isShowButtonCance;
    //取消的文字
    private String buttonCanceText;
    //确定文字
    private String buttonAcceptText;
    /**
     * Bundle keys: PARAM1 holds the title, PARAM3 the cancel text and PARAM4 the accept text; the
     * cancel-visibility flag uses its own literal key.
     */
    public static String ARG_PARAM1 = "param1";
    public static String ARG_PARAM2 = "param2";
    public static String ARG_PARAM3 = "param3";
    public static String ARG_PARAM4 = "param4";

    // bound by DeterBuyDialogFragment$$ViewBinder
    TextView title;
    TextView tvName;
    TextView tvSchool;
    TextView tvGrade;
    TextView tvClass;
    Button editNameCancel;
    Button editNameSubmit;
    LinearLayout activityAddPrint;

    /**
     * Filled from shared preferences in initView each time the view is created, not from the
     * arguments.
     */
    private String name;
    private String school;
    private String grade;
    private String clazz;

    public DeterBuyDialogFragment() {
    }


    /**
     * The listener is not part of the Bundle; Builder.show attaches it to the returned instance
     * separately.
     */
    public static DeterBuyDialogFragment newInstance(String title, String buttonCanceText,String buttonAcceptText,boolean isShowButtonCance) {
        DeterBuyDialogFragment fragment = new DeterBuyDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM3,buttonCanceText);
        args.putString(ARG_PARAM4,buttonAcceptText);
        args.putBoolean("isShowButtonCance",isShowButtonCance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the texts stay null and isShowButtonCance stays false, so the cancel
        // button ends up hidden.
        if (getArguments() != null) {
            mDialogTitle = getArguments().getString(ARG_PARAM1);
            buttonCanceText = getArguments().getString(ARG_PARAM3);
            buttonAcceptText = getArguments().getString(ARG_PARAM4);
            isShowButtonCance=getArguments().getBoolean("isShowButtonCance");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow inflation here, because initView, called from onViewCreated,
        // writes straight into the bound fields.
        View view = inflater.inflate(R.layout.dialog_deterbug_frament, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // A missing key yields the empty-string default, so that row shows blank text instead of
        // failing.
        SharedPreferences mPref = BaseApplication.getInstance().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        name = mPref.getString("studentName", "");
        school = mPref.getString("schoolName", "");
        grade = mPref.getString("gradeName", "");
        clazz = mPref.getString("className", "");
        setIsWithWrap(false);
        setMargin(60);
        editNameSubmit.setText(buttonAcceptText);
        editNameCancel.setText(buttonCanceText);
        // GONE takes the cancel button out of the layout entirely when it is hidden.
        editNameCancel.setVisibility(isShowButtonCance ? View.VISIBLE : View.GONE);
        title.setText(mDialogTitle);
        tvClass.setText(clazz);
        tvSchool.setText(school);
        tvGrade.setText(grade);
        tvName.setText(name);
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

    /**
     * The binder calls this for both buttons. The listener, if set, gets the clicked button's id
     * and null data before the dialog is dismissed; a click from any other id does nothing.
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

        }

    }

    public static Builder createBuilder(FragmentManager fm) {
        return new Builder(fm);
    }

    /**
     * Defaults until a setter changes them: the literal title and button texts below, the cancel
     * button shown and no listener.
     */
    public static class Builder {
        private final FragmentManager mFragmentManager;

        private String mDialogTitle = "确认购买";
        //默认显示取消
        private boolean isShowButtonCance = true;
        //取消的文字
        private String buttonCanceText = "取消";
        //确定文字
        private String buttonAcceptText = "确定";

        private DialogTool.DialogSubmitListener mListener;

        public Builder(FragmentManager fm) {
            mFragmentManager = fm;
        }

        public Builder setButtonCanceText(String buttonCanceText) {
            this.buttonCanceText = buttonCanceText;
            return this;
        }

        public Builder setButtonAcceptText(String buttonAcceptText) {
            this.buttonAcceptText = buttonAcceptText;
            return this;
        }

        public Builder setShowButtonCance(boolean showButtonCance) {
            isShowButtonCance = showButtonCance;
            return this;
        }

        public Builder setmDialogTitle(String mDialogTitle) {
            this.mDialogTitle = mDialogTitle;
            return this;
        }

        public Builder setListener(DialogTool.DialogSubmitListener mListener) {
            this.mListener = mListener;
            return this;
        }

        /**
         * Each call creates and shows a new fragment tagged with its class name, so calling show
         * twice adds two dialogs with the same tag.
         */
        public DeterBuyDialogFragment show() {
            final DeterBuyDialogFragment fragment = DeterBuyDialogFragment.newInstance(mDialogTitle,buttonCanceText,buttonAcceptText, isShowButtonCance);
            fragment.setOnSubmitClickListener(mListener);
            fragment.show(mFragmentManager, fragment.getClass().getName());
            return fragment;
        }

    }
}
