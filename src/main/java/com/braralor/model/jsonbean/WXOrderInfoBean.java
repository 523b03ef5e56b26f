/*
 * Plain mutable holder for one WeChat Pay order: each field is set and read through its own setter
 * and getter, with no checks, conversion or defaults, so any field never set stays null.
 */
package com.braralor.model.jsonbean;

import java.io.Serializable;

/**
 * WeChat Pay order: the values copied into a PayReq, plus the order id and pay time (a millisecond
 * timestamp kept as text). Serializable so it can travel in a Bundle.
 */
public class WXOrderInfoBean implements Serializable {

    /**
     * appid through sign are the six values handed to the PayReq; all are kept as strings exactly
     * as passed to their setters, timestamp included.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * orderId and payTime are extra to the PayReq values and are carried alongside them in the
     * same object.
     */
    private String orderId;
    private String payTime;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
