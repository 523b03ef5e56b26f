/*
 * Wraps one answer detail as code → data → item. Every level has a no-argument constructor and
 * setters, so a reflective parser can fill it. Every level may be null wherever the reply omits
 * it.
 */
package com.braralor.model;

/**
 * Reply of the answer detail request (AnswerImagesActivity):
 * {"code": 0, "data": {"item": {...}}}. Parsed with fastjson, so every field has a setter.
 */
public class CADetailBean {
    /**
     * Defaults to 0 when the reply has no code field, because it is a primitive int.
     */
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
        /**
         * Stays null when the reply has no item, so callers reach answerUrl only after checking
         * both data and item.
         */
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        /**
         * One subject's published answer: the answer PDF url, its id, and the score the parent
         * estimated (-1 when none was given).
         */
        public static class ItemBean {
            private String id;
            private String projectName;
            private String subjectName;
            private String answerUrl;
            /**
             * An int field, so a reply that omits it leaves Java's default 0 rather than -1. In
             * that case a missing estimate cannot be told apart from a real estimate of 0.
             */
            private int estimateScore;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getAnswerUrl() {
                return answerUrl;
            }

            public void setAnswerUrl(String answerUrl) {
                this.answerUrl = answerUrl;
            }

            public int getEstimateScore() {
                return estimateScore;
            }

            /**
             * Stores any int without a range check, so -1 and negative values are kept as given.
             */
            public void setEstimateScore(int estimateScore) {
                this.estimateScore = estimateScore;
            }
        }
    }
}
