package com.braralor.model;

import java.util.List;

/**
 * Reply of ListNoPaperQuestionSubject: {"subjects": [...]}, the names of the subjects of the
 * chosen exams that have no paper questions (shown before paying). Parsed with Gson and with
 * fastjson, so the field has a setter.
 */
public class ProjectTableBean {
    private List<String> subjects;

    public List<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }
}
