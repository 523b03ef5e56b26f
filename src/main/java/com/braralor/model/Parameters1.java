package com.braralor.model;

import java.util.List;

/**
 * "parameters" object of a NetWorkModels request. Every value is a list (usually one element), so
 * Gson writes JSON arrays, e.g. "pageIndex":[0]. Fields left null are not serialized.
 */
public class Parameters1 {
    private List<String> id;
    private List<String> mainId;
    private List<String> studyStage;
    private List<Integer> pageIndex;
    private List<Integer> pageSize;

    public void setId(List<String> id) {
        this.id = id;
    }

    public void setMainId(List<String> mainId) {
        this.mainId = mainId;
    }

    public void setStudyStage(List<String> studyStage) {
        this.studyStage = studyStage;
    }

    public void setPageIndex(List<Integer> pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(List<Integer> pageSize) {
        this.pageSize = pageSize;
    }
}
