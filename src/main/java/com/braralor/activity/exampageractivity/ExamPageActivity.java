/*
 * Shows an exam page built from two sources: promoted papers and the bound student's per-subject
 * scores, each turned into a page view. onCreate reads the student and project state, then, when
 * the network is up, setData sends one or two requests whose replies come back through
 * RequestHandler. The handler marks which request has returned and passes the body to analyse,
 * which parses it into the bean lists and, once the needed replies are in, switches between the
 * gallery and the no-data view and rebuilds the pages. Choosing another project, or a "pullResh"
 * event, resets the shared flags and sends the requests again.
 */
package com.braralor.activity.exampageractivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.ui.home.study.ChageProjectActivity;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.gallery.Gallery;
import com.braralor.gallery.MySeePrivilegeAdapter;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.model.jsonbean.ExampagePopulizeBean;
import com.braralor.model.jsonbean.ExampagerSubjectBean;
import com.braralor.utils.LogUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CurtainView;
import com.braralor.widget.InfoHintWindow;
import com.braralor.widget.VerticalTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ExamPageActivity extends BaseActivity {

    private List<View> mViewList;
    private MySeePrivilegeAdapter mySeePrivilegeAdapter;
    private ExampagePopulizeBean exampagePopulizeBean;
    private ExampagerSubjectBean exampagerSubjectBean;
    private List<ExampagePopulizeBean> exampagePopulizeBeanList = new ArrayList<>();
    private List<ExampagerSubjectBean> exampagerSubjectBeanList = new ArrayList<>();
    private TextView exam_go_detail;
    private TextView tv_exam_name;
    private TextView tv_date_duration;
    private TextView tv_des;
    private TextView tv_des_content;
    private ImageView img_populize;
    private TextView tv_populize_title;
    private CurtainView cur_view;
    private RelativeLayout rl_layila;
    private Gallery gallery;
    private View nodata_view;
    private String projectName;
    private String projectId;
    private String studentId;
    private String studentName;
    private CountDownTimer countDownTimer;
    private InfoHintWindow hintwindow;
    private boolean hasbinded = false;
    private boolean isFirst = true;
    /**
     * Set true by RequestHandler for request 1035 before analyse runs. When a student is bound,
     * analyse waits until this flag and isSubjectBack are both true before deciding what to show.
     */
    private boolean isPopulizeBack = false;
    private boolean isSubjectBack = false;
    /**
     * Holds whether the latest reply for its request had a non-empty body. A failure reply or an
     * empty body sets it false.
     */
    private boolean isPopulizeHasdata = false;
    private boolean isSubjectHasdata = false;
    private String jsonstr;
    /**
     * Built when the activity is constructed, so it runs on that thread's looper. Every request in
     * this class sends its reply to this one handler, and the weak reference inside it lets a late
     * reply be dropped once the activity is gone.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_page);
        MobclickAgent.onEvent(this, "kaojuan");
        // Must run before initView, because setData reads hasbinded and projectId to decide
        // whether to ask for scores.
        getSpInfo();
        initView();
    }

    /**
     * 取出SP中的值
     */
    private void getSpInfo() {
        SharedPreferences sharedpreferences = getSharedPreferences("ajia_sp",
                Context.MODE_MULTI_PROCESS);
        // Binding state, project and student ids come from the application object; only
        // studentName is read from the preference file.
        hasbinded = BaseApplication.getInstance().isHasbinded();
        projectId = BaseApplication.getInstance().getProjectId();
        studentId = BaseApplication.getInstance().getStudentId();
        BaseApplication.getInstance().getPhone();
        studentName = sharedpreferences.getString("studentName", "");
        projectName = BaseApplication.getInstance().getProjectName();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        gallery = (Gallery) findViewById(R.id.gallery);
        nodata_view = findViewById(R.id.nodata_view);
        TextView exam_his_btn = (TextView) findViewById(R.id.exam_his_btn);
        RelativeLayout imbtn_back = (RelativeLayout) findViewById(R.id.imbtn_back);
        exam_his_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history button opens the project picker only for a bound student. The picked
                // project comes back through onActivityResult, which reloads both sources.
                if (hasbinded) {
                    Intent intent = new Intent(ExamPageActivity.this, ChageProjectActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.show(ExamPageActivity.this, "您还未绑定学生， 暂无考试数据");
                }
            }
        });
        imbtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a network no request is sent, so the no-data view stays up until a "pullResh"
        // event or a project change sends the requests again.
        if (NetUtil.isNetworkAvailable(ExamPageActivity.this)) {
            setData();
            nodata_view.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.GONE);
        }
    }

    /**
     * 设置需要请求的数据
     */
    private void setData() {
        // 1035: 推广, 1008: 单科
        UtilSendRequest.sendRequest(ExamPageActivity.this,
                0,
                "https://app.exam-portal.example/app-middle-server-v4/publicity/listElitePaper", null, requestHandler,
                1035, "no");
        // Scores need both a bound student and a project id. Otherwise only the promotion request
        // goes out, and analyse decides the view from that reply alone.
        if (hasbinded && !projectId.equals("")) {
            String url = "https://app.exam-portal.example/app-middle-server-v4/v1/paper?" + "projectId="
                    + projectId + "&studentId=" + studentId;
            UtilSendRequest.sendRequest(ExamPageActivity.this,
                    0, url, null, requestHandler,
                    1008, "no");
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any replies still queued for this handler, so none reaches analyse after the
        // activity is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * json解析
     *
     * @param jsonStr
     * @param requestCode
     */
    private void analyse(String jsonStr, int requestCode) {
        LogUtil.e("exam json:" + jsonStr + ";requestcode:" + requestCode);
        // An empty score body also replaces the subject list with an empty one, so scores from an
        // earlier project are not shown again.
        if (requestCode == 1008) {
            //考试（最新考试）
            if (jsonStr.equals("")) {
                isSubjectHasdata = false;
                exampagerSubjectBeanList = new ArrayList<>();
            }
            if (!jsonStr.equals("")) {
                isSubjectHasdata = true;
                // A score reply is an object whose subject list is taken out. A promotion reply is
                // a JSON array parsed straight into the list.
                ExampageMainBean exampageMainBean = JSON.parseObject(jsonStr, ExampageMainBean.class);
                exampagerSubjectBeanList = exampageMainBean.getListSubjectsScore();
                LogUtil.e("exampagerSubjectBeanList:" + exampagerSubjectBeanList);
            }
        }
        if (requestCode == 1035) {
            //热门推广
            if (jsonStr.equals("")) {
                isPopulizeHasdata = false;
            }
            if (!jsonStr.equals("")) {
                isPopulizeHasdata = true;
                exampagePopulizeBeanList = JSON.parseArray(jsonStr, ExampagePopulizeBean.class);
            }
        }
        // In the bound case nothing changes until both replies are in. Example: 1035 arrives with
        // data, but isSubjectBack is still false, so analyse does nothing. Then 1008 arrives
        // empty: both are back and isPopulizeHasdata is true, so the gallery is built with only
        // the promotion pages. If neither reply has data, the no-data view is shown.
        if (hasbinded && !projectId.equals("")) {
            if (hasbinded && isPopulizeBack && isSubjectBack) {
                if (isPopulizeHasdata || isSubjectHasdata) {
                    gallery.setVisibility(View.VISIBLE);
                    nodata_view.setVisibility(View.GONE);
                    setFragment();
                    return;
                }
                if (!isPopulizeHasdata && !isSubjectHasdata) {
                    gallery.setVisibility(View.GONE);
                    nodata_view.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } else {
            // Here only the promotion request was sent, so each promotion reply decides the view
            // on its own, without waiting.
            if (isPopulizeHasdata) {
                gallery.setVisibility(View.VISIBLE);
                nodata_view.setVisibility(View.GONE);
                setFragment();
            } else {
                gallery.setVisibility(View.GONE);
                nodata_view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setFragment() {
        initFragments();
    }

    private void initFragments() {
        // Any earlier page list is emptied and a fresh one is built from the current bean lists.
        if (mViewList != null && mViewList.size() > 0) {
            mViewList.clear();
        }
        mViewList = new ArrayList<View>();
        // A null list counts as zero pages.
        final int size_p, size_s;
        if (exampagePopulizeBeanList != null) {
            size_p = exampagePopulizeBeanList.size();
        } else {
            size_p = 0;
        }
        //单科
        if (exampagerSubjectBeanList != null) {
            size_s = exampagerSubjectBeanList.size();
        } else {
            size_s = 0;
        }
        // Promotion pages come first, then subject pages. Example: 2 promotions and 3 subjects
        // give size 5. Indices 0 and 1 map to promotions 0 and 1, and indices 2 to 4 map to
        // subjects 0 to 2 through i - size_p.
        int size = size_p + size_s;
        LogUtil.e("size_p:" + size_p + "  size_s:" + size_s);
        for (int i = 0; i < size; i++) {
            if (i < size_p) {
                mViewList.add(generatPopulizepage(i));
            } else {
                mViewList.add(generatSglSubjectpage(i - size_p));
            }
        }
    }



    /**
     * 推广页面
     * @param index
     * @return
     */
    private View generatPopulizepage(final int index) {
        // Inflated without a parent, using the application context.
        final View itemView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.page_populize_item, null);
        Handler mHandler = new Handler();
        // The view is returned empty and filled 300 ms later on the looper of the calling thread.
        // The item is read from exampagePopulizeBeanList when the delayed code runs, not when it
        // is posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("循环：" + index);
                exampagePopulizeBean = exampagePopulizeBeanList.get(index);
                // These view fields are reassigned on every run, so after the loop they point at
                // the views of the last promotion page that was filled.
                exam_go_detail = (TextView) itemView
                        .findViewById(R.id.exam_go_detail);
                tv_exam_name = (TextView) itemView
                        .findViewById(R.id.tv_exam_name);
                tv_date_duration = (TextView) itemView
                        .findViewById(R.id.tv_date_duration);
                tv_des = (TextView) itemView.findViewById(R.id.tv_des);
                tv_des_content = (TextView) itemView
                        .findViewById(R.id.tv_des_content);
                img_populize = (ImageView) itemView
                        .findViewById(R.id.img_populize);
                tv_populize_title = (TextView) itemView
                        .findViewById(R.id.tv_populize_title);
                cur_view = (CurtainView) itemView.findViewById(R.id.cur_view);
                rl_layila = (RelativeLayout) itemView.findViewById(R.id.rl_layila);
                Glide.with(BaseApplication.getContext())
                        .load(exampagePopulizeBean.getImg()).centerCrop().crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(img_populize);
                tv_populize_title.setText(exampagePopulizeBean.getTypeName());
                tv_exam_name.setText(exampagePopulizeBean.getTitle());
                exam_go_detail.setText("查看" + exampagePopulizeBean.getTitle()
                        + "》");
                tv_date_duration.setText(exampagePopulizeBean.getTime());
                tv_des_content.setText(exampagePopulizeBean.getIntro());
                tv_des.setText(exampagePopulizeBean.getSubTitle());
                // Each filled promotion page hides rl_layila and shows the curtain view.
                rl_layila.setVisibility(View.GONE);
                cur_view.setVisibility(View.VISIBLE);
                // Because the page is filled after the delay, the adapter, if one is set, is told
                // to redraw so the new content appears.
                if (mySeePrivilegeAdapter != null) {
                    mySeePrivilegeAdapter.notifyDataSetChanged();
                }
            }
        }, 300);
        return itemView;
    }

    /**
     * 单科考试结果界面
     *
     * @param index
     */
    private View generatSglSubjectpage(final int index) {
        final View itemView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.page_single_subject_item, null);
        // Unlike promotion pages, subject pages are filled right away from the list entry at this
        // index.
        exampagerSubjectBean = exampagerSubjectBeanList.get(index);
        int showrank = exampagerSubjectBean.getShowRank();
        VerticalTextView img_ssub = (VerticalTextView) itemView.findViewById(R.id.img_ssub);
        TextView tv_page_title = (TextView) itemView.findViewById(R.id.tv_page_title);
        TextView tv_exam_subject = (TextView) itemView.findViewById(R.id.tv_exam_subject);
        TextView tv_subject_score = (TextView) itemView.findViewById(R.id.tv_subject_score);
        TextView tv_stuname = (TextView) itemView.findViewById(R.id.tv_stuname);
        TextView tv_class_rank = (TextView) itemView.findViewById(R.id.tv_class_rank);
        TextView tv_grade_rank = (TextView) itemView.findViewById(R.id.tv_grade_rank);
        TextView tv_subject_total = (TextView) itemView.findViewById(R.id.tv_subject_total);
        tv_page_title.setText(projectName);
        tv_exam_subject.setText("(" + exampagerSubjectBean.getSubjectName()
                + "卷)");
        tv_subject_score.setText(exampagerSubjectBean.getTotalScore() + "分");
        String totalPaperScore = exampagerSubjectBean.getTotalPaperScore();
        // The total paper score is shown only when it is not the string "0"; otherwise the text
        // from the layout stays.
        if (!"0".equals(totalPaperScore)) {
            tv_subject_total.setText("总分" + totalPaperScore);
        }
        tv_stuname.setText("姓名：" + studentName);
        // A showRank of 0 hides both ranks behind dashes, and 1 shows class and school rank as
        // "第N名". Any other value leaves the layout's text.
        if (showrank == 0) {
            tv_class_rank.setText("- -");
            tv_grade_rank.setText("- -");
        } else if (showrank == 1) {
            tv_class_rank.setText("第"
                    + exampagerSubjectBean.getRankClassIndex() + "名");
            tv_grade_rank.setText("第"
                    + exampagerSubjectBean.getRankSchoolIndex() + "名");
        }
        img_ssub.setText(exampagerSubjectBean.getSubjectName());
        return itemView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The project picker is opened only when hasbinded is true, and
        // on OK it must return extras holding projectName and projectId.
        if (RESULT_OK == resultCode) {
            // Resetting the flags makes analyse wait for both new replies, so flags left over from
            // the previous project cannot trigger an early display.
            isFirst = false;
            isPopulizeBack = false;
            isSubjectBack = false;
            isPopulizeHasdata = false;
            isSubjectHasdata = false;
            // Only the subject list is cleared here; the promotion list stays until a new
            // promotion reply replaces it.
            exampagerSubjectBeanList = new ArrayList<>();
            projectName = data.getExtras().getString("projectName");
            projectId = data.getExtras().getString("projectId");
            UtilSendRequest.sendRequest(ExamPageActivity.this,
                    0,
                    "https://app.exam-portal.example/app-middle-server-v4/publicity/listElitePaper", null, requestHandler,
                    1035, "no");
            // If the chosen project has an empty id, no score request is sent. analyse then takes
            // its unbound branch and decides from the promotion reply alone.
            if (!projectId.equals("")) {
                String url = "https://app.exam-portal.example/app-middle-server-v4/v1/paper?"
                        + "projectId=" + projectId + "&studentId=" + studentId;
                UtilSendRequest.sendRequest(ExamPageActivity.this,
                        0, url, null,
                        requestHandler,
                        1008, "no");
            }
        }
    }



    @Subscribe
    public void onEvent(Object object) {
        // The string event "pullResh" resets the flags at once but resends the requests 1500 ms
        // later, using the projectId that is current at that moment.
        if ("pullResh".equals(object)) {
            isFirst = false;
            isPopulizeBack = false;
            isSubjectBack = false;
            isPopulizeHasdata = false;
            isSubjectHasdata = false;
            Handler mh = new Handler();
            mh.postDelayed(new Runnable() {

                @Override
                public void run() {
                    UtilSendRequest.sendRequest(ExamPageActivity.this,
                            0,
                            "https://app.exam-portal.example/app-middle-server-v4/publicity/listElitePaper", null, requestHandler,
                            1035, "no");
                    if (!projectId.equals("")) {
                        String url = "https://app.exam-portal.example/app-middle-server-v4/v1/paper?"
                                + "projectId=" + projectId + "&studentId="
                                + studentId;
                        UtilSendRequest.sendRequest(ExamPageActivity.this,
                                0, url, null,
                                requestHandler,
                                1008, "no");
                    }
                }
            }, 1500);
        }

        // The string event "show" forces the no-data view without sending any request.
        if ("show".equals(object)) {
            gallery.setVisibility(View.GONE);
            nodata_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Declared static and holding only a weak reference, so a queued message does not keep the
     * activity alive.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<ExamPageActivity> atyInstance;

        public RequestHandler(ExamPageActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ExamPageActivity atys = atyInstance.get();
            // Replies that arrive after the activity is gone or finishing are ignored.
            if (atys == null || atys.isFinishing()) {
                // 界面已经销毁了
                return;
            }
            // arg1 carries the request code (1035 or 1008) and what carries the status. 0 means
            // success, with the body in obj.
            int requestcode = msg.arg1;
            if (requestcode == 1008) {
                // The returned flag is set before analyse runs, so this reply already counts when
                // analyse checks whether both requests are back.
                atys.isSubjectBack = true;
            }
            if (requestcode == 1035) {
                atys.isPopulizeBack = true;
            }
            switch (msg.what) {
                case 0:
                    atys.analyse(msg.obj.toString(), requestcode);
                    break;
                // Failure codes -1 and -2 record that the source has no data, and analyse is
                // also run with an empty response so the view is decided.
                case -1:
                    if (requestcode == 1008) {
                        atys.isSubjectHasdata = false;
                    }
                    if (requestcode == 1035) {
                        atys.isPopulizeHasdata = false;
                    }
                    atys.analyse("", requestcode);
                    break;
                case -2:
                    if (requestcode == 1008) {
                        atys.isSubjectHasdata = false;
                    }
                    if (requestcode == 1035) {
                        atys.isPopulizeHasdata = false;
                    }
                    atys.analyse("", requestcode);
                    break;
            }
        }
    }

}
