/*
 * Models a report card: one ProjectScoreDetailBean with totals, averages, and class and school
 * ranks for the whole exam, plus a list of ListSubjectScoreBean rows, one per subject. The beans
 * are plain getters and setters with no-argument constructors, so they can be filled field by
 * field. Several String getters route their field through CheckUtils.isEmptyString instead of
 * returning it directly. Subject rows keep scores as strings while the project totals are numeric,
 * and SortSubjectUtil orders the rows by subjectId.
 */
package com.braralor.model;

import com.braralor.utils.CheckUtils;

import java.util.List;

public class ReportCardModel {

    private ProjectScoreDetailBean projectScoreDetail;
    /**
     * May be null if never set; the getter returns this same list reference, so changes made by
     * callers show up in this model.
     */
    private List<ListSubjectScoreBean> listSubjectScore;

    public ProjectScoreDetailBean getProjectScoreDetail() {
        return projectScoreDetail;
    }

    public void setProjectScoreDetail(ProjectScoreDetailBean projectScoreDetail) {
        this.projectScoreDetail = projectScoreDetail;
    }

    public List<ListSubjectScoreBean> getListSubjectScore() {
        return listSubjectScore;
    }

    public void setListSubjectScore(List<ListSubjectScoreBean> listSubjectScore) {
        this.listSubjectScore = listSubjectScore;
    }

    /**
     * Summary for the whole exam. Ranks appear both as index, trend and percent ints and as the
     * classPosition and schoolPosition strings.
     */
    public static class ProjectScoreDetailBean {

        private String projectName;
        private String classPosition;
        private String schoolPosition;
        private int showRank;
        private int rankClassIndex;
        private int rankClassTrend;
        /**
         * The rank percentages are ints, while gradeScoreAvg and scoreRate are doubles; each
         * setter accepts only its field's type.
         */
        private int rankClassPercent;
        private double totalScore;
        private int totalPaperScore;
        private double gradeScoreAvg;
        private double scoreRate;
        private int classScoreAvg;
        private int rankSchoolIndex;
        private int rankSchoolTrend;
        private int rankSchoolPercent;
        private int subjectCount;
        private String projectRankLevel;

        /**
         * The string getters for classPosition, schoolPosition, projectRankLevel and projectName
         * pass through CheckUtils.isEmptyString rather than returning the field as stored.
         */
        public String getClassPosition() {
            return CheckUtils.isEmptyString(classPosition);
        }

        public void setClassPosition(String classPosition) {
            this.classPosition = classPosition;
        }

        public String getSchoolPosition() {
            return CheckUtils.isEmptyString(schoolPosition);
        }

        public void setSchoolPosition(String schoolPosition) {
            this.schoolPosition = schoolPosition;
        }

        public int getShowRank() {
            return showRank;
        }

        public void setShowRank(int showRank) {
            this.showRank = showRank;
        }

        public String getProjectRankLevel() {
            return CheckUtils.isEmptyString(projectRankLevel);
        }

        public void setProjectRankLevel(String projectRankLevel) {
            this.projectRankLevel = projectRankLevel;
        }

        public String getProjectName() {
            return CheckUtils.isEmptyString(projectName);
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getRankClassIndex() {
            return rankClassIndex;
        }

        public void setRankClassIndex(int rankClassIndex) {
            this.rankClassIndex = rankClassIndex;
        }

        public int getRankSchoolTrend() {
            return rankSchoolTrend;
        }

        public void setRankSchoolTrend(int rankSchoolTrend) {
            this.rankSchoolTrend = rankSchoolTrend;
        }

        public int getRankSchoolPercent() {
            return rankSchoolPercent;
        }

        public void setRankSchoolPercent(int rankSchoolPercent) {
            this.rankSchoolPercent = rankSchoolPercent;
        }

        public int getTotalPaperScore() {
            return totalPaperScore;
        }

        public void setTotalPaperScore(int totalPaperScore) {
            this.totalPaperScore = totalPaperScore;
        }

        public int getRankClassPercent() {
            return rankClassPercent;
        }

        public void setRankClassPercent(int rankClassPercent) {
            this.rankClassPercent = rankClassPercent;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public double getGradeScoreAvg() {
            return gradeScoreAvg;
        }

        public void setGradeScoreAvg(double gradeScoreAvg) {
            this.gradeScoreAvg = gradeScoreAvg;
        }

        public double getScoreRate() {
            return scoreRate;
        }

        public void setScoreRate(double scoreRate) {
            this.scoreRate = scoreRate;
        }

        public int getClassScoreAvg() {
            return classScoreAvg;
        }

        public void setClassScoreAvg(int classScoreAvg) {
            this.classScoreAvg = classScoreAvg;
        }

        public int getRankSchoolIndex() {
            return rankSchoolIndex;
        }

        public void setRankSchoolIndex(int rankSchoolIndex) {
            this.rankSchoolIndex = rankSchoolIndex;
        }

        public int getRankClassTrend() {
            return rankClassTrend;
        }

        public void setRankClassTrend(int rankClassTrend) {
            this.rankClassTrend = rankClassTrend;
        }

        public int getSubjectCount() {
            return subjectCount;
        }

        public void setSubjectCount(int subjectCount) {
            this.subjectCount = subjectCount;
        }

        /**
         * Prints the project name, ranks, scores and rank level but leaves out classPosition,
         * schoolPosition and showRank. It uses the raw projectName and projectRankLevel fields, so
         * a null shows as the text null.
         */
        @Override
        public String toString() {
            return "ProjectScoreDetailBean{" +
                    "projectName='" + projectName + '\'' +
                    ", rankClassIndex=" + rankClassIndex +
                    ", rankSchoolTrend=" + rankSchoolTrend +
                    ", rankSchoolPercent=" + rankSchoolPercent +
                    ", totalPaperScore=" + totalPaperScore +
                    ", rankClassPercent=" + rankClassPercent +
                    ", totalScore=" + totalScore +
                    ", gradeScoreAvg=" + gradeScoreAvg +
                    ", scoreRate=" + scoreRate +
                    ", classScoreAvg=" + classScoreAvg +
                    ", rankSchoolIndex=" + rankSchoolIndex +
                    ", rankClassTrend=" + rankClassTrend +
                    ", subjectCount=" + subjectCount +
                    ", projectRankLevel='" + projectRankLevel + '\'' +
                    '}';
        }
    }

    /**
     * One subject row. totalScore and studentScore are strings, so any arithmetic on them needs
     * parsing by the caller.
     */
    public static class ListSubjectScoreBean {

        private String subjectId;
        private String libCardId;
        private String subjectName;
        private String totalScore;
        private String studentScore;
        private String subjectRankLevel;

        /**
         * Handles null here rather than through CheckUtils: a null level gives "", and any other
         * value, including "", is returned as stored.
         */
        public String getSubjectRankLevel() {
            if (subjectRankLevel == null) {
                return "";
            }
            return subjectRankLevel;
        }

        public void setSubjectRankLevel(String subjectRankLevel) {
            this.subjectRankLevel = subjectRankLevel;
        }

        /**
         * Returned raw and possibly null. SortSubjectUtil parses this value, and a null or
         * non-numeric id makes that comparison return 0.
         */
        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getLibCardId() {
            return libCardId;
        }

        public void setLibCardId(String libCardId) {
            this.libCardId = libCardId;
        }

        /**
         * Of this bean's string getters, only subjectName and subjectRankLevel guard their value;
         * subjectId, libCardId and both scores come back as stored.
         */
        public String getSubjectName() {
            return CheckUtils.isEmptyString(subjectName);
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

        public String getStudentScore() {
            return studentScore;
        }

        public void setStudentScore(String studentScore) {
            this.studentScore = studentScore;
        }

        /**
         * Prints the raw fields, so a null level appears as null rather than the "" that
         * getSubjectRankLevel would give.
         */
        @Override
        public String toString() {
            return "ListSubjectScoreBean{" +
                    "subjectId='" + subjectId + '\'' +
                    ", libCardId='" + libCardId + '\'' +
                    ", subjectName='" + subjectName + '\'' +
                    ", totalScore=" + totalScore +
                    ", studentScore=" + studentScore +
                    ", subjectRankLevel='" + subjectRankLevel + '\'' +
                    '}';
        }
    }
}
