package com.braralor.model;

import com.braralor.model.jsonbean.BookCategoryBean;

import java.util.Comparator;

/**
 * Orders a book's flat chapter list (BookBean.list) by position, ascending, before the
 * teaching-book screens build the chapter tree from it. Equal positions keep their order
 * (Collections.sort is stable).
 */
public class SortComparatorUtil implements Comparator<BookCategoryBean> {

    @Override
    public int compare(BookCategoryBean o1, BookCategoryBean o2) {
        // Compares with > and < instead of subtracting, so large positions cannot overflow.
        if (o1.getPosition() > o2.getPosition()) {
            return 1;
        }
        if (o1.getPosition() < o2.getPosition()) {
            return -1;
        }
        return 0;
    }
}
