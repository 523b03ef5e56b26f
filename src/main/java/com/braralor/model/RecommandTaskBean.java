package com.braralor.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the recommended practice tasks request (PrictiseTaskActivity):
 * {"code": 0, "data": {"promotePractice": [...]}}. Parsed with fastjson, so every field has a
 * setter.
 */
public class RecommandTaskBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PromotePracticeBean> promotePractice;

        public List<PromotePracticeBean> getPromotePractice() {
            return promotePractice;
        }

        public void setPromotePractice(List<PromotePracticeBean> promotePractice) {
            this.promotePractice = promotePractice;
        }

        /**
         * One exam with promote practice: its name, id, creation time (display text) and
         * subjects. Serializable because it travels to ChooseSubjectActivity in an Intent.
         */
        public static class PromotePracticeBean implements Serializable {
            private String projectId;
            private String projectName;
            private String createTime;
            private List<TaskSubjectBean.DataBean.SubjectsBean> subjects;

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public List<TaskSubjectBean.DataBean.SubjectsBean> getSubjects() {
                return subjects;
            }

            public void setSubjects(List<TaskSubjectBean.DataBean.SubjectsBean> subjects) {
                this.subjects = subjects;
            }
        }
    }
}
