/*
 * Shows a vertically paged exam screen that mixes promotional paper pages with the bound student's
 * per-subject score pages. On view creation it reads the student and project from the application
 * singleton and shared preferences, then fires a promotion request (code 1035) and, when a student
 * is bound and a project is set, a score request (code 1008). RequestHandler marks each response
 * as arrived and passes it to analyse, which parses the JSON and, once both responses are in,
 * either shows the no-data view or rebuilds the page list. A project chosen in
 * ChageProjectActivity or a "pullResh" event resets the arrival flags and repeats the same two
 * requests.
 */
package com.braralor.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braralor.R;
import com.braralor.ui.home.study.ChageProjectActivity;
import com.braralor.base.BaseApplication;
import com.braralor.gallery.Gallery;
import com.braralor.gallery.MySeePrivilegeAdapter;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.model.jsonbean.ExampagePopulizeBean;
import com.braralor.model.jsonbean.ExampagerSubjectBean;
import com.braralor.utils.LogUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CurtainView;
import com.braralor.widget.InfoHintWindow;
import com.braralor.widget.VerticalTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 纵向试卷模块
 */
public class ExampagerFragment extends Fragment {
    /**
     * Holds the promotion item being bound by the most recent delayed page-binding runnable; it is
     * reassigned for every promotion page.
     */
    private ExampagePopulizeBean exampagePopulizeBean;
    private ExampagerSubjectBean exampagerSubjectBean;
    /**
     * Filled from the 1035 response; these entries become the first pages, ahead of the subject
     * pages.
     */
    private List<ExampagePopulizeBean> exampagePopulizeBeanList = new ArrayList<>();
    private List<ExampagerSubjectBean> exampagerSubjectBeanList = new ArrayList<>();
    private ImageView img_populize;
    private Gallery gallery;
    private String projectId;// 项目Id
    private String studentId;
    private String projectName;// 项目名称
    private String jsonstr;
    /**
     * Only when this is true does the history button open project selection and setData request
     * scores.
     */
    private boolean hasbinded = false;
    /**
     * Weak-referencing handler that receives both network responses; its pending messages are
     * cleared in onDestroy.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /*控件*/
    private TextView exam_go_detail, tv_exam_name, tv_date_duration, tv_des, tv_des_content, tv_populize_title;
    private CurtainView cur_view;
    /*请求相关*/
    private boolean isFirst = true, isPopulizeBack = false, isSubjectBack = false;
    /**
     * Record whether each response carried a non-empty body; if both are false after both
     * responses arrive, the no-data view is shown instead of the gallery.
     */
    private boolean isPopulizeHasdata = false, isSubjectHasdata = false;
    private MySeePrivilegeAdapter mySeePrivilegeAdapter;
    /**
     * Rebuilt from scratch by initFragments on each render, with promotion pages first and then
     * subject pages.
     */
    private List<View> mViewList;
    private CountDownTimer countDownTimer;//倒计时
    private String studentName;
    private View nodata_view;
    private RelativeLayout rl_layila;
    private InfoHintWindow hintwindow;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.exam_pager_fragment, container, false);
        // Registration happens once per view creation and is matched by the unregister in
        // onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
        // Read before initView, because initView may call setData, which needs projectId,
        // studentId and hasbinded.
        getSpInfo();
        initView(v);
        LogUtil.e("ExampagerFragment" + "   ---onCreateView---");
        return v;
    }

    //每次进碎片都进行数据更新
    private void getSpInfo() {
        // The student name comes from shared preferences, while the binding state and project come
        // from the application singleton; the name is used later on each subject page.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ajia_sp", getActivity().MODE_MULTI_PROCESS);
        this.hasbinded = BaseApplication.getInstance().isHasbinded();
        this.projectId = BaseApplication.getInstance().getProjectId();
        this.studentId = BaseApplication.getInstance().getStudentId();
        BaseApplication.getInstance().getPhone();
        this.studentName = sharedPreferences.getString("studentName", "");
        this.projectName = BaseApplication.getInstance().getProjectName();
    }

    private void initView(View v) {
        gallery = (Gallery) v.findViewById(R.id.gallery);
        nodata_view = v.findViewById(R.id.nodata_view);
        TextView exam_his_btn = (TextView) v.findViewById(R.id.exam_his_btn);
        exam_his_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unbound users get a hint popup anchored on the activity's main layout instead of
                // the project picker.
                if (hasbinded) {
                    Intent intent = new Intent(getActivity(), ChageProjectActivity.class);
                    // Request code 1 starts the picker; onActivityResult reacts only to RESULT_OK
                    // and does not check this code.
                    startActivityForResult(intent, 1);
                } else {
                    showHint(getActivity(), "您还未绑定学生， 暂无考试数据", R.id.activity_main);
                }
            }
        });
        // With no network, no request is sent, so the arrival flags stay false and analyse never
        // runs until a later refresh.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            setData();
            nodata_view.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.GONE);
        }

    }

    private void setData() {
        // The promotion request is always sent; its code 1035 comes back in msg.arg1, and that is
        // how the handler tells it apart.
        UtilSendRequest.sendRequest(getActivity(), 0
                , "https://api.example/app-middle-server-v4/publicity/listElitePaper"
                , null
                , requestHandler
                , 1035
                , "no");

        if (hasbinded) {
            if (!projectId.equals("")) {
                String url = "https://api.example/app-middle-server-v4/v1/paper?projectId=" + projectId + "&studentId=" + studentId;
                UtilSendRequest.sendRequest(getActivity(), 0
                        , url
                        , null
                        , requestHandler
                        , 1008
                        , "no");
            } else {
                // When there is no project, the score request is skipped, and it is marked as
                // already answered with no data so that the promotion response alone can complete
                // the render.
                isSubjectBack = true;
                isSubjectHasdata = false;
                nodata_view.setVisibility(View.VISIBLE);
                gallery.setVisibility(View.GONE);
            }
        } else {
            // Unbound users never request scores, so subject arrival is marked here;
            // isSubjectHasdata stays at its initial false.
            isSubjectBack = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued responses so that analyse cannot touch views after the fragment is
        // destroyed.
        this.requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the handler's thread once per response. The failure path calls it with an empty
     * string and code -1, which skips both parse branches and only re-runs the completion check.
     */
    private void analyse(String json, int requestcode) {
        LogUtil.e("exam json:" + json + ";requestcode:" + requestcode);
        if (requestcode == 1008) {
            if (json.equals("")) {
                isSubjectHasdata = false;
            }
            if (!json.equals("")) {//判空
                isSubjectHasdata = true;
                // The score response is an object whose subject-score list is pulled out; the
                // promotion response below is parsed directly as an array.
                exampagerSubjectBeanList = JSON.parseObject(json, ExampageMainBean.class).getListSubjectsScore();
                LogUtil.e("exampagerSubjectBeanList:" + String.valueOf(exampagerSubjectBeanList));
            }
        }

        if (requestcode == 1035) {
            if (json.equals("")) {
                isPopulizeHasdata = false;
            }
            if (!json.equals("")) {//判空
                isPopulizeHasdata = true;
                exampagePopulizeBeanList = JSON.parseArray(json, ExampagePopulizeBean.class);
            }
        }

        // The caller has already set the arrival flag for this response, so the second response to
        // arrive triggers the render no matter which request finishes first.
        if (isSubjectBack && isPopulizeBack) {
            if (!isPopulizeHasdata && !isSubjectHasdata) {
                gallery.setVisibility(View.GONE);
                nodata_view.setVisibility(View.VISIBLE);
            } else {
                gallery.setVisibility(View.VISIBLE);
                nodata_view.setVisibility(View.GONE);
                // Called when at least one list has data; for example, promotions only (2 items)
                // with no scores still builds 2 pages.
                setFragment();
            }
        }
    }


    private void setFragment() {
        initFragments();
    }

    /**
     * Page order follows the index. For example, with 2 promotions and 3 subjects the total is 5:
     * i=0 and 1 use promotion items 0 and 1, and i=2 to 4 use subject items 0 to 2 through i -
     * size_p.
     */
    private void initFragments() {
        if (mViewList != null && mViewList.size() > 0) {
            mViewList.clear();
        }
        mViewList = new ArrayList<View>();
        int size_p = 0;
        int size_s = 0;
        // A null list counts as size 0, which covers a parse result of null.
        if (exampagePopulizeBeanList != null) {
            size_p = exampagePopulizeBeanList.size();
        }
        if (exampagerSubjectBeanList != null) {
            size_s = exampagerSubjectBeanList.size();
        }
        int total = size_p + size_s;
        LogUtil.e("size_p:" + size_p + "  size_s:" + size_s);
        int size_p_final = size_p;
        for (int i = 0; i < total; i++) {
            if (i < size_p_final) {
                mViewList.add(generatPopulizepage(i));
            } else {
                mViewList.add(generatSglSubjectpage(i - size_p_final));
            }
        }
    }

    /***
     * 一个号外页面
     */
    private View generatPopulizepage(final int index) {
        // Inflated without a parent against the application context, so the page has default
        // layout params until something attaches it.
        final View v = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.page_populize_item, null);

        // Binding is deferred by 300 ms on a Handler for the calling thread. The item is read from
        // the list when the runnable runs, so the list must still hold this index at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("循环：" + index);
                exampagePopulizeBean = exampagePopulizeBeanList.get(index);
                // The shared view fields are reassigned on every run but are looked up inside this
                // page's own view v, so each page binds its own widgets.
                exam_go_detail = (TextView) v.findViewById(R.id.exam_go_detail);
                tv_exam_name = (TextView) v.findViewById(R.id.tv_exam_name);
                tv_date_duration = (TextView) v.findViewById(R.id.tv_date_duration);
                tv_des = (TextView) v.findViewById(R.id.tv_des);
                tv_des_content = (TextView) v.findViewById(R.id.tv_des_content);
                img_populize = (ImageView) v.findViewById(R.id.img_populize);
                tv_populize_title = (TextView) v.findViewById(R.id.tv_populize_title);
                cur_view = (CurtainView) v.findViewById(R.id.cur_view);
                rl_layila = (RelativeLayout) v.findViewById(R.id.rl_layila);

                Glide.with(BaseApplication.getContext()).load(exampagePopulizeBean.getImg())
                        .centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(img_populize);
                tv_populize_title.setText(exampagePopulizeBean.getTypeName());
                tv_exam_name.setText(exampagePopulizeBean.getTitle());
                exam_go_detail.setText("查看" + exampagePopulizeBean.getTitle() + "》");
                tv_date_duration.setText(exampagePopulizeBean.getTime());
                tv_des_content.setText(exampagePopulizeBean.getIntro());
                tv_des.setText(exampagePopulizeBean.getSubTitle());


                rl_layila.setVisibility(View.GONE);

                cur_view.setVisibility(View.VISIBLE);
                // The adapter is refreshed only if one has been assigned; otherwise the bound page
                // is simply left as updated.
                if (mySeePrivilegeAdapter != null) {
                    mySeePrivilegeAdapter.notifyDataSetChanged();
                }
            }
        }, 300);
        return v;
    }

    /**
     * Unlike promotion pages, these are bound at once; the index i is already offset by
     * initFragments to start at 0 within the subject list.
     */
    private View generatSglSubjectpage(int i) {
        View view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.page_single_subject_item, null);
        exampagerSubjectBean = exampagerSubjectBeanList.get(i);
        VerticalTextView img_ssub = (VerticalTextView) view.findViewById(R.id.img_ssub);
        TextView tv_page_title = (TextView) view.findViewById(R.id.tv_page_title);
        TextView tv_exam_subject = (TextView) view.findViewById(R.id.tv_exam_subject);

        TextView tv_subject_score = (TextView) view.findViewById(R.id.tv_subject_score);
        TextView tv_stuname = (TextView) view.findViewById(R.id.tv_stuname);
        TextView tv_class_rank = (TextView) view.findViewById(R.id.tv_class_rank);
        TextView tv_grade_rank = (TextView) view.findViewById(R.id.tv_grade_rank);
        TextView tv_subject_total = (TextView) view.findViewById(R.id.tv_subject_total);

        tv_page_title.setText(projectName);
        tv_exam_subject.setText("(" + exampagerSubjectBean.getSubjectName() + "卷)");
        tv_subject_score.setText(exampagerSubjectBean.getTotalScore() + "分");
        String totalPaperScore = exampagerSubjectBean.getTotalPaperScore();
        // A paper total of "0" leaves the total-score text at its layout default instead of
        // showing a zero total.
        if (!"0".equals(totalPaperScore)) {
            tv_subject_total.setText("总分" + totalPaperScore);
        }
        tv_stuname.setText("姓名：" + studentName);
        // Class and school ranks are formatted the same way; for example, rank 3 shows as 第3名.
        tv_class_rank.setText("第" + exampagerSubjectBean.getRankClassIndex() + "名");
        tv_grade_rank.setText("第" + exampagerSubjectBean.getRankSchoolIndex() + "名");
        img_ssub.setText(exampagerSubjectBean.getSubjectName());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e("ExampagerFragment" + "   ---onDestroyView---");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK every flag is reset to "not arrived, no data" before the two requests are
        // re-sent, so the completion check in analyse waits for the fresh responses.
        this.getActivity();
        if (Activity.RESULT_OK == resultCode) {
            //获取信息设置项目数据进来
            isFirst = false;
            isPopulizeBack = false;
            isSubjectBack = false;
            isPopulizeHasdata = false;
            isSubjectHasdata = false;

            // The picked project replaces the current name and id, which are used by the score
            // request below and by the title on later subject pages.
            this.projectName = data.getExtras().getString("projectName");
            this.projectId = data.getExtras().getString("projectId");

            UtilSendRequest.sendRequest(getActivity(), 0
                    , "https://api.example/app-middle-server-v4/publicity/listElitePaper"
                    , null
                    , requestHandler
                    , 1035
                    , "no");
            if (!projectId.equals("")) {
                String url = "https://api.example/app-middle-server-v4/v1/paper?projectId=" + projectId + "&studentId=" + studentId;
                UtilSendRequest.sendRequest(getActivity(), 0
                        , url
                        , null
                        , requestHandler
                        , 1008
                        , "no");
            } else {
                // With no project, subject data is cleared and marked as arrived, so the next
                // render uses only promotions.
                isSubjectBack = true;
                exampagerSubjectBeanList = new ArrayList<>();
            }
        }
    }

    @Subscribe
    public void onEvent(Object object) {
        if ("pullResh".equals(object)) {
            isFirst = false;
            isPopulizeBack = false;
            isSubjectBack = false;
            isPopulizeHasdata = false;
            isSubjectHasdata = false;
            // After the flags are reset, the requests are sent 1500 ms later, on a Handler for the
            // posting thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    UtilSendRequest.sendRequest(getActivity(), 0
                            , "https://api.example/app-middle-server-v4/publicity/listElitePaper"
                            , null
                            , requestHandler
                            , 1035
                            , "no");

                    if (!projectId.equals("")) {
                        String url = "https://api.example/app-middle-server-v4/v1/paper?projectId=" + projectId + "&studentId=" + studentId;
                        UtilSendRequest.sendRequest(getActivity(), 0
                                , url
                                , null
                                , requestHandler
                                , 1008
                                , "no");
                    } else {
                        // Unlike setData, this path does not check hasbinded; it relies only on
                        // the project id being non-empty.
                        isSubjectBack = true;
                    }
                }
            }, 1500);
        }
        if ("show".equals(object)) {
            // Forces the empty state no matter what data is loaded.
            gallery.setVisibility(View.GONE);
            nodata_view.setVisibility(View.VISIBLE);
        }
    }

    private void showHint(Context mContext, String msg, int layoutid) {
        // Each call builds a new hint window and drops the reference to the previous one.
        if (hintwindow != null) {
            hintwindow = null;
        }
        hintwindow = new InfoHintWindow(mContext, msg, layoutid, getActivity());
        hintwindow.showWindow();
    }

    /**
     * Static with a weak reference, so queued messages do not keep the fragment alive; messages
     * that arrive after it is collected or detached are ignored.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<ExampagerFragment> atyInstance;

        public RequestHandler(ExampagerFragment fg) {
            atyInstance = new WeakReference<>(fg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ExampagerFragment fragment = atyInstance.get();
            if (fragment == null || fragment.isDetached()) return;
            //标志请求返回
            int requestCode = msg.arg1;
            if (requestCode == 1008) {
                fragment.isSubjectBack = true;
            }

            if (requestCode == 1035) {
                fragment.isPopulizeBack = true;
            }
            switch (msg.what) {
                // what is 0 for success, with the response body in obj; -1 and -2 are both treated
                // as failure.
                case 0://成功
                    fragment.analyse(msg.obj.toString(), requestCode);
                    break;
                case -1://请求失败
                case -2:
                    if (msg.arg1 == 1008) {
                        fragment.isSubjectHasdata = false;
                    }
                    if (msg.arg1 == 1035) {
                        fragment.isPopulizeHasdata = false;
                    }
                    // Failure passes the code -1 so that no parsing happens; the call only gives
                    // analyse a chance to finish rendering with whatever the other request
                    // returned.
                    fragment.analyse("", -1);
                    break;
            }
        }
    }

}
