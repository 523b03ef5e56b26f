/*
 * Wraps the collected-article list as code → data → result. Nested fields stay null when the reply
 * omits them, so callers check data and result before iterating.
 */
package com.braralor.model;

import java.util.List;

/**
 * Reply of ListUserScholarTipArticleCollect (the collected articles tab):
 * {"code": 0, "data": {"result": [...]}}.
 */
public class Composition {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when the reply has no result array.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One collected article; collect, view and like are counts.
         */
        public static class ResultBean {
            private String id;
            private String title;
            private String intro;
            /**
             * These counts are primitive ints, so each one becomes 0 when the reply leaves it out.
             */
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
