/*
 * Holds one student's result for one exam project as plain mutable data, with no logic beyond
 * paired getters and setters. The top level keeps two flags, a ProjectBean naming the project, and
 * a StudentScoreBean with totals, ranks and per-subject scores. All scores and ranks are strings,
 * so a caller must parse them before doing any arithmetic or comparison.
 */
package com.braralor.model;

import java.util.List;

public class StatsStudentProject {

    private boolean allowPaperMarkToParent;
    private boolean hasQuickStatsScore;
    /**
     * Stays null until setStudentScore is called. The getter returns whatever reference was last
     * set and never builds a default object.
     */
    private StudentScoreBean studentScore;
    /**
     * Stays null until setProject is called, and no default is supplied.
     */
    private ProjectBean project;

    public boolean isAllowPaperMarkToParent() {
        return allowPaperMarkToParent;
    }

    public void setAllowPaperMarkToParent(boolean allowPaperMarkToParent) {
        this.allowPaperMarkToParent = allowPaperMarkToParent;
    }

    public StudentScoreBean getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(StudentScoreBean studentScore) {
        this.studentScore = studentScore;
    }

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public boolean isHasQuickStatsScore() {
        return hasQuickStatsScore;
    }

    public void setHasQuickStatsScore(boolean hasQuickStatsScore) {
        this.hasQuickStatsScore = hasQuickStatsScore;
    }

    /**
     * Identifies the project. examStartDate is kept as the raw string the producer supplied, with
     * no parsing or format check here.
     */
    public static class ProjectBean {
        private String examStartDate;
        private String projectName;
        private String projectId;

        public String getExamStartDate() {
            return examStartDate;
        }

        public void setExamStartDate(String examStartDate) {
            this.examStartDate = examStartDate;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }
    }

    /**
     * Score figures for the student. The three score strings are independent, and nothing here
     * keeps totalScore consistent with paperTotalScore or weightingScore. Ranks are also text:
     * compared as strings, "12" comes before "3", so convert them to numbers before ordering.
     */
    public static class StudentScoreBean {

        private String paperTotalScore;
        private String rankClassIndex;
        private String weightingScore;
        private String rankGradeIndex;
        private String totalScore;
        private String projectRankLevel;
        /**
         * Entries reuse StudyPassionBean.ExamScoreBean.SubjectBean, not the nested
         * SubjectScoresBean below. The list reference is stored and returned as given, so later
         * changes a caller makes to it show through this object.
         */
        private List<StudyPassionBean.ExamScoreBean.SubjectBean> subjectScores;

        public String getPaperTotalScore() {
            return paperTotalScore;
        }

        public void setPaperTotalScore(String paperTotalScore) {
            this.paperTotalScore = paperTotalScore;
        }

        public String getRankClassIndex() {
            return rankClassIndex;
        }

        public void setRankClassIndex(String rankClassIndex) {
            this.rankClassIndex = rankClassIndex;
        }

        public String getWeightingScore() {
            return weightingScore;
        }

        public void setWeightingScore(String weightingScore) {
            this.weightingScore = weightingScore;
        }

        public String getRankGradeIndex() {
            return rankGradeIndex;
        }

        public void setRankGradeIndex(String rankGradeIndex) {
            this.rankGradeIndex = rankGradeIndex;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getProjectRankLevel() {
            return projectRankLevel;
        }

        public void setProjectRankLevel(String projectRankLevel) {
            this.projectRankLevel = projectRankLevel;
        }

        public List<StudyPassionBean.ExamScoreBean.SubjectBean> getSubjectScores() {
            return subjectScores;
        }

        public void setSubjectScores(List<StudyPassionBean.ExamScoreBean.SubjectBean> subjectScores) {
            this.subjectScores = subjectScores;
        }

        /**
         * Per-subject record with four string fields, including the score and the rank level, so
         * the same parse-before-compare rule applies.
         */
        public static class SubjectScoresBean {
            private String subjectRankLevel;
            private String subjectId;
            private String subjectScore;
            private String subjectName;

            public String getSubjectRankLevel() {
                return subjectRankLevel;
            }

            public void setSubjectRankLevel(String subjectRankLevel) {
                this.subjectRankLevel = subjectRankLevel;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectScore() {
                return subjectScore;
            }

            public void setSubjectScore(String subjectScore) {
                this.subjectScore = subjectScore;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
