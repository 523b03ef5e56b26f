package com.braralor.model;

/**
 * One "black board" (family education) article of the home page list: its title, the link
 * opened in MainBannerActivity, the images (homeImg on the home page, thumbnail in the full list)
 * and isRecommend (1 recommended, 0 not). Parsed with Gson and with fastjson, so every field has
 * a setter.
 */
public class BlackBoardBean {
    private String name;
    private String link;
    private String homeImg;
    private String thumbnail;
    private int isRecommend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHomeImg() {
        return homeImg;
    }

    public void setHomeImg(String homeImg) {
        this.homeImg = homeImg;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }
}
