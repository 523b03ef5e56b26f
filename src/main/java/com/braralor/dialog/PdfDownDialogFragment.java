package com.braralor.dialog;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braralor.R;

/**
 * Download progress for a PDF: a progress bar, the percentage and a cancel button (tv_cancel).
 * Cancel only reports R.id.tv_cancel to the listener, which stops the download and closes the
 * dialog. Back and outside touches do nothing. setProgress may be called before the view exists
 * (right after show) and from any thread; the latest value is shown once the view is there.
 */
public class PdfDownDialogFragment extends BaseDialogFragment {

    private ProgressBar pbProgress;
    private TextView tvProgress;

    private int mProgress;
    private int mTotal = 100;

    public PdfDownDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pdf_down_fragment, container, false);
        pbProgress = view.findViewById(R.id.pb_pdf_down);
        tvProgress = view.findViewById(R.id.tv_pdf_down_progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOutCancel(false);
        initView();
        initListener();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.tv_cancel, null);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(50);
        showProgress();
    }

    /**
     * @param progress the amount done, in the same unit as total
     * @param total    the full amount; 0 or less is read as 100
     */
    public void setProgress(int progress, int total) {
        mProgress = progress;
        mTotal = total > 0 ? total : 100;
        View view = getView();
        if (view == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showProgress();
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        }
    }

    private void showProgress() {
        if (pbProgress == null || getView() == null) {
            return;
        }
        int percent = (int) Math.max(0, Math.min(100, mProgress * 100L / mTotal));
        pbProgress.setMax(100);
        pbProgress.setProgress(percent);
        tvProgress.setText(percent + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pbProgress = null;
        tvProgress = null;
    }
}
