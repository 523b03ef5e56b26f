package com.braralor.model;

import java.util.List;

/**
 * Reply of ListMiddleRecommendQuestion (hot questions). HotTimuActivity parses the ResultBean
 * {"code": 0, "data": {"list": [...]}} directly.
 */
public class MiddleRecommendQuestionModel {

    public static class ResultBean {
        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One question. createTime is a millisecond timestamp, kept as text for
             * Utils.timeStamp2Date; id is opened in TimuInfoActivity.
             */
            public static class ListBean {
                private String id;
                private String name;
                private String subjectName;
                private String createTime;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
