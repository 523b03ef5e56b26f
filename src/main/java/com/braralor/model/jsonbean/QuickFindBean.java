/*
 * Describes one quick-find question, and through children its sub-questions. Each level stores a
 * question number and a unit id as strings, exactly as given, with no parsing or checks. children
 * is null until setChildren is called.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * A question of the quick-find list; a question with sub-questions lists them in children.
 */
public class QuickFindBean {

    private String questionNum;
    private String unitId;
    private List<ChildrenBean> children;

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * A sub-question has the same two fields as its parent but no children list of its own, so the
     * nesting stops after one level.
     */
    public static class ChildrenBean {

        private String questionNum;
        private String unitId;

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }
}
