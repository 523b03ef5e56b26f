/*
 * Holds a list of per-subject answer entries in plain mutable fields. Each entry carries ids and
 * names as text, the answer URL and an on-screen selection flag. The getters and setters only
 * store and return values, with no checks or copies.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Answer sheets of a project, one entry per subject.
 */
public class DetailsAnswerBean {

    /**
     * Null until setList is called; setList keeps the caller's list itself, so later changes to
     * that list show through getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * answerUrl is the file downloaded and shown; select marks the subject picked on screen.
     */
    public static class ListBean {

        private String subjectId;
        private String subjectName;
        private String projectName;
        private String answerUrl;
        /**
         * A primitive, so it starts false on every new entry and changes only through setSelect.
         */
        private boolean select;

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

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getAnswerUrl() {
            return answerUrl;
        }

        public void setAnswerUrl(String answerUrl) {
            this.answerUrl = answerUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
