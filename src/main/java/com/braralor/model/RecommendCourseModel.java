package com.braralor.model;

/**
 * Recommended courses of the classroom page, shaped like the other batch entries
 * ({"result": {"data": {"list": [...]}}}). Only the list item is read by the app.
 */
public class RecommendCourseModel {

    public static class ResultBean {

        public static class DataBean {

            /**
             * One course: name, grade, cover image (background1), view count and the id opened in
             * KechengInformationActivity.
             */
            public static class ListBean {
                private String id;
                private String name;
                private String gradeName;
                private String background1;
                private int view;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public String getBackground1() {
                    return background1;
                }

                public int getView() {
                    return view;
                }
            }
        }
    }
}
