package com.braralor.model;

import android.graphics.Bitmap;

/**
 * One watermarked answer-sheet page shown as a thumbnail: the bitmap drawn for it and a tag of
 * which page it is ("positive" front, "reverse" back). The bitmap is recycled and cleared by the
 * screen when it is done with it.
 */
public class WaterMarkBitmapBean {
    private Bitmap bitmap;
    private String imgUrl;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
