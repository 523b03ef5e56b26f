package com.braralor.model;

import java.util.List;

/**
 * The student's latest exam summary for the home page cover pager: the exam's scores and ranks,
 * the class rank of each recent exam (for the trend chart), and the counts of exams, reports and
 * paper analyses. Parsed through ParseJsonUtil, so every field has a setter.
 */
public class ScoreDetail {
    private ProjectScoreDetailBean projectScoreDetail;
    private List<Integer> listProjectClassRank;
    private int projectCount;
    private int reportCount;
    private int paperAnalysisCount;

    public ProjectScoreDetailBean getProjectScoreDetail() {
        return projectScoreDetail;
    }

    public void setProjectScoreDetail(ProjectScoreDetailBean projectScoreDetail) {
        this.projectScoreDetail = projectScoreDetail;
    }

    public List<Integer> getListProjectClassRank() {
        return listProjectClassRank;
    }

    public void setListProjectClassRank(List<Integer> listProjectClassRank) {
        this.listProjectClassRank = listProjectClassRank;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public int getPaperAnalysisCount() {
        return paperAnalysisCount;
    }

    public void setPaperAnalysisCount(int paperAnalysisCount) {
        this.paperAnalysisCount = paperAnalysisCount;
    }

    /**
     * The exam: its name, the student's total score out of totalPaperScore, and the class and
     * grade ranks (0 when not ranked).
     */
    public static class ProjectScoreDetailBean {
        private String projectName;
        private double totalScore;
        private double totalPaperScore;
        private int classRank;
        private int gradeRank;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public double getTotalPaperScore() {
            return totalPaperScore;
        }

        public void setTotalPaperScore(double totalPaperScore) {
            this.totalPaperScore = totalPaperScore;
        }

        public int getClassRank() {
            return classRank;
        }

        public void setClassRank(int classRank) {
            this.classRank = classRank;
        }

        public int getGradeRank() {
            return gradeRank;
        }

        public void setGradeRank(int gradeRank) {
            this.gradeRank = gradeRank;
        }
    }
}
