/*
 * Mutable holder for a book lookup result: a flag for whether the book exists and a list of
 * BookCategoryBean entries. A nested ListBean describes one unit of a book by its ids, heading,
 * level, page and list position. No method does more than read or write a single field.
 */
package com.braralor.model.jsonbean;

import java.util.List;

public class BookBean {

    private boolean isExistence;
    /**
     * Stays null until setList is called; the getter does not swap in an empty list, so callers
     * that loop over it must check for null.
     */
    private List<BookCategoryBean> list;

    public boolean isExistence() {
        return isExistence;
    }

    public void setExistence(boolean existence) {
        isExistence = existence;
    }

    public List<BookCategoryBean> getList() {
        return list;
    }

    public void setList(List<BookCategoryBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String name_no;
        private String name_head;
        private String unit_id;
        private String book_id;
        /**
         * Defaults to 0 when never set, so an unset level cannot be told apart from a real level
         * 0.
         */
        private int level_num;
        private String unit_name;
        /**
         * Kept as a string, not a number, so sorting or comparing pages needs parsing first; for
         * example, "10" sorts before "9" as text.
         */
        private String page;
        private String parent_unit_id;
        /**
         * Defaults to 0 until setPosition is called, so an entry that was never placed looks the
         * same as one at position 0.
         */
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getName_no() {
            return name_no;
        }

        public void setName_no(String name_no) {
            this.name_no = name_no;
        }

        public String getName_head() {
            return name_head;
        }

        public void setName_head(String name_head) {
            this.name_head = name_head;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public int getLevel_num() {
            return level_num;
        }

        public void setLevel_num(int level_num) {
            this.level_num = level_num;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getParent_unit_id() {
            return parent_unit_id;
        }

        public void setParent_unit_id(String parent_unit_id) {
            this.parent_unit_id = parent_unit_id;
        }
    }
}
