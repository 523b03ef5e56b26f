/*
 * Shows a swipeable set of exam pages: publicity paper pages first, then one page per subject
 * score for the bound student. On creation it reads the binding, project and student details from
 * the application object and shared preferences, then, if the network is up, sends two requests
 * whose replies come back to one Handler tagged by arg1. Each reply sets a "back" flag and a "has
 * data" flag, and only when both requests have come back are the page views rebuilt or the empty
 * view shown. A project picked in the started chooser activity, or a "pullResh" event on EventBus,
 * clears the flags and sends the requests again.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Exampager1Fragment extends Fragment {


    private TextView tv_page_title, tv_exam_subject, tv_subject_score, tv_stuname, tv_class_rank, tv_grade_rank, tv_subject_total;
    private TextView tv_exam_name, tv_date_duration, tv_des, tv_des_content, tv_populize_title;
    private TextView exam_go_detail, exam_his_btn;

    private CountDownTimer countDownTimer;

    private SharedPreferences sharedPreferences;
    private CurtainView cur_view;
    private RelativeLayout rl_layila;
    private View nodata_view;
    private VerticalTextView img_ssub;
    private ImageView img_populize;
    Gallery gallery;
    private InfoHintWindow hintwindow;
    private List<ExampagePopulizeBean> exampagePopulizeBeanList = new ArrayList<>();
    private List<ExampagerSubjectBean> exampagerSubjectBeanList = new ArrayList<>();
    private ExampageMainBean exampageMainBean;
    private ExampagerSubjectBean exampagerSubjectBean;
    private ExampagePopulizeBean exampagePopulizeBean;

    private String jsonstr, projectName;
    /**
     * Gates both the subject request in setData and whether the history button opens the project
     * chooser or shows a hint.
     */
    private boolean hasbinded = false;
    List<View> mViewList;
    MySeePrivilegeAdapter mySeePrivilegeAdapter;
    private boolean isFirst = true;
    /**
     * Together with isSubjectBack, marks whether each request has come back, as success, failure
     * or a deliberate skip; analyse renders only once both are true.
     */
    private boolean isPopulizeBack = false;


    private boolean isSubjectBack = false;
    private String projectId, studentId, username, studentName;
    /**
     * Set true only when a non-empty reply was parsed; if either this or isSubjectHasdata is true,
     * the gallery is shown instead of the empty view.
     */
    private boolean isPopulizeHasdata = false;
    private boolean isSubjectHasdata = false;
    /**
     * Built lazily by setData; while it is still null, reloads call setData instead of reusing it,
     * so a fragment created offline gets its handler on the first reload.
     */
    private Handler requestHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus registration here is paired with the unregister in onDestroyView, so events are
        // only received while the view exists.
        View rootview = inflater.inflate(R.layout.exam_pager_fragment, container, false);
        EventBus.getDefault().register(Exampager1Fragment.this);
        // getSpInfo must run before initView, because setData, reached from initView, reads
        // hasbinded, projectId and studentId.
        getSpInfo();
        initView(rootview);
        LogUtil.e("ExampagerFragment   ---onCreateView---");
        return rootview;
    }


    private void getSpInfo() {
        // studentName falls back to an empty string when it has not been stored, so subject pages
        // then show the label with no name.
        sharedPreferences = getActivity().getSharedPreferences("ajia_sp", getActivity().MODE_MULTI_PROCESS);
        hasbinded = BaseApplication.getInstance().isHasbinded();
        projectId = BaseApplication.getInstance().getProjectId();
        studentId = BaseApplication.getInstance().getStudentId();
        username = BaseApplication.getInstance().getPhone();
        studentName = sharedPreferences.getString("studentName", "");
        projectName = BaseApplication.getInstance().getProjectName();
    }


    private void initView(View rootview) {
        gallery = (Gallery) rootview.findViewById(R.id.gallery);
        nodata_view = rootview.findViewById(R.id.nodata_view);
        exam_his_btn = (TextView) rootview.findViewById(R.id.exam_his_btn);
        // With a bound student the chooser is started with request code 1, and its result is
        // handled in onActivityResult; otherwise a hint window is shown over the activity's root
        // view.
        exam_his_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasbinded) {
                    Intent intProject = new Intent(getActivity(), ChageProjectActivity.class);
                    startActivityForResult(intProject, 1);
                } else {
                    showHint(getActivity(), "您还未绑定学生， 暂无考试数据", R.id.activity_main);
                }
            }
        });
        // Without a network at creation time setData never runs, so requestHandler stays null
        // until a project change or refresh creates it.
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
        // The Handler is created on the thread that runs setData, which is the UI thread when
        // called from onCreateView or the delayed refresh, so handleMessage may update views
        // directly.
        requestHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 carries the request code: 1008 = subject scores, 1035 = publicity papers
                int requestcode = msg.arg1;
                // The back flags are set before the switch, so a failed reply counts as returned
                // just as a successful one does.
                if ((requestcode == 1008)) {
                    isSubjectBack = true;
                }
                if (requestcode == 1035) {
                    isPopulizeBack = true;
                }
                // what 0 carries the reply body in obj; -1 and -2 are failures, which clear the
                // matching data flag and call analyse with code -1, which matches neither branch
                // there and only runs the both-returned check.
                switch (msg.what) {
                    case 0:
                        String jsonstr = msg.obj.toString();
                        analyse(jsonstr, requestcode);
                        break;
                    case -1:

                        if ((requestcode == 1008)) {
                            isSubjectHasdata = false;
                        }
                        if (requestcode == 1035) {
                            isPopulizeHasdata = false;
                        }
                        analyse("", -1);
                        break;
                    case -2:
                        if ((requestcode == 1008)) {
                            isSubjectHasdata = false;
                        }
                        if (requestcode == 1035) {
                            isPopulizeHasdata = false;
                        }
                        analyse("", -1);
                        break;
                    default:
                        break;
                }


            }
        };

        String elitePaperUrl = "https://api.exam-service.example/app-middle-server-v4/publicity/listElitePaper";
        // The publicity request is sent whether or not a student is bound.
        UtilSendRequest.sendRequest(getActivity(), 0, elitePaperUrl, null, requestHandler, 1035, "no");

        // When no student is bound or no project is set, the subject request is skipped and its
        // flags are marked as returned with no data, so analyse can still render once the
        // publicity reply arrives.
        if (hasbinded) {
            if (!projectId.equals("")) {
                String paperUrl = "https://api.exam-service.example/app-middle-server-v4/v1/paper?";
                    // Builds the query as projectId=<id>&studentId=<id>, with both values appended
                    // exactly as stored.
                    StringBuilder stringBuilder = new StringBuilder(paperUrl);
                    stringBuilder.append("projectId=");
                    stringBuilder.append(projectId);
                    stringBuilder.append("&studentId=");
                    stringBuilder.append(studentId);
                UtilSendRequest.sendRequest(getActivity(), 0, stringBuilder.toString(), null, requestHandler, 1008, "no");
            } else {
                isSubjectBack = true;
                isSubjectHasdata = false;
            }
        } else {
            isSubjectBack = true;
            isSubjectHasdata = false;
        }


    }


    /**
     * Called once per reply, so the first reply only stores its parsed list and the second one
     * triggers rendering.
     */
    private void analyse(String jsonstr, int requestcode) {
        LogUtil.e("exam json:"+jsonstr+";requestcode:"+requestcode);
        if (requestcode == 1008) {
            if(jsonstr.equals("")){
                isSubjectHasdata=false;
            }
            // A non-empty subject reply is parsed as one object whose subject-score list replaces
            // the current list; the publicity reply below is parsed as an array instead.
            if (!jsonstr.equals("")) {
                isSubjectHasdata = true;
                exampageMainBean = JSON.parseObject(jsonstr, ExampageMainBean.class);
                exampagerSubjectBeanList = exampageMainBean.getListSubjectsScore();
                LogUtil.e("exampagerSubjectBeanList:"+String.valueOf(exampagerSubjectBeanList));
            }
        }
        if (requestcode == 1035) {
            if(jsonstr.equals("")){
                isPopulizeHasdata=false;
            }
            if (!jsonstr.equals("")) {
                isPopulizeHasdata = true;
                exampagePopulizeBeanList = JSON.parseArray(jsonstr, ExampagePopulizeBean.class);
            }
        }
        // Example: the subject reply arrives with data while publicity is still pending, so
        // nothing renders; the publicity request then fails, analyse("", -1) runs with both flags
        // back, subject has data, so the gallery shows and pages are rebuilt.
        if (isSubjectBack && isPopulizeBack) {
            if (isPopulizeHasdata || isSubjectHasdata) {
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
        if (isFirst) {
        }
    }


    private void initFragments() {

        // The old view list is emptied and then replaced by a new one, so each rebuild starts from
        // no pages.
        if (mViewList != null) {

            if (mViewList.size() > 0) {
                mViewList.clear();
            }
        }
        mViewList = new ArrayList<>();
        // A null list counts as zero pages, since fastjson parsing may yield null fields or
        // arrays.
        int size_p=0, size_s=0;
        if(exampagePopulizeBeanList!=null){
            size_p=exampagePopulizeBeanList.size();
        }
        if(exampagerSubjectBeanList!=null){
            size_s=exampagerSubjectBeanList.size();
        }
        int size_count = size_s + size_p;
        LogUtil.e("size_p:"+size_p+"  size_s:"+size_s);
        // Publicity pages fill the first positions and subject pages follow: with size_p = 2 and
        // size_s = 3, i 0 and 1 build publicity pages 0 and 1, and i 2 to 4 build subject pages 0
        // to 2.
        for (int i = 0; i < size_count; i++) {
            if (i < size_p) {
                View mview = generatPopulizepage(i);
                mViewList.add(mview);
            } else {
                View mview = generatSglSubjectpage(i - size_p);
                mViewList.add(mview);
            }
        }


    }

    /**
     * Returns the inflated page at once and fills it 300 ms later, so the caller can add the view
     * to the list before its content is bound.
     */
    private View generatPopulizepage(final int index) {
        // Inflated with the application context and no parent, so the layout's root parameters are
        // not applied against a container here.
        final View v = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.page_populize_item, null);

        // The delayed runnable reads the publicity list by index when it runs, so it uses
        // whichever list the field holds at that moment; the shared view fields end up pointing at
        // the last page bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("循环：" + index);
                exampagePopulizeBean = exampagePopulizeBeanList.get(index);
                exam_go_detail = (TextView) v.findViewById(R.id.exam_go_detail);
                tv_exam_name = (TextView) v.findViewById(R.id.tv_exam_name);
                tv_date_duration = (TextView) v.findViewById(R.id.tv_date_duration);
                tv_des = (TextView) v.findViewById(R.id.tv_des);
                tv_des_content = (TextView) v.findViewById(R.id.tv_des_content);
                img_populize = (ImageView) v.findViewById(R.id.img_populize);
                tv_populize_title = (TextView) v.findViewById(R.id.tv_populize_title);
                cur_view = (CurtainView) v.findViewById(R.id.cur_view);
                rl_layila = (RelativeLayout) v.findViewById(R.id.rl_layila);
                // Loads the promo image with centre crop and cross-fade, caching the source data
                // on disk.
                Glide.with(BaseApplication.getContext())
                        .load(exampagePopulizeBean.getImg())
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
                // The collapsed layout is hidden and the curtain view shown each time a page is
                // bound.
                rl_layila.setVisibility(View.GONE);
                cur_view.setVisibility(View.VISIBLE);
                // If an adapter already exists it is told the data changed so the newly bound
                // content is redrawn.
                if (mySeePrivilegeAdapter != null) {
                    mySeePrivilegeAdapter.notifyDataSetChanged();
                }
            }
        }, 300);

        return v;
    }


    /**
     * index is relative to the subject list, not to the combined page position, and the page is
     * filled immediately rather than after a delay.
     */
    private View generatSglSubjectpage(int index) {
        View mview = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.page_single_subject_item, null);
        exampagerSubjectBean = exampagerSubjectBeanList.get(index);
        img_ssub = (VerticalTextView) mview.findViewById(R.id.img_ssub);
        tv_page_title = (TextView) mview.findViewById(R.id.tv_page_title);
        tv_exam_subject = (TextView) mview.findViewById(R.id.tv_exam_subject);
        tv_subject_score = (TextView) mview.findViewById(R.id.tv_subject_score);
        tv_stuname = (TextView) mview.findViewById(R.id.tv_stuname);
        tv_class_rank = (TextView) mview.findViewById(R.id.tv_class_rank);
        tv_grade_rank = (TextView) mview.findViewById(R.id.tv_grade_rank);
        tv_subject_total = (TextView) mview.findViewById(R.id.tv_subject_total);

        // The page title uses the current projectName, which onActivityResult replaces when
        // another project is chosen.
        tv_page_title.setText(projectName);
        tv_exam_subject.setText("(" + exampagerSubjectBean.getSubjectName() + "卷)");
        tv_subject_score.setText(exampagerSubjectBean.getTotalScore()+"分");
        String totalscore = exampagerSubjectBean.getTotalPaperScore();
        // The total paper score line is filled only when the value is not the string "0";
        // otherwise the view keeps whatever text the layout gives it.
        if (!"0".equals(totalscore)) {
            tv_subject_total.setText("总分" + totalscore);
        }
        tv_stuname.setText("姓名：" + studentName);
        tv_class_rank.setText("第" + exampagerSubjectBean.getRankClassIndex() + "名");
        tv_grade_rank.setText("第" + exampagerSubjectBean.getRankSchoolIndex() + "名");
        img_ssub.setText(exampagerSubjectBean.getSubjectName());
        return mview;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e("ExampagerFragment   ---onDestroyView---");
        EventBus.getDefault().unregister(Exampager1Fragment.this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the result code is checked, so any RESULT_OK returned to this fragment is treated
        // as a new project choice.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // All four flags are reset so analyse waits for a fresh pair of replies instead of
                // rendering with stale ones.
                isFirst = false;
                isPopulizeBack = false;
                isSubjectBack = false;
                isPopulizeHasdata = false;
                isSubjectHasdata = false;
                // The new project name and id come from the result extras; projectId is then used
                // to build the subject request below.
                projectName = intent.getExtras().getString("projectName");
                projectId = intent.getExtras().getString("projectId");
                // With no handler yet, setData builds it and sends both requests, including its
                // own binding and project checks.
                if (requestHandler == null) {
                    setData();
                    break;
                }

                String elitePaperUrl = "https://api.exam-service.example/app-middle-server-v4/publicity/listElitePaper";
                UtilSendRequest.sendRequest(getActivity(), 0, elitePaperUrl, null, requestHandler, 1035, "no");

                if (!projectId.equals("")) {
                    String paperUrl = "https://api.exam-service.example/app-middle-server-v4/v1/paper?";
                    StringBuilder stringBuilder = new StringBuilder(paperUrl);
                    stringBuilder.append("projectId=");
                    stringBuilder.append(projectId);
                    stringBuilder.append("&studentId=");
                    stringBuilder.append(studentId);
                    UtilSendRequest.sendRequest(getActivity(), 0, stringBuilder.toString(), null, requestHandler, 1008, "no");
                } else {
                    // For an empty project id the subject list is replaced by an empty one, so
                    // rebuilt pages contain publicity pages only, and isSubjectHasdata stays false
                    // from the reset above.
                    isSubjectBack = true;
                    exampagerSubjectBeanList = new ArrayList<>();
                }


                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(Object object) {
        // A "pullResh" event resets the flags and resends both requests after 1500 ms; the
        // empty-project branch marks the subject request as returned but leaves the current
        // subject list as it is.
        if ("pullResh".equals(object)) {
            isFirst = false;
            isPopulizeBack = false;
            isSubjectBack = false;
            isPopulizeHasdata = false;
            isSubjectHasdata = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requestHandler == null) {
                        setData();
                        return;
                    }
                    String elitePaperUrl = "https://api.exam-service.example/app-middle-server-v4/publicity/listElitePaper";
                    UtilSendRequest.sendRequest(getActivity(), 0, elitePaperUrl, null, requestHandler, 1035, "no");

                    if (!projectId.equals("")) {
                        String paperUrl = "https://api.exam-service.example/app-middle-server-v4/v1/paper?";
                        StringBuilder stringBuilder = new StringBuilder(paperUrl);
                        stringBuilder.append("projectId=");
                        stringBuilder.append(projectId);
                        stringBuilder.append("&studentId=");
                        stringBuilder.append(studentId);
                        UtilSendRequest.sendRequest(getActivity(), 0, stringBuilder.toString(), null, requestHandler, 1008, "no");
                    } else {
                        isSubjectBack = true;
                    }
                }
            }, 1500);
        }
        // A "show" event switches straight to the empty view without changing any flags or lists.
        if ("show".equals(object)) {
            gallery.setVisibility(View.GONE);
            nodata_view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Any earlier hint window reference is dropped and a new window is created for the given text,
     * anchored to the view with id perant, then shown.
     */
    private void showHint(Context context, String str, int perant) {
        if (hintwindow != null) {
            hintwindow = null;
        }
        hintwindow = new InfoHintWindow(context, str, perant, getActivity());
        hintwindow.showWindow();
    }


}
