package com.braralor.model;

import java.util.List;

/**
 * The wrong-question knowledge points of one subject, split by mastery: not yet mastered,
 * wrong again, and mastered. Parsed with fastjson, so every field has a setter.
 */
public class ErrorNoteBean {
    private List<MasteringBean> notMaster;
    private List<MasteringBean> repeatError;
    private List<MasteringBean> mastered;

    public List<MasteringBean> getNotMaster() {
        return notMaster;
    }

    public void setNotMaster(List<MasteringBean> notMaster) {
        this.notMaster = notMaster;
    }

    public List<MasteringBean> getRepeatError() {
        return repeatError;
    }

    public void setRepeatError(List<MasteringBean> repeatError) {
        this.repeatError = repeatError;
    }

    public List<MasteringBean> getMastered() {
        return mastered;
    }

    public void setMastered(List<MasteringBean> mastered) {
        this.mastered = mastered;
    }

    /**
     * One knowledge point: its id (used to open its review) and its name (shown by
     * ErrorNoteAdapter).
     */
    public static class MasteringBean {
        private String pointId;
        private String pointName;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }
    }
}
