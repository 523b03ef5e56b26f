package com.braralor.model;

import java.io.Serializable;
import java.util.List;

/**
 * Promote-practice subjects of an exam (ListPromotePracticeSubject). The screens parse the
 * DataBean {"subjectList": [...]} directly.
 */
public class TaskSubjectBean {

    public static class DataBean {
        private List<SubjectsBean> subjectList;

        public List<SubjectsBean> getSubjectList() {
            return subjectList;
        }

        /**
         * One subject of the exam: buy tells whether the parent has bought its practice, and
         * cardSubmitted whether its answer card was submitted (the practice PDF exists only then).
         * Serializable because it travels in an Intent; it is also parsed by fastjson inside
         * RecommandTaskBean, so every field has a setter.
         */
        public static class SubjectsBean implements Serializable {
            private String subjectId;
            private String subjectName;
            private String projectId;
            private boolean cardSubmitted;
            private boolean buy;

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

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public boolean isCardSubmitted() {
                return cardSubmitted;
            }

            public void setCardSubmitted(boolean cardSubmitted) {
                this.cardSubmitted = cardSubmitted;
            }

            public boolean isBuy() {
                return buy;
            }

            public void setBuy(boolean buy) {
                this.buy = buy;
            }
        }
    }
}
