/*
 * Holds one subject for task building, with its knowledge points below it; each level has its own
 * selected flag. The two flags are independent fields. Setting the subject's selected flag does
 * not change any point's flag, and setting a point's flag does not change the subject's. Code that
 * keeps them in step has to update both.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * A subject with its knowledge points for building a practice task; selected marks the chosen
 * subject and points.
 */
public class TaskSubjectsPoints {

    private String subjectName;
    /**
     * Starts false, as does each point's flag, so a new bean has nothing chosen.
     */
    private boolean selected;
    /**
     * Null until set; the list is stored without copying.
     */
    private List<ListKnoPointBean> listKnoPoint;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ListKnoPointBean> getListKnoPoint() {
        return listKnoPoint;
    }

    public void setListKnoPoint(List<ListKnoPointBean> listKnoPoint) {
        this.listKnoPoint = listKnoPoint;
    }

    public static class ListKnoPointBean {

        private String pointId;
        private String pointName;
        /**
         * A point can be marked while its subject's flag is false, because nothing in this class
         * links the two.
         */
        private boolean selected;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
