package com.braralor.model;

/**
 * Reply of QueryScholarTipById: {"code": 0, "data": {"item": {"icon", "source", "question"}}}.
 * question is the HTML body shown in the WebView.
 */
public class CompositionInfo {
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

        public static class ItemBean {
            private String icon;
            private String source;
            private String question;

            public String getIcon() {
                return icon;
            }

            public String getSource() {
                return source;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}
