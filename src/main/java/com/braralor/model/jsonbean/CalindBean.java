/*
 * Wraps one data object of five strings from the VoluntaryLogin reply. Every value is stored as
 * received; nothing here checks the values, combines them or builds the link, which is left to the
 * caller.
 */
package com.braralor.model.jsonbean;

/**
 * Reply of the VoluntaryLogin call: the values used to build the third-party entry link.
 */
public class CalindBean {

    /**
     * Null when the reply has no data object, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String openAuthUrl;
        private String secretKey;
        private String sign;
        /**
         * Both are kept as text, and no set of allowed operType values is enforced here.
         */
        private String operType;
        private String operValue;

        public String getOpenAuthUrl() {
            return openAuthUrl;
        }

        public void setOpenAuthUrl(String openAuthUrl) {
            this.openAuthUrl = openAuthUrl;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOperType() {
            return operType;
        }

        public void setOperType(String operType) {
            this.operType = operType;
        }

        public String getOperValue() {
            return operValue;
        }

        public void setOperValue(String operValue) {
            this.operValue = operValue;
        }
    }
}
