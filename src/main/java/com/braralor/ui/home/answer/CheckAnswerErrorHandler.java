package com.braralor.ui.home.answer;

import com.braralor.model.ErrorInfo;
import com.braralor.Interface.OnError;

/**
 * Forwards an ErrorInfo to CheckAnswerMainActivity and holds a strong reference to that activity.
 */
public final class CheckAnswerErrorHandler implements OnError {
    public final CheckAnswerMainActivity activity;

    public CheckAnswerErrorHandler(CheckAnswerMainActivity checkAnswerMainActivity) {
        this.activity = checkAnswerMainActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity._lambda$netWork$2$CheckAnswerMainActivity(errorInfo);
    }
}
