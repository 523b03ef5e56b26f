/*
 * Shows a book's words one per ViewPager page for pronunciation practice. init requests the word
 * list, and RequestHandler passes the reply to notifyUi, which fills the pager and adds a page
 * listener that tracks position and updates the title, examples and stars. The play button reuses
 * or downloads the standard audio for mediaPlayer. The record button passes a permission check,
 * then records against the word until tapped or three seconds pass; the listener stores the score
 * and tokenId on the word. Starting any audio or recording first pauses or stops the others.
 */
package com.braralor.activity.textbook;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.squareup.okhttp.Request;
import com.tt.SkEgnManager;
import com.umeng.analytics.MobclickAgent;
import com.braralor.Interface.MyOnPageChangeListener;
import com.braralor.Interface.MyOnRecordListener;
import com.braralor.R;
import com.braralor.adapter.ExpandableItemAdapter;
import com.braralor.adapter.WordAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.BookDirectoryBean;
import com.braralor.model.jsonbean.WordBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.OkHttpClientManager;
import com.braralor.utils.PopWindowHelp;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CustomPopWindow;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *用户可以自行点击播放标准音频，再听听自己录音回放
 */
public class WordActivity extends BaseActivity {
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.directory)
    TextView directory;
    @Bind(R.id.pager_view)
    ViewPager pagerView;
    @Bind(R.id.word_left)
    ImageView wordLeft;
    @Bind(R.id.word_tight)
    ImageView wordTight;
    @Bind(R.id.exampleTranslate)
    TextView exampleTranslate;
    @Bind(R.id.example)
    TextView example;
    @Bind(R.id.start_music)
    TextView startMusic;
    @Bind(R.id.record_image)
    ImageView recordImage;
    @Bind(R.id.my_record_tv)
    TextView myRecordTv;
    @Bind(R.id.word_star)
    ImageView wordStar;
    @Bind(R.id.word_my_gif)
    ImageView wordMyGif;
    /**
     * Book id from the "parameter" extra; both the word-list request and the unit directory
     * request are keyed by it.
     */
    private String bookId;
    private PopWindowHelp mPopWindowHelp;
    private CustomPopWindow mPopWindow;
    /**
     * Units of the book from the 1104 reply; notifyUi adds each unit's words to it as sub-items.
     */
    private List<BookDirectoryBean.ListBean> mBookDirectoryData;
    private WordAdapter mWordAdapter;
    /**
     * Words of the book in pager order, null until the 1103 reply arrives; the entry at position
     * is the word that the buttons and the recording act on.
     */
    private List<WordBean.WordInfoBean> wordInfo;
    private String booName;
    /**
     * Index of the current word, written by the arrow buttons, the directory popup and
     * onPageScrolled, and read as an index into wordInfo.
     */
    private int position;
    /**
     * List handed to the directory popup; while it is null or empty, tapping directory requests
     * the units again instead of reopening the popup.
     */
    private ArrayList<MultiItemEntity> res;
    /**
     * Plays the standard pronunciation; it is created once, reset for each file and released in
     * onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    MediaPlayer mRecordPlayer = new MediaPlayer();//加载录音对象

    /**
     * True from the start of a recording until stopRecord; each action that plays audio or changes
     * word checks it and stops the recording first.
     */
    private boolean isRecord;//是否正在录音
    /**
     * Set when the arrow buttons change word and cleared when a recording starts; while set,
     * onRecordEnd ignores the result so a score is not written to the newly shown word.
     */
    public boolean isChaneg;//上一个下一个改变状态
    /**
     * Used only for the three-second auto-stop; stopRecord removes everything queued on it, which
     * cancels that timer.
     */
    private Handler mHandler = new Handler();

    /**
     * The layout must be set before ButterKnife.bind so the fields resolve, and binding comes
     * before init so the views exist when the reply is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        ButterKnife.bind(this);
        init();
        MobclickAgent.onEvent(this,"evaluate_dancipingce");
        initListener();
    }

    @Override
    public void init() {
        super.init();
        booName = getIntent().getStringExtra("booName");
        bookId = getIntent().getStringExtra("parameter");
        // notifyUi switches on 1103 for this word-list reply, which reaches it through
        // requestHandler.
        UtilSendRequest.sendRequest(this, 1, "https://server.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.queryListEduBookWordsContentByBookId(bookId),
                requestHandler, 1103);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private RequestHandler requestHandler = new RequestHandler(this);

    /**
     * Holds the activity only weakly, so a pending reply does not keep a closed activity alive;
     * replies for a collected or finishing activity are dropped.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<WordActivity> atyInstance;

        public RequestHandler(WordActivity aty) {
            atyInstance = new WeakReference<>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WordActivity ui = atyInstance == null ? null : atyInstance.get();
            if (ui == null || ui.isFinishing()) {
                return;
            }
            int flag = msg.arg1;
            // Only what == 0 is handled; arg1 carries the code that notifyUi switches on.
            if (msg.what == 0) {
                ui.notifyUi(msg.obj.toString(), flag);
            }
        }
    }

    /**
     *根据音频的网络路径，防止之前下载过 先从本地查找资源，如果有直接播放，没有再从网络下载到本地后播放
     *@param remotePath 音频的网络路径
     */
    private void download(final String remotePath) {
        // Cached audio lives in a folder named after the package on external storage, and the
        // URL's final segment alone identifies a cached file.
        String downloadPdfPath = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/EnglishDownload";
        File downloadPdfFile = new File(downloadPdfPath);
        if (!downloadPdfFile.exists()) {
            downloadPdfFile.mkdirs();
        }
        String name = getPdfName(remotePath);
        String filePath = downloadPdfPath + "/" + name;
        LogUtil.e("RpdfPath:" + downloadPdfPath + "getPdfName(name)=" + getPdfName(name));
        File file = new File(filePath);
        LogUtil.e("ReportCard filePath:" + file.getAbsolutePath());
        // A cached file goes straight to startmusic, which toggles: if the standard audio is
        // already playing, this tap pauses it.
        if (file.exists()) {//文件存在
            startmusic(filePath);
        } else {
            showLoading();
            // The file is downloaded into the cache folder, and the string given to onResponse is
            // handed to startmusic as the file's path.
            OkHttpClientManager.downloadAsyn(remotePath, downloadPdfPath, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (!isFinishing()) {
                        hideLoading();
                        ToastUtil.show(WordActivity.this, "音频加载失败");
                    }
                }

                @Override
                public void onResponse(final String response) {//下载成功
                    hideLoading();
                    startmusic(response);
                }

                @Override
                public void onProgress(int progress, int total) {
                }
            });
        }
    }

    /**
     * Returns the last non-empty segment between slashes; for example "a/b/w.mp3" gives "w.mp3"
     * and "a/b/" gives "b", while a string with no slash comes back whole.
     */
    private String getPdfName(String remotePath) {//获得文件的名字
        String path = remotePath;
        StringTokenizer stringTokenizer = new StringTokenizer(path, "/");
        while (stringTokenizer.hasMoreTokens()) {
            path = stringTokenizer.nextToken();
        }
        return path;
    }

    /**
     * A single dispatcher handles all seven clickable views, telling them apart by id.
     */
    @OnClick({R.id.back_tv, R.id.directory, R.id.start_music, R.id.my_record_tv, R.id.record_image, R.id.word_tight, R.id.word_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.directory:
                // The popup is reused when both the helper and the unit list exist; otherwise
                // units are fetched with code 1104 and notifyUi opens the popup once they arrive.
                if (mPopWindowHelp == null||CheckUtils.isEmpty(res)) {
                    //请求网络
                    UtilSendRequest.sendRequest(this, 1, "https://server.example/app-middle-server-v4/api/ParentServer/single",
                            ParamsUtil.queryListEduBookWordsUnit(bookId),
                            requestHandler, 1104);
                } else {
                    showPopSubjectList();
                }
                break;
            case R.id.start_music:  // 开启音乐
                // mWordAdapter is set only after a non-empty word list arrives, so a null adapter
                // means there is nothing to play yet.
                if (mWordAdapter == null) {
                    return;
                }
                if (mRecordPlayer.isPlaying()) {//listen在播放 mRecordPlayer就要停止
                    mRecordPlayer.pause();
                    setimageTop(false);
                }

                if (isRecord) {
                    stopRecord();
                }
                // Uses position, so it plays whichever word was last recorded as current.
                download(wordInfo.get(position).getVoice());
                break;
            case R.id.my_record_tv://我的录音
                // The recording file is named after the tokenId that onRecordEnd stores on the
                // word, so a word never scored has no tokenId and nothing to replay.
                if (CheckUtils.isEmpty(wordInfo) || position >= wordInfo.size()
                        || CheckUtils.isEmpty(wordInfo.get(position).getTokenId())) {
                    return;
                }
                File recordpath = new File(Environment.getExternalStorageDirectory()
                        + "/Android/data/" + getApplication().getPackageName() + "/files/record/"
                        + wordInfo.get(position).getTokenId() + ".wav");
                if (mediaPlayer.isPlaying()) {//播放音乐  暂停
                    mediaPlayer.pause();
                    setPlayTop(false);
                }

                if (isRecord) {
                    stopRecord();
                }

                // Toggles the user's recording: when idle it restarts the file from the beginning,
                // otherwise this tap pauses it. A missing file leaves the icon unchanged.
                if (!mRecordPlayer.isPlaying()) {
                    try {
                        if (recordpath.exists()) {
                            setimageTop(true);
                            mRecordPlayer.reset();
                            mRecordPlayer.setDataSource(recordpath.getAbsolutePath());
                            mRecordPlayer.prepare();
                            mRecordPlayer.start();
                            // Restores the idle icon when playback ends on its own.
                            mRecordPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    setimageTop(false);
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    mRecordPlayer.pause();
                    setimageTop(false);
                }
                break;

            case R.id.record_image:  //录音
                // Recording starts only on permission success: getPermission asks with code 100,
                // and doSomething, bound to that code, calls recordImage.
                getPermission();
                break;
            case R.id.word_left:  //左边
                // Position 0 has no previous word; after the pager moves, onPageScrolled also sets
                // position from the pager.
                if (position == 0 || mWordAdapter == null) {
                    return;
                }
                position = position - 1;
                isChaneg = true;
                if (isRecord) {
                    stopRecord();
                }
                pagerView.setCurrentItem(position);
                break;
            case R.id.word_tight:  //右边
                // Stops at the last word: with 5 words and position 4, the check 5 <= 5 returns.
                if (mWordAdapter == null || CheckUtils.isEmpty(wordInfo) || wordInfo.size() <= position + 1) {
                    return;
                }
                position = position + 1;
                isChaneg = true;
                if (isRecord) {
                    stopRecord();
                }
                pagerView.setCurrentItem(position);
                break;
        }
    }

    /**
     * 录音
     */
    private void recordImage(){
        // Needs a current word with English text, because that text is the reference sent to the
        // engine.
        if (CheckUtils.isEmpty(wordInfo) || CheckUtils.isEmpty(wordInfo.get(position).getEn())) {
            return;
        }

        if (mRecordPlayer.isPlaying()) {//listen在播放 mRecordPlayer就要停止
            mRecordPlayer.pause();
            setimageTop(false);
        }
        if (mediaPlayer.isPlaying()) {//播放音乐  暂停
            mediaPlayer.pause();
            setPlayTop(false);
        }

        // The same button starts and stops; a second tap while recording goes to stopRecord.
        if (!isRecord) {
            isRecord = true;
            recordImage.setImageResource(R.drawable.word_my_finish);
            wordMyGif.setVisibility(View.VISIBLE);
            isChaneg = false;
            // The word's English text is passed as the reference; the result arrives later in
            // mMyOnRecordListener.
            SkEgnManager.getInstance(WordActivity.this).startRecord("sent.eval", wordInfo.get(position).getEn(), 0, mMyOnRecordListener);
            Glide.with(this).load(R.drawable.record)
                    .asGif()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(wordMyGif);
            // Ends the recording after 3000 ms unless the user stops it first, in which case
            // stopRecord clears this timer.
            mHandler.postDelayed(new Runnable() {//定时停止录音
                @Override
                public void run() {
                    stopRecord();
                }
            }, 3000L);
        } else {

            stopRecord();
        }
    }

    private void setimageTop(boolean isClick) {
        Drawable drawable_image;
        if (isClick) {
            drawable_image = getResources().getDrawable(R.drawable.word_my_record_pause);
        } else {
            drawable_image = getResources().getDrawable(R.drawable.word_my_record);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or the icon would not appear.
        drawable_image.setBounds(0, 0, drawable_image.getMinimumWidth(), drawable_image.getMinimumHeight());
        myRecordTv.setCompoundDrawables(null, drawable_image, null, null);
    }

    /**
     * 停止评测
     */
    private void stopRecord() {
        // Called from taps, the arrow buttons, the timer and onPause; the loading indicator it
        // shows stays until onRecordEnd hides it.
        isRecord = false;
        wordMyGif.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        SkEgnManager.getInstance(WordActivity.this).stopRecord();
        showLoading();
        recordImage.setImageResource(R.drawable.word_my_start_record);
    }

    /**
     * 显示星星分数
     */
    private void setScheduleScore(String markScore) {//我的成绩
        // Maps the score to one to five stars in bands of 20: "55" falls in (40, 60] and shows
        // three stars, "81" shows five. A score of 0 or below matches no band and leaves the
        // previous image; an empty score shows the plain star.
        if (!CheckUtils.isEmpty(markScore)) {
            double markScore_doublue = Double.parseDouble(markScore);
            if (markScore_doublue > 0 && markScore_doublue <= 20) {
                wordStar.setImageResource(R.drawable.word_star1);
            }
            if (markScore_doublue > 20 && markScore_doublue <= 40) {
                wordStar.setImageResource(R.drawable.word_star2);
            }
            if (markScore_doublue > 40 && markScore_doublue <= 60) {
                wordStar.setImageResource(R.drawable.word_star3);
            }
            if (markScore_doublue > 60 && markScore_doublue <= 80) {
                wordStar.setImageResource(R.drawable.word_star4);
            }
            if (markScore_doublue > 80) {
                wordStar.setImageResource(R.drawable.word_star5);
            }
        } else {
            wordStar.setImageResource(R.drawable.word_star);
        }
    }

    /**
     * Returns without playing if the file is missing; the player is reset before each new source
     * because setDataSource needs the idle state.
     */
    private void startmusic(String resposePath) {
        File Voicepath = new File(resposePath);
        try {
            if (!Voicepath.exists()) {
                return;
            }
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(Voicepath.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
                setPlayTop(true);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        setPlayTop(false);
                    }
                });
            } else {
                mediaPlayer.pause();
                setPlayTop(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setPlayTop(boolean isClick) {
        Drawable drawable = null;
        if (isClick) {
            drawable = getResources().getDrawable(R.drawable.word_pause);
        } else {
            drawable = getResources().getDrawable(R.drawable.word_play);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        startMusic.setCompoundDrawables(null, drawable, null, null);

    }

    private void notifyUi(String data, int flag) {
        switch (flag) {
            case 1103:
                // Code 1103 is the word list. An empty list leaves the pager without an adapter,
                // and every button that checks mWordAdapter stays inert.
                WordBean parseObject = JSON.parseObject(data, WordBean.class);
                wordInfo = parseObject.getWordInfo();
                if (CheckUtils.isEmpty(wordInfo)) {
                    return;
                }
                // The click listener given to the adapter does nothing.
                mWordAdapter = new WordAdapter(this, wordInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                pagerView.setAdapter(mWordAdapter);
                // onPageScrolled fires during and after every page change, whether from a swipe,
                // the arrows or the popup; position takes the callback's page index, while the
                // texts and stars use getCurrentItem.
                pagerView.addOnPageChangeListener(new MyOnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        LogUtil.e("position=" + position);
                        WordActivity.this.position = position;
                        int currentItem = pagerView.getCurrentItem();
                        WordBean.WordInfoBean indexInfo = wordInfo.get(currentItem);
                        toolbarTitle.setText(indexInfo.getEn());
                        example.setText(CheckUtils.isEmptyString(indexInfo.getExample()));
                        exampleTranslate.setText(CheckUtils.isEmptyString(indexInfo.getExampleTranslate()));
                        setScheduleScore(indexInfo.getMarkScore());
                    }
                });
                break;
            case 1104:
                // Code 1104 is the unit directory. Each unit receives its words as sub-items so
                // the popup can expand it, and then the units go into res.
                BookDirectoryBean parseObject1 = JSON.parseObject(data, BookDirectoryBean.class);
                res = new ArrayList<>();
                mBookDirectoryData = parseObject1.getList();
                if(CheckUtils.isEmpty(mBookDirectoryData)){
                    return;
                }
                for (BookDirectoryBean.ListBean bean : mBookDirectoryData) {
                    List<BookDirectoryBean.ListBean.WordsBean> list = bean.getWords();
                    for (BookDirectoryBean.ListBean.WordsBean arrangeDatesBean : list) {
                        bean.addSubItem(arrangeDatesBean);
                    }
                }
                res.addAll(mBookDirectoryData);
                // The helper is created only on the first reply; both branches then open the
                // popup.
                if (mPopWindowHelp == null) {
                    mPopWindowHelp = new PopWindowHelp();
                    showPopSubjectList();
                } else {
                    showPopSubjectList();
                }
                break;
        }
    }

    private void showPopSubjectList() {
        // Anchored to backTv. Picking a word scans wordInfo for its wordId, and the last match
        // becomes position before the pager jumps there without animation; with no match, position
        // is unchanged.
        mPopWindow = mPopWindowHelp.showPopSubjectList(backTv, this, res, new ExpandableItemAdapter.OnwordeListener() {
            @Override
            public void wordId(String wordId) {
                LogUtil.e("wordId=" + wordId);
                if (!CheckUtils.isEmpty(wordInfo)) {
                    for (int i = 0; i < wordInfo.size(); i++) {
                        WordBean.WordInfoBean wordInfoBean = wordInfo.get(i);
                        String wordId1 = wordInfoBean.getWordId();
                        if (wordId1.equals(wordId)) {
                            position = i;
                        }
                    }
                    pagerView.setCurrentItem(position, false);
                }
                mPopWindow.dissmiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reaches stopRecord only when the recording GIF is shown.
        if (wordMyGif.getVisibility() == View.VISIBLE) {//表示正在录音
            stopRecord();
        }

        // Both players are stopped so no audio continues while the activity is in the background.
        if (mRecordPlayer.isPlaying()) {
            mRecordPlayer.stop();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Players are stopped before release, and both handlers are cleared so neither a late
        // reply nor the auto-stop timer runs against the destroyed activity.
        super.onDestroy();
        if (mRecordPlayer.isPlaying()) {
            mRecordPlayer.stop();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        OkHttpClientManager.getInstance().cancel();
        mRecordPlayer.release();
        mediaPlayer.release();
        requestHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 评测监听
     */
    MyOnRecordListener mMyOnRecordListener = new MyOnRecordListener() {
        // Runs when the engine returns after stopRecord and hides the loading that stopRecord
        // showed. Unless the arrows changed the word meanwhile, it reads result.overall and
        // tokenId, stores both on the current word and redraws the stars; tokenId later names the
        // file that my_record_tv replays.
        @Override
        public void onRecordEnd(String endString) {
            super.onRecordEnd(endString);
            if (!isFinishing()) {
                hideLoading();
            }
            Log.e("17kouyu", "返回json===>" + endString);
            if (!CheckUtils.isEmpty(endString)) {
                try {
                    if (!isChaneg) {
                        JSONObject jsonObject = new JSONObject(endString);
                        JSONObject result = jsonObject.getJSONObject("result");
                        String overall = result.getString("overall");//总成绩
                        String tokenId = jsonObject.getString("tokenId");
                        if (CheckUtils.isEmpty(wordInfo)) {
                            return;
                        }
                        WordBean.WordInfoBean indexInfo = wordInfo.get(position);
                        indexInfo.setTokenId(tokenId);
                        setScheduleScore(overall);
                        indexInfo.setMarkScore(overall);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Runs once PermissionGen reports that code 100 was granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        recordImage();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtil.show(this,"未同意麦克风权限，无法评测");
    }

    private void getPermission(){
        // Asks for microphone and storage access together, since storage holds the cached audio
        // and the recordings.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to PermissionGen, which then calls doSomething or doFailSomething for
        // code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
