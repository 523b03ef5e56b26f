package com.braralor.model;

/**
 * One subject of the wrong-question book (ErrorBigDataBean.listWrongQuestSubject): its wrong
 * question and knowledge point counts, and whether its wrong-question features are free. Parsed
 * with fastjson inside ErrorBigDataBean, so every field has a setter.
 */
public class ErrorSubjectBean {
    private String subjectId;
    private String subjectName;
    private int wrongQuestCount;
    private int pointCount;
    private boolean free;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getWrongQuestCount() {
        return wrongQuestCount;
    }

    public void setWrongQuestCount(int wrongQuestCount) {
        this.wrongQuestCount = wrongQuestCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
