package com.braralor.model;

/**
 * Paper analysis of an exam. Only its subject entries are used, shown by name in the analysis
 * list (ExamAnalyseRcycleAdapter).
 */
public class PaperAnalyseBean {

    public static class SubjectsBean {
        private String subjectName;

        public String getSubjectName() {
            return subjectName;
        }
    }
}
