/*
 * Shows the majors of one college for the filters handed over by the launching screen, with a
 * popup for switching college. init reads the college list, title, preselected college and the
 * year, degree and subject filters from the intent. It sets up the list, then queries majors for
 * the preselected college when one is present. Requests are tagged 1117; RequestHandler checks
 * each Message and passes the body to parseData, which refills the adapter and the count label.
 * Picking a college in the popup changes the label and reruns the query with the same filters.
 */
package com.braralor.activity.newHighTest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.adapter.SelectSubjectThreeAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.RegionBean;
import com.braralor.popWindow.CustomPopWindow;
import com.braralor.popWindow.PopWindowTool;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectSubjectThreeActivity extends BaseActivity {
    /**
     * These views are assigned by the generated ViewBinder inside ButterKnife.bind, so they are
     * package-private and null before that call.
     */
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    RecyclerView recyclerView;
    TextView tvCollegeName;
    TextView tvSchoolCount;
    View view1;
    private SelectSubjectThreeAdapter mSelectSubjectAdapter;
    private Gson mGson;
    private String tilele;
    /**
     * Created lazily on the first click on the college name and reused afterward.
     */
    private CustomPopWindow mPopPopSchool;
    /**
     * Supplies the popup entries; if it is empty, clicking the college name does nothing.
     */
    private ArrayList<RegionBean.CollegesBean> mCollegesData;
    private RegionBean.CollegesBean mCollegesBean;
    /**
     * These filters are read once in init and sent unchanged with every majors query.
     */
    private String year;
    private String collegeDegree;
    private String subject1;
    private String subject2;

    /**
     * The handler is built with this activity but keeps it only through a weak reference.
     */
    private RequestHandler mRequestHandler = new RequestHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subject_three);
        // Must come after setContentView so the binder can find the views, and before init, which
        // uses them.
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void init() {
        super.init();

        mCollegesData = getIntent().getParcelableArrayListExtra("colleges");
        tilele = getIntent().getStringExtra("tilele");
        mCollegesBean = getIntent().getParcelableExtra("collegesBean");


        year = getIntent().getStringExtra("year");
        collegeDegree = getIntent().getStringExtra("collegeDegree");
        subject1 = getIntent().getStringExtra("subject1");
        subject2 = getIntent().getStringExtra("subject2");

        mGson = new Gson();

        // The preselected college is optional; without it the label keeps its layout text and no
        // query is sent below.
        if (mCollegesBean != null) {
            tvCollegeName.setText(mCollegesBean.getCollege_name());
        }

        textTitleName.setText(tilele);

        // The list starts empty; parseData fills the adapter through setNewData.
        List<RegionBean.MajorsBean> majorsBeans=new ArrayList<>();


        recyclerView.setLayoutManager(new LinearLayoutManager(SelectSubjectThreeActivity.this));
        recyclerView.addItemDecoration(new
                HorizontalDividerItemDecoration.Builder(SelectSubjectThreeActivity.this).
                size(2).
                colorResId(R.color.f7f7)
                .build());
        // The adapter is attached before the first request below is sent.
        mSelectSubjectAdapter = new SelectSubjectThreeAdapter(majorsBeans);
        recyclerView.setAdapter(mSelectSubjectAdapter);

        if (mCollegesBean != null) {
            getProfessionalData(mCollegesBean.getCollege_name());
        }
    }

    /**
     * The 1117 tag is what RequestHandler matches in arg1 to route the reply to parseData.
     */
    public void getProfessionalData(String college_name) {
        UtilSendRequest.sendRequest(SelectSubjectThreeActivity.this, 1, "https://api.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.listXgkCollegeMajor (college_name, year, collegeDegree, subject1, subject2), mRequestHandler, 1117);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_college_name:
                if (CheckUtils.isEmpty(mCollegesData)) {
                    return;
                }

                // On the first click the popup is built with the current label text as its heading
                // and a listener that handles picks.
                if (mPopPopSchool == null) {
                    mPopPopSchool = PopWindowTool.showPopSchool(view1, 40, tvCollegeName.getText().toString(), SelectSubjectThreeActivity.this, mCollegesData, new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes mCollegesData because the popup lists that same
                            // collection.
                            String college_name = mCollegesData.get(position).getCollege_name();

                            mPopPopSchool.dissmiss();
                            tvCollegeName.setText(college_name);

                            getProfessionalData(college_name);
                        }
                    });
                } else {
                    // On reuse, the popup's heading view is refreshed from tvCollegeName, then the
                    // popup is shown below view1 with a 20 dp horizontal offset.
                    View conentView = mPopPopSchool.getPopupWindow().getContentView();
                    TextView textView = conentView.findViewById(R.id.tv_college);
                    textView.setText(tvCollegeName.getText().toString());
                    mPopPopSchool.showAsDropDown(view1, DisplayUtil.dip2px(this, 20), 0);
                }
                break;
        }
    }

    /**
     * Static with a WeakReference, so queued replies do not hold the activity after it closes.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<SelectSubjectThreeActivity> atyInstance;

        public RequestHandler(SelectSubjectThreeActivity activity) {
            this.atyInstance = new WeakReference<SelectSubjectThreeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SelectSubjectThreeActivity activity = atyInstance.get();
            // Messages are ignored once the activity is collected or finishing.
            if (activity != null && !activity.isFinishing()) {

                int arg1 = msg.arg1;

                // only what == 0 carries a response body
                if (msg.what != 0) {
                    return;
                }
                if (msg.obj == null) {
                    return;
                }

                // The body is taken as text, and null or empty bodies never reach parseData.
                String result = msg.obj.toString();
                if (CheckUtils.isEmpty(result)) {
                    return;
                }
                // Only tag 1117 is routed; other tags fall through untouched.
                switch (arg1) {
                    case 1117:
                        activity.parseData(result);
                        break;
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes all of this handler's pending messages and callbacks, so no reply
        // is handled after destroy.
        mRequestHandler.removeCallbacksAndMessages(null);
    }

    public void parseData(String result) {
        RegionBean regionBean = mGson.fromJson(result, RegionBean.class);

        // A null parse result or a missing majors list leaves the current list and count
        // unchanged.
        if (regionBean == null) {
            return;
        }


        List<RegionBean.MajorsBean> majorsBeans = regionBean.getMajors();
        if (majorsBeans == null) {
            return;
        }
        // The whole list is replaced, and the label shows its size; with 5 majors the text
        // contains 5.
        mSelectSubjectAdapter.setNewData(majorsBeans);
        tvSchoolCount.setText("为您查到 " + majorsBeans.size() + " 个专业类目");
    }

}
