package com.braralor.model.jsonbean;

/**
 * One banner of the cloud page: image, link to open and its title.
 */
public class CloudBannerBean {

    private String img;
    private String link;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
