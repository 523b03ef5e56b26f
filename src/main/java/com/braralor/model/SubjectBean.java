package com.braralor.model;

/**
 * One subject of an exam, shown by name in the exam subjects grid (ExamSubjectsAdapter).
 */
public class SubjectBean {
    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }
}
