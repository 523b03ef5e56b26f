package com.braralor.model;

/**
 * One banner of the book city pager (BookCityBannerAdapter). The adapter only uses the number of
 * banners and shows placeholder images, so no fields are read.
 */
public class BookCityBannerBean {
}
