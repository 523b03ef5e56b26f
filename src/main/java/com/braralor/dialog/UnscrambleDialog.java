package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.R;

/**
 * Explains how to read the score report: original vs. weighted score and the rank levels
 * (A+ to E in steps of 10%, as OpenDialogFragment.formatPosition maps them). The single button
 * closes it.
 */
public class UnscrambleDialog extends BaseDialogFragment {

    public UnscrambleDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unscramble, container, false);
        view.findViewById(R.id.tv_unscramble_know).setOnClickListener(new View.OnClickListener() {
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
        setMargin(40);
    }
}
