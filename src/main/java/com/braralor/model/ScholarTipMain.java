package com.braralor.model;

import java.util.List;

/**
 * Reply of ListScholarTipMain as requested on its own (SupportStudentActivity):
 * {"code": 0, "data": {"list": [...]}}. Each item is a tip topic with its cover icon.
 */
public class ScholarTipMain {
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
