package com.braralor.base;

import java.util.List;

/**
 * Joins an IPage (which requests pages) to an IAdapter (which shows them): the first page replaces
 * the list, later pages are appended, and the adapter is told whether another page may follow.
 * With a total page count that is known; without one (loadPageClose), a page shorter than the
 * page size closes the list.
 */
public class PageWrapper<T> {

    private final IAdapter<T> adapter;
    private final IPage page;

    public PageWrapper(IAdapter<T> adapter, IPage page) {
        this.adapter = adapter;
        this.page = page;
    }

    public void loadPage(boolean first) {
        page.loadPage(first);
    }

    public void loadPageClose(boolean first) {
        page.loadPage(first);
    }

    public boolean isFirstPage() {
        return page.getPageCount() <= 1;
    }

    public void addDataSource(List<T> data, int totalPage) {
        page.pageArrived();
        deliver(data, page.getPageCount() < totalPage);
    }

    public void addDataSource(List<T> data) {
        page.pageArrived();
        deliver(data, data != null && data.size() >= page.getPageSize());
    }

    private void deliver(List<T> data, boolean hasNext) {
        if (page.getPageCount() <= 1) {
            adapter.setDataSource(data, hasNext);
        } else {
            adapter.loadMoreFinish(data, hasNext);
        }
    }
}
