package com.braralor.model;

import java.util.List;

/**
 * Reply of ListScholarTip (the tips of one topic and study stage):
 * {"code": 0, "data": {"list": [...]}}.
 */
public class SupportStudentFragmentModel {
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
         * One tip: its cover icon and the id opened in CompositionActivity.
         */
        public static class ListBean {
            private String id;
            private String icon;

            public String getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
