package com.braralor.model.jsonbean;

/**
 * Raw envelope of a Volley reply: code, message and the payload in result or data. Unlike
 * model.ResponseResult, getData returns data as is; UtilSendRequest falls back from result to data
 * itself.
 */
public class BackData {

    private int code;
    private String message;
    private String result;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
