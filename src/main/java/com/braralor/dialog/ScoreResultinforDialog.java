/*
 * Shows the project name, passed in through the arguments, inside a fixed sentence about published
 * scores. newInstance stores the name, onCreate reads it, onCreateView binds the text view and the
 * button, and initView, called from onViewCreated, builds the sentence.
 */
package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.R;

/**
 * Notice that the scores of an exam project have been published; shown once per project from the
 * home screen. The prompt is the project name. The single button closes it.
 */
public class ScoreResultinforDialog extends BaseDialogFragment {

    /**
     * This key is shared by newInstance and onCreate.
     */
    private static final String ARG_PROMPT = "prompt";

    private String mPrompt;
    private TextView tvPrompt;

    public static ScoreResultinforDialog newInstance(String prompt) {
        ScoreResultinforDialog dialog = new ScoreResultinforDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PROMPT, prompt);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, mPrompt stays null, and initView treats that as an empty
        // name.
        if (getArguments() != null) {
            mPrompt = getArguments().getString(ARG_PROMPT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_score_resultinfor, container, false);
        tvPrompt = view.findViewById(R.id.tv_score_prompt);
        view.findViewById(R.id.tv_score_know).setOnClickListener(new View.OnClickListener() {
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
        // A null prompt becomes "" so the sentence shows empty brackets rather than "null". For
        // example, "Midterm" gives 「Midterm」 followed by the fixed text.
        String projectName = mPrompt == null ? "" : mPrompt;
        tvPrompt.setText("「" + projectName + "」的成绩已发布，可在学情中查看成绩报告。");
    }
}
