/*
 * Shows a textbook unit as swipeable click-read pages and plays recorded sentences for the area of
 * a page the user taps. initData requests the unit content, and notifyUi builds the pager adapter
 * from its clickReads list. The page listener and the previous and next buttons keep position in
 * step with the pager. A tap is scaled to page coordinates and matched against each region's
 * rectangle. startMusic then plays that region's sentences in order, downloading a file first when
 * no local copy exists. mediaPlayer, mHandler and count are shared by that playback chain, and
 * onDestroy tears them down.
 */
package com.braralor.ui.center.textbook;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braralor.Interface.DownCallBack;
import com.braralor.Interface.GetCallBack;
import com.braralor.Interface.MyOnPageChangeListener;
import com.braralor.R;
import com.braralor.adapter.SectionAdapter;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.SectionBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.FileUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.MultipleStatusView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Progress;

public class SectionActivity extends XActivity {
    ViewPager viewPager;
    TextView backTv;
    TextView toolbarTitle;
    TextView goReadTv;
    TextView previousPageBtn;
    TextView nextPageBtn;
    TextView index;
    MultipleStatusView statusView;
    /**
     * Null until notifyUi runs, so the go-read and next-page handlers check it for emptiness
     * before use.
     */
    private ArrayList<SectionBean.ClickReadsBean> mclickReads;
    /**
     * One player for the whole screen; each playback resets it before loading a new file, and
     * onDestroy releases it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private String PATH;
    /**
     * Index into mRefSentencesData of the sentence last started; a tap sets it to -1 so the first
     * increment in startMusic yields 0.
     */
    private int count;
    private String unitId;
    private String bookId;
    private String booName;
    /**
     * Zero-based index of the page shown, updated by swipes and by the previous and next buttons.
     */
    private int position;
    private List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> mRefSentencesData;
    private SectionAdapter mSectionAdapter;
    /**
     * Holds the 500 ms delayed call that starts the next sentence; cleared on each new tap and in
     * onDestroy.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_section;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Root folder under external storage named after the package, ending in a slash; the
        // adapter receives it.
        PATH = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/";
        unitId = getIntent().getStringExtra("unitId");
        bookId = getIntent().getStringExtra("bookId");
        booName = getIntent().getStringExtra("booName");
        LogUtil.e("bookId=" + bookId);
        toolbarTitle.setText(booName);
        // On success the parsed object is cast to SectionBean and handed to notifyUi, which runs
        // only after the response arrives.
        postRequest(URL.getInstance().parentServer, ParamsUtil.QueryEduBookUnitContentByUnitId(unitId), new ResponseParser<>(SectionBean.class), new GetCallBack() {
            @Override
            public void succeed(Object object) {
                SectionBean sectionBean = (SectionBean) object;
                notifyUi(sectionBean);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, true);
    }

    @Override
    public void initListener() {
        // Keeps the counter 1-based, so page index 2 of 5 shows "3/5". It also stores the index so
        // the buttons step from the page the user swiped to.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                index.setText((position + 1) + "/" + mclickReads.size());
                SectionActivity.this.position = position;
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isPlaying check avoids calling pause on an idle player.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                this.finish();
                break;
            case R.id.go_read_tv:
                if (CheckUtils.isEmpty(mclickReads)) {
                    return;
                }
                // Sends the whole page list plus bookId and booName as the parameter extras to
                // ReadAfterActivity.
                IntentUtil.startActivity(mContext, ReadAfterActivity.class, new Intent().putExtra("parameter", mclickReads)
                        .putExtra("parameter1", bookId).putExtra("parameter2", booName));
                break;
            case R.id.previous_page_btn:
                // On the first page nothing happens; otherwise position is lowered before
                // setCurrentItem, so the field already matches the page being shown.
                if (position == 0) {
                    return;
                }
                position--;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                viewPager.setCurrentItem(position);
                break;
            case R.id.next_page_btn:
                // Last-page guard: with 5 pages and position 4, size 5 <= 4 + 1, so it returns.
                if (CheckUtils.isEmpty(mclickReads) || mclickReads.size() <= position + 1) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                // The pre-increment updates the field before the pager moves.
                viewPager.setCurrentItem(++position);
                break;
        }
    }


    private void notifyUi(SectionBean sectionBean) {
        goReadTv.setVisibility(View.VISIBLE);
        // The cast requires getClickReads to return an ArrayList; the go-read extra relies on the
        // same list.
        mclickReads = (ArrayList<SectionBean.ClickReadsBean>) sectionBean.getClickReads();
        // The adapter is built only once, from the first non-empty result.
        if (!CheckUtils.isEmpty(mclickReads) && mSectionAdapter == null) {
            mSectionAdapter = new SectionAdapter(this, mclickReads, PATH);
            index.setText((position + 1) + "/" + mclickReads.size());
            // The callback receives the tapped page index, the tap's x and y, and the displayed
            // width and height of the page.
            mSectionAdapter.setOnPagerItemClickListener((position, x, y, width, height) -> {
                SectionBean.ClickReadsBean clickReadsBean = mclickReads.get(position);
                List<SectionBean.ClickReadsBean.RegionsBean> mRegionsData = clickReadsBean.getRegions();
                if (CheckUtils.isEmpty(mRegionsData)) {
                    return;
                }
                //初始化点击的X，Y
                float clickX = clickReadsBean.getWidth() * x / width;
                // Scales the tap from view to page size: a tap at (200, 300) on a 400 by 600 view
                // of an 800 by 1200 page gives (400, 600).
                float clickY = clickReadsBean.getHeight() * y / height;
                LogUtil.e("clickX:" + clickX + "  clickY:" + clickY);
                float[] pointF = new float[]{clickX, clickY};
                float[] pointF1 = new float[2];
                float[] pointF2 = new float[2];

                // Regions are tested in list order, and only the first one containing the tap
                // plays.
                for (int i = 0; i < mRegionsData.size(); i++) {
                    SectionBean.ClickReadsBean.RegionsBean regionsBean = mRegionsData.get(i);
                    String localcoord = regionsBean.getLocalcoord();
                    if (CheckUtils.isEmpty(localcoord)) {
                        continue;
                    }
                    // Expects four numbers split by commas or semicolons, such as "10,20;110,80"
                    // for the corners (10,20) and (110,80). Fewer than four parts, or non-numeric
                    // text, throws inside this callback.
                    String[] coord = localcoord.replace(";", ",").split(",");
                    pointF1[0] = Float.parseFloat(coord[0]);
                    pointF1[1] = Float.parseFloat(coord[1]);
                    pointF2[0] = Float.parseFloat(coord[2]);
                    pointF2[1] = Float.parseFloat(coord[3]);
                    String page = mRegionsData.get(i).getCoord();
                    LogUtil.e("pointF1[0]=" + pointF1[0] + "pointF2[0]" + pointF2[0] + "pointF1[1]" + pointF1[1] + "pointF2[1]" + pointF2[1]);
                    boolean isClickQuestion = isCickBelongedToarea(pointF, pointF1, pointF2);
                    LogUtil.e("page=" + page + "isClickQuestion=" + isClickQuestion);
                    if (isClickQuestion) {
                        mRefSentencesData = regionsBean.getRef_sentences();
                        // Drops any pending next-sentence call from an earlier tap so two sentence
                        // sequences do not interleave.
                        mHandler.removeCallbacksAndMessages(null);
                        count = -1;
                        startMusic();
                        break;
                    }
                }
            });
            viewPager.setAdapter(mSectionAdapter);
        } else {
            statusView.showEmpty();
            goReadTv.setVisibility(View.INVISIBLE);
        }
    }

    //判断此事件是否属于该范围
    private boolean isCickBelongedToarea(float[] point, float[] pointF1, float[] pointF2) {
        // Bounds are inclusive: for the corners (10,20) and (110,80), the point (110,40) lies on
        // the edge and counts as inside.
        return point[0] >= pointF1[0] && point[0] <= pointF2[0] && point[1] >= pointF1[1] && point[1] <= pointF2[1];
    }

    /**
     * mp3
     */
    final void startMusic() {

        // Each call advances count by one and plays that sentence. The completion listener calls
        // this method again 500 ms later, so sentences chain until the list ends.
        if (CheckUtils.isEmpty(mRefSentencesData)) {
            return;
        }
        count++;
        try {

            // With 3 sentences, count 3 exceeds the last index 2, so the chain stops.
            if (mRefSentencesData.size() - 1 < count) {
                return;
            }
            String voice = mRefSentencesData.get(count).getVoice();
            if (CheckUtils.isEmpty(voice)) {
                // An empty voice ends the chain, so later sentences in the region are not played.
                return;
            }
            String mVoiceMp3 = FileUtils.Stringfile(voice, this);
            LogUtil.e("mVoiceMp3=" + mVoiceMp3);
            File mp3 = new File(mVoiceMp3);
            if (mp3.exists()) {
                // reset is needed before setDataSource because the player may still hold the
                // previous file.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mp3.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(mp -> mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMusic();
                    }
                }, 500));
            } else {
                // The download callback plays the file and continues the same chain.
                download(voice, mVoiceMp3);
            }
        } catch (Exception e) {
            // Failures from setDataSource or prepare are only printed, which ends the chain.
            e.printStackTrace();
        }
    }


    private void download(String url, String path) {
        String fileName = FileUtils.StringfileName(url);
        if (CheckUtils.isEmpty(fileName)) {
            return;
        }
        // Creates a directory named after the file under the package folder, separate from the
        // target path.
        String cacheDir = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/" + fileName;
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(path);
        // File.length gives 0 when nothing exists at path yet.
        long length = file1.length();
        downRequest(url, length, path, new DownCallBack() {
            @Override
            public void progress(Progress progress) {
            }

            @Override
            public void succeed(String path) {
                File mp3 = new File(path);
                try {
                    // Plays the downloaded file the same way as a local copy, including the 500 ms
                    // chaining to the next sentence.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(mp3.getAbsolutePath());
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
            public void fail(ErrorInfo errorInfo) {
                // On a failed download only a toast appears, and no further sentences play.
                ToastUtil.show(mContext, errorInfo.getErrorMsg());
            }
        }, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending calls are removed before release, so no queued startMusic runs against a
        // released player.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }
}
