/*
 * Holds one subject's score line as text fields plus an int flag. The accessors only store and
 * return values, so any number parsing or formatting happens outside this class.
 */
package com.braralor.model.jsonbean;

import java.io.Serializable;

/**
 * Score of one subject in a project. Scores and ranks are kept as text for display; showRank is 1
 * when ranks may be shown. Serializable because it is passed in a Bundle.
 */
public class ExampagerSubjectBean implements Serializable {

    private String subjectId;
    private String subjectName;
    /**
     * totalScore and totalPaperScore are both text, so a ratio such as "85" out of "100" needs
     * parsing first, and a null or non-numeric value is not caught here.
     */
    private String totalScore;
    private String totalPaperScore;
    private String rankClassIndex;
    private String rankSchoolIndex;
    /**
     * An int rather than a boolean, so it defaults to 0 when never set, which is not the value 1
     * that allows ranks.
     */
    private int showRank;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalPaperScore() {
        return totalPaperScore;
    }

    public void setTotalPaperScore(String totalPaperScore) {
        this.totalPaperScore = totalPaperScore;
    }

    public String getRankClassIndex() {
        return rankClassIndex;
    }

    public void setRankClassIndex(String rankClassIndex) {
        this.rankClassIndex = rankClassIndex;
    }

    public String getRankSchoolIndex() {
        return rankSchoolIndex;
    }

    public void setRankSchoolIndex(String rankSchoolIndex) {
        this.rankSchoolIndex = rankSchoolIndex;
    }

    public int getShowRank() {
        return showRank;
    }

    public void setShowRank(int showRank) {
        this.showRank = showRank;
    }
}
