/*
 * Stores values only: the getters return the fields exactly as set, so total is 0 and the other
 * fields are null for any part of a reply that was never filled.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * A school, or (for the paged school search) a page of schools in list with the total number
 * found.
 */
public class SchoolBean {

    private String schoolId;
    private String schoolName;
    /**
     * Counts all schools found, while list holds only one page of them; it stays 0 when never set.
     */
    private int total;
    private List<ListBean> list;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A search hit. Its id and name hold the same kind of data as schoolId and schoolName of the
     * single-school shape, but under different field names.
     */
    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
