package com.braralor.model;

/**
 * Exams with paper analysis. Only its project entries are used (ExamAdapter): the exam name, its
 * number of subjects and of original-paper analyses.
 */
public class ExamProjectBean {

    public static class ProjectsBean {
        private String projectName;
        private int subjectCount;
        private int originalCount;

        public String getProjectName() {
            return projectName;
        }

        public int getSubjectCount() {
            return subjectCount;
        }

        public int getOriginalCount() {
            return originalCount;
        }
    }
}
