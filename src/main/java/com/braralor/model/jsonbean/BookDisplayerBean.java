package com.braralor.model.jsonbean;

import java.util.List;

/**
 * One group of the user's bookshelf; the screens keep only the "ungrouped" group.
 */
public class BookDisplayerBean {

    private String groupId;
    private List<BooksBean> books;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    /**
     * A shelf book: the same fields as a book-city book, so shelf books can be mixed into
     * BookCityBean.ListBean lists.
     */
    public static class BooksBean extends BookCityBean.ListBean {

        /**
         * Whether the book is ticked in the shelf's select mode (the isselected flag).
         */
        public boolean isselected() {
            return isIsselected();
        }
    }
}
