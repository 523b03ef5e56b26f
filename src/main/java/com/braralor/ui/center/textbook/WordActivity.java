/*
 * Shows a book's vocabulary one word per page, plays each word's audio, and records and scores the
 * learner's pronunciation. initData fetches the word list by the book id from the intent; fillData
 * then installs the pager and a page listener that keeps position and the title, example and star
 * views in step with the current page. Buttons and the pager share position as the index into
 * wordInfo, and the audio, recording and scoring paths all read the word at that index. Two
 * MediaPlayers are shared, one for the word audio and one for the learner's recording, and each
 * tap pauses the other player before starting so only one sound plays at a time. A recording
 * starts only after microphone and storage permissions are granted, stops itself after three
 * seconds, and its result is stored as a score and tokenId on the current word.
 */
package com.braralor.ui.center.textbook;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tt.SkEgnManager;
import com.braralor.Interface.DownCallBack;
import com.braralor.Interface.GetCallBack;
import com.braralor.Interface.MyOnPageChangeListener;
import com.braralor.Interface.MyOnRecordListener;
import com.braralor.R;
import com.braralor.adapter.ExpandableItemAdapter;
import com.braralor.adapter.WordAdapter;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.BookDirectoryBean;
import com.braralor.model.jsonbean.WordBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.PopWindowHelp;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.CustomPopWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.entity.Progress;

public class WordActivity extends XActivity {


    /**
     * These view fields are assigned by WordActivity$$ViewBinder, which is why they are
     * package-private rather than private.
     */
    TextView backTv;
    TextView toolbarTitle;
    TextView directory;
    ViewPager pagerView;
    ImageView wordLeft;
    ImageView wordTight;
    TextView exampleTranslate;
    TextView example;
    TextView startMusic;
    ImageView recordImage;
    TextView myRecordTv;
    ImageView wordStar;
    ImageView wordMyGif;

    private WordAdapter mWordAdapter;
    /**
     * True only between the start of a recording in recordImage and the next stopRecord; the
     * buttons check it so that moving between words or starting playback ends an active recording
     * first.
     */
    private boolean isRecord;
    private String bookId;
    /**
     * Index into wordInfo for the current word, changed by the page listener, the left and right
     * buttons and the directory popup.
     */
    private int position;
    private List<WordBean.WordInfoBean> wordInfo;


    /**
     * Word audio and the learner's own recording each get a player; both are released in onDestroy
     * and must not be used after that.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    MediaPlayer mRecordPlayer = new MediaPlayer();
    /**
     * Runs the three-second auto-stop for recordings; stopRecord and onDestroy remove everything
     * queued on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Set to true when the left or right button moves to another word and reset to false when a
     * recording starts; onRecordEnd drops the evaluation result while it is true, so a score is
     * never stored on a word the learner navigated to after recording.
     */
    public boolean isChaneg;
    private List<BookDirectoryBean.ListBean> mBookDirectoryData;
    private PopWindowHelp mPopWindowHelp;
    /**
     * Flat list of directory units for the popup, rebuilt on every directory response; an empty
     * list makes the next directory tap fetch again.
     */
    private ArrayList<MultiItemEntity> res;
    private CustomPopWindow mPopWindow;

    private String booName;

    @Override
    public void initData(Bundle savedInstanceState) {
        booName=getIntent().getStringExtra("booName");
        bookId = getIntent().getStringExtra("parameter");
        postRequest(URL.getInstance().parentServer, ParamsUtil.queryListEduBookWordsContentByBookId(bookId), new ResponseParser<>(WordBean.class), new GetCallBack() {
            @Override
            public void succeed(Object obj) {
                WordBean wordBean = (WordBean) obj;
                fillData(wordBean);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        }, true);
    }


    /**
     * Caches each audio file under the app package's EnglishDownload folder on external storage,
     * named by the last path segment of its URL. A cached file is played at once; otherwise it is
     * downloaded to that path and played from the path passed to succeed. Two URLs ending in the
     * same segment share one cached file.
     */
    private void download(String fileUrl) {
        String filePath = Environment.getExternalStorageDirectory() +
                "/" + getApplication().getPackageName() + "/EnglishDownload";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String pdfName = getPdfName(fileUrl);
        filePath = filePath + "/" + pdfName;
        File localFile = new File(filePath);

        // Existing file means an earlier download finished, so no network request is made.
        if (localFile.exists()) {
            startmusic(filePath);
        } else {
            // The file does not exist in this branch, so length is 0 here and the download starts
            // from the beginning.
            long length = localFile.length();
            downRequest(fileUrl, length, filePath, new DownCallBack() {
                @Override
                public void progress(Progress progress) {

                }

                @Override
                public void succeed(String url) {
                    dissDialog();
                    startmusic(url);
                }

                @Override
                public void fail(ErrorInfo error) {
                    dissDialog();
                    ToastUtil.show(mContext, error.getErrorMsg());
                }
            }, true);
        }
    }

    private String getPdfName(String url) {
        StringTokenizer st = new StringTokenizer(url, "/");
        while (st.hasMoreTokens()) {
            url = st.nextToken();
        }
        return url;
    }


    /**
     * Single click handler for every view bound with a listener, branching on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.directory:
                // The directory is fetched only once; later taps reuse res and the existing helper
                // unless the last response held no units.
                if (mPopWindowHelp != null && !CheckUtils.isEmpty(res)) {
                    showPopSubjectList();
                } else {
                    postRequest(URL.getInstance().parentServer, ParamsUtil.queryListEduBookWordsUnit(bookId), new ResponseParser<>(BookDirectoryBean.class), new GetCallBack() {
                        @Override
                        public void succeed(Object obj) {
                            BookDirectoryBean bookDirectoryBean = (BookDirectoryBean) obj;
                            fillBookDirectory(bookDirectoryBean);
                        }

                        @Override
                        public void fail(ErrorInfo error) {

                        }
                    }, true);
                }
                break;
            case R.id.word_left:
                //上一个
                if (position == 0 || mWordAdapter == null) {
                    return;
                }
                // The pager page listener also writes position, so setCurrentItem below keeps the
                // pager and position in step.
                position--;
                isChaneg = true;
                if (isRecord) {
                    stopRecord();//如果正在录音的话 先停止录音
                }
                pagerView.setCurrentItem(position);


                break;
            case R.id.word_tight:
                //下一个
                if (mWordAdapter == null || CheckUtils.isEmpty(wordInfo) || wordInfo.size() <= position + 1) {
                    return;
                }
                // The guard above ensures position + 1 is a valid index, so position stays within
                // wordInfo after the increment.
                position++;
                isChaneg = true;
                if (isRecord) {
                    stopRecord();//如果正在录音的话 先停止录音
                }
                pagerView.setCurrentItem(position);

                break;
            case R.id.start_music:
                if (mWordAdapter == null) {
                    return;
                }
                // Pauses the learner's recording first so the word audio does not play over it.
                if (mRecordPlayer.isPlaying()) {
                    mRecordPlayer.pause();
                    setimageTop(false);
                }
                if (isRecord)
                    stopRecord();//如果正在录音的话 先停止录音
                // Plays from the cache or downloads first; if this word's audio is already
                // playing, startmusic pauses it instead, so the button toggles.
                download(wordInfo.get(position).getVoice());
                break;

            case R.id.record_image:


                // Recording continues in recordImage only once PermissionGen reports success for
                // request code 100.
                getPermission();

                break;
            case R.id.my_record_tv:
                // Playback needs the tokenId that onRecordEnd stores after a scored recording, so
                // a word never evaluated returns here.
                if (CheckUtils.isEmpty(wordInfo) || position >= wordInfo.size() || CheckUtils.isEmpty(wordInfo.get(position).getTokenId())) {
                    return;
                }
                // The recording file is expected under the app's external files record folder as
                // <tokenId>.wav, e.g. a tokenId of abc gives record/abc.wav.
                String fileNamme = Environment.getExternalStorageDirectory()
                        + "/Android/data/"
                        + getApplication().getPackageName()
                        + "/" + "files" + "/"
                        + "record" + "/" + wordInfo.get(position).getTokenId() + ".wav";
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    setPlayTop(false);
                }
                if (isRecord)
                    stopRecord();//如果正在录音的话 先停止录音
                // While the recording player is playing, a tap pauses it; otherwise the saved file
                // is played from the start, and a missing file does nothing.
                if (!mRecordPlayer.isPlaying()) {
                    try {
                        File file = new File(fileNamme);
                        if (file.exists()) {
                            setimageTop(true);
                            mRecordPlayer.reset();
                            mRecordPlayer.setDataSource(file.getAbsolutePath());
                            mRecordPlayer.prepare();
                            mRecordPlayer.start();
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
        }
    }

    /**
     * Toggles pronunciation recording for the current word: starts evaluation of the word's
     * English text when idle, or stops it when already recording. Any playback is paused first so
     * the microphone does not pick it up.
     */
    private void recordImage() {
        if (CheckUtils.isEmpty(wordInfo) || CheckUtils.isEmpty(wordInfo.get(position).getEn()))
            return;
        if (mRecordPlayer.isPlaying()) {
            mRecordPlayer.pause();
            setimageTop(false);
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setPlayTop(false);
        }
        // isRecord is set before the engine starts so a tap during recording takes the stop
        // branch.
        if (!isRecord) {
            isRecord = true;


            recordImage.setImageResource(R.drawable.word_my_finish);
            wordMyGif.setVisibility(View.VISIBLE);
            // Clearing isChaneg here marks the upcoming result as belonging to the word on screen
            // now.
            isChaneg = false;
            SkEgnManager.getInstance(WordActivity.this).startRecord("sent.eval", wordInfo.get(position).getEn(), 0,
                    mMyOnRecordListener);

            Glide.with(this).load(R.drawable.record).asGif().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(wordMyGif);
            // Caps each recording at 3000 ms; a manual stop removes this callback through
            // stopRecord.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRecord();
                }
            }, 3000);
        } else {
            stopRecord();//如果正在录音的话 先停止录音
        }


    }

    /**
     * Swaps the icon above the my-record text between pause and record; the bounds must be set
     * because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing without
     * them.
     */
    private void setimageTop(boolean isRecord) {
        Drawable drawTop;
        if (isRecord) {
            drawTop = getResources().getDrawable(R.drawable.word_my_record_pause);
        } else {
            drawTop = getResources().getDrawable(R.drawable.word_my_record);
        }
        drawTop.setBounds(0, 0, drawTop.getMinimumWidth(), drawTop.getMinimumHeight());
        myRecordTv.setCompoundDrawables(null, drawTop, null, null);//只放上面
    }

    /**
     * Ends a recording and restores the idle UI; safe to call when nothing is recording, since
     * each step just resets state.
     */
    private void stopRecord() {
        isRecord = false;
        wordMyGif.setVisibility(View.INVISIBLE);
        // Removing all callbacks cancels a pending three-second auto-stop so it cannot fire during
        // a later recording.
        mHandler.removeCallbacksAndMessages(null);
        SkEgnManager.getInstance(WordActivity.this).stopRecord();
        dissDialog();
        recordImage.setImageResource(R.drawable.word_my_start_record);
    }

    /**
     * Receives the evaluation result as a JSON string, reading result.overall as the score and
     * tokenId as the recording id for the current word.
     */
    MyOnRecordListener mMyOnRecordListener = new MyOnRecordListener() {

        @Override
        public void onRecordEnd(String returnString) {
            super.onRecordEnd(returnString);
            if (!isFinishing())
                dissDialog();
            Log.e("17kouyu", "返回json===>" + returnString);
            if (!CheckUtils.isEmpty(returnString)) {
                JSONObject jsonObject;
                try {
                    // A result arriving after the left or right button changed the word is
                    // discarded, so it is not written onto the new word.
                    if (isChaneg)
                        return;
                    jsonObject = new JSONObject(returnString);
                    String score = jsonObject.getJSONObject("result").getString("overall");
                    String tokenId = jsonObject.getString("tokenId");
                    if (CheckUtils.isEmpty(wordInfo)) {
                        return;
                    }
                    // The score and tokenId are stored on the word object itself, so returning to
                    // this page shows the stars again through the page listener.
                    WordBean.WordInfoBean wordInfoBeanr = wordInfo.get(position);
                    wordInfoBeanr.setTokenId(tokenId);
                    setScheduleScore(score);
                    wordInfoBeanr.setMarkScore(score);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    };

    /**
     * Maps a 0 to 100 score to one of five star images, e.g. "73.5" falls in (60, 80] and shows
     * word_star4. An empty score shows the base word_star image, while a score of 0 or below
     * matches no branch and leaves the current image.
     */
    private void setScheduleScore(String score) {
        if (CheckUtils.isEmpty(score)) {
            wordStar.setImageResource(R.drawable.word_star);
        } else {
            //评分一共五颗星 每颗星代表20分  总共满分为100分
            double mMarkScore = Double.valueOf(score);
            if (mMarkScore > 0 && mMarkScore <= 20) {
                wordStar.setImageResource(R.drawable.word_star1);
            } else if (mMarkScore > 20 && mMarkScore <= 40) {
                wordStar.setImageResource(R.drawable.word_star2);
            } else if (mMarkScore > 40 && mMarkScore <= 60) {
                wordStar.setImageResource(R.drawable.word_star3);
            } else if (mMarkScore > 60 && mMarkScore <= 80) {
                wordStar.setImageResource(R.drawable.word_star4);
            } else if (mMarkScore > 80) {
                wordStar.setImageResource(R.drawable.word_star5);
            }
        }
    }

    /**
     * Plays a local audio file, or pauses the word player if it is already playing; a missing file
     * does nothing. reset is called before setDataSource because the player may still hold an
     * earlier source.
     */
    private void startmusic(String url) {
        File file = new File(url);
        try {
            if (file.exists()) {
                // The completion listener is set after start, which still works because completion
                // only fires once playback ends.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(file.getAbsolutePath());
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
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same icon swap as setimageTop, applied to the word audio button.
     */
    private void setPlayTop(boolean isRecord) {
        Drawable drawTop;
        if (isRecord) {
            drawTop = getResources().getDrawable(R.drawable.word_pause);
        } else {
            drawTop = getResources().getDrawable(R.drawable.word_play);
        }
        drawTop.setBounds(0, 0, drawTop.getMinimumWidth(), drawTop.getMinimumHeight());
        startMusic.setCompoundDrawables(null, drawTop, null, null);//只放上面
    }

    /**
     * Builds the expandable directory from the response by adding each unit's words as its sub
     * items, then shows the popup, creating the helper only on first use.
     */
    private void fillBookDirectory(BookDirectoryBean bookDirectory) {
        res = new ArrayList<>();
        mBookDirectoryData = bookDirectory.getList();

        // res has already been replaced with an empty list here, so an empty response shows no
        // popup and the next tap requests again.
        if (CheckUtils.isEmpty(mBookDirectoryData))
            return;
        for (BookDirectoryBean.ListBean item : mBookDirectoryData) {
            List<BookDirectoryBean.ListBean.WordsBean> words = item.getWords();
            // Sub items are added on each response's fresh unit objects, so they are not doubled
            // across requests.
            for (BookDirectoryBean.ListBean.WordsBean sonItem : words) {
                item.addSubItem(sonItem);
            }
        }
        res.addAll(mBookDirectoryData);

        if (mPopWindowHelp == null) {
            mPopWindowHelp = new PopWindowHelp();
            showPopSubjectList();
        } else {
            showPopSubjectList();
        }
    }

    /**
     * An empty word list leaves mWordAdapter null, which makes every navigation and audio button
     * return early.
     */
    private void fillData(WordBean data) {

        wordInfo = data.getWordInfo();
        if (CheckUtils.isEmpty(wordInfo)) {
            return;
        }
        mWordAdapter = new WordAdapter(WordActivity.this, wordInfo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        pagerView.setAdapter(mWordAdapter);
        // This listener is the only place that updates the title, example texts and stars, so they
        // change whenever the pager scrolls, including after setCurrentItem.
        pagerView.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.e("position=" + position);
                // The position argument shadows the field, so the field is written through
                // WordActivity.this.
                WordActivity.this.position = position;
                int viewPagerCurrentItem = pagerView.getCurrentItem();
                WordBean.WordInfoBean wordInfoBean = wordInfo.get(viewPagerCurrentItem);
                toolbarTitle.setText(wordInfoBean.getEn());
                example.setText(CheckUtils.isEmptyString(wordInfoBean.getExample()));
                exampleTranslate.setText(CheckUtils.isEmptyString(wordInfoBean.getExampleTranslate()));
                setScheduleScore(wordInfoBean.getMarkScore());
            }
        });
    }

    /**
     * The popup reports a word id; the pager jumps without animation to the last index in wordInfo
     * whose id matches, or stays on the current index if none does.
     */
    private void showPopSubjectList() {

        mPopWindow = mPopWindowHelp.showPopSubjectList(backTv, this, res, new ExpandableItemAdapter.OnwordeListener() {
            @Override
            public void wordId(String bookId) {
                LogUtil.e("wordId=" + bookId);
                if (!CheckUtils.isEmpty(wordInfo)) {
                    // The loop does not break, so with duplicate ids the last match wins.
                    for (int i = 0; i < wordInfo.size(); i++) {
                        if (wordInfo.get(i).getWordId().equals(bookId)) {
                            position = i;
                        }
                    }
                    // Passing false skips the scroll animation; the page listener still runs and
                    // refreshes the texts and stars.
                    pagerView.setCurrentItem(position, false);
                }
                mPopWindow.dissmiss();
            }
        });

    }

    @Override
    public void initListener() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_word;
    }


    @Override
    public Object newP() {
        return null;
    }

    /**
     * A visible recording gif means a recording is active, so leaving the screen stops the engine
     * and restores the idle UI.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wordMyGif.getVisibility() == View.VISIBLE)
            stopRecord();
        if (mRecordPlayer.isPlaying()) {
            mRecordPlayer.stop();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Players are stopped before release, and queued handler callbacks are removed so none of them
     * reach released players or views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecordPlayer.isPlaying())
            mRecordPlayer.stop();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        SkEgnManager.getInstance(WordActivity.this).stopRecord();
        mRecordPlayer.release();
        mediaPlayer.release();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * PermissionGen calls this when every permission for request code 100, issued by
     * getPermission, is granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        recordImage();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtil.show(this, "未同意麦克风权限，无法评测");
    }


    /**
     * The request code 100 links this request to doSomething and doFailSomething.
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
     * Forwarding the result to PermissionGen is what triggers the annotated success or failure
     * methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
