/*
 * Shows one recommended course: it requests the course detail by the id passed in the launching
 * intent, fills the header texts, cover image and video player from the response, and offers an
 * intro tab and a catalogue tab that switch between a scroll view and a list. The request answer
 * comes back through a static Handler holding a weak reference, which calls analyse on the main
 * thread. The catalogue list is shared by the adapter, the item-click listener and the EventBus
 * handler, and the playing flag set by the bus event decides whether tab switches still swap the
 * cover image and the player. A long intro is cut and gets a coloured clickable marker that
 * restores the full text.
 */
package com.braralor.activity.classroom;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.braralor.R;
import com.braralor.adapter.VideoMuluAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.KechengInfo;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.utils.GsonUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.BottomDialog;
import com.braralor.widget.JCVideoPlayerStandardCustom;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickableSpanListener so that the marker span built in analyse reports its clicks
 * to onClick in this class.
 */
public class KechengInformationActivity extends BaseActivity implements OnClickableSpanListener {


    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_share)
    RelativeLayout rlShare;
    @Bind(R.id.iv_fengmian)
    ImageView ivFengmian;
    @Bind(R.id.videoplayer)
    JCVideoPlayerStandardCustom videoplayer;
    @Bind(R.id.rl_jieshao)
    RelativeLayout rlJieshao;
    @Bind(R.id.tv_mulu_line)
    TextView tvMuluLine;
    @Bind(R.id.rl_mulu)
    RelativeLayout rlMulu;
    @Bind(R.id.tv_jieshao)
    TextView tvJieshao;
    @Bind(R.id.tv_jieshao_line)
    TextView tvJieshaoLine;
    @Bind(R.id.tv_mulu)
    TextView tvMulu;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_kechengshu)
    TextView tvKechengshu;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_look_num)
    TextView tvLookNum;
    @Bind(R.id.tv_jianjie_content)
    TextView tvJianjieContent;
    @Bind(R.id.tv_renqun)
    TextView tvRenqun;
    @Bind(R.id.tv_video_1)
    TextView tvVideo1;
    @Bind(R.id.tv_video_1_title)
    TextView tvVideo1Title;
    @Bind(R.id.tv_video_2)
    TextView tvVideo2;
    @Bind(R.id.tv_video_2_title)
    TextView tvVideo2Title;
    @Bind(R.id.sv_jieshao)
    ScrollView svJieshao;
    @Bind(R.id.listView)
    ListView listView;
    private VideoMuluAdapter adapter;
    /**
     * Stays false until a "playing" event arrives and never goes back to false; onViewClicked
     * reads it to decide whether to swap the cover and the player.
     */
    private boolean playing = false;//是否播放：根据播放状态切换界面选中状态
    /**
     * Starts as an empty list so initMulu can hand it to the adapter before any data arrives;
     * analyse later replaces it with the list from the response.
     */
    private List<KechengInfo.DataBean.ResultBean.ListSubCourseBean> muluList = new ArrayList<>();
    //接收传过来的id
    private String id;
    /**
     * Holds the activity itself; it is set in onCreate before initView runs, because initMulu and
     * the span builder read it.
     */
    private Context context;
     /**
     * 接口分发Handler
     */
    private RequestHandler mHandler = new RequestHandler(this);
    // 简介部分文字描述
    private String intro;

    /**
     * @function Handler 回调信息，防止内存泄露
     */
    private static class RequestHandler extends Handler {
        /**
         * A weak reference, so a reply that arrives after the activity is gone does not keep it in
         * memory.
         */
        private WeakReference<KechengInformationActivity> atyInstance;

        public RequestHandler(KechengInformationActivity aty) {
            atyInstance = new WeakReference<>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KechengInformationActivity aty = atyInstance.get();
            // Replies are dropped once the activity has been collected or is finishing, so analyse
            // never touches views of a closed screen.
            if (aty != null && !aty.isFinishing()) {
                int requestType = msg.arg1;
                // Only what == 0 is handled; arg1 carries the request code that analyse matches
                // against.
                if (msg.what == 0) {
                    aty.analyse(msg.obj.toString(), requestType);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the visibility calls below, since the view fields are
        // null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecheng_information);
        MobclickAgent.onEvent(KechengInformationActivity.this,"tuijiankecheng");
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        context = this;
        // The screen opens on the intro tab: scroll view shown, catalogue list hidden.
        svJieshao.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // initView creates the adapter before netWork starts the request, so analyse can always
        // call adapter.update; initIntent must precede netWork because the request uses id.
        initView();
        initIntent();
        netWork();
    }


    private void initIntent() {
        // A null extra is still passed on as the single request parameter.
        id = getIntent().getStringExtra("id");
    }

     /**
     * @function 网络请求
     */
    private void netWork() {
        NetWorkModel networkRequestModel = new NetWorkModel();
        // The request object names the server function twice, as its id and as its function name,
        // and wraps the course id in a one-element list.
        networkRequestModel.setId("QueryRecommendCourseDetailById");
        networkRequestModel.setFunctionName("QueryRecommendCourseDetailById");
        Parameters parameters = new Parameters();
        List<String> list = new ArrayList<>();
        list.add(id);
        parameters.setId(list);
        networkRequestModel.setParameters(parameters);
        JSONObject jsonObject = null;
        try {
            // If the JSON conversion throws, jsonObject stays null and that null is what gets
            // sent.
            jsonObject = new JSONObject(new Gson().toJson(networkRequestModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 10006 is the request code that analyse checks, so a reply for this call is the only one
        // it parses.
        UtilSendStringRequest.sendRequest(this, 1,
                "https://app.school-service.example/app-middle-server-v4/api/ParentServer/single", jsonObject, mHandler,
                10006, true);
    }

     /**
     * @function 解析数据
     */
    private void analyse(String data, int requestType) {
        if (requestType == 10006) {
            KechengInfo kechengInfo = (KechengInfo) GsonUtil.fromJson(data, KechengInfo.class);
            // A null parse result or a nonzero code leaves every view unchanged.
            if (kechengInfo != null && kechengInfo.getCode() == 0) {
                tvName.setText(kechengInfo.getData().getResult().getName());
                tvKechengshu.setText("课程数：" + kechengInfo.getData().getResult().getSubCourseNum() + "节");
                tvTime.setText("总时长：" + kechengInfo.getData().getResult().getDuration());
                tvMoney.setText("¥" + kechengInfo.getData().getResult().getPrice());
                tvLookNum.setText(kechengInfo.getData().getResult().getView() + "人已观看");
                tvRenqun.setText(kechengInfo.getData().getResult().getGradeName());
                Glide.with(BaseApplication.getContext()).load(kechengInfo.getData().getResult().getBackground2()).centerCrop()
                        .crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivFengmian);
                // The adapter was given the previous list in initMulu, so it must be handed the
                // new list here; the item-click listener and onEvent read the field and therefore
                // see the new one too.
                muluList = kechengInfo.getData().getResult().getListSubCourse();
                adapter.update(muluList);
                adapter.notifyDataSetChanged();
                // With at least one catalogue entry, the player is set up with the first entry's
                // video and the course cover as thumbnail but not started.
                if (muluList.size() > 0) {
                    initVideo(kechengInfo.getData().getResult().getBackground2(), muluList.get(0).getVideoUrl(), false);
                }
                // An intro of 99 characters or more is shortened; a shorter one is shown whole.
                intro =kechengInfo.getData().getResult().getIntro();
                //处理简介部分文字
                if (intro.length()>=99){
                    String $="...展开>>";
                    String first=intro.substring(0,99);
                    String str=first+$;
                    // Example: for a 150-character intro, str is the first 99 characters plus
                    // "..." and the marker, and splitting on the marker leaves split[0] as those
                    // 99 characters followed by "...", which becomes the plain part of the text.
                    String[] split = str.split("展开>>");
                    SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(context,tvJianjieContent);
                    String text = split[0];
                    String firstText = "展开>>";
                    // The clickable unit reports to this activity, so tapping the marker lands in
                    // onClick with the marker as clickText.
                    SpecialClickableUnit clickableUnit = new SpecialClickableUnit(this);
                    SpecialTextUnit unit = new SpecialTextUnit(firstText)
                            .setSpecialClickableUnit(clickableUnit)
                            .setSpecialTextColor(Color.parseColor("#ff8383"));
                    simplifySpanBuild.appendNormalText(text).appendSpecialUnit(unit);
                    CharSequence charSequence = simplifySpanBuild.build();
                    tvJianjieContent.setText(charSequence);
                }else{
                    tvJianjieContent.setText(intro);
                }

            }
        }
    }

    /**
     * @function 初始化控件
     */
    private void initView() {
        initMulu();
    }

    /**
     * Sets up the player with the given video URL and loads the thumbnail image; playback starts
     * only when play is true.
     */
    private void initVideo(String flImageUrl, String videoUrl, boolean play) {
        videoplayer.setUp(videoUrl
                , 0, "");
        Glide.with(getApplicationContext()).load(flImageUrl).centerCrop()
                .crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(videoplayer.thumbImageView);
        if (play) {
            videoplayer.startVideo();
        }
    }

    private void initMulu() {
        // Runs once from onCreate, before any data exists, so the adapter starts with the empty
        // list.
        adapter = new VideoMuluAdapter();
        adapter.setAdapter(context);
        adapter.setList(muluList);
        listView.setAdapter(adapter);
        //点击目录切换视频
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped position as selected, refreshes the adapter and sets up
                // and starts that entry's video.
                for (int i = 0; i < muluList.size(); i++) {
                    if (i == position) {
                        muluList.get(i).setSelect(true);
                    } else {
                        muluList.get(i).setSelect(false);
                    }
                    adapter.update(muluList);
                    initVideo("", muluList.get(position).getVideoUrl(), true);
                }
            }
        });
    }

    /**
     * Builds a share page with the launcher icon as thumbnail and shows a bottom sheet with four
     * platform buttons plus cancel.
     */
    private void showBottonDialog() {
            UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            UMWeb web = new UMWeb("http://www.school-service.example/print");
            web.setTitle("");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("");//描述

            // The dialog is captured by each button listener so that every choice, including
            // cancel, closes the sheet.
            BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
            dialog.setLayoutRes(R.layout.layout_share_dialog)
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            //微信
                            v.findViewById(R.id.rl_wx).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each platform button shares the same web object and reports
                                    // the outcome to umShareListener.
                                    new ShareAction(KechengInformationActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .setCallback(umShareListener).share();
                                    dialog.dismiss();
                                }
                            });
                            //微信朋友圈
                            v.findViewById(R.id.rl_wx_friend).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareAction(KechengInformationActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(web)
                                            .setCallback(umShareListener).share();
                                    dialog.dismiss();
                                }
                            });
                            //QQ
                            v.findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareAction(KechengInformationActivity.this)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .withMedia(web)
                                            .setCallback(umShareListener).share();
                                    dialog.dismiss();
                                }
                            });
                            //QQ空间
                            v.findViewById(R.id.rl_qzone).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareAction(KechengInformationActivity.this)
                                            .setPlatform(SHARE_MEDIA.QZONE)
                                            .withMedia(web)
                                            .setCallback(umShareListener).share();
                                    dialog.dismiss();
                                }
                            });
                            //取消
                            v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .show();
    }

    /**
     * 分享的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only result and error are logged; start and cancel need no handling.
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Also wired through the binder's click listeners for these four ids.
     */
    @OnClick({R.id.rl_back, R.id.rl_share, R.id.rl_jieshao, R.id.rl_mulu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_back:
                finish();
                break;
            //分享
            case R.id.rl_share:
                showBottonDialog();
                break;
            //课程介绍
            case R.id.rl_jieshao:
                tvMulu.setTextColor(Color.parseColor("#333333"));
                tvJieshao.setTextColor(Color.parseColor("#ff8383"));
                tvMuluLine.setVisibility(View.GONE);
                tvJieshaoLine.setVisibility(View.VISIBLE);
                // Before playback has started, the intro tab brings back the cover and hides the
                // player; once playing is true, the current cover/player state is left alone so a
                // running video is not hidden.
                if (!playing) {
                    ivFengmian.setVisibility(View.VISIBLE);
                    videoplayer.setVisibility(View.GONE);
                }
                svJieshao.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                break;
            //目录
            case R.id.rl_mulu:
                tvMulu.setTextColor(Color.parseColor("#ff8383"));
                tvJieshao.setTextColor(Color.parseColor("#333333"));
                tvMuluLine.setVisibility(View.VISIBLE);
                tvJieshaoLine.setVisibility(View.GONE);
                // The catalogue tab does the reverse: it hides the cover and shows the player,
                // unless playback has already started.
                if (!playing) {
                    ivFengmian.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.VISIBLE);
                }
                svJieshao.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Receives any object posted on the default bus while the activity is registered; only the
     * string "playing" has an effect.
     */
    @Subscribe
    public void onEvent(Object obj) {
        if ("playing".equals(obj)) {
            playing = true;
            // Marks the first catalogue entry as selected and every other entry as not selected,
            // then refreshes the adapter.
            for (int i = 0; i < muluList.size(); i++) {
                if (i == 0) {
                    muluList.get(i).setSelect(true);
                } else {
                    muluList.get(i).setSelect(false);
                }
                adapter.update(muluList);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open;
        // otherwise the normal back action finishes it.
        if (JCVideoPlayerStandardCustom.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player whenever the activity leaves the foreground.
        JCVideoPlayerStandardCustom.releaseAllVideos();
    }

    @Override
    public void onClick(TextView widget, String clickText) { //点击展开全部简介
        // Only a click on the marker text restores the full intro saved in analyse.
        if ("展开>>".equals(clickText)){
            tvJianjieContent.setText(intro);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; removing all pending messages keeps a queued
        // reply from reaching analyse after destruction.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }
}
