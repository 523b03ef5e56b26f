/*
 * Shows one textbook unit as swipeable pages and plays recorded sentences when a spot on a page is
 * tapped. onCreate reads the unit, book and title extras, then init sends request 1042. The reply
 * comes back through RequestHandler to notifyUi, which parses the page list and builds the pager
 * adapter with a tap handler. A tap is scaled into page coordinates and matched against each
 * region's rectangle; the first hit stores its sentences and calls startMusic, which plays them
 * one after another and downloads any audio not yet on disk. The position field, the shared
 * MediaPlayer and mHandler tie paging, playback and teardown together.
 */
package com.braralor.activity.textbook;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.braralor.Interface.MyOnPageChangeListener;
import com.braralor.R;
import com.braralor.adapter.SectionAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.SectionBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.FileUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.OkHttpClientManager;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.MultipleStatusView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 课本学习--学习
 */
public class SectionActivity extends BaseActivity {

    @Bind(R.id.pagerView)
    ViewPager viewPager;
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.go_read_tv)
    TextView goReadTv;
    @Bind(R.id.previous_page_btn)
    TextView previousPageBtn;
    @Bind(R.id.next_page_btn)
    TextView nextPageBtn;
    @Bind(R.id.index)
    TextView index;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;
    private SectionAdapter mSectionAdapter;
    /**
     * Page list from the 1042 reply; it is null until then, which is why the button handlers check
     * it first.
     */
    private ArrayList<SectionBean.ClickReadsBean> mclickReads;
    /**
     * Zero-based index of the shown page, kept in step by the page listener and by the previous
     * and next buttons.
     */
    private int position;
    private String unitId, bookId, PATH, booName;
    /**
     * Sentences of the last tapped region, which startMusic plays in order.
     */
    private List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> mRefSentencesData;
    /**
     * Holds the activity only weakly, so a late reply does not keep a closed activity alive.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        ButterKnife.bind(this);
        // Base folder on external storage named after the package, handed to SectionAdapter.
        PATH = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/";
        unitId = getIntent().getStringExtra("unitId");
        bookId = getIntent().getStringExtra("bookId");
        booName = getIntent().getStringExtra("booName");
        LogUtil.e("bookId=" + bookId);
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        //课本
        toolbarTitle.setText(booName);
        // Request code 1042 is the value notifyUi switches on when the reply arrives.
        UtilSendRequest.sendRequest(this, 1, "https://api.service.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.QueryEduBookUnitContentByUnitId(unitId), requestHandler, 1042);
    }

    /**
     * One player is shared by taps, page turns, downloads and lifecycle callbacks, and it is
     * released in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void initListener() {
        super.initListener();
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // On the third page of five, position is 2 and the text reads "3/5".
                index.setText(position + 1 + "/" + mclickReads.size());
                SectionActivity.this.position = position;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused rather than reset, so the current sentence stays loaded while the
        // screen is away.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @OnClick({R.id.back_tv, R.id.go_read_tv, R.id.next_page_btn, R.id.previous_page_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.go_read_tv:
                // There is nothing to practise before the page list loads; otherwise the whole
                // list goes to ReadAfterActivity along with the book id and name.
                if (CheckUtils.isEmpty(mclickReads)) return;
                IntentUtil.startActivity(ReadAfterActivity.class, new Intent().putExtra("parameter", mclickReads).putExtra("parameter1", bookId).putExtra("parameter2", booName));
                break;
            case R.id.next_page_btn:
                // Stops at the last page: with 5 pages and position 4, the check 5 <= 5 returns.
                // Audio is paused so a sentence from the old page does not keep playing over the
                // new one.
                if (CheckUtils.isEmpty(mclickReads) || mclickReads.size() <= position + 1)
                    return;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                position += 1;
                viewPager.setCurrentItem(position);
                break;
            case R.id.previous_page_btn:
                // On the first page there is nothing before it. position is lowered before
                // setCurrentItem, and the page listener then sets it to the same value.
                if (position == 0) return;
                position -= 1;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                viewPager.setCurrentItem(position);
                break;
        }
    }

    /**
     * 分发回调
     */
    private void notifyUi(String json, int requestCode) {
        switch (requestCode) {
            case 1042:
                // An empty reply leaves the screen as it is; the go-read button is shown only once
                // a body has arrived.
                if (CheckUtils.isEmpty(json)) return;
                this.goReadTv.setVisibility(View.VISIBLE);
                mclickReads = (ArrayList<SectionBean.ClickReadsBean>) JSON.parseObject(json, SectionBean.class).getClickReads();
                // If the page list is missing, the empty state is shown and go-read is hidden
                // again; the adapter is built at most once.
                if (CheckUtils.isEmpty(mclickReads) || mSectionAdapter != null) {
                    statusView.showEmpty();
                    this.goReadTv.setVisibility(View.INVISIBLE);
                    return;
                }
                mSectionAdapter = new SectionAdapter(this, mclickReads, PATH);
                // position is still 0 at this point, so the counter starts at "1/N".
                index.setText(position + 1 + "/" + mclickReads.size());
                // The callback receives page index i, the tap point x,y and the page view's width
                // and height.
                mSectionAdapter.setOnPagerItemClickListener((i, x, y, width, height) -> {
                    SectionBean.ClickReadsBean mClickReadsBean = mclickReads.get(i);
                    List<SectionBean.ClickReadsBean.RegionsBean> regions = mClickReadsBean.getRegions();
                    if (CheckUtils.isEmpty(regions)) return;
                    // Scales the tap from view pixels into the page's own coordinate space: a page
                    // 1000 wide shown at 500 px, tapped at x 250, gives clickX 500.
                    float clickX = mClickReadsBean.getWidth() * x / width;
                    float clickY = mClickReadsBean.getHeight() * y / height;
                    LogUtil.e("clickX:" + clickX + "  clickY:" + clickY);
                    float[] clickPoint = new float[]{clickX, clickY};
                    float[] pointF1 = new float[2];
                    float[] pointF2 = new float[2];
                    // Regions are checked in list order and the first one containing the tap wins;
                    // regions without coordinates are skipped.
                    for (int j = 0; j < regions.size(); j++) {
                        SectionBean.ClickReadsBean.RegionsBean regionsBean = regions.get(j);
                        String localcoord = regionsBean.getLocalcoord();
                        if (CheckUtils.isEmpty(localcoord)) continue;
                        // localcoord holds two corners as x1,y1;x2,y2. Turning the semicolon into
                        // a comma lets one split yield four numbers, so "10,20;110,70" gives
                        // top-left (10,20) and bottom-right (110,70).
                        String s = localcoord.replace(";", ",");
                        String[] split = s.split(",");
                        pointF1[0] = Float.parseFloat(split[0]);
                        pointF1[1] = Float.parseFloat(split[1]);
                        pointF2[0] = Float.parseFloat(split[2]);
                        pointF2[1] = Float.parseFloat(split[3]);
                        String page = regions.get(j).getCoord();
                        LogUtil.e("pointF1[0]=" + pointF1[0] + "pointF2[0]" + pointF2[0] + "pointF1[1]" + pointF1[1] + "pointF2[1]" + pointF2[1]);
                        boolean cickBelongedToarea = isCickBelongedToarea(clickPoint, pointF1, pointF2);
                        LogUtil.e("page=" + page + "isClickQuestion=" + cickBelongedToarea);
                        if (cickBelongedToarea) {
                            MobclickAgent.onEvent(this, "evaluate_juzidiandu");
                            mRefSentencesData = regionsBean.getRef_sentences();
                            LogUtil.e("mRefSentencesData=" + mRefSentencesData.size());
                            // Cancels any pending next-sentence post and sets count to -1, so
                            // startMusic begins at sentence 0 of the new region.
                            mHandler.removeCallbacksAndMessages(null);
                            count = -1;
                            startMusic();
                            return;
                        }
                    }
                });
                viewPager.setAdapter(mSectionAdapter);
                break;
        }
    }

    /**
     * Index of the sentence being played in mRefSentencesData; startMusic increments it before
     * using it.
     */
    private int count;

    /**
     * Main-thread handler that carries the 500 ms gap between sentences; it is cleared on a new
     * tap and in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * 开始播放音频
     */
    final void startMusic() {
        // Each call plays the next sentence, and the completion listener calls back here after 500
        // ms. The chain ends when count passes the last index or a sentence has no voice.
        if (CheckUtils.isEmpty(mRefSentencesData)) return;
        count += 1;
        try {
            if (mRefSentencesData.size() - 1 >= count) {
                String voice = mRefSentencesData.get(count).getVoice();
                if (CheckUtils.isEmpty(voice)) return;
                // Maps the voice URL to a local file path; if no file is there yet, download
                // fetches it and then plays it.
                String voiceMp3 = FileUtils.Stringfile(voice, SectionActivity.this);
                LogUtil.e("mVoiceMp3=" + voiceMp3);
                File myLocalVoiceFile = new File(voiceMp3);
                if (myLocalVoiceFile.exists()) {
                    // reset is needed before setDataSource because the player may still hold the
                    // previous sentence. prepare runs synchronously, so an IOException here is
                    // only logged and the chain stops.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(myLocalVoiceFile.getAbsolutePath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // The listener is set again on every start, and it posts rather than calls
                    // directly so there is a short pause between sentences.
                    mediaPlayer.setOnCompletionListener(mp -> mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startMusic();
                        }
                    }, 500));
                } else {
                    download(voice);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the audio into a path under the package folder while a loading view is shown. On
     * success it plays the file at the returned path and continues the chain the same way
     * startMusic does.
     */
    private void download(String url) {
        String fileName = FileUtils.StringfileName(url);
        if (CheckUtils.isEmpty(fileName)) return;
        String path = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/" + fileName;
        File filePath = new File(path);
        if (!filePath.exists())
            filePath.mkdirs();
        showLoading();
        OkHttpClientManager.downloadAsyn(url, path, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Skips the UI work when the activity is already closing.
                if (!isFinishing()) {
                    hideLoading();
                    Toast.makeText(SectionActivity.this, "音频下载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response) {
                hideLoading();
                File myLocalVoiceFile = new File(response);
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(myLocalVoiceFile.getAbsolutePath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(mp -> mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startMusic();
                        }
                    }, 500));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int progress, int total) {

            }
        });

    }

    /**
     * 坐标判断
     *
     * @param pointF1    左上坐标
     * @param pointF2    右下坐标
     */
    private boolean isCickBelongedToarea(float[] clickPoint, float[] pointF1, float[] pointF2) {
        // Edges are inclusive, so a tap exactly on the border counts; the test takes pointF1 as
        // the smaller corner on both axes.
        if (clickPoint[0] >= pointF1[0] && clickPoint[0] <= pointF2[0] && clickPoint[1] >= pointF1[1] && clickPoint[1] <= pointF2[1]) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are removed first so no startMusic runs against the released player. stop
        // is called only while playing, then release frees the player for good and pending
        // downloads are cancelled.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        OkHttpClientManager.getInstance().cancel();
        mediaPlayer.release();
        // Drops any unhandled replies so notifyUi is not reached after destroy.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivers request results on the main thread. what 0 marks a reply with its body in obj and
     * the request code in arg1; other what values are ignored.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<SectionActivity> atyInstance;

        public RequestHandler(SectionActivity activity) {
            atyInstance = new WeakReference<SectionActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may have been collected or may be finishing, and in either case the
            // reply is dropped.
            SectionActivity activity = atyInstance == null ? null : atyInstance.get();
            if (activity == null || activity.isFinishing()) return;
            int requestCode = msg.arg1;
            switch (msg.what) {
                case 0:
                    activity.notifyUi(msg.obj.toString(), requestCode);
                    break;
            }
        }

    }

}
