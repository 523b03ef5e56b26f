package com.braralor.Interface;

/**
 * Tap on a page of the book-page pagers (DisplayAdapter, SectionAdapter): the page position, the
 * tap point and the size of the page image, all in pixels, so the listener can work out which
 * region of the page was hit.
 */
public interface OnPagerItemClickListener {

    void onPagerItemClick(int position, float x, float y, float width, float height);
}
