package com.braralor.model;

import java.util.List;

/**
 * Reply of the course detail request (KechengInformationActivity):
 * {"code": 0, "data": {"result": {...course..., "listSubCourse": [...]}}}.
 */
public class KechengInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        /**
         * The course: subCourseNum lessons, duration in minutes, price as shown after "¥", view
         * count, target grade, cover image background2, intro text and its lessons.
         */
        public static class ResultBean {
            private String name;
            private int subCourseNum;
            private int duration;
            private String price;
            private int view;
            private String gradeName;
            private String background2;
            private String intro;
            private List<ListSubCourseBean> listSubCourse;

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

            public String getGradeName() {
                return gradeName;
            }

            public String getBackground2() {
                return background2;
            }

            public String getIntro() {
                return intro;
            }

            public List<ListSubCourseBean> getListSubCourse() {
                return listSubCourse;
            }

            /**
             * One lesson of the course (a row of the chapter list). select marks the lesson
             * being played; it is set by the screen, not by the server.
             */
            public static class ListSubCourseBean {
                private String videoUrl;
                private boolean select;

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public boolean isSelect() {
                    return select;
                }
            }
        }
    }
}
