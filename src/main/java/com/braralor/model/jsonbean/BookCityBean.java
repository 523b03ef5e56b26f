/*
 * Carries one page of book results in four optional lists that share one element type, ListBean.
 * The same row class serves book-city books, teaching-aid normal and picture books, and the page
 * images of a work book. Which lists are filled depends on the query, and the others stay null.
 * ListBean mixes fields from the reply with flags the UI sets, and BookDisplayerBean.BooksBean
 * extends it so that shelf books fit into the same lists.
 */
package com.braralor.model.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of books. list holds the book-city / winter-summer books; the teaching-aid query returns
 * page (normal books) and picPage (picture books) instead; pages holds the page images of one
 * winter/summer work book. totalPage is the number of result pages.
 */
public class BookCityBean {

    /**
     * Null unless the query fills it. Callers must check each of the four lists on its own, since
     * any one of them may be the list that is present.
     */
    private List<ListBean> list;
    private List<ListBean> page;
    private List<ListBean> picPage;
    private List<ListBean> pages;
    /**
     * 0 when the reply omits it. It counts result pages, not books, so it is not tied to the size
     * of any list here.
     */
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getPage() {
        return page;
    }

    public void setPage(List<ListBean> page) {
        this.page = page;
    }

    public List<ListBean> getPicPage() {
        return picPage;
    }

    public void setPicPage(List<ListBean> picPage) {
        this.picPage = picPage;
    }

    public List<ListBean> getPages() {
        return pages;
    }

    public void setPages(List<ListBean> pages) {
        this.pages = pages;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One book (or one page of a book for the page list). Serializable because it is passed
     * between screens as an Intent extra. check, isselected and imageBook are local UI flags.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String name;
        private String bookName;
        /**
         * Set for teaching-aid books; their bookName/stage/publisher fields are used instead of
         * name/gradeName/publisherName.
         */
        private String number;
        /**
         * coverImage and img are both kept, and nothing here picks between them, so the screen
         * decides which one to show.
         */
        private String coverImage;
        private String img;
        private String subjectName;
        private String gradeName;
        private String publisherName;
        private String publisher;
        private String stage;
        /**
         * stage and studyStage are separate strings, and neither is derived from the other.
         */
        private String studyStage;
        private String volume;
        private String intro;
        /**
         * Kept as text, not a number, so callers must parse it before doing any arithmetic.
         */
        private String page;
        /**
         * Read from the reply; false when the reply does not include it.
         */
        private boolean pictureBook;
        private boolean imageBook;
        /**
         * check and isselected are independent: each setter changes only its own flag, so the two
         * can disagree.
         */
        private boolean check;
        /**
         * Read as isIsselected here and as isselected() in BooksBean, which just forwards to
         * isIsselected.
         */
        private boolean isselected;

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

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStudyStage() {
            return studyStage;
        }

        public void setStudyStage(String studyStage) {
            this.studyStage = studyStage;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public boolean isPictureBook() {
            return pictureBook;
        }

        public void setPictureBook(boolean pictureBook) {
            this.pictureBook = pictureBook;
        }

        public boolean isImageBook() {
            return imageBook;
        }

        public void setImageBook(boolean imageBook) {
            this.imageBook = imageBook;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isIsselected() {
            return isselected;
        }

        public void setIsselected(boolean isselected) {
            this.isselected = isselected;
        }
    }
}
