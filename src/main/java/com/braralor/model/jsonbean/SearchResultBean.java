package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Book search reply: a page of books in list with totalPage. The bookshelf call returns a list of
 * these as shelf groups (groupId, books).
 */
public class SearchResultBean {

    private List<BookCityBean.ListBean> list;
    private int totalPage;
    private String groupId;
    private List<BookCityBean.ListBean> books;

    public List<BookCityBean.ListBean> getList() {
        return list;
    }

    public void setList(List<BookCityBean.ListBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<BookCityBean.ListBean> getBooks() {
        return books;
    }

    public void setBooks(List<BookCityBean.ListBean> books) {
        this.books = books;
    }
}
