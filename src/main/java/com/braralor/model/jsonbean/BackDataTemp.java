package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Wrapper for the paged page-image reply; only its DataBean is parsed by the app.
 */
public class BackDataTemp {

    /**
     * One page of book pages: each TitleDisplayBean is a page image with its question areas.
     */
    public static class DataBean {

        private List<TitleDisplayBean> pages;
        private int totalPage;

        public List<TitleDisplayBean> getPages() {
            return pages;
        }

        public void setPages(List<TitleDisplayBean> pages) {
            this.pages = pages;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
