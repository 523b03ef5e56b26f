/*
 * Shows a student's report card for one exam project: a header with the exam name, the score on a
 * half-circle gauge, class and school ranks with trend arrows, and a three-column grid of subject
 * scores. Loading goes through loadData, which either requests the report for the stored projectId
 * or first looks up the student's current project and then requests it. Replies return through
 * RequestHandler, which dispatches by request code to getJsonData, analyseSubject or analyse, and
 * analyse fills the header through initScore. isLoadSucceed stops repeat loads, and choosing
 * another project in ChageProjectActivity returns through onActivityResult, which clears the flag
 * and requests again.
 */
package com.braralor.activity.reports;

import com.braralor.ui.home.study.reports.ReportsActivity;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.ui.home.study.ChageProjectActivity;
import com.braralor.ui.home.study.ErrorBigDataActivity;
import com.braralor.activity.errornote.PrictiseTaskActivity;
import com.braralor.activity.exampageractivity.ExamDetailPagerActivity;
import com.braralor.activity.exampageractivity.ExamImageDisplayActivity;
import com.braralor.adapter.KemuFenAdapter;
import com.braralor.adapter.ReportCardAdapter;
import com.braralor.base.BaseApplication;
import com.braralor.ui.main.MainActivity;
import com.braralor.fragments.BaseFragment;
import com.braralor.model.KemuFenModel;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.ReportCard;
import com.braralor.model.ReportCardModel;
import com.braralor.model.SortSubjectUtil;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.model.jsonbean.ExampagerSubjectBean;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.model.jsonbean.MainSoreBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.HalfCircleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the list adapter's load-more listener in initAdapter; onLoadMoreRequested has an
 * empty body, so reaching the end of the list starts no request.
 */
public class ReportCardFrament extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.tv_change)
    TextView tvChange;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the fragment only weakly, so a pending network reply does not keep a destroyed
     * fragment reachable; onDestroyView also drops queued messages.
     */
    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Read from BaseApplication in onCreateView, then replaced by the current-project lookup or by
     * onActivityResult. It is sent with every report, paper and navigation request, and an empty
     * value makes loadData look the project up by studentId first.
     */
    private String projectId;
    public boolean isLoadSucceed = false;          //数据是否加载完
    /**
     * Header section that holds the subject grid; shown only when the grid has at least one
     * subject, and hidden by setDataNull.
     */
    private LinearLayout hiteLayout;
    private TextView tv_kaoshi_name, fen, score, totalScore, tv_nian_num, tv_banji_num;
    private HalfCircleView hlfView;
    private int height = 250;
    private ImageView iv_nianji, iv_banji;
    private int overallXScroll = 0;
    private List<ReportCard> reportCardList = new ArrayList<>();
    private RecyclerView gridView;
    private MainSoreBean mainSoreBean;
    /**
     * Read from the ajia_sp preferences; when it is empty and projectId is empty too, loadData
     * sends nothing and the header stays blank.
     */
    private String studentId;
    private List<KemuFenModel> kemuList = new ArrayList<>();
    /**
     * Backs the subject grid; initScore replaces it with the sorted list from each report, and
     * grid clicks index into it by position.
     */
    private List<ReportCardModel.ListSubjectScoreBean> subjectScoreBeanList = new ArrayList<>();
    private KemuFenAdapter kemuAdapter;
    private ArrayList<ExampagerSubjectBean> exampagerSubjectBeanList;
    private ExampagerSubjectBean exampagerSubjectBean;
    private boolean hasbinded = false;
    /**
     * Set when the user opens the project chooser; while true, initScore rebuilds the list and
     * header before filling them. Nothing in this class clears it again.
     */
    private boolean isTrue = false;
    /**
     * Copied from the arguments in onCreate. When false, the back arrow is hidden, back clicks are
     * ignored, lazyLoad does not load, and the advertising click does not finish the activity.
     */
    private boolean islazyLoad;
    /**
     * Filled by the paper reply with its first subject's id and passed on by the student-image
     * click; empty until a paper has been opened.
     */
    private String subjectId="";


    /**
     * The flag goes into the arguments bundle so that it is restored when the system re-creates
     * the fragment and onCreate reads it back.
     */
    public static ReportCardFrament newInstance(boolean isLazyLoad) {
        ReportCardFrament index2 = new ReportCardFrament();

        Bundle args = new Bundle();
        args.putBoolean("islazyLoad", isLazyLoad);
        index2.setArguments(args);
        return index2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments islazyLoad keeps its default of false.
        if (getArguments() != null) {
            islazyLoad = getArguments().getBoolean("islazyLoad", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_report_card, container, false);
        ButterKnife.bind(this, view);
        if (!islazyLoad) {
            ivBack.setVisibility(View.GONE);
        }
        initView();

        // The ids are read after initView and nothing is requested here; loading waits for one of
        // the lazy-load callbacks.
        projectId = BaseApplication.getInstance().getProjectId();
        studentId = getActivity().getSharedPreferences("ajia_sp", Activity.MODE_PRIVATE).getString("studentId", "");
        return view;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Only the lazy-load mode loads from this callback, while lazyLoadFrament loads whatever
        // the mode.
        if (islazyLoad){
            loadData();
        }
    }

    @Override
    public void lazyLoadFrament() {
        super.lazyLoadFrament();
        loadData();
    }

    /**
     * Returns at once after a report has been parsed, so repeated lazy-load callbacks cost no
     * request. With a projectId it asks for the report (code 1019); otherwise it asks for the
     * student's current project (code 1007), whose reply reaches getJsonData, which then asks for
     * the report.
     */
    private void loadData() {
        if (isLoadSucceed) {
            return;
        }
        if (!CheckUtils.isEmpty(projectId)) {
            netWork();
        } else {
            //从学生获取当前的考试
            if (!CheckUtils.isEmpty(studentId)) {
                UtilSendRequest.sendRequest(context, 0, "https://app.service.example/app-middle-server-v4/projects/current?studentId=" + studentId, null, mHandler, 1007);
            }
        }
    }


    /**
     * Routes network replies by msg.what and by msg.arg1, which is compared with the request codes
     * 1007, 1008 and 1019 that this class gives to UtilSendRequest.sendRequest.
     */
    private static class RequestHandler extends Handler {

        private WeakReference<ReportCardFrament> atyInstance;

        public RequestHandler(ReportCardFrament instance) {
            atyInstance = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment may already be gone when a late reply arrives; the message is then
            // dropped.
            ReportCardFrament ayt = atyInstance.get();
            if (ayt == null) {
                return;
            }
            int ids = msg.arg1;
            switch (msg.what) {

                case 0:
                    // A 1007 reply that is empty or "[]" is ignored, so no report is requested and
                    // the header stays blank.
                    if (ids == 1007) {
                        String jsonData = msg.obj.toString();
                        if (!jsonData.equals("") && !jsonData.equals("[]")) {
                            ayt.getJsonData(msg.obj.toString());
                        }
                    } else if (ids == 1008) {
                        ayt.analyseSubject(msg.obj.toString(), ids);
                    } else {
                        // Any other code goes to analyse, which acts only on 1019.
                        ayt.analyse(msg.obj.toString(), ids);
                    }
                    break;
                case -1:
                    // When the project lookup or paper request fails, the header is left as it is.
                    // A report-card failure resets ranks and the subject grid to the empty state.
                    if (ids == 1019) {
                        ayt.setDataNull();//显示数据无值的信息
                    }

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Builds the QueryStudentProjectReportCard call with projectId as a one-element list,
     * serialises it with Gson and re-parses it into a JSONObject for the request body. The reply
     * comes back through mHandler under code 1019.
     */
    private void netWork() {
        NetWorkModel networkModel = new NetWorkModel();
        networkModel.setId("QueryStudentProjectReportCard");
        networkModel.setFunctionName("QueryStudentProjectReportCard");
        Parameters parameters = new Parameters();
        List<String> projectIds = new ArrayList<>();
        projectIds.add(projectId);
        parameters.setProjectId(projectIds);
        networkModel.setParameters(parameters);
        JSONObject json = null;
        try {
            json = new JSONObject(new Gson().toJson(networkModel));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        UtilSendRequest.sendRequest(context, 1, "https://app.service.example/app-middle-server-v4/api/ParentServer/single", json, mHandler, 1019);
    }

    /**
     * Runs from onCreateView and again from initScore after a project change; each run inflates a
     * new header and reassigns every header view field, so later updates go to the newest header.
     */
    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initAdapter();
        initListener();

    }

    /**
     * The report is drawn in the header added here, not in list rows, and load-more events from
     * this adapter are sent to this fragment.
     */
    private void initAdapter() {
        ReportCardAdapter ad = new ReportCardAdapter(R.layout.layout_report_card_item, reportCardList);
        ad.setOnLoadMoreListener(this);
        ad.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        ad.setLoadMoreView(new CustomLoadMoreView());
        ad.addHeaderView(getHeaderView());
        recyclerView.setAdapter(ad);
        ad.loadMoreFail();
    }

    /**
     * Stores the header widgets in fields for initScore and setDataNull, and sends all six
     * clickable areas to the shared mOnClickListener.
     */
    private View getHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_report_card_header, null);
        LinearLayout advertisingLayout = (LinearLayout) view.findViewById(R.id.advertising_layout);
        ImageView image = (ImageView) view.findViewById(R.id.look_the_students_image);
        hiteLayout = (LinearLayout) view.findViewById(R.id.hite_layout);
        LinearLayout exerciseLayout = (LinearLayout) view.findViewById(R.id.exercise_layout);
        LinearLayout parseLayout = (LinearLayout) view.findViewById(R.id.parse_layout);
        LinearLayout volumeLayout = (LinearLayout) view.findViewById(R.id.volume_layout);
        LinearLayout errorLayout = (LinearLayout) view.findViewById(R.id.error_layout);
        tv_kaoshi_name = (TextView) view.findViewById(R.id.tv_kaoshi_name);
        tv_banji_num = (TextView) view.findViewById(R.id.tv_banji_num);
        tv_nian_num = (TextView) view.findViewById(R.id.tv_nian_num);
        iv_banji = (ImageView) view.findViewById(R.id.iv_banji);
        iv_nianji = (ImageView) view.findViewById(R.id.iv_nianji);
        hlfView = (HalfCircleView) view.findViewById(R.id.hlfview);
        totalScore = (TextView) view.findViewById(R.id.exam_total_score);
        score = (TextView) view.findViewById(R.id.score);
        fen = (TextView) view.findViewById(R.id.fen);
        gridView = (RecyclerView) view.findViewById(R.id.gridView);
        // Three subjects per row.
        gridView.setLayoutManager(new GridLayoutManager(context, 3));
        initGridView();
        exerciseLayout.setOnClickListener(mOnClickListener);
        parseLayout.setOnClickListener(mOnClickListener);
        volumeLayout.setOnClickListener(mOnClickListener);
        errorLayout.setOnClickListener(mOnClickListener);
        advertisingLayout.setOnClickListener(mOnClickListener);
        image.setOnClickListener(mOnClickListener);
        return view;
    }

    /**
     * Each run creates a fresh adapter over the current subjectScoreBeanList, which after a
     * project change is the newly sorted list.
     */
    private void initGridView() {
        kemuAdapter = new KemuFenAdapter(R.layout.layout_fen_item, subjectScoreBeanList);
        gridView.setAdapter(kemuAdapter);
        kemuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The position indexes subjectScoreBeanList directly, so the grid must show
                    // that same list in the same order; initScore keeps this by handing the sorted
                    // list to setNewData.
                    ReportCardModel.ListSubjectScoreBean listSubjectScoreBean = subjectScoreBeanList.get(position);

                    String subjectId = listSubjectScoreBean.getSubjectId();
                    IntentUtil.startActivity(ReportsActivity.class,
                            new Intent()
                                    .putExtra("source", "fromChengji")
                                    .putExtra("projectId", projectId)
                                    .putExtra("subjectId", subjectId)
                                    .putExtra("projectName", projectName)
                                    .putExtra("subjectId", subjectId)
                    );
            }
        });
    }

    /**
     * Handles the header's six clickable areas; the parse, error and student-image paths stop with
     * a toast or hint when projectId is empty, while the practice and paper paths do not check it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.parse_layout://解析
                    if (CheckUtils.isEmpty(projectId)) {
                        ToastUtil.show(getActivity(), "未获取到数据");
                        return;
                    }
                    IntentUtil.startActivity(ExamDetailPagerActivity.class,
                            new Intent()
                                    .putExtra("projectId", projectId)
                                    .putExtra("projectName", CheckUtils.isEmptyString(projectName))
                    );
                    break;
                case R.id.exercise_layout://做题数据
                    IntentUtil.startActivity(PrictiseTaskActivity.class);
                    break;
                case R.id.error_layout://错题数据
                    if (CheckUtils.isEmpty(projectId)) {
                        showHint(context, "暂无考试项目", R.id.activity_report_card);
                    } else {
                        IntentUtil.startActivity(ErrorBigDataActivity.class,
                                new Intent().putExtra("projectId", projectId)
                                        .putExtra("isErrorEnter", 1)
                        );
                    }
                    break;
                case R.id.volume_layout://成绩卷
                    // Sends whatever projectId and studentId hold, even when empty; the reply,
                    // under code 1008, goes to analyseSubject, which opens the paper viewer.
                    String url = "https://app.service.example/app-middle-server-v4/v1/paper?projectId=" + projectId + "&studentId=" + studentId;
                    UtilSendRequest.sendRequest(context, 0, url, null, mHandler, 1008);
                    break;
                case R.id.look_the_students_image:
                    if (CheckUtils.isEmpty(projectId)) {
                        ToastUtil.show(context, "未获取到数据");
                        return;
                    }
                    // subjectId here is the one stored by the last paper reply, or empty if no
                    // paper has been opened.
                    IntentUtil.startActivity(ReportsActivity.class,
                            new Intent()
                                    .putExtra("source", "fromReportsStore")
                                    .putExtra("projectId", projectId)
                                    .putExtra("projectName", projectName)
                                    .putExtra("subjectId", subjectId)
                    );
                    break;
                case R.id.advertising_layout:
                    // Posts the string "jiafen" on the default EventBus for any subscriber; the
                    // host activity is finished only in lazy-load mode.
                    EventBus.getDefault().post("jiafen");
                    if ((islazyLoad)){
                        BaseApplication.getInstance().finishActivity();

                    }
                    break;
            }
        }
    };

    public void goOneForone(View view) {
        IntentUtil.startActivity(MainActivity.class, new Intent().putExtra("test", "aaaa"));
    }

    /**
     * Acts only on code 1008 with a non-empty body. It parses the paper list with fastjson and,
     * when it holds at least one subject, opens ExamImageDisplayActivity at the first one with the
     * whole list bundled as serializable extras. An empty list opens nothing. It also stores the
     * first subject's id in subjectId for the student-image click.
     */
    private void analyseSubject(String json, int ids) {
        if (ids == 1008) {
            if (!CheckUtils.isEmpty(json)) {
                /*
                试卷数据
                 */
                ExampageMainBean exampageMainBean = JSON.parseObject(json, ExampageMainBean.class);
                exampagerSubjectBeanList = exampageMainBean.getListSubjectsScore();
                if (!CheckUtils.isEmpty(exampagerSubjectBeanList)) {
                    exampagerSubjectBean = exampagerSubjectBeanList.get(0);
                    subjectId=exampagerSubjectBean.getSubjectId();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("subject", exampagerSubjectBean);
                    bundle.putSerializable("allSubjects", exampagerSubjectBeanList);
                    IntentUtil.startActivity(ExamImageDisplayActivity.class,
                            new Intent()
                                    .putExtra("source", "fromActivity")
                                    .putExtra("projectId", projectId)
                                    .putExtra("subjectId", subjectId)
                                    .putExtras(bundle)
                                    .putExtra("projectName", CheckUtils.isEmptyString(projectName))
                    );
                }

            }
        }
    }

    /**
     * Puts the header into the no-data state used when the report request fails: dashed ranks in
     * font383, no trend arrows, a hidden subject section and an emptied grid. The score, gauge and
     * exam name keep their previous values.
     */
    public void setDataNull() {
        tv_banji_num.setText("- -");
        tv_nian_num.setText("- -");
        tv_nian_num.setTextColor(getResources().getColor(R.color.font383));
        tv_banji_num.setTextColor(getResources().getColor(R.color.font383));
        iv_banji.setVisibility(View.GONE);
        iv_nianji.setVisibility(View.GONE);
        hiteLayout.setVisibility(View.GONE);
        if (kemuAdapter != null) {
            kemuAdapter.getData().clear();
            kemuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the looked-up project in BaseApplication and in "ajia_sp" under "projectId" and
     * "examName". It then clears the loaded flag so the report request below is not skipped later.
     */
    private void getJsonData(String jsonData) {
        if (!jsonData.equals("") && !jsonData.equals("[]")) {
            MainProjectBean projectBean = JSON.parseObject(jsonData, MainProjectBean.class);
            projectId = projectBean.getId();
            projectName = projectBean.getName();
            //存到sp
            BaseApplication.getInstance().setProjectId(projectId);
            BaseApplication.getInstance().setProjectName(projectName);
            SharedPreferences sp = ((Activity) context).getSharedPreferences("ajia_sp",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("projectId", projectId);
            editor.putString("examName", projectName);
            editor.apply();
            isLoadSucceed = false;   //刷新数据
            netWork();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued replies so that none reach header views after the view is destroyed;
        // RequestHandler still guards against a collected fragment.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Marks loading done only after a report reply is handled, so loadData sends no new request
     * until getJsonData or onActivityResult clears the flag.
     */
    private void analyse(String jsonData, int ids) {
        if (ids == 1019) {
            initScore(jsonData);
            isLoadSucceed = true;
        }

    }

    /**
     * An empty body or a null parse leaves the header unchanged. Otherwise it reads the project
     * detail, sorts the subjects with SortSubjectUtil, rebuilds the views if a project change is
     * pending, and then fills the ranks, score, gauge and grid in that order.
     */
    private void initScore(String jsonData) {
        if (StringUtil.isNotEmpty(jsonData)) {
            ReportCardModel reportCardModel = JSON.parseObject(jsonData, ReportCardModel.class);
            if (reportCardModel == null) {
                return;
            }
            BaseApplication.getInstance().getConfig("studentName");
            BaseApplication.getInstance().getConfig("schoolname");
            BaseApplication.getInstance().getConfig("classname");
            projectName = reportCardModel.getProjectScoreDetail().getProjectName();//考试项目的名称
            String rankindex = reportCardModel.getProjectScoreDetail().getRankClassIndex() + "";//班级排名
            String school_paiming = reportCardModel.getProjectScoreDetail().getRankSchoolIndex() + "";//学校排名

            double paperScore = reportCardModel.getProjectScoreDetail().getTotalPaperScore();//总分
            double totalscore = reportCardModel.getProjectScoreDetail().getTotalScore();//成绩
            int rankClassTrend = reportCardModel.getProjectScoreDetail().getRankClassTrend();//班级排名升降
            int rankSchoolTrend = reportCardModel.getProjectScoreDetail().getRankSchoolTrend();//学校排名升降
            subjectScoreBeanList = reportCardModel.getListSubjectScore();
            SortSubjectUtil sortSubjectUtil = new SortSubjectUtil();
            Collections.sort(subjectScoreBeanList, sortSubjectUtil);
            reportCardModel.getProjectScoreDetail().getProjectRankLevel();
            //更改项目后，重新设置
            if (isTrue) {
                // Must run before any header text is set, because it creates new header views;
                // filling them first would write into the discarded header.
                initView();
            }
            tv_kaoshi_name.setText(projectName + "");
            int showRank = reportCardModel.getProjectScoreDetail().getShowRank();//排名开关
            // A showRank of 0 shows both ranks as "- -"; any other value shows the numbers.
            if (showRank == 0) {
                tv_banji_num.setText("- -");
                tv_nian_num.setText("- -");
                tv_nian_num.setTextColor(getResources().getColor(R.color.font383));
                tv_banji_num.setTextColor(getResources().getColor(R.color.font383));
                iv_banji.setVisibility(View.GONE);
                iv_nianji.setVisibility(View.GONE);
            } else {
                tv_banji_num.setText(rankindex);
                tv_nian_num.setText(school_paiming);
                // The sign of the trend picks the arrow and color: rankClassTrend -2 shows
                // xiajiang in greed35, 3 shows shangsheng in red60, and 0 hides the arrow and uses
                // font383. The school rank follows the same rule.
                if (rankClassTrend < 0) {
                    iv_banji.setVisibility(View.VISIBLE);
                    iv_banji.setImageResource(R.drawable.xiajiang);
                    tv_banji_num.setTextColor(getResources().getColor(R.color.greed35));
                } else if (rankClassTrend > 0) {
                    iv_banji.setVisibility(View.VISIBLE);
                    tv_banji_num.setTextColor(getResources().getColor(R.color.red60));
                    iv_banji.setImageResource(R.drawable.shangsheng);
                } else if (rankClassTrend == 0) {
                    iv_banji.setVisibility(View.GONE);
                    tv_banji_num.setTextColor(getResources().getColor(R.color.font383));
                }
                if (rankSchoolTrend < 0) {
                    iv_nianji.setVisibility(View.VISIBLE);
                    iv_nianji.setImageResource(R.drawable.xiajiang);
                    tv_nian_num.setTextColor(getResources().getColor(R.color.greed35));
                } else if (rankSchoolTrend > 0) {
                    iv_nianji.setVisibility(View.VISIBLE);
                    iv_nianji.setImageResource(R.drawable.shangsheng);
                    tv_nian_num.setTextColor(getResources().getColor(R.color.red60));
                } else if (rankSchoolTrend == 0) {
                    tv_nian_num.setTextColor(getResources().getColor(R.color.font383));
                    iv_nianji.setVisibility(View.GONE);
                }
            }

            totalScore.setText("总分" + paperScore);//总分
            score.setText(totalscore + "");//成绩
            fen.setText("分");
            // The gauge gets the score against the paper's maximum, both as floats.
            hlfView.setValue((float) totalscore, (float) paperScore);
            // The arc color comes from thirds of paperScore. With paperScore 150, sixthpaperScore
            // is 50 and sixpaperScore is 100: a score of 40 gives red60, 50 or 80 gives blues, and
            // 100 or 120 falls to the green branch. With paperScore 0 both thresholds are 0, so a
            // score of 0 gives blues.
            double sixthpaperScore = paperScore / 3;
            double sixpaperScore = 2 * sixthpaperScore;
            if (totalscore < sixthpaperScore) {//红色
                hlfView.setArcColor(getResources().getColor(R.color.red60));
            } else if (totalscore == sixthpaperScore) {//蓝灰
                hlfView.setArcColor(getResources().getColor(R.color.blues));
            } else if (sixthpaperScore < totalscore && sixpaperScore > totalscore) {//蓝灰
                hlfView.setArcColor(getResources().getColor(R.color.blues));
            } else {//绿色
                hlfView.setArcColor(getResources().getColor(R.color.halfview_progress_green));
            }
            // Hands the sorted list to the grid; the subject section is then shown only if the
            // adapter holds at least one subject.
            kemuAdapter.setNewData(subjectScoreBeanList);
            kemuAdapter.notifyDataSetChanged();
            //判断adapter是否为空
            if (!CheckUtils.isEmpty(kemuAdapter.getData())) {
                hiteLayout.setVisibility(View.VISIBLE);
            } else {
                hiteLayout.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity app = (Activity) this.context;
        // Any OK result replaces projectName and projectId from the
        // returned extras and forces a fresh report request.
        if (Activity.RESULT_OK == resultCode) {
            Bundle bundlprname = data.getExtras();
            projectName = bundlprname.getString("projectName");
            data.getExtras().getString("paperTotalScore");
            String totalScore = data.getExtras().getString("totalScore");
            projectId = data.getExtras().getString("projectId");
            if (!CheckUtils.isEmpty(totalScore)) {
                CheckUtils.isEmpty(totalScore);
            }
            if (!CheckUtils.isEmpty(projectName)) {
                // Shows the new name at once, before the report reply arrives.
                tv_kaoshi_name.setText(projectName);
            }
            isLoadSucceed = false;
            netWork();//刷新一次页面
        }
    }
    @OnClick({R.id.tv_change, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // Marks a pending project change so that the next initScore rebuilds the views;
                // the chooser's answer comes back through onActivityResult, which does not check
                // request code 1.
                isTrue = true;
                Intent intent = new Intent(context, ChageProjectActivity.class);
                intent.putExtra("fromclick", "scoreCheck");
                intent.putExtra("comeFrom", "homepage");
                intent.putExtra("name", (String) BaseApplication.getInstance().getConfig("name"));
                intent.putExtra("link", (String) BaseApplication.getInstance().getConfig("links"));
                intent.putExtra("img", (String) BaseApplication.getInstance().getConfig("img"));
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_back:
                // Outside lazy-load mode the back control does nothing.
                if (!islazyLoad) {
                    return;
                }
                BaseApplication.getInstance().finishActivity();
                break;
        }
    }
    public void initListener() {

    }

    @Override
    public void onLoadMoreRequested() {
    }
}
