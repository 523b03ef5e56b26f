package com.braralor.model;

import java.util.List;

/**
 * A question found by search (TitleDetailActivity): number, title, images, answer and analysis.
 * A question without its own answer carries the answers of its sub-questions in children. Parsed
 * with fastjson, so every field has a setter.
 */
public class TitleDetailBean {
    private String questionNum;
    private String questionTitle;
    private List<String> imgs;
    private String answer;
    private String analysis;
    private List<TitleChildren> children;

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<TitleChildren> getChildren() {
        return children;
    }

    public void setChildren(List<TitleChildren> children) {
        this.children = children;
    }

    /**
     * One sub-question: its number, answer and analysis (answer and analysis may hold HTML with
     * img tags).
     */
    public static class TitleChildren {
        private String questionNum;
        private String answer;
        private String analysis;

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }
    }
}
