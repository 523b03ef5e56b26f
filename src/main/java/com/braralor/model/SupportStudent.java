package com.braralor.model;

import java.util.List;

/**
 * Reply of the scholar tip article list (ListScholarTipArticle):
 * {"code": 0, "data": {"list": [...]}}.
 */
public class SupportStudent {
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
         * One article. createTime is a millisecond timestamp, kept as text for
         * Utils.timeStamp2Date (null when absent); collect, view and like are counts.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String intro;
            private String subjectName;
            private String createTime;
            private int collect;
            private int view;
            private int like;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCollect() {
                return collect;
            }

            public int getView() {
                return view;
            }

            public int getLike() {
                return like;
            }
        }
    }
}
