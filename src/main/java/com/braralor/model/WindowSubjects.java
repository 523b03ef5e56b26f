package com.braralor.model;

/**
 * One subject chip of the subject choosing grids (WindowGridViewAdapter, AddPrintAdapter): the
 * name shown, the subject id sent for the selected chips, and whether the chip is selected.
 */
public class WindowSubjects {
    private String name;
    private String subjectId;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
