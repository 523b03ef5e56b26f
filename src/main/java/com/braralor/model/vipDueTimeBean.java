package com.braralor.model;

/**
 * Reply of GetParentUserMember, the parent's membership ("佳分宝") state. status: 0 not opened,
 * 1 member, 2 expired. endTime is "yyyy-MM-dd ..." text, expireDay the days since expiry (may be
 * negative), and dataType the kind of membership ("present" for a gifted one).
 */
public class vipDueTimeBean {
    private int status;
    private String endTime;
    private int expireDay;
    private String dataType;

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public String getDataType() {
        return dataType;
    }
}
