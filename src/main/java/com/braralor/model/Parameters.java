/*
 * Holds the optional arguments of one ParentServer request as list-valued fields. A caller creates
 * it, calls only the setters for the keys that function needs, and passes it to
 * NetWorkModel.setParameters before Gson serializes the envelope. No getters are declared, so the
 * values are read only through Gson's field reflection.
 */
package com.braralor.model;

import java.util.List;

/**
 * "parameters" object of a NetWorkModel request. The field names are the keys the server reads,
 * and every value is a list (usually one element), so Gson writes JSON arrays, e.g.
 * "pageIndex":[0],"subjectId":["3"]. Fields left null are not serialized.
 */
public class Parameters {
    private List<String> id;
    private List<String> username;
    private List<String> name;
    private List<String> content;
    private List<String> status;
    private List<String> subjectId;
    /**
     * studyStage, pageIndex, pageSize and isRecommend hold Integer values, so they serialize as
     * bare numbers such as [2]. The other fields hold strings and serialize quoted. Parameters1
     * keeps studyStage as strings instead, so the two request types send that key differently.
     */
    private List<Integer> studyStage;
    private List<Integer> pageIndex;
    private List<Integer> pageSize;
    private List<Integer> isRecommend;
    private List<String> parentClassId;
    private List<String> articleId;
    private List<String> answerId;
    private List<String> score;
    private List<String> scholarTipId;
    private List<String> taskName;
    private List<String> images;
    private List<String> projectId;
    private List<String> insightManId;

    /**
     * Each setter stores the given list reference itself, so a later change to that list still
     * changes what is sent. Passing null removes the key from the JSON again.
     */
    public void setId(List<String> id) {
        this.id = id;
    }

    public void setUsername(List<String> username) {
        this.username = username;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public void setSubjectId(List<String> subjectId) {
        this.subjectId = subjectId;
    }

    public void setStudyStage(List<Integer> studyStage) {
        this.studyStage = studyStage;
    }

    public void setPageIndex(List<Integer> pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(List<Integer> pageSize) {
        this.pageSize = pageSize;
    }

    public void setIsRecommend(List<Integer> isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setParentClassId(List<String> parentClassId) {
        this.parentClassId = parentClassId;
    }

    public void setArticleId(List<String> articleId) {
        this.articleId = articleId;
    }

    public void setAnswerId(List<String> answerId) {
        this.answerId = answerId;
    }

    public void setScore(List<String> score) {
        this.score = score;
    }

    public void setScholarTipId(List<String> scholarTipId) {
        this.scholarTipId = scholarTipId;
    }

    public void setTaskName(List<String> taskName) {
        this.taskName = taskName;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setProjectId(List<String> projectId) {
        this.projectId = projectId;
    }

    public void setInsightManId(List<String> insightManId) {
        this.insightManId = insightManId;
    }
}
