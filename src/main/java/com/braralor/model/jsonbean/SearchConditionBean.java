/*
 * Carries the two filter lists of the book search; each list is stored and returned by reference,
 * with no copying or defaults. StudyStageSubjectsBean has a two-argument constructor so that
 * screens can make their own filter entries and show them beside the subjects. PublishersBean
 * keeps the snake_case name version_name in both its field and its accessors.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Filter values of the book search: the subjects of the study stages and the publishers.
 */
public class SearchConditionBean {

    private List<StudyStageSubjectsBean> studyStageSubjects;
    private List<PublishersBean> publishers;

    public List<StudyStageSubjectsBean> getStudyStageSubjects() {
        return studyStageSubjects;
    }

    public void setStudyStageSubjects(List<StudyStageSubjectsBean> studyStageSubjects) {
        this.studyStageSubjects = studyStageSubjects;
    }

    public List<PublishersBean> getPublishers() {
        return publishers;
    }

    public void setPublishers(List<PublishersBean> publishers) {
        this.publishers = publishers;
    }

    /**
     * A publisher (textbook version).
     */
    public static class PublishersBean {

        private String id;
        private String version_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }

    /**
     * A selectable filter entry: a subject, or an entry the screens build from a grade or a
     * publisher.
     */
    public static class StudyStageSubjectsBean {

        private String subjectId;
        private String subjectName;

        /**
         * Needed alongside the two-argument constructor, so that an instance can be made empty and
         * filled through the setters.
         */
        public StudyStageSubjectsBean() {
        }

        /**
         * The name comes first and the id second, the reverse of the field order. For example, new
         * StudyStageSubjectsBean("Grade 3", "3") sets subjectName to "Grade 3" and subjectId to
         * "3".
         */
        public StudyStageSubjectsBean(String subjectName, String subjectId) {
            this.subjectName = subjectName;
            this.subjectId = subjectId;
        }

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
    }
}
