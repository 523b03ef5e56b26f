package com.braralor.model.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * One book page image with the question areas on it. width/height are the image's pixel size; the
 * adapter sets them once the image is loaded.
 */
public class TitleDisplayBean {

    private String img;
    private int width;
    private int height;
    private List<QuestionsBean> questions;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * A question area. coord holds four numbers as text: left, top, right, bottom in image pixels.
     * Serializable because the page's questions are passed as an Intent extra.
     */
    public static class QuestionsBean implements Serializable {

        private String questionNum;
        private String questionPage;
        private String unitId;
        private List<String> coord;

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public String getQuestionPage() {
            return questionPage;
        }

        public void setQuestionPage(String questionPage) {
            this.questionPage = questionPage;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public List<String> getCoord() {
            return coord;
        }

        public void setCoord(List<String> coord) {
            this.coord = coord;
        }
    }
}
