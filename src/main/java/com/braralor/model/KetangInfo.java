package com.braralor.model;

import java.util.List;

/**
 * Reply of the parents' class article detail request (KetangInfoActivity): {"item": {...}}.
 */
public class KetangInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    /**
     * The article: title, intro, author, tags (the first is shown), view count, HTML content and
     * createTime as a millisecond timestamp kept as text for Utils.timeStamp2Date.
     */
    public static class ItemBean {
        private String name;
        private String intro;
        private String author;
        private List<String> tags;
        private int view;
        private String createTime;
        private String content;

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getAuthor() {
            return author;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getView() {
            return view;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
