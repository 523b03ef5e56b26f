/*
 * Plain holder for one picture book's detail, filled and read through setters and getters with no
 * checks, so unset fields stay null.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * Detail of a picture (answer) book: its page images and book data.
 */
public class XuefaBean {

    /**
     * Image URLs in the order given; getListPicUrl returns this same list rather than a copy.
     */
    private List<String> listPicUrl;
    /**
     * The remaining five fields are plain text; none is parsed or checked here.
     */
    private String bookName;
    private String subjectName;
    private String studyStage;
    private String stage;
    private String publisher;

    public List<String> getListPicUrl() {
        return listPicUrl;
    }

    public void setListPicUrl(List<String> listPicUrl) {
        this.listPicUrl = listPicUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getStudyStage() {
        return studyStage;
    }

    public void setStudyStage(String studyStage) {
        this.studyStage = studyStage;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }
}
