/*
 * Shows a purchase prompt whose title, text and picture come from the arguments. newInstance
 * stores the values in a Bundle, onCreate reads them back, onCreateView binds the views, and
 * initView (called from onViewCreated) fills them in. The three buttons share one click listener
 * that dispatches on view id. The buttons and the back key all end in submit, which notifies the
 * listener before dismissing. The fields must be read in onCreate before initView runs, or the
 * texts come out empty.
 */
package com.braralor.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.IntentUtil;

/**
 * "Open VIP" prompt for content that needs a purchase: a picture, a feature title and a short
 * description, with an open button (tv_open), a privileges link (tv_privilege, which also opens
 * the VIP page) and a close icon (close_image). Every button reports its id to the listener and
 * then closes the dialog; back counts as close_image. Touching outside does nothing.
 */
public class OpenEasyDialogFragment extends BaseDialogFragment {

    /**
     * These keys are written by newInstance and read by onCreate, so renaming one side alone
     * leaves the fields null or 0.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_IMAGE = "imageRes";

    private String mTitle;
    private String mContent;
    private int mImageRes;

    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvContent;

    /**
     * The general prompt, without a feature picture.
     */
    public static OpenEasyDialogFragment newInstance() {
        // Passing 0 as the image makes initView hide the picture.
        return newInstance("开通佳分宝", "开通佳分宝后即可查看全部内容", 0);
    }

    /**
     * @param imageRes drawable shown above the title; 0 for none
     */
    public static OpenEasyDialogFragment newInstance(String title, String content, int imageRes) {
        OpenEasyDialogFragment fragment = new OpenEasyDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putInt(ARG_IMAGE, imageRes);
        // Because the values are kept as fragment arguments rather than plain fields, they are
        // read again when the system recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null and 0, so both texts are set to null and the
        // picture is hidden.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mContent = getArguments().getString(ARG_CONTENT);
            mImageRes = getArguments().getInt(ARG_IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_easy_fragment, container, false);
        ivImage = view.findViewById(R.id.iv_open_easy_image);
        tvTitle = view.findViewById(R.id.tv_open_easy_title);
        tvContent = view.findViewById(R.id.tv_open_easy_content);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOutCancel(false);
        // Returning true for both the down and the up event of back stops the dialog's own cancel.
        // Reporting only on ACTION_UP makes one press notify the listener once.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        submit(R.id.close_image);
                    }
                    return true;
                }
                return false;
            }
        });
        // initView needs the views bound in onCreateView and the values read in onCreate, so it
        // must run after both.
        initView();
        initListener();
        // One listener serves all three buttons, and onViewClicked tells them apart by id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        view.findViewById(R.id.tv_open).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_privilege).setOnClickListener(clickListener);
        view.findViewById(R.id.close_image).setOnClickListener(clickListener);
    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(40);
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        // 0 means "no picture", and GONE frees the space the image would take.
        if (mImageRes != 0) {
            ivImage.setImageResource(mImageRes);
            ivImage.setVisibility(View.VISIBLE);
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privilege:
                // The privileges link launches the VIP activity itself before reporting, so the
                // listener learns of tv_privilege after that activity has been started.
                IntentUtil.startActivity(getActivity(), GoodSubconBuyActivity.class);
                submit(R.id.tv_privilege);
                break;
            case R.id.tv_open:
                submit(R.id.tv_open);
                break;
            case R.id.close_image:
                submit(R.id.close_image);
                break;
        }
    }

    /**
     * Reports the id while the dialog is still showing, then closes it.
     */
    private void submit(int viewId) {
        // With no listener set, the dialog still closes.
        if (mDialogSubmitListener != null) {
            mDialogSubmitListener.onSubmitClick(viewId, null);
        }
        dismiss();
    }
}
