package com.braralor.model;

import java.util.List;

/**
 * The "ListScholarTipMain" entry of the classroom batch reply:
 * {"functionName": "ListScholarTipMain", "result": {"code": 0, "data": {"list": [...]}}}.
 */
public class ScholarTipMainModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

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
             * One tip topic: cover icon, title and the id opened in SpecialActivity.
             */
            public static class ListBean {
                private String id;
                private String name;
                private String icon;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
