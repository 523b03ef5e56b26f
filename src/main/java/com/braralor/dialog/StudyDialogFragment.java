package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.R;

/**
 * Notice that the school has not opened this exam's report to parents (shown for projects the
 * parent may not view). The single button closes it.
 */
public class StudyDialogFragment extends BaseDialogFragment {

    public static StudyDialogFragment newInstance() {
        return new StudyDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_study_fragment, container, false);
        view.findViewById(R.id.tv_study_know).setOnClickListener(new View.OnClickListener() {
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
