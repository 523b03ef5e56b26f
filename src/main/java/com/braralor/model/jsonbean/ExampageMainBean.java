package com.braralor.model.jsonbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Subjects of an exam project: examSubjects from ListStudentExamSubjects, listSubjectsScore from
 * the per-subject score call.
 */
public class ExampageMainBean {

    private String projectName;
    private List<ExamSubjectsBean> examSubjects;
    /**
     * An ArrayList so it can go into a Bundle as is.
     */
    private ArrayList<ExampagerSubjectBean> listSubjectsScore;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<ExamSubjectsBean> getExamSubjects() {
        return examSubjects;
    }

    public void setExamSubjects(List<ExamSubjectsBean> examSubjects) {
        this.examSubjects = examSubjects;
    }

    public ArrayList<ExampagerSubjectBean> getListSubjectsScore() {
        return listSubjectsScore;
    }

    public void setListSubjectsScore(ArrayList<ExampagerSubjectBean> listSubjectsScore) {
        this.listSubjectsScore = listSubjectsScore;
    }

    /**
     * One subject of the project. free marks a subject open without purchase; selected is the on-
     * screen choice. Serializable because it is passed in a Bundle.
     */
    public static class ExamSubjectsBean implements Serializable {

        private String id;
        private String name;
        private String cardSubjectId;
        private String score;
        private boolean free;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardSubjectId() {
            return cardSubjectId;
        }

        public void setCardSubjectId(String cardSubjectId) {
            this.cardSubjectId = cardSubjectId;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public boolean isFree() {
            return free;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
