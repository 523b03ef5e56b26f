/*
 * Shows the sentences of one textbook page as a list and lets the user play each sentence's audio,
 * record themselves reading it for scoring, and replay that recording. Pages arrive as a
 * parcelable list in the intent; pos selects the page, getRefSentencesBeans flattens its regions
 * into rows, and the previous/next buttons move pos, call resetPlayState and reload the adapter.
 * Two shared MediaPlayers are used: mediaPlayer for sentence audio and mRecordPlayer for the
 * user's recordings, and starting one pauses the other. A record click stores the row and asks
 * PermissionGen; its success callback starts recordImage, and the evaluation engine reports back
 * through mMyOnRecordListener, which writes the score to the row at mRecordPosition.
 */
package com.braralor.ui.center.textbook;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.SkEgnManager;
import com.braralor.Interface.DownCallBack;
import com.braralor.Interface.MyOnRecordListener;
import com.braralor.R;
import com.braralor.adapter.ReadAfterAdapter;
import com.braralor.adapter.SectionAdapter;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.SectionBean;
import com.braralor.mvp.XActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.FileUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.MultipleStatusView;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

import rxhttp.wrapper.entity.Progress;

public class ReadAfterActivity extends XActivity {
    TextView backTv;
    TextView toolbarTitle;
    RecyclerView recyclerView;
    TextView previousPageBtn;
    TextView nextPageBtn;
    TextView index;
    MultipleStatusView statusView;
    /**
     * Holds the sentence rows; their check, play, playRecord and record flags drive the row UI and
     * are reset by hand before each action, followed by notifyDataSetChanged.
     */
    ReadAfterAdapter mReadAfterAdapter;
    private String PATH;
    /**
     * Pages passed in the intent; pos indexes the page shown, starts at 0, and is displayed as
     * pos+1 out of the list size.
     */
    private ArrayList<SectionBean.ClickReadsBean> mclickReads;
    private int pos;
    private String bookId;
    private String unitId;
    private String booName;
    MediaPlayer mediaPlayer = new MediaPlayer();
    MediaPlayer mRecordPlayer = new MediaPlayer();
    private SectionAdapter mSectionAdapter;
    /**
     * Row of the last item click or record click; doSomething passes it to recordImage.
     */
    private int position;
    /**
     * Set by every child click. The permission callback reads this field, not the row that was
     * tapped when it was set up.
     */
    SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean item;
    private Handler mHandler = new Handler();//定时器
    /**
     * Row whose recording result may still be applied, or -1 when none; onRecordEnd ignores
     * results while it is -1.
     */
    private int mRecordPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_after;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PATH = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/";
        // The page list, book id and book name come from the intent extras keyed parameter,
        // parameter1 and parameter2.
        mclickReads = getIntent().getParcelableArrayListExtra("parameter");
        bookId = getIntent().getStringExtra("parameter1");
        booName = getIntent().getStringExtra("parameter2");
        toolbarTitle.setText(booName);
        List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> refSentencesBeans = getRefSentencesBeans();
        // getRefSentencesBeans returns null when reading the page fails, for example an empty page
        // list, and then no adapter is created; initListener checks for that null adapter.
        if (CheckUtils.isNull(refSentencesBeans)) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An empty sentence list still gets an adapter; only the status view switches to its empty
        // state.
        if (CheckUtils.isEmpty(refSentencesBeans)) {
            statusView.showEmpty();
        }
        mReadAfterAdapter = new ReadAfterAdapter(refSentencesBeans);
        // Rows are separated by 0.5dp dividers inset 20dp on each side.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DisplayUtil.dip2px(this, 0.5f))
                .margin(DisplayUtil.dip2px(this, 20), DisplayUtil.dip2px(this, 20))
                .colorResId(R.color.dcdc)
                .build());
        recyclerView.setAdapter(mReadAfterAdapter);
        // Counter text such as 1/5 for pos 0 of five pages.
        index.setText((pos + 1) + "/" + mclickReads.size());
        if (mReadAfterAdapter == null) {
            return;
        }
        // Tapping a row selects it: a row already checked is ignored; otherwise it becomes the
        // only checked row and every other row is marked playComplete and not playing. Resetting
        // mRecordPosition to -1 drops any scoring result still pending from an earlier recording.
        mReadAfterAdapter.setOnItemClickListener((adapter, view1, position) -> {
            this.position = position;
            SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean item = mReadAfterAdapter.getItem(position);
            if (item.isCheck()) {
                return;
            }
            item.setCheck(true);
            mRecordPosition = -1;
            List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> data = mReadAfterAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    continue;
                }
                SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean refSentencesBean = data.get(i);
                refSentencesBean.setPlayComplete(true);
                refSentencesBean.setPlay(false);
                refSentencesBean.setCheck(false);
            }
            mReadAfterAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initListener() {
        if (isFinishing()) {
            return;
        }
        if (CheckUtils.isNull(mReadAfterAdapter)) {
            return;
        }
        // Three child views are handled: start_music plays or pauses the sentence audio,
        // my_record_tv plays or pauses the user's recording, and record_image starts or stops a
        // recording after the permission check.
        mReadAfterAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            item = mReadAfterAdapter.getItem(position);
            switch (view1.getId()) {
                case R.id.start_music:
                    playMus(position, item);
                    break;
                case R.id.my_record_tv:
                    // A row has nothing to replay until onRecordEnd has stored a tokenId for it.
                    if (CheckUtils.isEmpty(item.getTokenId())) {
                        return;
                    }
                    // The recording is looked up as tokenId.wav in the record folder under the
                    // app's external files directory; if that file does not exist, nothing plays
                    // and no flag is set.
                    String recordPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplication().getPackageName() + "/files/record/" + item.getTokenId() + ".wav";
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    // Before replaying, any running recording is stopped, sentence-audio flags are
                    // cleared, and the replay flag is cleared on every other row so only this row
                    // can show as replaying.
                    List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> data = mReadAfterAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean refSentencesBean = data.get(i);
                        if (refSentencesBean.isRecord()) {
                            stopRecord(refSentencesBean);
                        }
                        refSentencesBean.setPlay(false);
                        if (position != i) {
                            refSentencesBean.setPlayRecord(false);
                        }
                    }
                    // The replay button toggles: when not replaying, mRecordPlayer is reset and
                    // loaded synchronously with prepare before start; when replaying, it pauses.
                    if (!item.isPlayRecord()) {
                        File file = null;
                        try {
                            file = new File(recordPath);
                            if (file.exists()) {
                                mRecordPlayer.reset();
                                mRecordPlayer.setDataSource(file.getAbsolutePath());
                                mRecordPlayer.prepare();
                                mRecordPlayer.start();
                                item.setPlayRecord(true);
                                mReadAfterAdapter.notifyDataSetChanged();
                                // The completion listener captures the row in a final local
                                // because the item field may point at another row by the time
                                // playback ends.
                                final SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean playingItem = item;
                                mRecordPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        if (playingItem != null) {
                                            playingItem.setPlayRecord(false);
                                            mReadAfterAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        item.setPlayRecord(false);
                        mRecordPlayer.pause();
                        mReadAfterAdapter.notifyDataSetChanged();
                    }
                    break;
                // Only remembers the row here; recording starts in doSomething once PermissionGen
                // reports the permissions granted.
                case R.id.record_image:
                    this.position = position;
                    getPermission();
                    break;
            }
        });
    }

    /**
     * 开始、停止录音
     *
     * @param mRecordPosition
     * @param item
     */
    private void recordImage(int mRecordPosition, SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean item) {
        // Both players are paused and every row's play and replay flags are cleared before
        // recording starts or stops.
        if (mRecordPlayer.isPlaying()) {
            mRecordPlayer.pause();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Every row except the one at mRecordPosition loses its record flag, so at most that row
        // can still show as recording, and the toggle below reads its current state.
        for (int i = 0; i < mReadAfterAdapter.getData().size(); i++) {
            SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean refSentencesBean = mReadAfterAdapter.getData().get(i);
            refSentencesBean.setPlayRecord(false);
            refSentencesBean.setPlay(false);
            if (mRecordPosition == i) {
                continue;
            }
            refSentencesBean.setRecord(false);
        }

        // Not recording: remember the row for onRecordEnd, mark it, schedule an automatic stop
        // after 9990 ms, then start engine evaluation of the sentence text from getEn. Already
        // recording: stop now.
        if (!item.isRecord()) {
            this.mRecordPosition = mRecordPosition;
            item.setRecord(true);
            mReadAfterAdapter.notifyDataSetChanged();
            try {
                // stopRecord removes this callback through removeCallbacksAndMessages, so a manual
                // stop before the timeout keeps the delayed stop from running as well.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopRecord(item);
                    }
                }, 9990);
            } catch (Exception e) {
            }
            SkEgnManager.getInstance(this).startRecord("para.eval", item.getEn(), 0, mMyOnRecordListener);
        } else {
            stopRecord(item);
        }
    }

    /**
     * Called by PermissionGen once all permissions for request code 100 are granted. It uses
     * position and item from the last record button click.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        recordImage(position, item);
    }

    /**
     * Shows a toast when the permission request for code 100 fails; no recording starts.
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtil.show(this, "未同意麦克风权限，无法评测");
    }

    /**
     * Requests microphone and external storage read and write access under code 100; the result
     * reaches doSomething or doFailSomething through onRequestPermissionsResult.
     */
    private void getPermission() {
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Toggles sentence audio for a row: stops any recording, clears replay flags on all rows and
     * play flags on the others, then either starts the audio or pauses it. A row without a voice
     * URL stops after the reset loop.
     */
    void playMus(int position, SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean item) {
        if (mRecordPlayer.isPlaying()) {
            mRecordPlayer.pause();
        }
        List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> data = mReadAfterAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean refSentencesBean = data.get(i);
            if (refSentencesBean.isRecord()) {
                stopRecord(refSentencesBean);
            }
            refSentencesBean.setPlayRecord(false);
            if (position == i) {
                continue;
            }
            refSentencesBean.setPlay(false);
        }
        if (!item.isPlay()) {
            String voice = item.getVoice();
            if (CheckUtils.isEmpty(voice)) {
                return;
            }
            // FileUtils.Stringfile gives the local path for the voice URL; startNewMusic plays
            // that file if present and otherwise downloads it.
            startNewMusic(position, voice, FileUtils.Stringfile(voice, this), item);
        } else if (item.isPlay()) {
            mediaPlayer.pause();
            item.setPlay(false);
            mReadAfterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the row's record flag, cancels every pending callback on mHandler including the
     * auto-stop, stops the engine and shows the dialog that onRecordEnd later dismisses.
     */
    private void stopRecord(SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean item) {
        item.setRecord(false);
        //移除定时器
        mHandler.removeCallbacksAndMessages(null);
        SkEgnManager.getInstance(ReadAfterActivity.this).stopRecord();
        showDialog();
        mReadAfterAdapter.notifyDataSetChanged();
    }

    /**
     * 开始播放音频
     *
     * @param position
     * @param urlPath
     * @param localPath
     * @param item
     */
    private void startNewMusic(int position, String urlPath, String localPath, SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean item) {
        // Plays the local copy when it exists and marks the row playing until completion; when the
        // file is missing, it hands off to download and returns.
        File file = null;
        try {
            file = new File(localPath);
            if (file.exists()) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(file.getAbsolutePath());
                LogUtil.e("file.getAbsolutePath()=" + file.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                if (item != null) {
                    item.setPlay(true);
                    mReadAfterAdapter.notifyDataSetChanged();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (item != null) {
                            item.setPlay(false);
                            mReadAfterAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                download(position, urlPath, item, localPath);
                return;
            }

        } catch (IOException e) {
            // A failed load marks the row as not playing.
            e.printStackTrace();
            item.setPlay(false);
        }
    }

    /**
     * Downloads the voice file to localPath, passing the size already on disk as the resume
     * offset; File.length gives 0 when the file does not exist.
     */
    private void download(int pos, String url, SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean
            item, String localPath) {
        String name = FileUtils.StringfileName(url);
        if (CheckUtils.isEmpty(name)) {
            return;
        }
        String path11 = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/" + name;
        File systemFile = new File(path11);
        if (!systemFile.exists()) {
            systemFile.mkdirs();
        }
        long localProcess = new File(localPath).length();
        downRequest(url, localProcess, localPath, new DownCallBack() {
            @Override
            public void succeed(String path) {
                File file = new File(path);
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playMus(pos, item);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void progress(Progress progress) {
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                // A failed download only shows the error message; the row's flags stay as they
                // were.
                ToastUtil.show(mContext, errorInfo.getErrorMsg());
            }
        }, true);
    }

    /**
     * 录音监听
     */
    MyOnRecordListener mMyOnRecordListener = new MyOnRecordListener() {
        // Runs when the engine finishes; it dismisses the dialog opened by stopRecord and parses
        // dpStatus: result.overall becomes the row's score and tokenId its recording id, which
        // enables replay.
        @Override
        public void onRecordEnd(String dpStatus) {
            super.onRecordEnd(dpStatus);
            if (!isFinishing()) {
                dissDialog();
                if (!CheckUtils.isEmpty(dpStatus)) {
                    try {
                        // -1 means the page changed or another row was selected after recording
                        // began, so the result is dropped.
                        if (mRecordPosition == -1) {
                            return;
                        }

                        JSONObject jsonObject = new JSONObject(dpStatus);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        String totalScore = jsonObject1.getString("overall");
                        SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean refSentencesBean = mReadAfterAdapter.getItem(mRecordPosition);
                        refSentencesBean.setTokenId(CheckUtils.isEmptyString(jsonObject.getString("tokenId")));
                        refSentencesBean.setTotalScore(totalScore);
                        LogUtil.e("totalScore=" + totalScore);
                        refSentencesBean.setMarkRead(true);
                        mReadAfterAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /**
     * Concatenates, in order, the sentences of every region on page pos. The last row already
     * flagged checked stays checked, or row 0 if none is; for example, flags [false, true, false,
     * true] keep row 3.
     */
    private List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> getRefSentencesBeans() {
        try {
            List<SectionBean.ClickReadsBean.RegionsBean> regions = mclickReads.get(pos).getRegions();
            List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> list = new ArrayList<>();
            for (SectionBean.ClickReadsBean.RegionsBean r : regions) {
                //获取句子列表
                if (!CheckUtils.isEmpty(r.getRef_sentences())) {
                    list.addAll(r.getRef_sentences());
                }
            }
            if (!CheckUtils.isEmpty(list)) {
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        index = i;
                    }
                }
                list.get(index).setCheck(true);
            }
            return list;
        } catch (Exception e) {

        }
        // Any exception, such as pos outside the page list, gives null, and callers then keep the
        // rows they already have.
        return null;
    }


    /**
     * Page navigation stays within 0 to size-1: next is ignored on the last page and previous on
     * the first. Both reset playback before loading the new page with setNewData.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.next_page_btn:
                // With 3 pages and pos 2, 3 <= 3, so next does nothing.
                if (mclickReads.size() <= pos + 1) {
                    return;
                }
                pos += 1;
                resetPlayState();
                List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> refSentencesBeans = getRefSentencesBeans();
                if (!CheckUtils.isNull(refSentencesBeans)) {
                    mReadAfterAdapter.setNewData(refSentencesBeans);
                }
                break;
            case R.id.previous_page_btn:
                if (pos == 0) {
                    return;
                }
                pos -= 1;
                resetPlayState();
                List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> previousBeans = getRefSentencesBeans();
                if (!CheckUtils.isNull(previousBeans)) {
                    mReadAfterAdapter.setNewData(previousBeans);
                }
                break;
        }
    }

    /**
     * Called after pos has changed but before the new rows load, so the counter shows the new page
     * while the flag loop clears the rows of the page being left. Setting mRecordPosition to -1
     * drops any pending result.
     */
    private void resetPlayState() {
        if (mRecordPlayer.isPlaying()) {
            mRecordPlayer.pause();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mRecordPosition = -1;
        SkEgnManager.getInstance(ReadAfterActivity.this).stopRecord();
        index.setText((pos + 1) + "/" + mclickReads.size());
        for (int i = 0; i < mReadAfterAdapter.getData().size(); i++) {
            SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean refSentencesBean = mReadAfterAdapter.getData().get(i);
            refSentencesBean.setPlayRecord(false);
            refSentencesBean.setPlay(false);
            if (refSentencesBean.isRecord()) {
                stopRecord(refSentencesBean);
            }
        }
    }

    /**
     * Releases both players and stops the engine and any pending auto-stop; the players cannot be
     * used after release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (mRecordPlayer != null) {
            mRecordPlayer.stop();
            mRecordPlayer.release();
        }
        SkEgnManager.getInstance(ReadAfterActivity.this).stopRecord();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Forwards the result to PermissionGen so it can call doSomething or doFailSomething for code
     * 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
