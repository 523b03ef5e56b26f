package com.braralor.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the review book list (…/sta/review/books): {"list": [...]}, one entry per subject that
 * has review notes. Parsed with fastjson, so every field has a setter.
 */
public class ReviewNoteDisplayBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One subject of the review book. Serializable because it is handed to
     * SubjectReviewNoteActivity in an Intent.
     */
    public static class ListBean implements Serializable {
    }
}
