/*
 * Renders a book's catalogue as nested lists up to three levels deep. Each outer row shows a unit
 * name and, when the unit has children, an inner list whose rows reuse the same row layout; those
 * rows may in turn hold a list of chapters with page numbers. Inner adapters are built anew on
 * every bind from that row's own children. Tapping a childless entry at any level hands
 * TitleDisplayActivity and an Intent carrying its unitId, bookId and chapterName to
 * IntentUtil.startActivity, while entries with children start nothing themselves.
 */
package com.braralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.ui.home.ajiasearch.TitleDisplayActivity;
import com.braralor.model.jsonbean.BookDetailBean;
import com.braralor.utils.IntentUtil;
import com.braralor.viewholder.ViewHolder;
import com.braralor.widget.MyListView;

import java.util.List;

public class MuluApdater extends BaseAdapter {
    private Context context;
    private List<BookDetailBean.CatalogueBean> list;
    private MuluApdater unitAdapter;

    public MuluApdater(Context context, List<BookDetailBean.CatalogueBean> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<BookDetailBean.CatalogueBean> list) {
        // The list is kept by reference and the grid redraws at once; a null list shows as empty
        // through getCount.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MuluViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lv_homework_categries_item, null);
            holder = new MuluViewHolder();
            holder.lv_chapeters = (MyListView) view.findViewById(R.id.lv_chapeters);
            holder.tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            view.setTag(holder);
        } else {
            holder = (MuluViewHolder) view.getTag();
        }
        // This outer row's children decide between the nested-list branch and the branch that
        // makes the title clickable.
        final List<BookDetailBean.CatalogueBean.ChildrenBeanX> catalogueBeanList = list.get(position).getChildren();
        if (catalogueBeanList != null && catalogueBeanList.size() > 0) {
            // Second-level rows reuse the outer row layout, so each one has its own title and its
            // own list for third-level chapters.
            UniversalAdapter adapter = new UniversalAdapter(context, catalogueBeanList, R.layout.lv_homework_categries_item) {
                @Override
                public void update(ViewHolder viewHolder, Object item, final int position2) {
                    TextView tv_unit = (TextView) viewHolder.getView(R.id.tv_unit);
                    // Hides the divider and sets the title size to 14, while outer rows keep the
                    // layout's divider and text size.
                    viewHolder.getView(R.id.unit_divider).setVisibility(View.GONE);
                    tv_unit.setText(catalogueBeanList.get(position2).getUnit_name());
                    tv_unit.setTextSize(14);
                    MyListView lv_chapeters = (MyListView) viewHolder.getView(R.id.lv_chapeters);
                    final List<BookDetailBean.CatalogueBean.ChildrenBeanX.ChildrenBean> childrenBeanList = catalogueBeanList.get(position2).getChildren();
                    if (childrenBeanList != null && childrenBeanList.size() > 0) {
                        //二级目录适配器
                        UniversalAdapter unitAdapter = new UniversalAdapter(context, childrenBeanList, R.layout.lv_chapeters_item) {
                            @Override
                            public void update(ViewHolder viewHolder, Object item, int position3) {
                                TextView tv_chapter_title = (TextView) viewHolder.getView(R.id.tv_chapter_title);
                                TextView tv_page = (TextView) viewHolder.getView(R.id.tv_page);
                                tv_chapter_title.setText(childrenBeanList.get(position3).getUnit_name());
                                // The page gets a prefix; for example, page 12 shows as "P 12".
                                tv_page.setText("P " + childrenBeanList.get(position3).getPage());
                            }
                        };
                        lv_chapeters.setAdapter(unitAdapter);
                        lv_chapeters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int childrenposition, long l) {
                                // Every third-level tap navigates, since this level never looks
                                // for deeper children.
                                String unitId = childrenBeanList.get(childrenposition).getUnit_id();
                                String bookId = childrenBeanList.get(childrenposition).getBook_id();
                                String chapterName = childrenBeanList.get(childrenposition).getUnit_name();
                                IntentUtil.startActivity(TitleDisplayActivity.class,
                                        new Intent().putExtra("unitId", unitId)
                                                .putExtra("bookId", bookId)
                                                .putExtra("chapterName", chapterName));
                            }
                        });
                    }
                }
            };
            holder.lv_chapeters.setAdapter(adapter);
            // Clears any listener a recycled view may carry from a childless row, so tapping this
            // title does nothing.
            holder.tv_unit.setOnClickListener(null);
            holder.lv_chapeters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int childrenposition, long l) {
                    // Only a second-level entry without children navigates; an entry with children
                    // leaves taps to its own chapter list. A null child list and an empty one both
                    // count as none.
                    if (catalogueBeanList.get(childrenposition).getChildren() == null || catalogueBeanList.get(childrenposition).getChildren().size() == 0) {
                        String unitId = catalogueBeanList.get(childrenposition).getUnit_id();
                        String bookId = catalogueBeanList.get(childrenposition).getBook_id();
                        String chapterName = catalogueBeanList.get(childrenposition).getUnit_name();
                        IntentUtil.startActivity(TitleDisplayActivity.class,
                                new Intent().putExtra("unitId", unitId)
                                        .putExtra("bookId", bookId)
                                        .putExtra("chapterName", chapterName));
                    }
                }
            });
        }else {
            // Drops any inner adapter left on a recycled view, so a childless unit shows no stale
            // entries.
            holder.lv_chapeters.setAdapter(null);
            holder.tv_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads list when tapped, using the bound position, so it sees whatever list
                    // update set last.
                    String unitId = list.get(position).getUnit_id();
                    String bookId = list.get(position).getBook_id();
                    String chapterName = list.get(position).getUnit_name();
                    IntentUtil.startActivity(TitleDisplayActivity.class,
                            new Intent().putExtra("unitId", unitId)
                                    .putExtra("bookId", bookId)
                                    .putExtra("chapterName", chapterName));
                }
            });
        }

        // Set after both branches, so every bound row, nested or not, shows its own unit name.
        holder.tv_unit.setText(list.get(position).getUnit_name());

        return view;
    }

    class MuluViewHolder {
        private TextView tv_unit;
        private MyListView lv_chapeters;
    }
}
