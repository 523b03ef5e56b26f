/*
 * Builds the home page as one list of sections, one per HomeTypeBean, where the item type picks
 * the layout and how the section is filled. The constructor registers a layout for each type found
 * in the data. convert then switches on the row's view type to set titles and to give each
 * section's inner RecyclerView a layout manager, a spacing decoration and a child adapter. Every
 * child list is filled from addData, which returns four identical strings, so each section shows
 * four entries.
 */
package com.braralor.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.braralor.R;
import com.braralor.model.jsonbean.HomeTypeBean;
import com.braralor.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  主页面  多类型列表
 */

public class ClassTypeAdapter  extends BaseMultiItemQuickAdapter<HomeTypeBean, BaseViewHolder> {

    /**
     * The same list object handed to the base adapter; here it is read only in the constructor to
     * register layouts.
     */
    private List<HomeTypeBean> homeTypeBeans;
    /**
     * Holds the decoration built by the most recent bind of a hot-courses section.
     */
    private RecyclerView.ItemDecoration mItemDecoration;
    private HomeTypeAdapterLisenter mHomeTypeAdapterLisenclaer;


    /**
     * Layouts are registered only for the item types present in the initial data, so rows of any
     * other type added later have no layout registered here.
     */
    public ClassTypeAdapter(List<HomeTypeBean> data, Context context) {
        super(data);

        homeTypeBeans = data;

        int size = homeTypeBeans.size();

        for (int i = 0; i < size; i++) {
            // Types 1003, 1004, 1005 and 1007 share the hot layout, which has a title, a more link
            // and a RecyclerView; the banner and practice types have their own layouts. A repeated
            // type just registers the same mapping again.
            switch (homeTypeBeans.get(i).getItemType()) {

                case 1001://banner
                    addItemType(1001, R.layout.adapter_class_banner);
                    break;

                case 1003://  hot
                    addItemType(1003, R.layout.adapter_class_hot);
                    break;

                case 1004://  时间
                    addItemType(1004, R.layout.adapter_class_hot);
                    break;

                case 1005://  专辑
                    addItemType(1005, R.layout.adapter_class_hot);
                    break;

                case 1006://  练习
                    addItemType(1006, R.layout.adapter_class_exercise);
                    break;

                case 1007://  科目
                    addItemType(1007, R.layout.adapter_class_hot);
                    break;

            }

        }

        // Assigns the base adapter's mContext field, which convert uses to build layout managers
        // and to convert dp values.
        mContext = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeTypeBean item) {
        // Switches on the row's view type, so the views looked up always match the layout
        // registered for that type.
        switch (helper.getItemViewType()) {

            // Banner section: a four-column grid and the carousel, each given its own four
            // entries, so the grid fills a single row.
            case 1001:
                RollPagerView pagerView = helper.getView(R.id.pager_view);
                RecyclerView recyclerview = helper.getView(R.id.pager_recyclerclas);
                recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
                ClassBanderAdapter classBanderBuilder = new ClassBanderAdapter(R.layout.item_bander_class_layout, addData());
                recyclerview.setAdapter(classBanderBuilder);

                pagerView.setAdapter(new ClassPagerAdapter(mContext, pagerView, addData()));

                break;

            // Hot courses use a two-column grid with the more link hidden.
            case 1003://  课程
                TextView helperView = helper.getView(R.id.tv_left_title);
                TextView tv_more_data = helper.getView(R.id.tv_more_data);
                tv_more_data.setVisibility(View.GONE);
                helperView.setText("热门课程 击破学习难点");
                RecyclerView hotRecycler = helper.getView(R.id.hot_recycler);
                hotRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                // A new decoration object is built on every bind but added only when the list has
                // none, so rebinding a recycled row does not stack spacing.
                mItemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        //水平间距
                        if (parent.getChildAdapterPosition(view) % 2 == 0) {
                            outRect.left = 0;
                            outRect.right = DisplayUtil.dip2px(mContext, 8);
                        } else {
                            outRect.left = DisplayUtil.dip2px(mContext, 8);
                            outRect.right = 0;
                        }
                        //垂直间距
                        outRect.bottom = DisplayUtil.dip2px(mContext, 10);
                    }
                };
                if (hotRecycler.getItemDecorationCount() == 0)
                    hotRecycler.addItemDecoration(mItemDecoration);
                ClassHotAdapter hotClassAdapter = new ClassHotAdapter(R.layout.item_hot_class_layout, addData());
                hotRecycler.setAdapter(hotClassAdapter);
                hotClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });

                break;

            // Time section: a single-column list with the more link visible and 17dp below each
            // entry.
            case 1004://  时间
                TextView timeHelperView = helper.getView(R.id.tv_left_title);
                TextView tv_more_datat = helper.getView(R.id.tv_more_data);
                tv_more_datat.setVisibility(View.VISIBLE);
                timeHelperView.setText("限时免费 超值体验课");
                RecyclerView timerecyclerView = helper.getView(R.id.hot_recycler);
                timerecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // The same guard as in the hot section: the decoration is added once per
                // RecyclerView, even across rebinds.
                if (timerecyclerView.getItemDecorationCount() == 0)
                timerecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.bottom = DisplayUtil.dip2px(mContext, 17);
                    }
                });
                ClassTimeAdapter classTimeBuilder = new ClassTimeAdapter(R.layout.item_time_class_layout, addData());
                timerecyclerView.setAdapter(classTimeBuilder);

                break;

            // Album section: sets a background color behind the section, shows the more link and
            // spaces entries 18dp apart.
            case 1005://  专辑
                TextView leftView = helper.getView(R.id.tv_left_title);
                TextView rightView = helper.getView(R.id.tv_more_data);
                View view = helper.getView(R.id.layout_bg);
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f4f6));
                rightView.setVisibility(View.VISIBLE);
                leftView.setText("课程专辑");
                RecyclerView albumRecyclerView = helper.getView(R.id.hot_recycler);
                // The child list is set up only when the layout contains hot_recycler.
                if (albumRecyclerView != null) {
                    albumRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    if (albumRecyclerView.getItemDecorationCount() == 0)
                    albumRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.bottom = DisplayUtil.dip2px(mContext, 18);
                        }
                    });
                    ClassAlbumAdapter albumTimeBuilder = new ClassAlbumAdapter(R.layout.item_album_class_layout, addData());
                    albumRecyclerView.setAdapter(albumTimeBuilder);
                }
                break;

            // Subject section: repeats the album setup and title text, differing only in the child
            // row layout, item_album_search_layout.
            case 1007://  科目
                TextView leftViews = helper.getView(R.id.tv_left_title);
                TextView rightViews = helper.getView(R.id.tv_more_data);
                View views = helper.getView(R.id.layout_bg);
                views.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f4f6));
                rightViews.setVisibility(View.VISIBLE);
                leftViews.setText("课程专辑");
                RecyclerView subjectRecyclerView = helper.getView(R.id.hot_recycler);
                if (subjectRecyclerView != null) {
                    subjectRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    if (subjectRecyclerView.getItemDecorationCount() == 0)
                    subjectRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.bottom = DisplayUtil.dip2px(mContext, 18);
                        }
                    });
                    ClassAlbumAdapter subjectAlbumBuilder = new ClassAlbumAdapter(R.layout.item_album_search_layout, addData());
                    subjectRecyclerView.setAdapter(subjectAlbumBuilder);
                }
                break;

            // Practice section: fills only other_recycler, with 20dp spacing; the title views are
            // looked up but left as inflated.
            case 1006://  练习

                TextView textView = helper.getView(R.id.tv_left_title);
                TextView text_bg = helper.getView(R.id.tv_left_bg);
                TextView custom_layout = helper.getView(R.id.custom_layout);
                RecyclerView other_recycler = helper.getView(R.id.other_recycler);
                other_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                if (other_recycler.getItemDecorationCount() == 0)
                other_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.bottom = DisplayUtil.dip2px(mContext, 20);
                    }
                });
                ClassPracticeAdapter practiceAdapter = new ClassPracticeAdapter(R.layout.item_practice_class_layout, addData());
                other_recycler.setAdapter(practiceAdapter);
                break;

        }
    }

    /**
     * 添加数据
     */
    public List<String> addData() {
        // Returns a new list on each call, so every child adapter owns its own four entries; e.g.
        // a banner bind calls this twice, giving the grid and the carousel separate lists.
        List<String> datas = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            datas.add("hah");
        }
        return datas;

    }

    /**
     * Declares no methods, so an implementation of it receives no callbacks.
     */
    public interface HomeTypeAdapterLisenter {
    }

}
