/*
 * Shows a list of page labels, coloring each blue when its entry is checked and black otherwise.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.BookCityBean;

import java.util.List;

public class BookParticularsAdapter extends BaseQuickAdapter<BookCityBean.ListBean, CustomViewHolder> {

    public BookParticularsAdapter(List<BookCityBean.ListBean> data) {
        super(R.layout.adapter_book_particulars, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, BookCityBean.ListBean item) {

        TextView tv_page = helper.getView(R.id.tv_page);
        // Both branches set a color, so a recycled row never keeps the previous entry's highlight.
        boolean isCheck = item.isCheck();
        if (isCheck) {
            tv_page.setTextColor(mContext.getResources().getColor(R.color.blue48));
        } else {
            tv_page.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Wraps the page value in the page label text, for example page 12 gives 第12页. A null page
        // would appear as the word null.
        tv_page.setText("第" + item.getPage() + "页");
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
