package com.braralor.model;

/**
 * Reply of the hot question detail request (TimuInfoActivity):
 * {"code": 0, "data": {"item": {...}}}.
 */
public class TimuInfo {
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
         * The question: title, HTML content, view count, and createTime as a millisecond
         * timestamp kept as text for Utils.timeStamp2Date.
         */
        public static class ItemBean {
            private String name;
            private String content;
            private int view;
            private String createTime;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public int getView() {
                return view;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
