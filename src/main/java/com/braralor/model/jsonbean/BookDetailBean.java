/*
 * Describes a book catalogue three levels deep through nested beans. The outer class has no
 * fields; it only groups CatalogueBean (units), whose children are ChildrenBeanX (chapters), whose
 * children are ChildrenBean (sections). Each level repeats the unit id, name and book id, and only
 * the bottom level stores a page, so a unit or chapter has no page of its own.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Three-level catalogue of a book (unit, chapter, section), as shown by MuluApdater.
 */
public class BookDetailBean {

    /**
     * Top level. Its children list is null when the reply has none, so a walk down the tree needs
     * a null check at each level.
     */
    public static class CatalogueBean {

        private String unit_id;
        private String unit_name;
        private String book_id;
        private List<ChildrenBeanX> children;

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

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Middle level, with the same shape as the top level, but its children are of the leaf
         * type.
         */
        public static class ChildrenBeanX {

            private String unit_id;
            private String unit_name;
            private String book_id;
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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Leaf level. It has no children list, so the tree stops at three levels.
             */
            public static class ChildrenBean {

                private String unit_id;
                private String unit_name;
                private String book_id;
                /**
                 * Kept as text, like BookCategoryBean.page, so callers must parse it before using
                 * it as a number.
                 */
                private String page;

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
            }
        }
    }
}
