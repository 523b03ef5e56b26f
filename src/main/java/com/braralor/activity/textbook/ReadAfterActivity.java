/*
 * Shows one page of sentences for follow-up reading. It lets the user play each sentence's audio,
 * record their own reading to be scored, replay that recording, and page through the click-read
 * pages passed in the intent. The page index pos selects an entry of mclickReads, whose regions
 * are flattened into the adapter's rows. Each row bean carries check, play, playRecord and record
 * flags; the adapter draws these, and each handler resets them on the other rows before acting.
 * Two shared MediaPlayers, mediaPlayer for sentence audio and mRecordPlayer for the user's
 * recording, pause each other, and scoring results come back through mMyOnRecordListener.
 */
package com.braralor.activity.textbook;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.tt.SkEgnManager;
import com.braralor.Interface.MyOnRecordListener;
import com.braralor.R;
import com.braralor.adapter.ReadAfterAdapter;
import com.braralor.adapter.SectionAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.eventbus.AssessCenterEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.SectionBean;
import com.braralor.model.jsonbean.SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.FileUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.OkHttpClientManager;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.MultipleStatusView;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟读界面
 */

public class ReadAfterActivity extends BaseActivity {
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.previous_page_btn)
    TextView previousPageBtn;
    @Bind(R.id.next_page_btn)
    TextView nextPageBtn;
    @Bind(R.id.index)
    TextView index;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;
    ReadAfterAdapter mReadAfterAdapter;
    MediaPlayer mediaPlayer = new MediaPlayer();
    MediaPlayer mRecordPlayer = new MediaPlayer();
    /**
     * Pages passed through the intent; pos indexes into this list, and the paging buttons never
     * move it past either end.
     */
    private ArrayList<SectionBean.ClickReadsBean> mclickReads;
    /**
     * Current page index, starting at 0 and shown to the user as pos + 1.
     */
    private int pos;
    private String unitId;
    /**
     * Row last tapped or whose record button was pressed; the permission-granted callback reads it
     * to know which row to record.
     */
    private int position;
    private String bookId;
    private String booName;
    private String PATH;
    private SectionAdapter mSectionAdapter;
    private Handler mHandler = new Handler();
    /**
     * Row whose recording result is awaited, or -1 when any result from the engine should be
     * dropped; row taps and page changes reset it.
     */
    private int mRecordPosition = -1;
    /**
     * Row most recently hit by a child-view click; doSomething pairs it with position after the
     * permission prompt.
     */
    RefSentencesBean item;
    /**
     * Holds the activity only weakly, so pending request messages do not keep it alive.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_after);
        ButterKnife.bind(this);
        PATH = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/";
        // The intent carries the page list under "parameter", the book id under "parameter1" and
        // the title under "parameter2".
        mclickReads = getIntent().getParcelableArrayListExtra("parameter");
        bookId = getIntent().getStringExtra("parameter1");
        booName = getIntent().getStringExtra("parameter2");
        toolbarTitle.setText(booName);
        // init must run before initListener, which returns early while the adapter is still null.
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        List<RefSentencesBean> data = getRefSentencesBeans();
        // getRefSentencesBeans returns null only when building the list throws; in that case the
        // adapter is never created and initListener does nothing.
        if (CheckUtils.isNull(data)) return;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An empty page still gets an adapter, so paging to a non-empty page can fill it later.
        if (CheckUtils.isEmpty(data)) {
            statusView.showEmpty();
        }
        mReadAfterAdapter = new ReadAfterAdapter(data);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DisplayUtil.dip2px(this, 0.5f))
                .margin(DisplayUtil.dip2px(this, 20), DisplayUtil.dip2px(this, 20))
                .colorResId(R.color.dcdc)
                .build());
        recyclerView.setAdapter(mReadAfterAdapter);
        // Page counter, for example "1/5" when pos is 0 and there are five pages.
        index.setText((pos + 1) + "/" + mclickReads.size());
        // notifyUi acts only on code 1105, the code passed here; requestHandler forwards a
        // message's arg1 as that code.
        UtilSendRequest.sendRequest(this, 1, "https://app.service.example/app-middle-server-v4/api/ParentServer/single",
                ParamsUtil.nsertCourses(bookId), requestHandler, 1105);
    }


    /**
     * Runs through requestHandler. The response text is not read, and code 1105 only posts an
     * update event with no payload.
     */
    private void notifyUi(String response, int method) {
        switch (method) {
            case 1105:
                AssessCenterEvent.postNoData(AssessCenterEvent.Message.update);
                break;
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        if (mReadAfterAdapter == null)
            return;

        // Tapping a row selects it. A row that is already selected is ignored; otherwise it is
        // checked, and every other row is unchecked and marked as stopped and complete.
        mReadAfterAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.position = position;
            RefSentencesBean item = mReadAfterAdapter.getItem(position);
            if (item.isCheck())
                return;

            item.setCheck(true);
            // Clearing mRecordPosition means a scoring result that arrives after the selection
            // changes is discarded.
            mRecordPosition = -1;
            List<RefSentencesBean> data = mReadAfterAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (i != position) {
                    RefSentencesBean refSentencesBean = data.get(i);
                    refSentencesBean.setPlayComplete(true);
                    refSentencesBean.setPlay(false);
                    refSentencesBean.setCheck(false);
                }
            }
            mReadAfterAdapter.notifyDataSetChanged();
        });

        // Child clicks store the row in item first, because the record path reads it later from
        // the permission callback.
        mReadAfterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            item = mReadAfterAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.record_image:
                    this.position = position;
                    getPermission();
                    break;
                case R.id.my_record_tv:
                    // A row without a tokenId has never been scored, so it has no recording file
                    // to play.
                    if (CheckUtils.isEmpty(item.getTokenId()))
                        return;
                    // The recording is looked up under the app's external files directory as
                    // record/<tokenId>.wav.
                    String path = Environment.getExternalStorageDirectory() + "/Android/data/"
                            + getApplication().getPackageName() + "/" + "files/record/" + item.getTokenId() + ".wav";
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.pause();

                    // Any recording in progress on any row is stopped, and all other rows lose
                    // their play-recording flag, so only this row can toggle.
                    List<RefSentencesBean> data = mReadAfterAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        RefSentencesBean refSentencesBean = data.get(i);
                        if (refSentencesBean.isRecord())
                            stopRecord(refSentencesBean);
                        refSentencesBean.setPlay(false);
                        if (position != i) {
                            refSentencesBean.setPlayRecord(false);
                        }
                    }

                    // The row's own playRecord flag decides the toggle: when it is off, playback
                    // starts from the beginning after reset; when it is on, playback is paused.
                    if (!item.isPlayRecord()) {
                        File file = null;
                        try {
                            file = new File(path);
                            // When the file is missing, nothing plays and the flag stays off.
                            if (file.exists()) {
                                mRecordPlayer.reset();
                                mRecordPlayer.setDataSource(file.getAbsolutePath());
                                mRecordPlayer.prepare();
                                mRecordPlayer.start();
                                item.setPlayRecord(true);
                                mReadAfterAdapter.notifyDataSetChanged();
                                // The listener captures this row instead of reading item, because
                                // item is overwritten by the next child click.
                                final RefSentencesBean playingItem = item;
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
                case R.id.start_music:
                    playMus(position, item);
                    break;
            }
        });
    }

    /**
     * Runs once permissions are granted. Both players are paused and every row's play flags are
     * cleared; other rows also lose their record flag, so at most one row shows as recording.
     */
    private void recordImage(int position, RefSentencesBean item) {
        if (mRecordPlayer.isPlaying())
            mRecordPlayer.pause();

        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();

        for (int i = 0; i < mReadAfterAdapter.getData().size(); i++) {
            RefSentencesBean refSentencesBean = mReadAfterAdapter.getData().get(i);
            refSentencesBean.setPlayRecord(false);
            refSentencesBean.setPlay(false);
            if (position != i) {
                refSentencesBean.setRecord(false);
            }
        }

        if (!item.isRecord()) {
            // mRecordPosition is set before the engine starts, so onRecordEnd writes the score to
            // this row.
            mRecordPosition = position;
            item.setRecord(true);
            mReadAfterAdapter.notifyDataSetChanged();
            // The sentence text from getEn goes to the engine together with the shared listener
            // that receives the result.
            SkEgnManager.getInstance(this).startRecord("para.eval", item.getEn(), 0, mMyOnRecordListener);
            // stop the recording automatically after about ten seconds
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRecord(item);
                }
            }, 9990);
        } else {
            // A second press on the recording row ends it early, which also cancels the pending
            // auto-stop, because stopRecord clears mHandler.
            stopRecord(item);
        }
    }


    /**
     * Receives the engine's JSON when a recording ends, reads tokenId and result.overall, and
     * marks the row as scored.
     */
    MyOnRecordListener mMyOnRecordListener = new MyOnRecordListener() {

        @Override
        public void onRecordEnd(String s) {
            super.onRecordEnd(s);
            // hideLoading pairs with the showLoading in stopRecord and is skipped once the
            // activity is finishing.
            if (!ReadAfterActivity.this.isFinishing()) {
                hideLoading();
            }
            Log.e("17kouyu", "返回json===>" + s);
            if (!CheckUtils.isEmpty(s)) {
                try {
                    // A value of -1 means the selection or page changed after recording began, so
                    // the result is not applied.
                    if (mRecordPosition == -1)
                        return;
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String overall = result.getString("overall");
                    // For example, a reply whose result.overall is "85" sets totalScore to "85" on
                    // the row at mRecordPosition; a missing key throws JSONException and leaves
                    // the row unchanged.
                    RefSentencesBean item = mReadAfterAdapter.getItem(mRecordPosition);
                    item.setTokenId(jsonObject.getString("tokenId"));
                    item.setTotalScore(overall);
                    LogUtil.e("totalScore=" + overall);
                    item.setMarkRead(true);
                    mReadAfterAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * PermissionGen calls this when request 100 is granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        recordImage(position, item);
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtil.show(this, "未同意麦克风权限，无法评测");
    }

    /**
     * Asks for microphone and storage access under code 100. The answer goes back through
     * onRequestPermissionsResult to doSomething or doFailSomething.
     */
    private void getPermission() {
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }


    /**
     * Toggles sentence audio for one row. The recording player is paused, any active recording is
     * stopped, and the other rows lose their play flag.
     */
    void playMus(int position, RefSentencesBean bean) {
        if (mRecordPlayer.isPlaying())
            mRecordPlayer.pause();
        List<RefSentencesBean> data = mReadAfterAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            RefSentencesBean refSentencesBean = data.get(i);
            if (refSentencesBean.isRecord())
                stopRecord(refSentencesBean);
            refSentencesBean.setPlayRecord(false);
            if (position != i) {
                refSentencesBean.setPlay(false);
            }
        }

        // A row that is not playing starts from its voice URL, and a row with no voice does
        // nothing; a row that is playing is paused.
        if (!bean.isPlay()) {
            String voice = bean.getVoice();
            if (CheckUtils.isEmpty(voice))
                return;
            // FileUtils.Stringfile maps the voice URL to a local path. startNewMusic plays that
            // file if it exists and downloads it otherwise.
            startNewMusic(position, voice, FileUtils.Stringfile(voice, this), bean);
        } else if (bean.isPlay()) {
            mediaPlayer.pause();
            bean.setPlay(false);
            mReadAfterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the engine and clears every pending mHandler task, including the auto-stop. The
     * loading view shown here is hidden when onRecordEnd delivers the result.
     */
    private void stopRecord(RefSentencesBean refSentencesBean) {
        refSentencesBean.setRecord(false);
        mHandler.removeCallbacksAndMessages(null);
        SkEgnManager.getInstance(this).stopRecord();
        showLoading();
        mReadAfterAdapter.notifyDataSetChanged();
    }


    /**
     * path is the remote URL, used only when a download is needed; thePath is the local file tried
     * first.
     */
    private void startNewMusic(int position, String path, String thePath, RefSentencesBean item) {

        try {
            File file = new File(thePath);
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
                // The completion listener is replaced on each start, so it clears the flag of the
                // row that was just started.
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
                download(position, path, item);
            }
        } catch (IOException e) {
            e.printStackTrace();
            item.setPlay(false);
        }
    }


    /**
     * Saves under the external storage directory, in a folder named after the package, using the
     * file name taken from the URL. An empty name stops here, before the loading view is shown.
     */
    private void download(int pos, String path, RefSentencesBean refSentencesBean) {
        String thePath;
        String fileName = FileUtils.StringfileName(path);
        if (CheckUtils.isEmpty(fileName))
            return;
        thePath = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/" + fileName;
        File file = new File(thePath);
        if (!file.exists()) file.mkdirs();

        showLoading();
        OkHttpClientManager.downloadAsyn(path, thePath, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (!ReadAfterActivity.this.isFinishing()) {
                    hideLoading();
                }
            }

            @Override
            public void onResponse(String response) {
                hideLoading();
                File file = new File(response);
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playMus(pos, refSentencesBean);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int total, int current) {

            }
        });
    }


    @NonNull
    private List<RefSentencesBean> getRefSentencesBeans() {
        try {

            List<SectionBean.ClickReadsBean.RegionsBean> regions = mclickReads.get(pos).getRegions();
            List<RefSentencesBean> list = new ArrayList<>();
            for (SectionBean.ClickReadsBean.RegionsBean regionsBean : regions) {
                if (!CheckUtils.isEmpty(regionsBean.getRef_sentences())) {
                    list.addAll(regionsBean.getRef_sentences());
                }
            }
            if (!CheckUtils.isEmpty(list)) {
                int po = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck())
                        po = i;
                }
                list.get(po).setCheck(true);
            }

            return list;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Back closes the screen. The page buttons move pos by one, stopping at the first and last
     * page, and reset playback before the new rows load.
     */
    @OnClick({R.id.back_tv, R.id.previous_page_btn, R.id.next_page_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.previous_page_btn:
                if (pos == 0)
                    return;
                pos--;
                // resetPlayState must run first, because it walks the old rows to stop a recording
                // before setNewData replaces them.
                resetPlayState();
                List<RefSentencesBean> previousData = getRefSentencesBeans();
                if (!CheckUtils.isNull(previousData))
                    mReadAfterAdapter.setNewData(previousData);
                break;
            case R.id.next_page_btn:
                if (mclickReads.size() <= pos + 1)
                    return;
                pos++;
                resetPlayState();
                List<RefSentencesBean> data = getRefSentencesBeans();
                if (!CheckUtils.isNull(data))
                    mReadAfterAdapter.setNewData(data);
                break;
        }
    }

    /**
     * Pauses both players, drops any pending score and refreshes the counter for the current pos.
     * The beans belong to mclickReads, so clearing their flags leaves them idle when their page is
     * shown again.
     */
    private void resetPlayState() {
        if (mRecordPlayer.isPlaying())
            mRecordPlayer.pause();
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
        mRecordPosition = -1;
        index.setText((pos + 1) + "/" + mclickReads.size());
        for (int i = 0; i < mReadAfterAdapter.getData().size(); i++) {
            RefSentencesBean refSentencesBean = mReadAfterAdapter.getData().get(i);
            refSentencesBean.setPlayRecord(false);
            refSentencesBean.setPlay(false);
            if (refSentencesBean.isRecord()) {
                stopRecord(refSentencesBean);
            }
        }

    }

    /**
     * Releases both players, cancels downloads through the shared OkHttpClientManager, and drops
     * pending auto-stop and request messages so none reach the destroyed activity.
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
        OkHttpClientManager.getInstance().cancel();
        mHandler.removeCallbacksAndMessages(null);
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hands the result to PermissionGen, which calls the annotated method for code 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Forwards only messages whose what is 0 to notifyUi, passing obj as text and arg1 as the
     * request code. Messages that arrive after the activity has been collected are ignored.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<ReadAfterActivity> atyInstance;

        public RequestHandler(ReadAfterActivity manageActivity) {
            atyInstance = new WeakReference<>(manageActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReadAfterActivity atyInstance1 = null;
            if (atyInstance != null) {
                atyInstance1 = atyInstance.get();
            }

            if (msg.what == 0 && atyInstance1 != null) {
                atyInstance1.notifyUi(msg.obj.toString(), msg.arg1);
            }
        }
    }
}
