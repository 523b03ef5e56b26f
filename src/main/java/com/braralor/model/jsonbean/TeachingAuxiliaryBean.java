/*
 * Lists the kinds of teaching aids, each with an id, a name, a cover image and a list of grades,
 * all stored as given. Only grades is typed as the concrete ArrayList; the outer list is a plain
 * List.
 */
package com.braralor.model.jsonbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Kinds of teaching aids (reference books) offered in the teaching-aid centre.
 */
public class TeachingAuxiliaryBean {

    /**
     * Null until set.
     */
    private List<ReferenceTypeListBean> referenceTypeList;

    public List<ReferenceTypeListBean> getReferenceTypeList() {
        return referenceTypeList;
    }

    public void setReferenceTypeList(List<ReferenceTypeListBean> referenceTypeList) {
        this.referenceTypeList = referenceTypeList;
    }

    /**
     * One kind. grades is an ArrayList so it can go into a Bundle as is.
     */
    public static class ReferenceTypeListBean {

        private String id;
        private String name;
        private String coverImage;
        /**
         * Null when not set. getGrades returns the same ArrayList it holds, so editing the
         * returned list changes this bean.
         */
        private ArrayList<String> grades;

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

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public ArrayList<String> getGrades() {
            return grades;
        }

        public void setGrades(ArrayList<String> grades) {
            this.grades = grades;
        }
    }
}
