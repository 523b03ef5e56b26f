/*
 * Holds one catalogue row of a book and, optionally, its sub-chapter rows. Field names keep the
 * snake_case of the reply, and each value is stored as received, with no checks. The tree built
 * from these beans is at most two deep: a BookCategoryBean can hold ChildrenBean items, but a
 * ChildrenBean has no children list of its own.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * One flat chapter row of a book (the element type of BookBean.list). Level-1 rows get their sub-
 * chapters attached as children by the screens that build the tree.
 */
public class BookCategoryBean {

    private String unit_id;
    private String unit_name;
    private String book_id;
    /**
     * Only stored; nothing in this class uses it to find or attach a parent row.
     */
    private String parent_unit_id;
    /**
     * 0 when the reply omits it, and 0 never equals 1, so such a row does not pass a level-1 test.
     */
    private int level_num;
    /**
     * Kept as a string, like BookBean.ListBean.page.
     */
    private String page;
    /**
     * 0 when the reply omits it, so a row without a position ties with any row whose position
     * really is 0.
     */
    private int position;
    /**
     * Null until a screen or the JSON sets it.
     */
    private List<ChildrenBean> children;

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getParent_unit_id() {
        return parent_unit_id;
    }

    public void setParent_unit_id(String parent_unit_id) {
        this.parent_unit_id = parent_unit_id;
    }

    public int getLevel_num() {
        return level_num;
    }

    public void setLevel_num(int level_num) {
        this.level_num = level_num;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Keeps the given list itself, so anything the caller adds to that list later shows up in this
     * row.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Sub-chapter of a level-1 row; adapters sort children by position.
     */
    public static class ChildrenBean {

        /**
         * There is no parent id or level here, so a sub-chapter is tied to its parent only through
         * the children list that holds it.
         */
        private String unit_id;
        private String unit_name;
        private String book_id;
        private String page;
        private int position;

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
