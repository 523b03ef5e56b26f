/*
 * Shows a classroom home screen: a RecyclerView whose adapter holds no rows, only one inflated
 * header. That header carries a banner pager, two featured tip slots and a nested list of parent
 * classes. addHeaderView, called from initData, stores the header views in fields; initListener
 * and the fill and update methods all use those fields, so initData has to run first. lazyInitView
 * starts the presenter's combined request until mHasLoadedOnce is set. fillData parses a JSON
 * array of tagged responses into scholarTipMain and parentClass, and the two update methods copy
 * those into the header, while fillBander fills the banner separately.
 */
package com.braralor.ui.classrooms;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.braralor.R;
import com.braralor.activity.classroom.ClassroomActivity;
import com.braralor.activity.classroom.HotTimuActivity;
import com.braralor.activity.classroom.KetangActivity;
import com.braralor.activity.classroom.KetangInfoActivity;
import com.braralor.activity.classroom.SpecialActivity;
import com.braralor.activity.classroom.SupportStudentActivity;
import com.braralor.adapter.HotPaperAdapter;
import com.braralor.adapter.KetangAdapter;
import com.braralor.adapter.RecommendAdapter;
import com.braralor.adapter.UniversalAdapter;
import com.braralor.adapter.ViewPagerAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.model.MiddleRecommendQuestionModel;
import com.braralor.model.ParentClassModel;
import com.braralor.model.RecommendCourseModel;
import com.braralor.model.ScholarTipMainModel;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.mvp.XFragment;
import com.braralor.ui.classrooms.present.ClassRoomPager;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassRoomFragmentNew extends XFragment<ClassRoomPager> {
    private ImageView ivstar;

    private boolean isPrepared;
    private TextView subject2;
    private TextView subject1;
    private ImageView ivstar1;
    private ImageView ivimg2;
    private ImageView ivimg1;
    private RecyclerView hotpaperRecycleView;
    private RollPagerView pagerView;
    private RecyclerView recyclerclass;
    private MyListView lvtuijian;
    private View line;
    private LinearLayout recommenlayout;
    private RecyclerView recommenrecyclerView;

    private HotPaperAdapter hotPaperAdapter;
    private ImageView ivstar2;
    private ImageView ivstar4;
    private ImageView ivstar3;
    private Gson mGson;
    private TextView tvrecommenmore4;
    private TextView tvtuijianmore;
    private TextView tvketangmore;
    private TextView tvmijimore;
    private TextView tvhotmore;

    /**
     * Set to true at the start of fillData and analyse, before the empty check and the parse.
     * Empty input or a JSON error still counts as loaded, so lazyInitView will not request again.
     */
    private boolean mHasLoadedOnce;
    /**
     * Starts as an empty list that ketangAdapter wraps. updateParentClassUI replaces it with the
     * server's list and hands that list to the adapter.
     */
    private List<ParentClassModel.ResultBean.DataBean.ListBean> ketangList = new ArrayList<>();
    private List<RecommendCourseModel.ResultBean.DataBean.ListBean> tuijianModelList = new ArrayList<>();

    private List<MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean> hotlist = new ArrayList<>();

    private KetangAdapter ketangAdapter;
    /**
     * Holds the last parsed ListParentClass response. If a later array has no such entry, the
     * previous value stays and is shown again.
     */
    private ParentClassModel parentClass;

    private UniversalAdapter tuijianAdapter;

    /**
     * Holds the last parsed ListScholarTipMain response, kept in the same way as parentClass
     * between fillData and updateTipMainUI.
     */
    private ScholarTipMainModel scholarTipMain;

    private RecommendAdapter mRecommendAdapter;

    List<MainBannerBean> mBandData = new ArrayList<>();
    List<MainBannerBean> mCourseData = new ArrayList<>();
    ArrayList<MainBannerBean> mCoursemMoreData = new ArrayList<>();

    /**
     * Starts the network load only while no fill has happened yet, so repeated lazy initialisation
     * does not repeat the request.
     */
    @Override
    public void lazyInitView() {
        if (!mHasLoadedOnce)
            netWork();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_room;
    }

    @Override
    public ClassRoomPager newP() {
        return new ClassRoomPager();
    }


    /**
     * The presenter's onZipRequest is the only load this fragment starts.
     */
    private void netWork() {
        getP().onZipRequest();
    }

    /**
     * Package-private so that the generated binder can assign it during bind and null it on
     * unbind.
     */
    RecyclerView recyclerView;

    /**
     * Inflates the header with a null parent and looks up each header view into a field. It then
     * sizes the banner and attaches ketangAdapter to the nested recyclerclass list. Every later
     * method that touches header views depends on these assignments.
     */
    private View addHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ajiaketang_header_new, null);
        line = headerView.findViewById(R.id.line);
        recommenlayout = (LinearLayout) headerView.findViewById(R.id.recommen_layout);
        subject2 = (TextView) headerView.findViewById(R.id.subject2);
        subject1 = (TextView) headerView.findViewById(R.id.subject1);
        recommenrecyclerView = (RecyclerView) headerView.findViewById(R.id.recommen_recyclerView);
        tvrecommenmore4 = (TextView) headerView.findViewById(R.id.tv_recommen_more4);
        ivstar4 = (ImageView) headerView.findViewById(R.id.iv_star4);
        pagerView = (RollPagerView) headerView.findViewById(R.id.pagerView);
        recyclerclass = (RecyclerView) headerView.findViewById(R.id.recyclerclass);
        tvketangmore = (TextView) headerView.findViewById(R.id.tv_ketang_more);
        ivstar3 = (ImageView) headerView.findViewById(R.id.iv_star3);
        lvtuijian = (MyListView) headerView.findViewById(R.id.lv_tuijian);
        tvtuijianmore = (TextView) headerView.findViewById(R.id.tv_tuijian_more);
        ivstar2 = (ImageView) headerView.findViewById(R.id.iv_star2);
        hotpaperRecycleView = (RecyclerView) headerView.findViewById(R.id.hotpaperRecycleView);
        tvhotmore = (TextView) headerView.findViewById(R.id.tv_hot_more);
        ivstar1 = (ImageView) headerView.findViewById(R.id.iv_star1);
        ivimg2 = (ImageView) headerView.findViewById(R.id.iv_img2);
        ivimg1 = (ImageView) headerView.findViewById(R.id.iv_img1);
        tvmijimore = (TextView) headerView.findViewById(R.id.tv_miji_more);
        ivstar = (ImageView) headerView.findViewById(R.id.iv_star);

        //设置指示器
        pagerView.setHintView(new ColorPointHintView(context, getResources().getColor(R.color.red), Color.WHITE));
        ViewGroup.LayoutParams layoutParams = pagerView.getLayoutParams();
        // Banner height is 0.47 of the window width, truncated by the int cast. For example, a
        // 1080 px wide window gives 507.6, which becomes 507 px.
        layoutParams.height = (int) (0.47 * DisplayUtil.getWindowWidth(context));

        pagerView.setLayoutParams(layoutParams);

        // The adapter starts on the empty ketangList, so the nested list shows nothing until
        // updateParentClassUI supplies data.
        ketangAdapter = new KetangAdapter(R.layout.layout_ketang_new, ketangList);
        recyclerclass.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerclass.setAdapter(ketangAdapter);
        return headerView;
    }

    /**
     * Maps each "more" link id to the activity it opens. tv_recommen_more4 is registered in
     * initListener but has no case here, so clicking it does nothing.
     */
    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.tv_hot_more:
                IntentUtil.startActivity(context, HotTimuActivity.class);
                break;
            case R.id.tv_ketang_more:
                IntentUtil.startActivity(context, KetangActivity.class);
                break;

            case R.id.tv_miji_more:
                IntentUtil.startActivity(context, SupportStudentActivity.class);
                break;
            case R.id.tv_tuijian_more:
                IntentUtil.startActivity(context, ClassroomActivity.class);
                break;
        }
    };

    /**
     * The outer adapter gets null data, so all visible content comes from the header added here.
     * Building the header in this method is what sets the header fields that initListener uses.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        KetangAdapter mAdapter = new KetangAdapter(R.layout.layout_ketang_new, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.addHeaderView(addHeaderView());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // For a tap on iv_zan, the like is applied locally first: the flag is set, the count goes
        // up (for example 5 to 6), the row is redrawn, and only then is the presenter told. A
        // second tap on an already-liked item shows a toast and sends nothing.
        recyclerclass.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_zan:
                        final ParentClassModel.ResultBean.DataBean.ListBean item = ketangAdapter.getItem(position);
                        if (item.isIsLike()) {
                            ToastUtil.show(getActivity(), "您已经点过赞了～");
                        } else {
                            item.setIsLike(true);
                            item.setLike(item.getLike() + 1);
                            ketangAdapter.notifyItemChanged(position);
                            getP().addLike(item.getName(), item.getId());

                        }

                        break;
                }
            }
        });
        recyclerclass.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the clicked item's id under the extra key "infoId",
                // read from the adapter's current data.
                IntentUtil.startActivity(getActivity(), KetangInfoActivity.class, new Intent().putExtra("infoId", ketangAdapter.getData().get(position).getId()));
            }
        });
        tvrecommenmore4.setOnClickListener(mOnClickListener);
        tvtuijianmore.setOnClickListener(mOnClickListener);
        tvhotmore.setOnClickListener(mOnClickListener);
        tvmijimore.setOnClickListener(mOnClickListener);
        tvketangmore.setOnClickListener(mOnClickListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs the generated binder's unbind, which sets recyclerView to null after the
        // view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Expects a JSON array of objects, each holding a functionName string. Entries with an
     * unrecognised name are skipped, and if a name appears twice the later entry wins. A missing
     * functionName, or an element that is not an object, throws JSONException. That aborts the
     * loop, so neither update method runs and the fields keep their previous values.
     */
    public void fillData(String data) {
        try {
            mHasLoadedOnce = true;
            if (CheckUtils.isEmpty(data)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(data);

            if (mGson == null)
                mGson = new Gson();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objItem = jsonArray.getJSONObject(i);
                switch (objItem.getString("functionName")) {
                    case "ListScholarTipMain":
                        // The whole element is re-serialised and mapped by Gson, so the model's
                        // fields match that element's top-level keys, functionName included.
                        scholarTipMain = mGson.fromJson(jsonArray.get(i).toString(), ScholarTipMainModel.class);
                        break;

                    case "ListParentClass":
                        parentClass = mGson.fromJson(jsonArray.get(i).toString(), ParentClassModel.class);
                        break;
                }
            }
            // Both updates run even if only one of the two entries arrived, because each one
            // checks its own model for null and for result code 0.
            updateTipMainUI();
            updateParentClassUI();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean or an empty list returns early and leaves any earlier banner adapter in place.
     */
    public void fillBander(MainBannerBean mainBannerBean) {
        if (CheckUtils.isNull(mainBannerBean) || CheckUtils.isEmpty(mainBannerBean.getList())) {
            return;
        }
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(context, pagerView, mainBannerBean.getList());
        pagerView.setAdapter(mAdapter);
        // The click handler reads the bean's list at the tapped position. It passes that entry's
        // pushType, link and name to IntentUtil.startPushTypeActivity and starts the Intent it
        // returns.
        pagerView.setOnItemClickListener(position -> {
            List<MainBannerBean.ListBean> list = mainBannerBean.getList();

            String link = list.get(position).getLink();
            String name = list.get(position).getName();
            String pushType = list.get(position).getPushType();
            startActivity(IntentUtil.startPushTypeActivity(getActivity(), getChildFragmentManager(), pushType, link, name));
        });
    }

    /**
     * Only apiType 10002 is handled, and it parses exactly as fillData does; any other value does
     * nothing. Inside that case, an empty message ends the method through return, not break.
     */
    private void analyse(String msg, int apiType) {
        switch (apiType) {
            case 10002:
                try {
                    mHasLoadedOnce = true;
                    if (CheckUtils.isEmpty(msg)) {
                        return;
                    }
                    JSONArray jsonArray = new JSONArray(msg);

                    if (mGson == null)
                        mGson = new Gson();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objItem = jsonArray.getJSONObject(i);
                        switch (objItem.getString("functionName")) {
                            case "ListScholarTipMain":
                                scholarTipMain = mGson.fromJson(jsonArray.get(i).toString(), ScholarTipMainModel.class);
                                break;

                            case "ListParentClass":
                                parentClass = mGson.fromJson(jsonArray.get(i).toString(), ParentClassModel.class);
                                break;
                        }
                    }
                    updateTipMainUI();

                    updateParentClassUI();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs only when the result code is 0 and the list is non-empty. It fills at most two fixed
     * slots, so entries after the second are ignored. Images load through the application context,
     * which ties Glide's request to the application rather than to this fragment.
     * DiskCacheStrategy.SOURCE caches the original downloaded data.
     */
    private void updateTipMainUI() {
        if (scholarTipMain == null || scholarTipMain.getResult() == null || scholarTipMain.getResult().getCode() != 0) {
            return;
        }
        final List<ScholarTipMainModel.ResultBean.DataBean.ListBean> list = scholarTipMain.getResult().getData().getList();
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        Glide.with(BaseApplication.getContext())
                .load(list.get(0).getIcon())
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivimg1);
        subject1.setText(list.get(0).getName());

        // The listener captures the final list reference, so a click opens the entry that was
        // shown when this update ran.
        ivimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), SpecialActivity.class, new Intent().putExtra("infoId", list.get(0).getId()));

            }
        });

        // With a single item only the first image, name and click are set. The return comes
        // before the second image's listener, so that image gets none.
        if (list.size() < 2) {
            return;
        }
        Glide.with(BaseApplication.getContext())
                .load(list.get(1).getIcon())
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivimg2);
        subject2.setText(list.get(1).getName());

        // The second slot opens SpecialActivity with the second entry's id under "infoId", the
        // same extra the first slot uses.
        ivimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), SpecialActivity.class, new Intent().putExtra("infoId", list.get(1).getId()));
            }
        });

    }


    /**
     * Runs only for result code 0. It points ketangList at the server's list, swaps it into the
     * adapter and redraws. loadMoreFail then sets the adapter's load-more state to failed; nothing
     * in this class requests a further page.
     */
    private void updateParentClassUI() {
        if (parentClass == null || parentClass.getResult() == null || parentClass.getResult().getCode() != 0) {
            return;
        }
        ketangList = parentClass.getResult().getData().getList();
        ketangAdapter.setNewData(ketangList);
        ketangAdapter.notifyDataSetChanged();
        ketangAdapter.loadMoreFail();
    }
}
