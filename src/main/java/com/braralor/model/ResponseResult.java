/*
 * Holds a server reply with a code, a message and a payload that may arrive in either result or
 * data.
 */
package com.braralor.model;

import com.braralor.utils.CheckUtils;

public class ResponseResult {
    private String result;

    private int code;

    private String data;

    /**
     * Prefers result. If CheckUtils.isEmpty reports it empty, or it is exactly "[]", data is used
     * instead, and the same test then turns data into "". For example, result "[]" with data "{}"
     * gives "{}", and both "[]" give "".
     */
    public String getData() {
        String result = getResult();
        if (CheckUtils.isEmpty(result)||"[]".equals(result)){
            result=this.data;
        }
        if (CheckUtils.isEmpty(result)||result.equals("[]")) {
            return "";
        } else {
            return result;
        }
    }

    public int getCode() {
        return code;
    }

    private String message;
    public String getMsg() {
        return message;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return CheckUtils.isEmptyString(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
