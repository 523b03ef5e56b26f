/*
 * Carries the text of one promotion page: title, subtitle, type name, image, time and intro. Each
 * field is stored and returned exactly as its setter received it, and stays null until set.
 */
package com.braralor.model.jsonbean;

/**
 * A promotion page shown between the exam result pages.
 */
public class ExampagePopulizeBean {

    private String title;
    private String subTitle;
    private String typeName;
    private String img;
    /**
     * Plain text; nothing here parses or checks its format.
     */
    private String time;
    private String intro;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
