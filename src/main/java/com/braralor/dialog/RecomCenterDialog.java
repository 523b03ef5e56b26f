package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.R;

/**
 * Pointer to the assessment centre, shown on its tab at most once a week (DialogTool stores the
 * date). The single button closes it.
 */
public class RecomCenterDialog extends BaseDialogFragment {

    public static RecomCenterDialog newInstance() {
        return new RecomCenterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recom_center, container, false);
        view.findViewById(R.id.tv_recom_know).setOnClickListener(new View.OnClickListener() {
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
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(50);
    }
}
