package com.braralor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.BookCategoryBean;

import java.util.List;

/**
 * Nested chapter list of one book unit row (BookDetailsAdapter, BookCategoryAdapter). Each row
 * shows the chapter name and its page, e.g. "P 12"; the click handling is set by the owner.
 */
public class BookCategoryChildrenAdapter extends BaseQuickAdapter<BookCategoryBean.ChildrenBean, CustomViewHolder> {

    public BookCategoryChildrenAdapter(List<BookCategoryBean.ChildrenBean> data) {
        super(R.layout.lv_chapeters_item, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, BookCategoryBean.ChildrenBean item) {
        helper.setText(R.id.tv_chapter_title, item.getUnit_name());
        helper.setText(R.id.tv_page, "P " + item.getPage());
    }
}
