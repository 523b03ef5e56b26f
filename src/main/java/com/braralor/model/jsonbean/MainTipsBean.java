/*
 * Holds a group of tips, each with title, content and creation time as text. The plain accessors
 * store and return values as given.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * A group of home-page tips; the tips are shown in the marquee.
 */
public class MainTipsBean {

    /**
     * Null until set; the list passed to setContent is kept itself, not copied.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One tip. createTime is kept as text.
     */
    public static class ContentBean {

        private String title;
        private String content;
        /**
         * Nothing here parses this text or orders the tips by it.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
