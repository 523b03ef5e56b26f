/*
 * Shows a dialog that can't be cancelled, with a title, a hint text and up to two buttons. Builder
 * collects the settings, and its show() passes them through newInstance into the argument Bundle.
 * onCreate reads them back into fields, and initView applies them to the views bound in
 * onCreateView. The isKnow and isGoDredge flags decide which buttons appear and their labels. A
 * click tells the submit listener, may open another activity, and then dismisses the dialog.
 */
package com.braralor.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.IntentUtil;

public class EventDialogFragment extends BaseDialogFragment {
    TextView title;
    TextView hite;
    TextView editNameCancel;
    TextView editNameSubmit;
    private String mDialogTitle;
    private String mStrhite;
    private boolean isGoDredge;
    private boolean isKnow;
    private boolean isShowButtonCance;
    /**
     * These keys must match between newInstance and onCreate; the three boolean flags use their
     * own names as keys instead.
     */
    public static String ARG_PARAM1 = "param1";
    public static String ARG_PARAM2 = "param2";
    public static String ARG_PARAM3 = "param3";
    public static String ARG_PARAM4 = "param4";
    private String buttonCanceText;
    private String buttonAcceptText;

    /**
     * Settings travel in the argument Bundle so they survive the system recreating the fragment,
     * for example after a rotation.
     */
    public static EventDialogFragment newInstance(boolean isKnow, boolean isGoDredge, String mDialogTitle, String mStrHite,
                                                  String buttonCanceText, String buttonAcceptText, boolean isShowButtonCance) { //Build 内的
        EventDialogFragment fragment = new EventDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mDialogTitle);
        args.putString(ARG_PARAM2, mStrHite);
        args.putString(ARG_PARAM3, buttonCanceText);
        args.putString(ARG_PARAM4, buttonAcceptText);
        args.putBoolean("isGoDredge", isGoDredge);
        args.putBoolean("isKnow", isKnow);
        args.putBoolean("isShowButtonCance", isShowButtonCance);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default of null or false, so initView takes its
        // final else branch with null title and hint.
        if (getArguments() != null) {
            mDialogTitle = getArguments().getString(ARG_PARAM1);
            mStrhite = getArguments().getString(ARG_PARAM2);
            buttonCanceText = getArguments().getString(ARG_PARAM3);
            buttonAcceptText = getArguments().getString(ARG_PARAM4);
            isShowButtonCance = getArguments().getBoolean("isShowButtonCance");
            isGoDredge = getArguments().getBoolean("isGoDredge");
            isKnow = getArguments().getBoolean("isKnow");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.diaolog_treasure_activity, container, false);
        // This fills title, hite and both button fields; initView, called later from
        // onViewCreated, depends on them being set.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both back press and outside touches are disabled, so the dialog closes only through the
        // dismiss calls in onViewClicked.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(40);
        title.setText(mDialogTitle);
        hite.setText(mStrhite);
        editNameSubmit.setText(buttonAcceptText);
        editNameCancel.setText(buttonCanceText);
        // When isShowButtonCance is false, the cancel button is hidden, except in the isKnow mode
        // where it is the only button.
        editNameCancel.setVisibility(isShowButtonCance ? View.VISIBLE : View.GONE);
        // isKnow takes priority over isGoDredge. With isKnow true and isShowButtonCance false, the
        // line above hides cancel, and this branch makes it visible again with a fixed label while
        // hiding submit. In the other two branches both buttons get fixed labels chosen by
        // isGoDredge.
        if (isKnow) {
            editNameSubmit.setVisibility(View.GONE);
            editNameCancel.setVisibility(View.VISIBLE);
            editNameCancel.setText("知道了");
        } else if (isGoDredge) {
            editNameCancel.setText("取消");
            editNameSubmit.setText("去开通");
        } else {
            editNameCancel.setText("我已经领取过了");
            editNameSubmit.setText("去领取");
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the four view fields are null, so initView or onViewClicked must not run
        // until the view is created and bound again.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_name_cancel:
                // The listener gets the clicked button's id and a null second argument, and runs
                // before dismiss.
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.edit_name_cancel, null);
                }
                dismiss();
                break;
            case R.id.edit_name_submit:
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.edit_name_submit, null);
                }
                // With isGoDredge false, the banner activity opens with a fixed link extra; in
                // isKnow mode this button is hidden, so this case is not reached.
                if (isGoDredge) {
                    IntentUtil.startActivity(getActivity(), GoodSubconBuyActivity.class, new Intent().putExtra("isEnabledSixty", false).putExtra("isOpenActivity", true));
                } else {
                    IntentUtil.startActivity(getActivity(), MainBannerActivity.class, new Intent().putExtra("link", "https://events.example/app-middle-resources/wechat/other/zwModule.html#/bookactive"));
                }
                dismiss();
                break;
        }
    }


    public static Builder createBuilder(final FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    /**
     * Defaults are a visible cancel button, both flags false and preset button labels; every
     * setter returns this for chaining, and show() ends the chain.
     */
    public static class Builder {
        private final FragmentManager mFragmentManager;
        private DialogTool.DialogSubmitListener mListener;
        private String mDialogTitle;
        private String strhite;
        private boolean isGoDredge = false;
        private boolean isKnow;
        private String buttonCanceText = "取消";
        private boolean isShowButtonCance = true;
        private String buttonAcceptText = "确定";


        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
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

        public Builder setStrHite(String strhite) {
            this.strhite = strhite;
            return this;
        }

        public Builder setIsGoDredge(boolean isGodredge) {
            this.isGoDredge = isGodredge;
            return this;
        }

        public Builder setknow(boolean isKnow) {
            this.isKnow = isKnow;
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


        public EventDialogFragment show() {
            // The listener is not part of the Bundle; it is set directly on the new instance.
            final EventDialogFragment eventDialogFragment = EventDialogFragment.newInstance(isKnow, isGoDredge, mDialogTitle, strhite, buttonCanceText, buttonAcceptText, isShowButtonCance);
            eventDialogFragment.setOnSubmitClickListener(mListener);
            // The class name serves as the fragment tag; the returned fragment has only been
            // queued for display, so its views may not exist yet.
            eventDialogFragment.show(mFragmentManager, eventDialogFragment.getClass().getName());
            return eventDialogFragment;
        }
    }

}
