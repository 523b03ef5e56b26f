/*
 * Describes one saved review note as flat fields plus a nested BookBean for the book, all kept as
 * given with no checks or defaults. Page and question number are strings, so any numeric ordering
 * of notes needs parsing first.
 */
package com.braralor.model.jsonbean;

/**
 * A saved review note: the question (book, page, number, image) the user marked.
 */
public class SubjectReviewBean {

    private String id;
    private String page;
    private String questionNum;
    private String img;
    /**
     * Null when not set, so reading the book name requires checking getBook() first.
     */
    private BookBean book;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    /**
     * The book of the note.
     */
    public static class BookBean {

        /**
         * Holds only the book's name and subject; the note's page and question number live on the
         * outer bean.
         */
        private String name;
        private String subjectName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
