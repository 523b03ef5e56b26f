/*
 * Shows one question's detail (numbered title, first image, answer and solving ideas) fetched by
 * unit, page and question number taken from the intent, and lets the user add it to a review
 * notebook, share it or open the quick-find screen. Network replies arrive on the static
 * RequestHandler, which hands them to notifyUI keyed by request code 1055 for the detail or 1056
 * for the add-to-review call. When isFromDisplay is set, a one-row horizontal grid of sibling
 * questions lets the user switch question, which replaces questionnum and repeats the detail
 * request. Answers or analyses holding img tags are rendered as a run of TextViews and ImageViews
 * that replaces the plain TextView, and restoreTextView puts that TextView back before the next
 * render. Audio playback uses a MediaPlayer, a worker thread that posts a tick every second and
 * mHandler, which together drive the time label and the seek bar.
 */
package com.braralor.activity.ajiasearch;

import com.braralor.ui.home.ajiasearch.QuickFindTopicActivity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.braralor.R;
import com.braralor.adapter.TitleListAdapter;
import com.braralor.adapter.UniversalAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.http.RequestObject;
import com.braralor.model.TitleDetailBean;
import com.braralor.model.jsonbean.SubjectReviewBean;
import com.braralor.model.jsonbean.TitleDisplayBean;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.viewholder.ViewHolder;
import com.braralor.widget.BottomDialog;
import com.braralor.widget.ClearEditText;
import com.braralor.widget.CustomSeekBar;
import com.braralor.widget.JCVideoPlayerStandardCustom;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The OnClickListener interface serves only the popup buttons; the layout's own buttons reach
 * onViewClicked through the binder.
 */
public class TitleDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.videoplayer)
    JCVideoPlayerStandardCustom videoplayer;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.seekBar)
    CustomSeekBar seekBars;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_findtitle)
    TextView tvFindtitle;
    @Bind(R.id.tv_addreview)
    TextView tvAddreview;
    @Bind(R.id.tv_teacherhelping)
    TextView tvTeacherhelping;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    /**
     * Created in initSeekBar and set to null by release; pause, resume and onPause check for null
     * before using it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Last progress percentage, from 0 to 100, that mHandler pushes to the seek bar.
     */
    private float showState;
    /**
     * Built in initSeekBar with the no-argument constructor, so it handles messages on the thread
     * that created it; the ticker thread started by resume posts what=1 messages here.
     */
    private Handler mHandler;
    private Context context;
    /**
     * True while audio is not playing; it starts true, so the first iv_play click calls resume.
     */
    private boolean isPause = true;
    /**
     * Audio source that initSeekBar hands to setDataSource.
     */
    private String mp3Path = "http://media.example/upload/audio/pl/2017/05/20/5CF93B8C-072C-B932-696A-B837F73B9AE4.mp3";
    private TextView vedio_default, timu_pic, tv_audio_default, tv_answer, tv_solvingideas;
    private ImageView topic_img;
    private PopupWindow applyTeacherHelpWindow, addReviewWindow, fastFindWindow;
    private ImageView helpwindow_cancle, rnwindow_cancle, findwindow_cancle;
    private TextView title_num, page_num, applyfor_help, go_addreviewnote, go_checktitle;
    private EditText et_pageindex;
    private ListView lv_window_notes;
    private CheckBox checkBox;
    private GridView gridView;
    private ClearEditText input_reasons;
    /**
     * Review notebooks restored from shared preferences in getBaseInfo and listed by the
     * add-to-review popup.
     */
    private List<SubjectReviewBean> subjectReviewBeanList = new ArrayList<>();
    private List<String> timu_imgUrls = new ArrayList<>();
    private LinearLayout ll_answer, ll_solving;

    private RelativeLayout rl_audio;
    UniversalAdapter<SubjectReviewBean> universalAdapter;
    /**
     * unitId, page and questionnum form the detail query, and together with bookId they form the
     * add-to-review request; questionnum alone changes when a bottom-strip item is chosen.
     */
    private String unitId;
    private String questionnum;
    private String page;
    private String bookId;

    private TitleListAdapter titleListAdapter;
    /**
     * Replaced in getBaseInfo by the BottomBean extra when isFromDisplay is set; it backs the
     * bottom strip adapter and the width calculation in setValue.
     */
    private List<TitleDisplayBean.QuestionsBean> bottomTitleListBeanList = new ArrayList<>();
    private List<TitleDisplayBean> titleDisplayBeanList = new ArrayList<>();
    private GridView titlelist;
    private HorizontalScrollView mScrollView;
    private View divider;
    private LinearLayout title_list;
    private int index;
    /**
     * Read from the intent; it decides whether the sibling strip is built or hidden.
     */
    private boolean isFromDisplay = false;

    /**
     * Receives every network result; it is created in onCreate before the first netRequest passes
     * it to sendRequest.
     */
    private RequestHandler requestHandler;
    private TitleDisplayBean.QuestionsBean questionsBean;
    private SubjectReviewBean subjectReviewBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_detail);
        // The handler has to exist before netRequest below hands it to sendRequest.
        requestHandler = new RequestHandler(this);
        // Fills the @Bind fields and wires onViewClicked; it relies on setContentView having run
        // just above.
        ButterKnife.bind(this);
        // Must come before the isFromDisplay check and before netRequest, because both read values
        // copied out of the intent here.
        getBaseInfo();
        vedio_default = (TextView) findViewById(R.id.vedio_default);//视频解析
        tv_answer = (TextView) findViewById(R.id.tv_answer);//答案
        rl_audio = (RelativeLayout) findViewById(R.id.rl_audio);//音频解析
        tv_audio_default = (TextView) findViewById(R.id.tv_audio_default);//缺省音频
        topic_img = (ImageView) findViewById(R.id.topic_img);//缺省题目图片
        timu_pic = (TextView) findViewById(R.id.timu_pic);//题目描述
        tv_solvingideas = (TextView) findViewById(R.id.tv_solvingideas);//解题思路
        ll_solving = (LinearLayout) findViewById(R.id.ll_solving);//解题思路父布局
        ll_answer = (LinearLayout) findViewById(R.id.ll_answer);//题目答案父布局
        titlelist = (GridView) findViewById(R.id.titlelist);//进入快速检索后试题列表
        mScrollView = (HorizontalScrollView) findViewById(R.id.mScrollView);
        mScrollView.setHorizontalScrollBarEnabled(false);
        title_list = (LinearLayout) findViewById(R.id.title_list);//进入快速检索后试题列表布局
        divider = (View) findViewById(R.id.divider);//布局分割线
        // Only this entry path shows the sibling strip. setValue needs the adapter set on the line
        // above, because it sizes the grid from getCount.
        if (isFromDisplay) {
            titleListAdapter = new TitleListAdapter(TitleDetailActivity.this, bottomTitleListBeanList);
            titlelist.setAdapter(titleListAdapter);
            setValue();
            titlelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a sibling swaps questionnum and reloads the detail in the same
                    // screen; unitId and page keep their intent values.
                    TitleDetailActivity.this.questionsBean = bottomTitleListBeanList.get(position);
                    questionnum = questionsBean.getQuestionNum();
                    netRequest();
                }
            });
        } else {
            // Without the sibling list the strip and its divider are hidden, so the detail takes
            // the space.
            title_list.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The first detail request uses the intent values; the reply is handled in notifyUI under
        // code 1055.
        netRequest();
        // context is read by the Glide calls inside the two html renderers.
        context = this;
    }

    /**
     * 网络请求
     */
    private void netRequest() {
        // Builds the query from the current unitId, page and questionnum, so it also serves the
        // reload after a sibling is picked. The reply reaches notifyUI through requestHandler with
        // code 1055.
        UtilSendRequest.sendRequest(this, 0,
                "https://api.example/app-middle-server-v4/v1/sta/question/detail?unitId=" + unitId + "&page=" + page
                        + "&questionNum=" + questionnum, null, requestHandler, 1055);
    }

    /**
     * 获取基本信息
     */
    private void getBaseInfo() {
        Intent intent = getIntent();
        unitId = intent.getStringExtra("unitId");
        page = intent.getStringExtra("page");
        questionnum = intent.getStringExtra("questionNum");
        bookId = intent.getStringExtra("bookId");
        // Defaults to false when the extra is absent, which leaves the sibling strip hidden.
        isFromDisplay = intent.getBooleanExtra("isFromDisplay", false);
        if (isFromDisplay) {
            bottomTitleListBeanList = (List<TitleDisplayBean.QuestionsBean>) intent.getSerializableExtra("BottomBean");
        }
        String jsonstr = BaseApplication.getInstance().getSPString("reviewNotelist");
        LogUtil.e("REVIEWNOTE_LIST jsonstr:" + jsonstr);
        // Only a non-empty stored string is parsed as a JSON array of SubjectReviewBean; otherwise
        // the empty list from the field initializer stays.
        if (!"".equals(jsonstr)) {
            subjectReviewBeanList = JSON.parseArray(jsonstr, SubjectReviewBean.class);
        }
    }

    /**
     * Called by RequestHandler on the main thread with the raw reply text and the request code
     * that was given to sendRequest.
     */
    private void notifyUI(String json, int requestCode) {
        switch (requestCode) {
            case 1055://试题详情接口
                TitleDetailBean bean = JSON.parseObject(json, TitleDetailBean.class);
                // The question number and title are joined with ". ", for example 3 and "Solve x"
                // give "3. Solve x".
                String desc = bean.getQuestionNum() + ". " + bean.getQuestionTitle();
                timu_pic.setText(desc);
                List<String> questionImgsList = bean.getImgs();
                // Only the first image is shown; a null or empty list yields "", and then no load
                // starts and topic_img keeps whatever it held.
                String imgsUrl = (null != questionImgsList && questionImgsList.size() > 0) ? questionImgsList.get(0) : "";
                if (!"".equals(imgsUrl)) {
                    Glide.with(getApplicationContext()).load(imgsUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(topic_img);
                }

                //判断是否有答案，如果没有就取子试题答案
                restoreTextView(tv_answer, ll_answer);
                // An earlier html render may have replaced the TextViews inside these containers,
                // so both are put back first so that the plain setText calls below are visible
                // again.
                restoreTextView(tv_solvingideas, ll_solving);
                String answer = bean.getAnswer();
                // A non-empty top-level answer is used as-is together with the top-level analysis;
                // otherwise the answers of the sub-questions are assembled.
                if (!"".equals(answer)) {
                    tv_answer.setText(answer);
                    String analysis = bean.getAnalysis();
                    tv_solvingideas.setText(analysis);
                } else {
                    List<TitleDetailBean.TitleChildren> titleChildList = bean.getChildren();
                    if (null != titleChildList && titleChildList.size() > 0) {
                        // Clears any text left from a previously shown question before the
                        // combined child text is built.
                        tv_answer.setText("");
                        tv_solvingideas.setText("");
                        String sonanswer = "", sonAnalysis = "";
                        for (int i = 0; i < titleChildList.size(); i++) {
                            TitleDetailBean.TitleChildren titleChildren = titleChildList.get(i);
                            // Each child adds its number, a space, its answer and two spaces, for
                            // example children 1 "A" and 2 "B" give "1 A  2 B  ".
                            // anylsisHtmlanswer later splits on exactly those two spaces.
                            sonanswer += titleChildren.getQuestionNum() + " " + titleChildren.getAnswer() + "  ";
                            if (!"".equals(titleChildren.getAnalysis())) {
                                // Analyses are added only when non-empty and with no separator
                                // between children.
                                sonAnalysis += titleChildren.getQuestionNum() + " " + titleChildren.getAnalysis();
                            }
                        }
                        // Text holding an img tag goes to the splitting renderer, which fills
                        // ll_answer in place of tv_answer.
                        if (sonanswer.contains("<img")) {
                            anylsisHtmlanswer(sonanswer, ll_answer);
                        } else {
                            tv_answer.setText(sonanswer);
                        }
                        if (sonAnalysis.contains("<img")) {
                            anylsisHtml(sonAnalysis, ll_solving);
                        } else {
                            tv_solvingideas.setText(sonAnalysis);
                        }
                    }
                }
                break;
            // Reply to addToReviewNote; only a hint is shown and nothing else on screen changes.
            case 1056://添加至复习本接口
                showHint(this, "已添加到复习本", R.id.activity_title_detail);
                break;
        }
    }

    /**
     * 解析html标签(即把图片标签和其它内容分开设置)
     *
     * @param str 含html标签的文本
     * @param lin 父布局
     */
    private void anylsisHtml(String str, LinearLayout lin) {
        // Removes everything from the container, the TextView included, which is why notifyUI
        // calls restoreTextView before the next render.
        lin.removeAllViews();
        // Every tag is replaced by a marker and the string is split on it, which leaves the text
        // between tags. For "a<img src='u'/>b" this gives ["a", "b"]; for a string that starts
        // with a tag, the first entry is "".
        String[] ss = str.replaceAll("(<[^>]+>)", "yql").split("yql");
        // Image URLs are taken from the pieces between single quotes that hold no angle bracket.
        // With the example above, the split gives ["a<img src=", "u", "/>b"], so imgUrls is ["u"].
        String[] imgstr = str.split("'");
        List<String> imgUrls = new ArrayList<>();
        for (int j = 0; j < imgstr.length; j++) {
            if (!imgstr[j].contains("<") && !imgstr[j].contains(">")) {
                imgUrls.add(imgstr[j]);
            }
        }
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//TextView的宽高

        // The size is 160 by 90 pixels, since LayoutParams takes pixel values.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                160, 90);//ImageView的宽高

        // Decides whether the image or the text of each pair is added first.
        boolean isImgFirst = str.startsWith("<img");
        LogUtil.e("isImgFirst:" + isImgFirst);

        // Loops to the longer of the two lists, so surplus text or images are still added. For
        // ["a", "b"] and ["u"], large is 2.
        int large = ss.length > imgUrls.size() ? ss.length : imgUrls.size();

        // For the example, i=0 adds text "a" and then image u, and i=1 adds only text "b", which
        // keeps the original reading order.
        for (int i = 0; i < large; i++) {//循环布局，会对ss，imgUrls数据产生下标越界，所以需要判断
            TextView textView = new TextView(this);
            ImageView imageView = new ImageView(this);
            if (i < ss.length) {
                String stts = ss[i];
                textView.setText(stts + "\n");
            }

            if (i < imgUrls.size()) {
                String url = imgUrls.get(i);
                Glide.with(context).load(url).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }

            if (isImgFirst) {//图片在文字前
                if (i < imgUrls.size()) {//防止图片集合下标越界
                    lin.addView(imageView, p);
                }

                if (i < ss.length) {//防止ss数组下标越界
                    lin.addView(textView);
                }
            } else {
                if (i < ss.length) {//防止ss数组下标越界
                    lin.addView(textView);
                }

                if (i < imgUrls.size()) {//防止图片集合下标越界
                    lin.addView(imageView, p);
                }
            }
        }
    }

    /**
     * Re-attaches tv only when it has been detached from lin; when it is still inside, lin is left
     * untouched, so the call can be repeated.
     */
    private void restoreTextView(TextView tv, LinearLayout lin) {
        if (tv.getParent() != lin) {
            lin.removeAllViews();
            lin.addView(tv);
        }
    }

    /**
     * Renders the child-answer string that notifyUI builds, one entry per child, with at most one
     * image per entry.
     */
    private void anylsisHtmlanswer(String str, LinearLayout lin) {
        lin.removeAllViews();
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//TextView的宽高

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                160, 90);//ImageView的宽高

        // Splits on the two-space separator that notifyUI puts after each child answer.
        String[] ss = str.split("  ");
        for (int i = 0; i < ss.length; i++) {
            String strItem = ss[i];
            if (strItem.contains("<img")) {
                TextView textView = new TextView(this);
                ImageView imageView = new ImageView(this);
                // Text before the first img tag becomes a label, so "2 <img src='u'/>" shows "2 "
                // followed by the image.
                textView.setText(strItem.substring(0, strItem.indexOf("<img")));
                lin.addView(textView, ps);

                String[] imgstr = strItem.split("'");
                String imgItem = "";
                // Keeps the last quoted piece that holds no angle bracket, so if an entry holds
                // several images only the last one is loaded.
                for (int j = 0; j < imgstr.length; j++) {
                    if (!imgstr[j].contains("<") && !imgstr[j].contains(">")) {
                        imgItem = imgstr[j];
                    }
                }
                Glide.with(context).load(imgItem).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                lin.addView(imageView, p);
            } else {
                TextView textView = new TextView(this);
                textView.setText(strItem);
                lin.addView(textView, ps);
            }
        }
    }

    /**
     * 初始化视频视频和播放按钮
     */
    private void initVideo() {
        // Points the video player at a fixed clip and loads a fixed thumbnail into its
        // thumbImageView.
        videoplayer.setUp(
                "http://2449.vod.myqcloud.com/2449_22ca37a6ea9011e5acaaf51d105342e3.f20.mp4", 0, "");
        Glide.with(getApplicationContext())
                .load("http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640")
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(videoplayer.thumbImageView);
    }

    /**
     * 初始化进度条和音频播放
     */
    private void initSeekBar() {
        // Builds the audio player, prepares mp3Path, and wires the time label, the tick handler
        // and the seek bar together.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // On completion the label shows the full duration on both sides, and isPause is set so
            // the next iv_play click calls resume again.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    //播放完毕
                    int duration = mMediaPlayer.getDuration() / 1000;
                    int minutes = duration / 60;
                    int seconds = duration % 60;
                    final String durationStr = minutes + ":" + seconds;
                    tvTime.setText(durationStr + "/" + durationStr);
                    isPause = true;
                }
            });
            mMediaPlayer.setDataSource(mp3Path);
            // prepare blocks the calling thread until the source is ready, so getDuration just
            // below can be read.
            mMediaPlayer.prepare();
            // The duration is turned from milliseconds into whole seconds and formatted as
            // minutes:seconds with no zero padding, for example 125 s gives "2:5" and the label
            // shows "0:0/2:5".
            int duration = mMediaPlayer.getDuration() / 1000;
            int minutes = duration / 60;
            int seconds = duration % 60;
            final String durationStr = minutes + ":" + seconds;

            tvTime.setText("0:0/" + durationStr);

        } catch (IllegalArgumentException e1) {
            // Every failure here is only logged; the label is left unchanged and the handler and
            // seek listener below are still installed.
            e1.printStackTrace();
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // Handles each tick from the thread started in resume. For example, a position
                    // of 30 s within 125 s shows "0:30/2:5" and a progress of 100*30/125 = 24.
                    int time = mMediaPlayer.getCurrentPosition() / 1000;
                    int duration = mMediaPlayer.getDuration() / 1000;
                    int minutes = duration / 60;
                    int seconds = duration % 60;

                    int mimutesCurrent = time / 60;
                    int secondsCurrent = time % 60;
                    final String durationStr = minutes + ":" + seconds;
                    final String currentStr = mimutesCurrent + ":" + secondsCurrent;
                    tvTime.setText(currentStr + "/" + durationStr);

                    //更新进度条
                    showState = 100 * time / duration;
                    seekBars.setProgressValue((int) showState);
                }
            }
        };
        // Both the drag end and every progress change map a percentage onto the duration and seek
        // the player there.
        seekBars.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBars.setProgressValue(seekBar.getProgress());
                // Example: progress 50 on a 125 s track gives jump 50*125/100 = 62, the label
                // "1:2/2:5", and seekTo(62000) in milliseconds.
                int currentTime = mMediaPlayer.getDuration() / 1000;
                //跳转到现在位置
                int jump = seekBar.getProgress() * currentTime / 100;
                int minutes = currentTime / 60;
                int seconds = currentTime % 60;
                int mimutesCurrent = jump / 60;
                int secondsCurrent = jump % 60;
                final String durationStr = minutes + ":" + seconds;
                final String currentStr = mimutesCurrent + ":" + secondsCurrent;
                tvTime.setText(currentStr + "/" + durationStr);
                mMediaPlayer.seekTo(jump * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Repeats the drag-end logic, so the player seeks again on every reported progress
                // change.
                seekBars.setProgressValue(seekBar.getProgress());
                //跳转到现在位置
                int currentTime = mMediaPlayer.getDuration() / 1000;
                int jump = seekBar.getProgress() * currentTime / 100;
                int minutes = currentTime / 60;
                int seconds = currentTime % 60;
                int mimutesCurrent = jump / 60;
                int secondsCurrent = jump % 60;
                final String durationStr = minutes + ":" + seconds;
                final String currentStr = mimutesCurrent + ":" + secondsCurrent;
                tvTime.setText(currentStr + "/" + durationStr);
                mMediaPlayer.seekTo(jump * 1000);
            }
        });
    }


    /*******************************************************************************************/
    private void pause() { //暂停
        // Acts only while audio is playing: it swaps the icon back to play and sets isPause so the
        // next click resumes.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            ivPlay.setImageResource(R.drawable.ic_mp3_play);
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public void resume() {  //播放
        // Starts playback only when a player exists and is paused, shows the stop icon, and clears
        // isPause.
        if (mMediaPlayer != null && isPause) {
            ivPlay.setImageResource(R.drawable.ic_mp3_stop);
            mMediaPlayer.start();
            isPause = false;
            //进度条消息的更新
            new Thread(new Runnable() {
                public void run() {
                    // Posts one what=1 message about once a second while the player reports
                    // playing; the thread ends on its own after a pause or completion.
                    while (mMediaPlayer.isPlaying()) {
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();

        }
    }

    public void release() {   //释放资源
        if (mMediaPlayer != null) {
            // The field is nulled after release, so the null checks in pause, resume and onPause
            // skip the player from then on.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player's static backPress reports that it handled the press, the activity
        // stays open.
        if (JCVideoPlayerStandardCustom.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video and pauses the audio; setting isPause means the next iv_play click
        // resumes playback.
        JCVideoPlayerStandardCustom.releaseAllVideos();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /*******************************************************************************************/

    @OnClick({R.id.imbtn_back, R.id.iv_play, R.id.tv_share, R.id.tv_findtitle, R.id.tv_addreview, R.id.tv_teacherhelping})
    public void onViewClicked(View view) {
        // All clicks from the layout buttons bound in the binder arrive here and are told apart by
        // view id.
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.iv_play:
                if (isPause) {
                    resume();
                } else {
                    pause();
                }
                break;
            case R.id.tv_share:
                // Sharing goes through the permission check, which opens the share dialog right
                // away when the permission is granted.
                getPermission();
                break;
            case R.id.tv_findtitle:
                // Passes bookId so the quick-find screen can work within the same book.
                IntentUtil.startActivity(QuickFindTopicActivity.class, new Intent().putExtra("bookId", bookId));
                break;
            case R.id.tv_addreview:
                addToReviewNote();
                break;
            case R.id.tv_teacherhelping:
                showHint(this, "即将上线，敬请期待~",R.id.activity_title_detail);
                break;
        }
    }

    /**
     * 加入至复习本
     */
    private void addToReviewNote() {
        // Posts the current bookId, unitId, page and questionnum; the reply comes back to notifyUI
        // under code 1056 and shows a hint.
        UtilSendRequest.sendRequest(this, 1,
                "https://api.example/app-middle-server-v4/v1/sta/review/addQuestion",
                RequestObject.addQuestionToreviewnote(bookId, unitId, page, questionnum),
                requestHandler, 1056);
    }

    /**
     * 显示分享弹窗
     */
    private void showSharewindow(String shareTitle, String shareDescription, String shareUrl, String shareImageUrl) {
        UMImage image;
        // An empty image URL falls back to the launcher icon bitmap; the callers in this file pass
        // "" for every argument, so that icon is what they get.
        if ("".equals(shareImageUrl)) {
            image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        } else {
            image = new UMImage(this, shareImageUrl);
        }
        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareDescription);

        // The bottom dialog inflates the share layout and gives bindView a chance to wire each
        // platform row.
        final BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.layout_share_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {

                        v.findViewById(R.id.rl_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every platform row builds a new ShareAction with the same UMWeb
                                // and the shared umShareListener, then closes the dialog.
                                new ShareAction(TitleDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.rl_wx_friend).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(TitleDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(TitleDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.rl_qzone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(TitleDetailActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                                dialog.dismiss();
                            }
                        });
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
     * 显示申请老师辅导弹窗
     */
    private void showTeacherHelpWindow() {
        // A visible window is only dereferenced here; a new window is always built and shown
        // afterwards.
        if (null != applyTeacherHelpWindow && applyTeacherHelpWindow.isShowing()) applyTeacherHelpWindow = null;
        applyTeacherHelpWindow = new PopupWindow(this);
        View popview = LayoutInflater.from(this).inflate(R.layout.layout_applyforteacher_window, null);

        helpwindow_cancle = (ImageView) popview.findViewById(R.id.helpwindow_cancle);
        title_num = (TextView) popview.findViewById(R.id.title_num);
        page_num = (TextView) popview.findViewById(R.id.page_num);
        input_reasons = (ClearEditText) popview.findViewById(R.id.input_reasons);
        applyfor_help = (TextView) popview.findViewById(R.id.applyfor_help);

        applyTeacherHelpWindow.setContentView(popview);
        applyTeacherHelpWindow.setOutsideTouchable(true);
        applyTeacherHelpWindow.setFocusable(true);
        applyTeacherHelpWindow.setTouchable(true);
        // The popup gets a background drawable together with outside-touchable, the usual way for
        // a PopupWindow to close when the user touches outside it.
        applyTeacherHelpWindow.setBackgroundDrawable(new BitmapDrawable());
        applyTeacherHelpWindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Shown full size and centred over the activity's root layout; its buttons report to
        // onClick through this activity.
        applyTeacherHelpWindow.showAtLocation((View) findViewById(R.id.activity_title_detail), Gravity.CENTER, 0, 0);

        applyfor_help.setOnClickListener(this);
        helpwindow_cancle.setOnClickListener(this);
    }

    /**
     * 显示加入至复习本弹窗
     */
    private void showAddToReviewnote() {
        if (null != addReviewWindow && addReviewWindow.isShowing()) addReviewWindow = null;
        addReviewWindow = new PopupWindow();
        View fastFindView = LayoutInflater.from(this).inflate(R.layout.layout_addreview_window, null);

        rnwindow_cancle = (ImageView) fastFindView.findViewById(R.id.rnwindow_cancle);
        lv_window_notes = (ListView) fastFindView.findViewById(R.id.lv_window_notes);
        go_addreviewnote = (TextView) fastFindView.findViewById(R.id.go_addreviewnote);
        // Each row shows the book name of one stored review notebook from subjectReviewBeanList.
        universalAdapter = new UniversalAdapter<SubjectReviewBean>(TitleDetailActivity.this, subjectReviewBeanList, R.layout.lv_window_notes_item) {
            @Override
            public void update(ViewHolder helper, final SubjectReviewBean item, final int position) {
                TextView textView = (TextView) helper.getView(R.id.tv_notes_name);
                String text = item.getBook().getName();
                textView.setText(text);
            }
        };
        lv_window_notes.setAdapter(universalAdapter);
        addReviewWindow.setContentView(fastFindView);
        addReviewWindow.setOutsideTouchable(true);
        addReviewWindow.setTouchable(true);
        applyTeacherHelpWindow.setFocusable(true);
        addReviewWindow.setBackgroundDrawable(new BitmapDrawable());
        addReviewWindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        addReviewWindow.showAtLocation((View) findViewById(R.id.activity_title_detail), Gravity.CENTER, 0, 0);

        rnwindow_cancle.setOnClickListener(this);
        go_addreviewnote.setOnClickListener(this);
    }

    /**
     * 显示快速检索弹窗
     */
    private void showFastFindwindow() {
        if (null != fastFindWindow && fastFindWindow.isShowing()) fastFindWindow = null;
        // Built like the other popups: inflate, keep the child views, show centred over the root,
        // and route the two buttons to onClick.
        fastFindWindow = new PopupWindow(this);
        View fastFindView = LayoutInflater.from(this).inflate(R.layout.layout_findtitle_window, null);
        checkBox = (CheckBox) fastFindView.findViewById(R.id.checkBox);
        et_pageindex = (EditText) fastFindView.findViewById(R.id.et_pageindex);
        findwindow_cancle = (ImageView) fastFindView.findViewById(R.id.findwindow_cancle);
        gridView = (GridView) fastFindView.findViewById(R.id.gridView);
        go_checktitle = (TextView) fastFindView.findViewById(R.id.go_checktitle);

        fastFindWindow.setContentView(fastFindView);
        fastFindWindow.setTouchable(true);
        fastFindWindow.setOutsideTouchable(true);
        applyTeacherHelpWindow.setFocusable(true);
        fastFindWindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        fastFindWindow.setBackgroundDrawable(new BitmapDrawable());
        fastFindWindow.showAtLocation((View) findViewById(R.id.activity_title_detail), Gravity.CENTER, 0, 0);

        findwindow_cancle.setOnClickListener(this);
        go_checktitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the popup buttons; every case only dismisses the popup that owns the button.
        switch (v.getId()) {
            case R.id.helpwindow_cancle:
                applyTeacherHelpWindow.dismiss();
                break;
            case R.id.rnwindow_cancle:
                addReviewWindow.dismiss();
                break;
            case R.id.go_addreviewnote:
                addReviewWindow.dismiss();
                break;
            case R.id.findwindow_cancle:
                fastFindWindow.dismiss();
                break;
            case R.id.go_checktitle:
                fastFindWindow.dismiss();
                break;
            case R.id.applyfor_help:
                applyTeacherHelpWindow.dismiss();
                break;
        }
    }

    /**
     * Makes the GridView lay out a single row inside the horizontal scroll view by giving it one
     * column per item and a total width of item width times count.
     */
    private void setValue() {
        LogUtil.e("setvalue");
        int itemValWidth = 0;
        Point point = DisplayUtil.getScreenPoint(this);
        LogUtil.e("screen wid:" + point.x);
        if (null != bottomTitleListBeanList && bottomTitleListBeanList.size() > 0) {
            // An item is 125/720 of the screen width, for example 1080 px gives 187 px; with a
            // null or empty list the width stays 0.
            itemValWidth = point.x * 125 / 720;
        }
        // The width is the item width times the item count, for example 4 items at 187 px give 748
        // px, which the scroll view can scroll past the screen edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (itemValWidth * titleListAdapter.getCount()),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titlelist.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        titlelist.setColumnWidth(itemValWidth); // 设置列表项宽
        titlelist.setHorizontalSpacing(1); // 设置列表项水平间距
        titlelist.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps every item in the same row.
        titlelist.setNumColumns(titleListAdapter.getCount()); // 设置列数量=列表集合数
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued network replies so none reaches notifyUI after destruction, then frees the
        // audio player.
        requestHandler.removeCallbacksAndMessages(null);
        release();
    }

    /**
     * Static with only a weak reference, so queued messages do not hold on to the activity.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<TitleDetailActivity> atyInstance;

        public RequestHandler(TitleDetailActivity aty) {
            atyInstance = new WeakReference<TitleDetailActivity>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may already be gone or finishing, and in that case the message is
            // ignored.
            TitleDetailActivity aty = null == atyInstance ? null : atyInstance.get();
            if (null == aty || aty.isFinishing()) {
                return;
            }
            int requestCode = msg.arg1;
            // Only what==0 is forwarded; arg1 carries the request code that notifyUI switches on.
            if (msg.what == 0) {
                aty.notifyUI(msg.obj.toString(), requestCode);
            }
        }
    }

    /*****************************************************分享到第三方start***************************************************/
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A successful share is only logged; the screen does not react to it.
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error is logged only when a Throwable is given.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 开启写入SD卡权限
     */
    private void getPermission() {
        // From Android M on, write permission must be granted at runtime before sharing; older
        // versions go straight to the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkexternalStorage = ContextCompat.checkSelfPermission(
                    TitleDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkexternalStorage != PackageManager.PERMISSION_GRANTED) {
                // Both branches request the permission with code 1; a user who denied it before
                // also sees a toast first.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        TitleDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(
                            TitleDetailActivity.this,
                            "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT)
                            .show();
                    ActivityCompat.requestPermissions(TitleDetailActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    // 申请读写权限
                    ActivityCompat.requestPermissions(TitleDetailActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            } else {
                showSharewindow("", "", "", "");
            }
        } else {
            showSharewindow("", "", "", "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request in getPermission; the share dialog opens only when the first
        // result is granted, and an empty result array does nothing.
        switch (requestCode) {
            case 1:// 读写权限申请结果
                if (grantResults.length >= 1) {
                    int writeResult = grantResults[0];
                    boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;// 读写内存权限
                    if (writeGranted) {
                        showSharewindow("", "", "", "");
                    } else {
                        Toast.makeText(TitleDetailActivity.this, "您已禁止该权限，需要重新开启手机读写权限。", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can complete flows it started in the platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        LogUtil.e("umeng  requestCode:" + requestCode + "  resultCode:" + resultCode + "  data:" + data);
    }
    /*****************************************************分享到第三方end***************************************************/
}
