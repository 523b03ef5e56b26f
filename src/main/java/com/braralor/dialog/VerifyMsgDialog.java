package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braralor.R;

/**
 * Slider check shown before an SMS code is requested: the user drags the slider all the way to
 * the right. A completed drag reports R.id.sb_verify to the listener, with the final slider value
 * as a String, and closes the dialog; the caller then asks the server for the slider check code
 * and sends it with the SMS request (sliderValidateCode). A drag that stops early, or a tap that
 * makes the thumb jump, puts the slider back to the start. The close icon cancels without
 * reporting.
 */
public class VerifyMsgDialog extends BaseDialogFragment {

    /** The largest step one touch event may move the thumb; a bigger one is a tap on the track. */
    private static final int MAX_STEP = 20;

    private SeekBar sbVerify;
    private TextView tvHint;
    private int mLastProgress;
    private boolean mJumped;
    private boolean mVerified;

    public static VerifyMsgDialog newInstance() {
        return new VerifyMsgDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verify_msg, container, false);
        sbVerify = view.findViewById(R.id.sb_verify);
        tvHint = view.findViewById(R.id.tv_verify_hint);
        view.findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOutCancel(false);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(40);
        sbVerify.setProgress(0);
        tvHint.setText("请按住滑块，拖动到最右边");
    }

    @Override
    protected void initListener() {
        sbVerify.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && Math.abs(progress - mLastProgress) > MAX_STEP) {
                    mJumped = true;
                }
                mLastProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mJumped = false;
                mLastProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVerified) {
                    return;
                }
                if (!mJumped && seekBar.getProgress() >= seekBar.getMax()) {
                    mVerified = true;
                    seekBar.setEnabled(false);
                    tvHint.setText("验证通过");
                    if (mDialogSubmitListener != null) {
                        mDialogSubmitListener.onSubmitClick(R.id.sb_verify, String.valueOf(seekBar.getProgress()));
                    }
                    dismiss();
                } else {
                    seekBar.setProgress(0);
                    mLastProgress = 0;
                    tvHint.setText("请按住滑块，拖动到最右边");
                }
            }
        });
    }
}
