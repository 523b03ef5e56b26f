/*
 * Mutable holder for a book's directory: a list of ListBean entries, each describing one unit by
 * book and unit ids, heading and content text, level, position, an update time, a zip_url string
 * and a set of flags. Each accessor only reads or writes one field, so nothing in this class ties
 * the flags to each other or to unit_type. A caller must check for null before using any list or
 * string, because none is set by default.
 */
package com.braralor.model.jsonbean;

import java.util.List;

public class DirectoryBean {


    /**
     * Stays null until setList is called; the getter returns it as is, so callers must check for
     * null before looping over it.
     */
    private List<ListBean> list;


    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String book_id;
        private boolean show_unit;
        private String unit_id;
        /**
         * A long, unlike the other numeric fields, so values above Integer.MAX_VALUE, such as a
         * millisecond timestamp, fit without overflow.
         */
        private long update_time;
        /**
         * An int, while has_listen, has_word and the other has_ fields are booleans, so callers
         * compare it with a number; its getter is getHas_word_listen rather than an is-style name.
         */
        private int has_word_listen;
        /**
         * Defaults to 0 until set, the same value as a real first position.
         */
        private int position;
        private boolean has_listen;
        private String name_head;
        private int level_num;
        private String name_content;
        private boolean has_follow;
        private boolean has_exercise;
        /**
         * An int code with no constants or checks in this class; any value a caller sets is kept.
         */
        private int unit_type;
        private boolean has_read;
        private boolean has_word;
        /**
         * An int here, while BookBean.ListBean keeps name_no as a String, so moving a value
         * between the two beans needs a conversion.
         */
        private int name_no;
        private boolean head_revisable;
        /**
         * Stored and returned as a plain string; this class neither checks it nor fetches anything
         * from it.
         */
        private String zip_url;

        public String getZip_url() {
            return zip_url;
        }

        public void setZip_url(String zip_url) {
            this.zip_url = zip_url;
        }

        public int getLevel_num() {
            return level_num;
        }

        public void setLevel_num(int level_num) {
            this.level_num = level_num;
        }

        public boolean isShow_unit() {
            return show_unit;
        }

        public void setShow_unit(boolean show_unit) {
            this.show_unit = show_unit;
        }

        public boolean isHas_listen() {
            return has_listen;
        }

        public void setHas_listen(boolean has_listen) {
            this.has_listen = has_listen;
        }

        public boolean isHas_word() {
            return has_word;
        }

        public void setHas_word(boolean has_word) {
            this.has_word = has_word;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public int getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(int unit_type) {
            this.unit_type = unit_type;
        }

        public String getName_content() {
            return name_content;
        }

        public void setName_content(String name_content) {
            this.name_content = name_content;
        }

        public boolean isHas_follow() {
            return has_follow;
        }

        public void setHas_follow(boolean has_follow) {
            this.has_follow = has_follow;
        }

        public String getName_head() {
            return name_head;
        }

        public void setName_head(String name_head) {
            this.name_head = name_head;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getHas_word_listen() {
            return has_word_listen;
        }

        public void setHas_word_listen(int has_word_listen) {
            this.has_word_listen = has_word_listen;
        }

        public int getName_no() {
            return name_no;
        }

        public void setName_no(int name_no) {
            this.name_no = name_no;
        }

        public boolean isHead_revisable() {
            return head_revisable;
        }

        public void setHead_revisable(boolean head_revisable) {
            this.head_revisable = head_revisable;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isHas_exercise() {
            return has_exercise;
        }

        public void setHas_exercise(boolean has_exercise) {
            this.has_exercise = has_exercise;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public boolean isHas_read() {
            return has_read;
        }

        public void setHas_read(boolean has_read) {
            this.has_read = has_read;
        }


    }
}
