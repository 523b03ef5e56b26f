package com.braralor.model;

import com.braralor.parser.ResponseParser;

import java.io.IOException;

/**
 * Error handed to GetCallBack.fail and XActivity/XFragment.showError. A server reply with a
 * non-zero code keeps that code and message; a reply without data has code 0 (showError shows
 * nothing for it); a network failure has code -1.
 */
public class ErrorInfo {

    private int errorCode;
    private String errorMsg;
    private Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        if (throwable instanceof ResponseParser.ResponseException) {
            errorCode = ((ResponseParser.ResponseException) throwable).getCode();
            errorMsg = throwable.getMessage();
        } else if (throwable instanceof IOException) {
            errorCode = -1;
            errorMsg = "网络连接失败，请检查网络后重试";
        } else {
            errorCode = -1;
            errorMsg = "数据异常，请稍后重试";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg == null ? "" : errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
