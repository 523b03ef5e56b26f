package com.braralor.model;

/**
 * Reply of the scholar tip article detail request (SpecialInfoActivity):
 * {"code": 0, "data": {"item": {...}}}.
 */
public class SpecialInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        /**
         * The article: title, HTML content, view and collect counts, and whether this user has
         * collected (isCollect) and liked (isLike) it. The boolean fields keep the is prefix,
         * while the accessors are isCollect and isLike.
         */
        public static class ItemBean {
            private String id;
            private String title;
            private String content;
            private int view;
            private int collect;
            private boolean isCollect;
            private boolean isLike;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getView() {
                return view;
            }

            public int getCollect() {
                return collect;
            }

            public boolean isCollect() {
                return isCollect;
            }

            public boolean isLike() {
                return isLike;
            }
        }
    }
}
