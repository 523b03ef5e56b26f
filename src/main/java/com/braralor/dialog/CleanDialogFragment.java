package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.R;

/**
 * Short "cache cleared" notice with no buttons. The caller closes it (SettingActivity after one
 * second); touching outside or back also closes it.
 */
public class CleanDialogFragment extends BaseDialogFragment {

    public static CleanDialogFragment newInstance() {
        return new CleanDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_clean_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // Wrap mode (the default) keeps the notice as small as its content.
        setIsWithWrap(true);
    }
}
