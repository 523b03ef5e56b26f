/*
 * Builds a parent-classroom screen as a fragment: one outer list whose header holds a banner
 * pager, two expert-tip tiles, an inner list of class entries and several "more" links. Once the
 * view exists and the fragment is visible, netWork sends two requests. Their replies come back
 * through RequestHandler to analyse, keyed by request code. analyse turns each reply into models
 * kept in fields, and the update methods push those models into the header views. Header views
 * must be found in addHeaderView before initListener runs, and mHasLoadedOnce stops a second fetch
 * until the view is destroyed.
 */
package com.braralor.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.classroom.ClassroomActivity;
import com.braralor.activity.classroom.HotTimuActivity;
import com.braralor.activity.classroom.KechengInformationActivity;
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
import com.braralor.http.ParamsUtil;
import com.braralor.model.MiddleRecommendQuestionModel;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.ParentClassModel;
import com.braralor.model.RecommendCourseModel;
import com.braralor.model.ScholarTipMainModel;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.viewholder.ViewHolder;
import com.braralor.widget.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassRoomFragmentNew extends BaseFragment {

    /**
     * Bound by the generated ViewBinder in onCreateView and set to null again by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Inner list inside the header that shows the class entries; it, not the outer recyclerView,
     * is backed by the ketangAdapter field.
     */
    private RecyclerView recyclerclass;
    /**
     * Set once the view has been inflated, so lazyLoad never fetches before the header views
     * exist.
     */
    private boolean isPrepared;
    /**
     * Set by the first multiple-data reply, even an empty one, and cleared in onDestroyView so a
     * recreated view fetches again; the banner reply does not set it.
     */
    private boolean mHasLoadedOnce;

    /**
     * Last parsed class reply; it is only overwritten when a reply contains a class element, so a
     * reply without one leaves the old value in use.
     */
    private ParentClassModel parentClass;
    private KetangAdapter ketangAdapter;
    private RollPagerView pagerView;
    private ScholarTipMainModel scholarTipMain;
    private ImageView ivimg1;
    private ImageView ivimg2;
    private TextView subject1;
    private TextView subject2;
    private TextView tvketangmore;
    private TextView tvtuijianmore;
    private TextView tvhotmore;
    private TextView tvmijimore;
    private ImageView ivstar;
    private ImageView ivstar1;
    private ImageView ivstar2;
    private ImageView ivstar3;
    private ImageView ivstar4;
    private MyListView lvtuijian;
    private RecyclerView hotpaperRecycleView;
    private HotPaperAdapter hotPaperAdapter;
    private View line;
    private LinearLayout recommenlayout;
    private TextView tvrecommenmore4;
    private RecyclerView recommenrecyclerView;
    private RecommendAdapter mRecommendAdapter;

    private Gson mGson;
    private UniversalAdapter tuijianAdapter;
    /**
     * Starts empty and is replaced wholesale by the list from the class reply in
     * updateParentClassUI.
     */
    private List<ParentClassModel.ResultBean.DataBean.ListBean> ketangList = new ArrayList<>();    /* 课堂 */
    private List<RecommendCourseModel.ResultBean.DataBean.ListBean> tuijianModelList = new ArrayList<>();  /* 推荐 。*/
    private List<MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean> hotlist = new ArrayList<>();

    /**
     * Created with the fragment and given to every request as the reply target; it holds the
     * fragment only weakly.
     */
    private ClassRoomFragmentNew.RequestHandler mHandler = new RequestHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_class_room, container, false);
        ButterKnife.bind(this, view);
        // Must be true before lazyLoad below runs, so that the first visible creation can start
        // the fetch.
        isPrepared = true;
        mGson = new Gson();
        // initView must run before lazyLoad, because replies write into header views and into the
        // ketangAdapter field, and those only exist after it.
        initView();
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Three conditions must hold: the view is inflated, the fragment is visible (isVisible is
        // inherited from the base class), and no multiple-data reply has arrived since this view
        // was made.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            netWork();
        }
    }

    private void initView() {
        // This local adapter has no data of its own; the outer list uses it to host the header
        // view, while the header's inner list gets the field of the same name.
        KetangAdapter ketangAdapter = new KetangAdapter(R.layout.layout_ketang_new, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ketangAdapter.openLoadAnimation(1);
        // addHeaderView runs here, before setAdapter, and as a side effect it assigns every header
        // field and calls initListener.
        ketangAdapter.addHeaderView(addHeaderView());
        recyclerView.setAdapter(ketangAdapter);
    }

    private void netWork() {
        /* 请求课堂、专家指导数据 */
        JSONObject muliData = ParamsUtil.multiplData() ;
        // If no parameters could be built, neither request is sent, including the banner one, and
        // mHasLoadedOnce stays false so the next lazyLoad call tries again.
        if (CheckUtils.isNull(muliData)) {
            return;
        }
        // Two requests go out, and their replies return through mHandler; analyse tells them apart
        // by the codes given here: 10002 for the expert-tip and class data, 1107 for the banner
        // images.
        UtilSendStringRequest.sendRequest(getActivity(), 1, "https://api.classroom.example/app-middle-server-v4/api/ParentServer/multiple_data", muliData, mHandler, 10002, false);
        /*请求图片*/
        UtilSendRequest.sendRequest(getActivity(), 1, "https://api.classroom.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.QueryListAppBanner(getActivity(),"AJClass",null), mHandler, 1107);
    }

    private View addHeaderView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ajiaketang_header_new, null);
        // Each header view is looked up once and kept in a field; initListener and the update
        // methods rely on these being non-null.
        line = (View) view.findViewById(R.id.line);
        recommenlayout = (LinearLayout) view.findViewById(R.id.recommen_layout);
        subject2 = (TextView) view.findViewById(R.id.subject2);
        subject1 = (TextView) view.findViewById(R.id.subject1);
        recommenrecyclerView = (RecyclerView) view.findViewById(R.id.recommen_recyclerView);
        tvrecommenmore4 = (TextView) view.findViewById(R.id.tv_recommen_more4);
        ivstar4 = (ImageView) view.findViewById(R.id.iv_star4);
        pagerView = (RollPagerView) view.findViewById(R.id.pagerView);
        recyclerclass = (RecyclerView) view.findViewById(R.id.recyclerclass);
        tvketangmore = (TextView) view.findViewById(R.id.tv_ketang_more);
        ivstar3 = (ImageView) view.findViewById(R.id.iv_star3);
        lvtuijian = (MyListView) view.findViewById(R.id.lv_tuijian);
        tvtuijianmore = (TextView) view.findViewById(R.id.tv_tuijian_more);
        ivstar2 = (ImageView) view.findViewById(R.id.iv_star2);
        hotpaperRecycleView = (RecyclerView) view.findViewById(R.id.hotpaperRecycleView);
        tvhotmore = (TextView) view.findViewById(R.id.tv_hot_more);
        ivstar1 = (ImageView) view.findViewById(R.id.iv_star1);
        ivimg2 = (ImageView) view.findViewById(R.id.iv_img2);
        ivimg1 = (ImageView) view.findViewById(R.id.iv_img1);
        tvmijimore = (TextView) view.findViewById(R.id.tv_miji_more);
        ivstar = (ImageView) view.findViewById(R.id.iv_star);
        // The hint view is given red and white as its two point colors.
        pagerView.setHintView(new ColorPointHintView(context, getResources().getColor(R.color.red), Color.WHITE));
        ViewGroup.LayoutParams layoutParams = pagerView.getLayoutParams();
        // Banner height follows the window width at 0.47 of it, truncated by the int cast; for
        // example, a width of 1080 gives 507.6, so 507.
        layoutParams.height = (int) (DisplayUtil.getWindowWidth(context) * 0.47);

        pagerView.setLayoutParams(layoutParams);
        // Built over ketangList, which is empty at first; updateParentClassUI later swaps in the
        // server list with setNewData.
        ketangAdapter = new KetangAdapter(R.layout.layout_ketang_new, ketangList);
        recyclerclass.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerclass.setAdapter(ketangAdapter);
        // initListener uses the views found above, so it must stay after the lookups.
        initListener();
        return view;

    }

    @Override
    public void initListener() {
        super.initListener();

        // Handles child clicks inside an inner-list row; only the like icon is acted on.
        recyclerclass.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_zan:
                        // A row already marked liked only gets a toast, so each row can be liked
                        // at most once from this screen.
                        if (ketangAdapter.getData().get(position).isIsLike ()) {
                            ToastUtil.show(getActivity(), "您已经点过赞了～");
                        } else {
                            MobclickAgent.onEvent(context, "class_jiazhangketangitem");
                            // The like is shown at once, before the server answers: a count of 5
                            // becomes 6 and the row redraws. The reply carries code 10003, which
                            // analyse has no case for, so the change is never rolled back.
                            ketangAdapter.getData().get(position).setIsLike(true);
                            int like = ketangAdapter.getData().get(position).getLike();
                            ketangAdapter.getData().get(position).setLike(like + 1);
                            ketangAdapter.notifyItemChanged(position);
                            /*请求网络*/
                            NetWorkModel net = new NetWorkModel();
                            // Request body: one-element lists holding the item's name, the status
                            // "1" and the class id, serialized by Gson into a JSONObject.
                            net.setId("UpdateParentClassLike");
                            net.setFunctionName("UpdateParentClassLike");
                            Parameters parameters = new Parameters();
                            List<String> username = new ArrayList<>();
                            username.add(ketangAdapter.getData().get(position).getName());
                            parameters.setUsername(username);
                            List<String> status = new ArrayList<>();
                            status.add("1");
                            parameters.setStatus(status);
                            List<String> parentClassId = new ArrayList<>();
                            parentClassId.add(ketangAdapter.getData().get(position).getId());
                            /* 给文章点赞 */
                            parameters.setParentClassId(parentClassId);
                            net.setParameters(parameters);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(new Gson().toJson(net));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            UtilSendRequest.sendRequest(getActivity(), 1, "https://api.classroom.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler, 10003);

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        /*课堂*/
        recyclerclass.addOnItemTouchListener(new OnItemClickListener() {
            // A row tap logs an analytics event and opens the class detail screen, passing that
            // row's id as infoId.
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(context, "kaojuan");
                IntentUtil.startActivity(KetangInfoActivity.class, new Intent()
                        .putExtra("infoId", ketangAdapter.getData().get(position).getId()));
            }
        });

        // All five links share one listener that dispatches on the view id.
        tvrecommenmore4.setOnClickListener(mOnClickListener);
        tvtuijianmore.setOnClickListener(mOnClickListener);
        tvhotmore.setOnClickListener(mOnClickListener);
        tvmijimore.setOnClickListener(mOnClickListener);
        tvketangmore.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerView; resetting mHasLoadedOnce makes the next created view fetch
        // its data again.
        ButterKnife.unbind(this);
        mHasLoadedOnce = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued message and callback, so no reply is handled after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Parses one reply body by the request code it was sent with; any code other than 1107 or
     * 10002 matches no case and is ignored.
     */
    private void analyse(String result,int requestCode) {
        switch (requestCode){
            case 1107:
                // Banner reply: nothing changes when it parses to null or has an empty list, so an
                // earlier banner stays in place.
                MainBannerBean bandbanner = mGson.fromJson(result, MainBannerBean.class);
                if (!CheckUtils.isNull(bandbanner)&& !CheckUtils.isEmpty(bandbanner.getList()) ) {
                    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context, pagerView, bandbanner.getList());
                    /* 加入到view */
                    pagerView.setAdapter(viewPagerAdapter);
                    // The listener keeps bandbanner and, on a tap, starts whatever IntentUtil
                    // builds from that banner's push type, link and name.
                    pagerView.setOnItemClickListener((int position) -> {
                        List<MainBannerBean.ListBean> list = bandbanner.getList();
                        String link = list.get(position).getLink();
                        String name = list.get(position).getName();
                        String pushType = list.get(position).getPushType();
                        startActivity(IntentUtil.startPushTypeActivity(getActivity(), getChildFragmentManager(), pushType, link, name));
                    });
                }
                break;
            case 10002:
                try {
                    // Set before the empty check, so an empty body still counts as loaded and
                    // lazyLoad will not retry.
                    mHasLoadedOnce = true;
                    if (CheckUtils.isEmpty(result)) {
                        return;
                    }
                    // The body is a JSON array; each element carries a functionName, and the whole
                    // element is mapped to the model that name selects.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        // getString throws when functionName is missing; that jumps to the catch
                        // and skips both UI updates below.
                        String functionName = jo.getString("functionName");
                        switch (functionName) {
                            /* 专家指导 */
                            case "ListScholarTipMain":
                                scholarTipMain = mGson.fromJson(jsonArray.get(i).toString(), ScholarTipMainModel.class);
                                break;
                            case "ListParentClass":/*课堂*/
                                /* 类型是已知的,json字符串== bean */
                                parentClass = mGson.fromJson(jsonArray.get(i).toString(), ParentClassModel.class);
                                break;
                            // Elements with any other function name are skipped.
                            default:
                                break;
                        }
                    }

                    // Both updates run even if only one element arrived; each one checks its own
                    // model for null and for a result code of 0.
                    updateTipMainUI();/*专家更新*/
                    updateParentClassUI();/*课堂*/
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    private void updateTipMainUI() {
        // Nothing is shown unless the tip reply exists and its result code is 0.
        if (scholarTipMain != null && scholarTipMain.getResult() != null && scholarTipMain.getResult().getCode() == 0) {
            /* 语文英语 */
            List<ScholarTipMainModel.ResultBean.DataBean.ListBean> list = scholarTipMain.getResult().getData().getList();
            if (CheckUtils.isEmpty(list)) {
                return;
            }
            // First tile: the icon is loaded with center crop and cross-fade, and the source image
            // is cached on disk.
            Glide.with(BaseApplication.getContext()).load(list.get(0).getIcon()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivimg1);
            subject1.setText(list.get(0).getName());
            /* 设置事件 */
            ivimg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "class_fanwencn");
                    IntentUtil.startActivity(SpecialActivity.class, new Intent()
                            .putExtra("infoId", list.get(0).getId()));
                }
            });

            // With a single item, only the first tile is filled, and the second tile gets no click
            // listener, since its listener is attached after this check.
            if (list.size() < 2) {
                return;
            }
            Glide.with(BaseApplication.getContext()).load(list.get(1).getIcon()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivimg2);
            subject2.setText(list.get(1).getName());
            /* 第二个点击是英语 */
            ivimg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "class_fanwenen");
                    IntentUtil.startActivity(SpecialActivity.class, new Intent()
                            .putExtra("infoId", list.get(1).getId()));
                }
            });

        }
    }

    /*课堂*/
    private void updateParentClassUI() {
        // Applies only when the class reply has result code 0; otherwise the inner list keeps its
        // current rows.
        if (parentClass != null && parentClass.getResult() != null && parentClass.getResult().getCode() == 0) {
            // ketangList is pointed at the server's list rather than filled in place, and the
            // adapter is then handed that same list.
            ketangList = parentClass.getResult().getData().getList();
            ketangAdapter.setNewData(ketangList);
            ketangAdapter.notifyDataSetChanged();
            ketangAdapter.loadMoreFail();
        }
    }



    /**
     * Shared listener for the header's more links; only the tv_miji_more branch also logs an
     * analytics event.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ketang_more:
                    IntentUtil.startActivity(KetangActivity.class);
                    break;
                case R.id.tv_tuijian_more:
                    IntentUtil.startActivity(ClassroomActivity.class);
                    break;
                case R.id.tv_hot_more:
                    IntentUtil.startActivity(HotTimuActivity.class);
                    break;
                case R.id.tv_miji_more:
                    MobclickAgent.onEvent(context, "class_fanwenmore");
                    IntentUtil.startActivity(SupportStudentActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the adapter for the recommended-course list over tuijianModelList and wires row taps;
     * both a row's play button and the row itself open the course screen by id.
     */
    private void initTuijian() {
        /*初始化推荐课程*/
        tuijianAdapter  = new UniversalAdapter<RecommendCourseModel.ResultBean.DataBean.ListBean>(getContext(), tuijianModelList, R.layout.layout_tuijian_lv) {
            @Override
            public void update(ViewHolder viewHolder, RecommendCourseModel.ResultBean.DataBean.ListBean o, int position) {
                //条目中的控件
                ImageView iv_kecheng = (ImageView) viewHolder.getView(R.id.iv_kecheng);
                ImageView btn_play = (ImageView) viewHolder.getView(R.id.btn_play);
                TextView tv_kecheng_name = (TextView) viewHolder.getView(R.id.tv_kecheng_name);
                TextView tv_play_type = (TextView) viewHolder.getView(R.id.tv_play_type);
                TextView tv_viewcounts = (TextView) viewHolder.getView(R.id.tv_viewcounts);
                //条目中的数据
                RecommendCourseModel.ResultBean.DataBean.ListBean mGetTuijianList = o;
                String name = mGetTuijianList.getName();
                String gradeName = mGetTuijianList.getGradeName();
                String background1 = mGetTuijianList.getBackground1();
                String id = mGetTuijianList.getId();
                // Shows the grade and the view count separated by three spaces; for example, grade
                // G with 120 views gives "G   120人已观看".
                tv_viewcounts.setText(gradeName + "   " + mGetTuijianList.getView() + "人已观看");
                tv_kecheng_name.setText(name);
                Glide.with(getActivity()).load(background1).into(iv_kecheng);
                // id is captured per row, so each play button opens its own course.
                btn_play.setOnClickListener(v -> IntentUtil.startActivity(KechengInformationActivity.class, new Intent().putExtra("id", id)));
            }
        };
        lvtuijian.setAdapter(tuijianAdapter);
        lvtuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes tuijianModelList directly, the same list the adapter
                // was built on.
                IntentUtil.startActivity(KechengInformationActivity.class, new Intent()
                        .putExtra("id", tuijianModelList.get(position).getId()));
            }
        });
    }

    /**
     * Static, with a weak reference, so pending replies do not keep the fragment alive after it is
     * gone.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<ClassRoomFragmentNew> atyInstance;

        public RequestHandler(ClassRoomFragmentNew notificationFragment) {
            atyInstance = new WeakReference<>(notificationFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ClassRoomFragmentNew crfn = atyInstance.get();
            // Replies are dropped for a fragment that was collected, is no longer added, or is
            // detached.
            if (null == crfn || !crfn.isAdded() || crfn.isDetached()) {
                return;
            }
            // arg1 carries the request code that analyse switches on, and what carries the
            // outcome.
            int requestCode = msg.arg1;
            int resultCode = msg.what;
            // Only outcome 0 is parsed, with msg.obj turned into the body string; -1 and every
            // other outcome are ignored.
            switch (resultCode) {
                case -1:
                    break;
                case 0:
                    crfn.analyse(msg.obj.toString(),requestCode);
                    break;
                default:
                    break;
            }
        }
    }


    List<MainBannerBean> mBandData = new ArrayList<>();
    List<MainBannerBean> mCourseData = new ArrayList<>();

    ArrayList<MainBannerBean> mCoursemMoreData = new ArrayList<>();

}
