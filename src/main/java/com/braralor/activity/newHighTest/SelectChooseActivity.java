/*
 * Query form for matching majors and subject choices. The user picks a year, a region, a degree
 * type and, unless the screen was opened with isSubjectsEnter true, a preferred and an optional
 * subject, then submits. Region and subject lists are fetched only when first needed. Every reply
 * arrives on RequestHandler, which routes it by request code 1113, 1114 or 1115 to parseAreaData,
 * parseSubjectsData or parseSchoolData. The first two store the list and open a picker; the last
 * forwards the matches and chosen filters to SelectSubjectTwoActivity.
 */
package com.braralor.activity.newHighTest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.dialog.DialogTool;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.RegionBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectChooseActivity extends BaseActivity {
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    TextView tvQuery;
    TextView tvYear;
    TextView tvRegion;
    TextView tvDegreeType;
    TextView tvSubjectsPreferredTitele;
    TextView tvSubjectsPreferred;
    TextView tvSubjectsOptionalTitle;
    TextView tvSubjectsOptional;
    FrameLayout flSelectChooseBg;

    /**
     * Filled by the first region reply with a non-empty list; while it is empty, each region click
     * sends a new fetch instead of opening the picker.
     */
    private List<RegionBean.RegionsBean> mRegionsData;
    /**
     * One list feeds both subject pickers and is cached the same way as the regions.
     */
    private List<String> mSubjectNamesData;

    private Gson mGson;
    private RequestHandler mRequestHandler = new RequestHandler(this);
    private List<String> degreeTypeData = new ArrayList<>();
    /**
     * Records which subject field opened the picker; the shared picker's listener reads it at
     * selection time to decide which TextView gets the choice.
     */
    public boolean isSubjectsPreferred;
    private String examTyp = "";
    private ArrayList<String> mYearList = new ArrayList<>();
    private String year;
    private String strtvDegreeType;
    private String strSubjectsPreferred;
    /**
     * -1 means no region has been picked yet. showRegionDialog replaces it with the chosen
     * region's id, and the query refuses to run while it is still -1.
     */
    private int collegeRegion = -1;//地区
    private String strSubjectsOptiona;
    private String tilele;
    private boolean isSubjectsEnter;
    /**
     * Built on the first subject request and reused afterwards, so both subject fields share one
     * picker.
     */
    private OptionsPickerView mshowSubjectsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_choose);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        super.init();
        mGson = new Gson();
        tilele = getIntent().getStringExtra("tilele");
        textTitleName.setText(tilele);
        degreeTypeData.add("本科");
        degreeTypeData.add("专科");
        // The year list runs newest first, from three years past the current calendar year down to
        // 2017 inclusive. For a current year Y it holds Y − 2013 entries, the first being Y + 3.
        Calendar currentDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);
        year += 3;
        // A missing extra reads as false. True hides both subject pickers and their labels and
        // switches the background drawable.
        isSubjectsEnter = getIntent().getBooleanExtra("isSubjectsEnter",false);

        mYearList = new ArrayList<>();
        while (year >= 2017) {
            mYearList.add(year + "");
            --year;
        }
        if (isSubjectsEnter){
            tvSubjectsPreferredTitele.setVisibility(View.GONE);
            tvSubjectsPreferred.setVisibility(View.GONE);
            tvSubjectsOptionalTitle.setVisibility(View.GONE);
            tvSubjectsOptional.setVisibility(View.GONE);
            flSelectChooseBg.setBackgroundResource(R.drawable.select_choose_bg1);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_query://查询
                // Values are read back from the displayed TextViews. The checks stop at the first
                // missing field and show a single toast for it.
                year = tvYear.getText().toString();
                strtvDegreeType = tvDegreeType.getText().toString();
                strSubjectsPreferred = tvSubjectsPreferred.getText().toString();
                strSubjectsOptiona = tvSubjectsOptional.getText().toString();
                if (CheckUtils.isEmpty(year)) {
                    ToastUtil.show(this, "请选择年份");
                    return;
                }
                if (collegeRegion==-1) {
                    ToastUtil.show(this, "请选择地区");
                    return;
                }
                if (CheckUtils.isEmpty(strtvDegreeType)) {
                    ToastUtil.show(this, "请选择学历类别");
                    return;
                }
                // Subject fields are required only while visible; in the isSubjectsEnter mode they
                // are hidden and their current text is sent unchecked.
                if (tvSubjectsPreferred.getVisibility() == View.VISIBLE && CheckUtils.isEmpty(strSubjectsPreferred)) {
                    ToastUtil.show(this, "请选择首选科目");
                    return;
                }
                if (tvSubjectsOptional.getVisibility() == View.VISIBLE && CheckUtils.isEmpty(strSubjectsOptiona)) {
                    ToastUtil.show(this, "请选择再选科目");
                    return;
                }
                // Request code 1115 tags the reply so that RequestHandler routes it to
                // parseSchoolData; collegeRegion is sent as a string.
                UtilSendRequest.sendRequest(this, 1, "https://app.server.example/app-middle-server-v4/api/ParentServer/single",
                        ParamsUtil.listXgkCollege(year,collegeRegion+"",strtvDegreeType,strSubjectsPreferred,strSubjectsOptiona),
                        mRequestHandler, 1115);
                break;
            case R.id.tv_year://年份dialog
                DialogTool.getSingleton().showYearDialog(this, mYearList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvYear.setText(mYearList.get(options1));
                    }
                });
                break;
            case R.id.tv_region://地区dialog
                //获取地域数据
                if (CheckUtils.isEmpty(mRegionsData)) {
                    UtilSendRequest.sendRequest(this, 1, "https://app.server.example/app-middle-server-v4/api/ParentServer/single",
                            ParamsUtil.listXgkRegion(), mRequestHandler, 1113);
                } else {
                    showRegionDialog();
                }
                break;
            case R.id.tv_degree_type://学历类型dialog
                // The degree-type picker reuses DialogTool's showRegionDialog with the fixed
                // two-entry degreeTypeData list.
                DialogTool.getSingleton().showRegionDialog(this, degreeTypeData, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvDegreeType.setText(degreeTypeData.get(options1));
                    }
                });
                break;
            case R.id.tv_subjects_preferred://首选科目dialog
                // Set before the picker can open, whether at once or after the 1114 reply, because
                // the selection listener reads it only when a row is chosen.
                isSubjectsPreferred = true;
                //获取科目数据
                if (CheckUtils.isEmpty(mSubjectNamesData)) {
                    UtilSendRequest.sendRequest(this, 1, "https://app.server.example/app-middle-server-v4/api/ParentServer/single",
                            ParamsUtil.listXgkSubject(), mRequestHandler, 1114);
                } else {
                    showSubjectsDialog();
                }
                break;
            case R.id.tv_subjects_optional://再选科目dialog
                isSubjectsPreferred = false;
                if (CheckUtils.isEmpty(mSubjectNamesData)) {
                    UtilSendRequest.sendRequest(this, 1, "https://app.server.example/app-middle-server-v4/api/ParentServer/single",
                            ParamsUtil.listXgkSubject(), mRequestHandler, 1114);
                } else {
                    showSubjectsDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 查询到专业信息(跳转列表)
     */
    public void parseSchoolData(String response) {
        RegionBean regionBean = mGson.fromJson(response, RegionBean.class);
        // The cast lets the list go into the Intent through putExtra's Serializable overload. It
        // relies on Gson having built an ArrayList for this List field.
        ArrayList<RegionBean.CollegesBean> colleges = (ArrayList<RegionBean.CollegesBean>) regionBean.getColleges();
        if (CheckUtils.isEmpty(colleges)){
            ToastUtil.show(this,"未查询到相关专业");
             return;
        }
        // The filter values stored by the last query travel with the matches, so the next screen
        // gets the same year, degree type, subjects, title and mode.
        Intent intent = new Intent().putExtra("colleges", colleges).putExtra("year", year)
                .putExtra("collegeDegree", strtvDegreeType).putExtra("subject1", strSubjectsPreferred)
                .putExtra("tilele", tilele).putExtra("isSubjectsEnter",isSubjectsEnter)
                .putExtra("subject2", strSubjectsOptiona);
        IntentUtil.startActivity(mContext, SelectSubjectTwoActivity.class, intent);
    }

    /**
     * 请求的到数据处理
     */
    private static class RequestHandler extends Handler {
        /**
         * The weak reference keeps a queued reply from holding a destroyed activity in memory;
         * replies for a missing or finishing activity are dropped.
         */
        private WeakReference<SelectChooseActivity> atyInstance;

        public RequestHandler(SelectChooseActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SelectChooseActivity activity = atyInstance.get();
            if (activity == null || activity.isFinishing()) return;
            // arg1 carries the request code given to sendRequest and what carries the status. Only
            // status 0 with a non-empty body is handled; any other reply is ignored without
            // notice.
            int reqType = msg.arg1;
            int status = msg.what;
            if (status == 0 && msg.obj != null) {
                String response = msg.obj.toString();
                if (CheckUtils.isEmpty(response)) return;
                switch (reqType) {
                    case 1113:
                        activity.parseAreaData(response);
                        break;
                    case 1114:
                        activity.parseSubjectsData(response);
                        break;
                    case 1115:
                        activity.parseSchoolData(response);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    public void parseAreaData(String response) {
        RegionBean regionBean = mGson.fromJson(response, RegionBean.class);
        // If the region list is empty or missing, no picker opens and the next region click
        // fetches again.
        mRegionsData = regionBean.getRegions();
        if (!CheckUtils.isEmpty(mRegionsData)) {
            showRegionDialog();
        }
    }

    public void parseSubjectsData(String response) {
        RegionBean regionBean = mGson.fromJson(response, RegionBean.class);
        mSubjectNamesData = regionBean.getSubjectNames();
        if (!CheckUtils.isEmpty(mSubjectNamesData)) {
            showSubjectsDialog();
        }
    }

    void showSubjectsDialog() {
        // The first call builds and shows the picker through DialogTool and keeps it. Later calls
        // only show it again, so it always displays the list it was built with.
        if (mshowSubjectsDialog == null) {
            mshowSubjectsDialog = DialogTool.getSingleton().showRegionDialog(this, mSubjectNamesData, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String s = mSubjectNamesData.get(options1);
                    if (isSubjectsPreferred) {
                        tvSubjectsPreferred.setText(s);
                    } else {
                        tvSubjectsOptional.setText(s);
                    }
                }
            });
        } else {
            mshowSubjectsDialog.show();
        }

    }

    /**
     * 选择地区dialog
     */
    public void showRegionDialog() {
        // Unlike the subject picker, a new region picker is requested on every call. Picking a row
        // shows the region name and stores its id in collegeRegion for the query, plus its exam
        // type in examTyp.
        DialogTool.getSingleton().showRegionDialog(this, mRegionsData, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                RegionBean.RegionsBean regionsBean = mRegionsData.get(options1);
                tvRegion.setText(regionsBean.getName());
                examTyp = regionsBean.getExam_type();
                collegeRegion = regionsBean.getId();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discards pending replies so none is handled after the activity is destroyed.
        mRequestHandler.removeCallbacksAndMessages(null);
    }
}
