/*
 * Holds the cloud page counters in two separate blocks, one of wrong-question figures and one of
 * practice figures. Each block is a small bean of ints with getters and setters. No value is
 * computed here; each one is stored as the reply gives it.
 */
package com.braralor.model.jsonbean;

/**
 * Counters shown on the cloud page: wrong-question statistics and practice counts.
 */
public class CloudBean {

    /**
     * Null when the reply lacks this block. Absent counters read as 0 only inside a block that is
     * present.
     */
    private WrongQuestBean wrongQuest;
    private PracticeBean practice;

    public WrongQuestBean getWrongQuest() {
        return wrongQuest;
    }

    public void setWrongQuest(WrongQuestBean wrongQuest) {
        this.wrongQuest = wrongQuest;
    }

    public PracticeBean getPractice() {
        return practice;
    }

    public void setPractice(PracticeBean practice) {
        this.practice = practice;
    }

    /**
     * The four counters are independent. For example, masterPointsCount plus notMasterPointsCount
     * is not required to equal errorPointCount.
     */
    public static class WrongQuestBean {

        private int errorPointCount;
        private int notMasterPointsCount;
        private int repeatErrorPointsCount;
        private int masterPointsCount;

        public int getErrorPointCount() {
            return errorPointCount;
        }

        public void setErrorPointCount(int errorPointCount) {
            this.errorPointCount = errorPointCount;
        }

        public int getNotMasterPointsCount() {
            return notMasterPointsCount;
        }

        public void setNotMasterPointsCount(int notMasterPointsCount) {
            this.notMasterPointsCount = notMasterPointsCount;
        }

        public int getRepeatErrorPointsCount() {
            return repeatErrorPointsCount;
        }

        public void setRepeatErrorPointsCount(int repeatErrorPointsCount) {
            this.repeatErrorPointsCount = repeatErrorPointsCount;
        }

        public int getMasterPointsCount() {
            return masterPointsCount;
        }

        public void setMasterPointsCount(int masterPointsCount) {
            this.masterPointsCount = masterPointsCount;
        }
    }

    /**
     * Recommended and custom practice are counted apart, each with a practice count and a print
     * count, and nothing here adds them up.
     */
    public static class PracticeBean {

        private int recommendPracticeCount;
        private int recommendPrintCount;
        private int customPracticeCount;
        private int customPrintCount;

        public int getRecommendPracticeCount() {
            return recommendPracticeCount;
        }

        public void setRecommendPracticeCount(int recommendPracticeCount) {
            this.recommendPracticeCount = recommendPracticeCount;
        }

        public int getRecommendPrintCount() {
            return recommendPrintCount;
        }

        public void setRecommendPrintCount(int recommendPrintCount) {
            this.recommendPrintCount = recommendPrintCount;
        }

        public int getCustomPracticeCount() {
            return customPracticeCount;
        }

        public void setCustomPracticeCount(int customPracticeCount) {
            this.customPracticeCount = customPracticeCount;
        }

        public int getCustomPrintCount() {
            return customPrintCount;
        }

        public void setCustomPrintCount(int customPrintCount) {
            this.customPrintCount = customPrintCount;
        }
    }
}
