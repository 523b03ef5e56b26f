/*
 * Mutable holder for one exam's detail: question count and difficulty as strings, school and class
 * averages as doubles, and lists of knowledge-point scores, question-type distributions,
 * per-question-type scores and knowledge-point names. The nested QuestTypeScoresBean holds one
 * question type's id, name, the student's total, and that type's question count and total score,
 * all as strings. The accessors do nothing beyond reading or writing one field each.
 */
package com.braralor.model.jsonbean;

import java.util.List;

public class ExamDetailBean {

    private String paperQuestCount;
    /**
     * Its accessors are getkPointScores and setkPointScores, with a lowercase k after get and set,
     * the same as the field name.
     */
    private List<KPointBean> kPointScores;
    /**
     * A different list from questTypeScores, with another element type; setting one leaves the
     * other untouched.
     */
    private List<TopicDistributionBean> questTypeScoreList;
    /**
     * Both averages default to 0.0 when never set, the same value as a real zero average.
     */
    private double schoolAverage;       // 学校平均成绩
    private double clazzAverage;        // 班级平均成绩
    private String paperDiff;           // 试卷难度
    private List<QuestTypeScoresBean> questTypeScores;  // 题型得分
    private List<String> pointNames;    // 知识点名称


    public List<KPointBean> getkPointScores() {
        return kPointScores;
    }

    public void setkPointScores(List<KPointBean> kPointScores) {
        this.kPointScores = kPointScores;
    }

    public String getPaperQuestCount() {
        return paperQuestCount;
    }

    public void setPaperQuestCount(String paperQuestCount) {
        this.paperQuestCount = paperQuestCount;
    }

    public List<TopicDistributionBean> getQuestTypeScoreList() {
        return questTypeScoreList;
    }

    public void setQuestTypeScoreList(List<TopicDistributionBean> questTypeScoreList) {
        this.questTypeScoreList = questTypeScoreList;
    }

    /**
     * Prints only kPointScores, paperQuestCount and questTypeScoreList; the averages, paperDiff,
     * questTypeScores and pointNames do not appear in this text.
     */
    @Override
    public String toString() {
        return "ExamDetailBean{" +
                "kPointScores=" + kPointScores +
                ", paperQuestCount='" + paperQuestCount + '\'' +
                ", questTypeScoreList=" + questTypeScoreList +
                '}';
    }

    public double getClazzAverage() {
        return clazzAverage;
    }

    public void setClazzAverage(double clazzAverage) {
        this.clazzAverage = clazzAverage;
    }

    public double getSchoolAverage() {
        return schoolAverage;
    }

    public void setSchoolAverage(double schoolAverage) {
        this.schoolAverage = schoolAverage;
    }

    public String getPaperDiff() {
        return paperDiff;
    }

    public void setPaperDiff(String paperDiff) {
        this.paperDiff = paperDiff;
    }

    public List<QuestTypeScoresBean> getQuestTypeScores() {
        return questTypeScores;
    }

    public void setQuestTypeScores(List<QuestTypeScoresBean> questTypeScores) {
        this.questTypeScores = questTypeScores;
    }

    public List<String> getPointNames() {
        return pointNames;
    }

    public void setPointNames(List<String> pointNames) {
        this.pointNames = pointNames;
    }

    /**
     * Every score and count is a string; a rate needs both parsed first, e.g. studentTotalScore
     * "12" and totalScore "20" give 12 / 20 = 0.6.
     */
    public static class QuestTypeScoresBean {
        private String id;
        private String name;
        private String studentTotalScore;
        private String totalCount;
        private String totalScore;

        public String getStudentTotalScore() {
            return studentTotalScore;
        }

        public void setStudentTotalScore(String studentTotalScore) {
            this.studentTotalScore = studentTotalScore;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }
    }
}
