/*
 * Lists book units, each row showing the unit name above a nested vertical list of its chapters
 * sorted by position. Tapping a chapter opens the title display screen with the chapter's unit id,
 * book id and name as extras. Each bind builds a new chapter adapter and click listener, so the
 * nested list always reflects the bound unit.
 */
package com.braralor.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.BookCategoryBean;
import com.braralor.ui.home.ajiasearch.TitleDisplayActivity;
import com.braralor.utils.IntentUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookDetailsAdapter extends BaseQuickAdapter<BookCategoryBean, CustomViewHolder> {

    public BookDetailsAdapter(List<BookCategoryBean> data) {
        super(R.layout.lv_homework_categries_item, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, BookCategoryBean item) {
        TextView tv_unit = helper.getView(R.id.tv_unit);

        RecyclerView lv_chapeters = helper.getView(R.id.lv_chapeters);

        tv_unit.setText(item.getUnit_name());
        // Sorting happens in place on the unit bean's children, so the bean's stored order is
        // changed too.
        List<BookCategoryBean.ChildrenBean> children = item.getChildren();
        if (children != null) {
            Collections.sort(children, new SortComparator());
        }
        lv_chapeters.setLayoutManager(new LinearLayoutManager(mContext));
        // A null children list is still passed to the child adapter as is.
        BookCategoryChildrenAdapter childrenAdapter = new BookCategoryChildrenAdapter(children);

        lv_chapeters.setAdapter(childrenAdapter);

        // The listener reads from childrenAdapter itself, so the position maps onto the sorted
        // chapter list shown in this row.
        childrenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String unitId = childrenAdapter.getItem(position).getUnit_id();
                String bookId = childrenAdapter.getItem(position).getBook_id();
                // The chapter name extra comes from the child's unit_name field, which holds the
                // chapter's label here.
                String chapterName = childrenAdapter.getItem(position).getUnit_name();

                IntentUtil.startActivity(mContext, TitleDisplayActivity.class, new Intent()
                        .putExtra("unitId", unitId)
                        .putExtra("bookId", bookId)
                        .putExtra("chapterName", chapterName));
            }
        });


    }

    /**
     * Ascending by position, using comparisons instead of subtraction, so it cannot overflow. Ties
     * return 0 and keep their incoming order under the stable sort. For example, 2, 2, 1 becomes
     * 1, 2, 2.
     */
    public class SortComparator implements Comparator<BookCategoryBean.ChildrenBean> {

        @Override
        public int compare(BookCategoryBean.ChildrenBean t1, BookCategoryBean.ChildrenBean t2) {

            if (t1.getPosition() > t2.getPosition()) {
                return 1;
            } else if (t1.getPosition() < t2.getPosition()) {
                return -1;
            }
            return 0;
        }
    }
}
