/*
 * Plain holder for unbind information: an auto-unbind status code, a tip text and whether a
 * student is bound, each with a getter and setter and no logic between them.
 */
package com.braralor.model;

public class UnbindBean {
    /**
     * An int code with default 0 until set; this class gives no meaning to its values.
     */
    private int autoUnbindStatus;
    private String unbindApplyTips;
    private boolean isBindStudent;

    public int getAutoUnbindStatus() {
        return autoUnbindStatus;
    }

    public void setAutoUnbindStatus(int autoUnbindStatus) {
        this.autoUnbindStatus = autoUnbindStatus;
    }

    public String getUnbindApplyTips() {
        return unbindApplyTips;
    }

    public void setUnbindApplyTips(String unbindApplyTips) {
        this.unbindApplyTips = unbindApplyTips;
    }

    public boolean isBindStudent() {
        return isBindStudent;
    }

    public void setBindStudent(boolean bindStudent) {
        isBindStudent = bindStudent;
    }
}
