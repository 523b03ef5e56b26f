/*
 * Lists the majors of one college for the filters passed in by the launching screen, and lets the
 * user switch college from a popup. init reads the title, the college list, the preselected
 * college and the year, degree and two subject filters from the intent, and sends the first query
 * when the college list is not empty. Each query goes out through UtilSendRequest tagged 1117. The
 * reply comes back as a Message to RequestHandler, which hands non-empty bodies to parseData to
 * refill the adapter and the count label. Choosing a college in the popup updates the label and
 * repeats the query with the same filters.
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
import com.braralor.adapter.SelectProfessionalAdapter;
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

public class SelectProfessionalTwoActivity extends BaseActivity {
    /**
     * These views are set by the generated ViewBinder during ButterKnife.bind, so they stay
     * package-private and are null until that call.
     */
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    TextView tvCollege;
    RecyclerView recyclerView;
    TextView tvSchoolCount;
    View view1;
    private Gson mGson;
    private SelectProfessionalAdapter mSelectProfessionalAdapter;
    private String tilele;
    /**
     * Built on the first click on the college label and reused on later clicks.
     */
    private CustomPopWindow mPopPopSchool;
    /**
     * Supplies the popup entries, and its emptiness decides whether the first query and the popup
     * happen at all.
     */
    private ArrayList<RegionBean.CollegesBean> mCollegesData;
    private RegionBean.CollegesBean mCollegesBean;
    /**
     * These are filters sent unchanged with every majors query; they are set once in init.
     */
    private String year;
    private String collegeDegree;
    private String subject1;
    private String subject2;

    /**
     * Created with the activity itself, but the handler keeps only a weak reference to it.
     */
    private RequestHandler mRequestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_professional_two);
        // Must follow setContentView, since the binder looks up views in the inflated layout, and
        // must precede init, which writes to the bound fields.
        ButterKnife.bind(this);

        init();

    }

    @Override
    public void init() {
        super.init();

        mGson = new Gson();
        tilele = getIntent().getStringExtra("tilele");
        textTitleName.setText(tilele);


        mCollegesBean = getIntent().getParcelableExtra("collegesBean");
        mCollegesData = getIntent().getParcelableArrayListExtra("colleges");

        year = getIntent().getStringExtra("year");
        collegeDegree = getIntent().getStringExtra("collegeDegree");
        subject1 = getIntent().getStringExtra("subject1");
        subject2 = getIntent().getStringExtra("subject2");


        // The first query runs only when a non-empty college list arrived; the name shown and sent
        // is taken from the collegesBean extra, not from the list.
        if (!CheckUtils.isEmpty(mCollegesData)) {
            String college_name = mCollegesBean.getCollege_name();
            tvCollege.setText(college_name);

            getProfessionalData(college_name);

        }
        // The adapter starts empty; parseData replaces its data once a reply arrives.
        mSelectProfessionalAdapter = new SelectProfessionalAdapter(new ArrayList<RegionBean.MajorsBean>());



        // Adds a divider of size 2 in the f7f7 color resource between rows.
        recyclerView.addItemDecoration(new
                HorizontalDividerItemDecoration.Builder(SelectProfessionalTwoActivity.this).
                size(2).colorResId(R.color.f7f7)
                .build());

        recyclerView.setLayoutManager(new LinearLayoutManager(SelectProfessionalTwoActivity.this));
        recyclerView.setAdapter(mSelectProfessionalAdapter);
    }

    /**
     * 1117 is the tag that RequestHandler matches in arg1 to send the reply to parseData; the
     * other filters come from the fields set in init.
     */
    private void getProfessionalData(String college_name) {
        UtilSendRequest.sendRequest(SelectProfessionalTwoActivity.this, 1, "https://api.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.listXgkCollegeMajor (college_name, year, collegeDegree, subject1, subject2), mRequestHandler, 1117);
    }

    /**
     * The ViewBinder calls this for both imbtn_back and tv_college.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_college:
                // With no colleges there is nothing to pick, so the click is ignored.
                if (CheckUtils.isEmpty(mCollegesData)) {
                    return;
                }

                // On the first click the popup is built and shown with the current label as its
                // heading and a listener for picks.
                if (mPopPopSchool == null) {
                    mPopPopSchool = PopWindowTool.showPopSchool(view1, 32, tvCollege.getText().toString(), SelectProfessionalTwoActivity.this, mCollegesData, new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes mCollegesData because the popup was given that same
                            // list.
                            String college_name = mCollegesData.get(position).getCollege_name();

                            mPopPopSchool.dissmiss();
                            tvCollege.setText(college_name);

                            getProfessionalData(college_name);

                        }
                    });
                } else {
                    // Later clicks reuse the popup, but its heading view can still show an old
                    // name, so it is refreshed from tvCollege before the popup is shown below
                    // view1.
                    View conentView = mPopPopSchool.getPopupWindow().getContentView();
                    TextView textView = conentView.findViewById(R.id.tv_college);
                    textView.setText(tvCollege.getText().toString());
                    mPopPopSchool.showAsDropDown(view1, DisplayUtil.dip2px(this, 16), 0);
                }


                break;
        }
    }

    /**
     * It is static and holds the activity through a WeakReference, so a pending message does not
     * keep a closed activity alive.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<SelectProfessionalTwoActivity> atyInstance;

        public RequestHandler(SelectProfessionalTwoActivity activity) {
            this.atyInstance = new WeakReference<SelectProfessionalTwoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SelectProfessionalTwoActivity activity = atyInstance.get();
            // Replies that arrive after the activity is collected or finishing are dropped.
            if (activity != null && !activity.isFinishing()) {

                int arg1 = msg.arg1;

                // only what == 0 carries a response body
                if (msg.what != 0) {
                    return;
                }
                if (msg.obj == null) {
                    return;
                }

                // The body is used as text; null or empty bodies are skipped before parsing.
                String result = msg.obj.toString();
                if (CheckUtils.isEmpty(result)) {
                    return;
                }
                // Only tag 1117 is handled; any other tag is ignored.
                switch (arg1) {
                    case 1117:
                        activity.parseData(result);
                        break;
                }

            }
        }
    }

    /**
     * Gson maps the JSON body onto RegionBean; if it holds no majors list, the current list and
     * count stay as they were.
     */
    public void parseData(String result) {
        RegionBean regionBean = mGson.fromJson(result, RegionBean.class);
        List<RegionBean.MajorsBean> majorsBeans = regionBean.getMajors();


        if (majorsBeans == null) {
            return;
        }

        // setNewData swaps the whole list, so switching college replaces the old majors; with 12
        // majors the label shows 12.
        mSelectProfessionalAdapter.setNewData(majorsBeans);
        tvSchoolCount.setText("为您查到 " + majorsBeans.size() + " 个专业类目");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message of this handler, so no late
        // reply is handled after destroy.
        mRequestHandler.removeCallbacksAndMessages(null);
    }
}
