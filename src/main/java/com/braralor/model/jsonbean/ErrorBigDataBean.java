/*
 * Mutable holder for a wrong-question summary of a project: a list of ErrorSubjectBean entries, a
 * MasterBean with knowledge-point counts, a list of ErrorTypeBean entries, the project name and a
 * url string. Only MasterBean adds anything beyond getters and setters: a toString that prints its
 * four counts.
 */
package com.braralor.model.jsonbean;

import com.braralor.model.ErrorSubjectBean;
import com.braralor.model.ErrorTypeBean;

import java.util.List;

public class ErrorBigDataBean {
    /**
     * Both lists stay null until their setters are called; the getters return them unchanged, with
     * no empty-list default.
     */
    private List<ErrorSubjectBean> listWrongQuestSubject;
    /**
     * A single MasterBean, not a list, even though the name reads like a count; the counts
     * themselves are the fields inside it.
     */
    private MasterBean wrongQuestPointCount;
    private List<ErrorTypeBean> listRethinkPercent;
    private String projectName;
    private String url;
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<ErrorSubjectBean> getListWrongQuestSubject() {
        return listWrongQuestSubject;
    }

    public void setListWrongQuestSubject(List<ErrorSubjectBean> listWrongQuestSubject) {
        this.listWrongQuestSubject = listWrongQuestSubject;
    }

    public MasterBean getWrongQuestPointCount() {
        return wrongQuestPointCount;
    }

    public void setWrongQuestPointCount(MasterBean wrongQuestPointCount) {
        this.wrongQuestPointCount = wrongQuestPointCount;
    }

    public List<ErrorTypeBean> getListRethinkPercent() {
        return listRethinkPercent;
    }

    public void setListRethinkPercent(List<ErrorTypeBean> listRethinkPercent) {
        this.listRethinkPercent = listRethinkPercent;
    }
    /**
     * All four counts are strings, so a caller must parse them before adding or comparing; a count
     * that was never set stays null.
     */
    public static class MasterBean {
        private String errorPointCount;
        private String masterPointsCount;
        private String notMasterPointsCount;
        private String repeatErrorPointsCount;

        public String getErrorPointCount() {
            return errorPointCount;
        }

        public void setErrorPointCount(String errorPointCount) {
            this.errorPointCount = errorPointCount;
        }

        public String getMasterPointsCount() {
            return masterPointsCount;
        }

        public void setMasterPointsCount(String masterPointsCount) {
            this.masterPointsCount = masterPointsCount;
        }

        public String getNotMasterPointsCount() {
            return notMasterPointsCount;
        }

        public void setNotMasterPointsCount(String notMasterPointsCount) {
            this.notMasterPointsCount = notMasterPointsCount;
        }

        public String getRepeatErrorPointsCount() {
            return repeatErrorPointsCount;
        }

        public void setRepeatErrorPointsCount(String repeatErrorPointsCount) {
            this.repeatErrorPointsCount = repeatErrorPointsCount;
        }

        /**
         * Prints each count in single quotes, e.g. errorPointCount='3', and a null count as the
         * word null, so a log line shows a missing value apart from an empty one.
         */
        @Override
        public String toString() {
            return "MasterBean{" +
                    "errorPointCount='" + errorPointCount + '\'' +
                    ", masterPointsCount='" + masterPointsCount + '\'' +
                    ", notMasterPointsCount='" + notMasterPointsCount + '\'' +
                    ", repeatErrorPointsCount='" + repeatErrorPointsCount + '\'' +
                    '}';
        }
    }


}
