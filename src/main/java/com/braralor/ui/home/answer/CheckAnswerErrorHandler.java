package com.braralor.ui.home.answer;

import com.braralor.model.ErrorInfo;
import com.braralor.Interface.OnError;

/**
 * Closes CheckAnswerMainActivity's loading dialog and shows the ErrorInfo there, as the error
 * handler of its request does; holds a strong reference to that activity.
 */
public final class CheckAnswerErrorHandler implements OnError {
    public final CheckAnswerMainActivity activity;

    public CheckAnswerErrorHandler(CheckAnswerMainActivity checkAnswerMainActivity) {
        this.activity = checkAnswerMainActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity.dissDialog();
        this.activity.showError(errorInfo);
    }
}
