package com.braralor.model;

import java.util.List;

/**
 * Reply of the course list requests of the subject tabs: {"code": 0, "data": {"list": [...]}}.
 */
public class KechengModel {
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
         * One course: subCourseNum lessons, duration in minutes, price as shown after "¥", view
         * count and cover image background1.
         */
        public static class ListBean {
            private String name;
            private int subCourseNum;
            private int duration;
            private String price;
            private int view;
            private String background1;

            public String getName() {
                return name;
            }

            public int getSubCourseNum() {
                return subCourseNum;
            }

            public int getDuration() {
                return duration;
            }

            public String getPrice() {
                return price;
            }

            public int getView() {
                return view;
            }

            public String getBackground1() {
                return background1;
            }
        }
    }
}
