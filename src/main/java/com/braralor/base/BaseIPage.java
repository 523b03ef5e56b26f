package com.braralor.base;

/**
 * Paging state of one list: how many pages have arrived and which page to ask for next. A
 * subclass decides the index and size sent (handlePageIndex, handlePage) and sends the request
 * in load.
 */
public abstract class BaseIPage {

    private int pageSize = 10;
    private int pageIndex;
    private int pageCount;

    protected abstract int handlePage(int pageIndex, int pageSize);

    public abstract int handlePageIndex(int pageCount, int pageIndex);

    public abstract void load(int pageIndex, int pageSize);

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Requests the first page again when first is true, else the page after the last one that
     * arrived.
     */
    void loadPage(boolean first) {
        if (first) {
            pageCount = 0;
        }
        pageIndex = handlePageIndex(pageCount, pageIndex);
        load(pageIndex, handlePage(pageIndex, pageSize));
    }

    /**
     * Counts a page that arrived.
     */
    void pageArrived() {
        pageCount++;
    }
}
