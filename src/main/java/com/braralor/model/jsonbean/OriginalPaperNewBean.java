/*
 * Models one subject's marked answer sheet: a status string plus cardSlices. cardSlices holds the
 * front and back image URLs, the sheet's scores as text, one rect for the objective score and a
 * list of subjective questions, each with its own rects. Every rect gives a page index and an x/y
 * point, so the page image is picked by pageIndex and the score is placed at that point.
 * RectsBeanX and RectsBean have the same fields but are separate types, so a value of one cannot
 * be assigned to the other. All members are plain accessors with no checks.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Original answer sheet of a subject: the scanned pages with the score marks to draw on them. The
 * paper-mark-status call fills only paperMarkStatus ("true" when a report exists).
 */
public class OriginalPaperNewBean {

    /**
     * A string, not a boolean; a text comparison such as "true".equals(status) also handles a null
     * value without throwing.
     */
    private String paperMarkStatus;
    /**
     * Null when the reply carries only paperMarkStatus.
     */
    private CardSlicesBean cardSlices;

    public String getPaperMarkStatus() {
        return paperMarkStatus;
    }

    public void setPaperMarkStatus(String paperMarkStatus) {
        this.paperMarkStatus = paperMarkStatus;
    }

    public CardSlicesBean getCardSlices() {
        return cardSlices;
    }

    public void setCardSlices(CardSlicesBean cardSlices) {
        this.cardSlices = cardSlices;
    }

    /**
     * Scores of the sheet and where to draw them. paper_positive/paper_reverse are the image URLs
     * of the front and back page; scores are text.
     */
    public static class CardSlicesBean {

        /**
         * A primitive, so it reads false when the reply omits it.
         */
        private boolean hasPaperPosition;
        private String paper_positive;
        private String paper_reverse;
        /**
         * The scores stay text, for example totalScore "112" against fullScore "150". Any sum or
         * ratio needs parsing, and subjectiveScore is not derived here from subjectiveList.
         */
        private String fullScore;
        private String totalScore;
        private String objectiveScore;
        private String objectiveFullScore;
        private String subjectiveScore;
        /**
         * Where the objective score is drawn.
         */
        private ObjectiveListBean.RectsBeanX objectiveRect;
        /**
         * Each entry can hold several rects, so one question's score may be marked at more than
         * one spot.
         */
        private List<SubjectiveListBean> subjectiveList;

        public boolean isHasPaperPosition() {
            return hasPaperPosition;
        }

        public void setHasPaperPosition(boolean hasPaperPosition) {
            this.hasPaperPosition = hasPaperPosition;
        }

        public String getPaper_positive() {
            return paper_positive;
        }

        public void setPaper_positive(String paper_positive) {
            this.paper_positive = paper_positive;
        }

        public String getPaper_reverse() {
            return paper_reverse;
        }

        public void setPaper_reverse(String paper_reverse) {
            this.paper_reverse = paper_reverse;
        }

        public String getFullScore() {
            return fullScore;
        }

        public void setFullScore(String fullScore) {
            this.fullScore = fullScore;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getObjectiveScore() {
            return objectiveScore;
        }

        public void setObjectiveScore(String objectiveScore) {
            this.objectiveScore = objectiveScore;
        }

        public String getObjectiveFullScore() {
            return objectiveFullScore;
        }

        public void setObjectiveFullScore(String objectiveFullScore) {
            this.objectiveFullScore = objectiveFullScore;
        }

        public String getSubjectiveScore() {
            return subjectiveScore;
        }

        public void setSubjectiveScore(String subjectiveScore) {
            this.subjectiveScore = subjectiveScore;
        }

        public ObjectiveListBean.RectsBeanX getObjectiveRect() {
            return objectiveRect;
        }

        public void setObjectiveRect(ObjectiveListBean.RectsBeanX objectiveRect) {
            this.objectiveRect = objectiveRect;
        }

        public List<SubjectiveListBean> getSubjectiveList() {
            return subjectiveList;
        }

        public void setSubjectiveList(List<SubjectiveListBean> subjectiveList) {
            this.subjectiveList = subjectiveList;
        }

        /**
         * Objective question block; only its rect type is used (for objectiveRect).
         */
        public static class ObjectiveListBean {

            /**
             * pageIndex is "0" for the front page and "1" for the back; coordinates are image
             * pixels.
             */
            public static class RectsBeanX {

                /**
                 * Compared as text: "0" picks paper_positive and "1" picks paper_reverse, while
                 * any other value, or null, matches neither page.
                 */
                private String pageIndex;
                /**
                 * Floats in image pixels; with pageIndex "1", the point (120.5, 300) lands on the
                 * back image, not the front.
                 */
                private float coordinateX;
                private float coordinateY;

                public String getPageIndex() {
                    return pageIndex;
                }

                public void setPageIndex(String pageIndex) {
                    this.pageIndex = pageIndex;
                }

                public float getCoordinateX() {
                    return coordinateX;
                }

                public void setCoordinateX(float coordinateX) {
                    this.coordinateX = coordinateX;
                }

                public float getCoordinateY() {
                    return coordinateY;
                }

                public void setCoordinateY(float coordinateY) {
                    this.coordinateY = coordinateY;
                }
            }
        }

        /**
         * One subjective question: its score, full score and the rects where it is marked.
         */
        public static class SubjectiveListBean {

            /**
             * Text like the sheet totals, for example "6" out of fullScore "8"; it needs parsing
             * before any arithmetic.
             */
            private String score;
            private String fullScore;
            private List<RectsBean> rects;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getFullScore() {
                return fullScore;
            }

            public void setFullScore(String fullScore) {
                this.fullScore = fullScore;
            }

            public List<RectsBean> getRects() {
                return rects;
            }

            public void setRects(List<RectsBean> rects) {
                this.rects = rects;
            }

            /**
             * pageIndex is "0" for the front page and "1" for the back; coordinates are image
             * pixels.
             */
            public static class RectsBean {

                private String pageIndex;
                /**
                 * Same layout as RectsBeanX: a pixel point on the page chosen by pageIndex,
                 * reading 0 when the reply omits it.
                 */
                private float coordinateX;
                private float coordinateY;

                public String getPageIndex() {
                    return pageIndex;
                }

                public void setPageIndex(String pageIndex) {
                    this.pageIndex = pageIndex;
                }

                public float getCoordinateX() {
                    return coordinateX;
                }

                public void setCoordinateX(float coordinateX) {
                    this.coordinateX = coordinateX;
                }

                public float getCoordinateY() {
                    return coordinateY;
                }

                public void setCoordinateY(float coordinateY) {
                    this.coordinateY = coordinateY;
                }
            }
        }
    }
}
