package com.braralor.model;

/**
 * Reply of the print code request (RecommandTaskWebActivity):
 * {"code": 0, "message": "...", "data": {"code": "...", "printUrl": "..."}}. data.code is the
 * print verification code entered at the printer. Parsed with fastjson, so every field has a
 * setter.
 */
public class VercodeBean {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;
        private String printUrl;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPrintUrl() {
            return printUrl;
        }

        public void setPrintUrl(String printUrl) {
            this.printUrl = printUrl;
        }
    }
}
