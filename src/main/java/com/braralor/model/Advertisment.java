package com.braralor.model;

/**
 * Splash advertisement returned by URL.advUrl: the image shown on the welcome screen, and the
 * link and title opened in MainBannerActivity when the image is tapped.
 */
public class Advertisment {
    private String img;
    private String link;
    private String title;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
