/*
 * Shows a three-tab practice-task screen: recommended, self-defined and teacher-assigned lists
 * share one area, with one list or the shared empty view shown at a time. onCreate reads the bind
 * flag from shared preferences before building the views, because initView uses it to choose
 * between the default prompt and loading data. When bound, netWork posts a request whose result
 * comes back through RequestHandler on the main thread. handleMessage sends success text to
 * analyse and failure codes to showNodata. Tab clicks go to setIndicator, which recolors the tabs
 * and picks a list or the empty view from the current list contents.
 */
package com.braralor.activity.errornote;

import com.braralor.ui.home.study.ChooseSubjectActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.usercenter.FillInformationActivity;
import com.braralor.adapter.PrictiseTaskAdapter;
import com.braralor.adapter.UniversalAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.RecommandTaskBean;
import com.braralor.model.jsonbean.PrictiseTaskBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.viewholder.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习题库
 */

public class PrictiseTaskActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared empty-state view for all three tabs, shown whenever the active list has no rows or
     * the request yields nothing usable.
     */
    private View nodata_view;
    private TextView tv_master_failed, tv_error_again, tv_wipe_out;
    private LinearLayout ll_ai, ll_difine, ll_teacher_asign;
    private View indicator_ai, indicator_define, indicator_teacher_asign;
    private ListView lv_recommand_task, lv_custom_task, lv_teacher_task;
    private UniversalAdapter recommandAdapter;
    /**
     * Backing list for the recommended tab. analyse replaces this reference with the parsed list
     * and hands it to the adapter through updateData, so the field and the adapter rows match only
     * after that call.
     */
    private List<RecommandTaskBean.DataBean.PromotePracticeBean> recommandList = new ArrayList<>();
    private ImageView btn_go_choose;
    /**
     * Nothing in this class adds to customList or teacherList, so tabs 2 and 3 show the empty view
     * unless other code fills them.
     */
    private List<PrictiseTaskBean.PTasksBean> customList = new ArrayList<>();
    private PrictiseTaskAdapter teacherAdapter;
    private PrictiseTaskAdapter customAdapter;
    private List<PrictiseTaskBean.PTasksBean> teacherList = new ArrayList<>();
    /**
     * Read once in getInfo; initView uses it to decide between the default prompt and a network
     * load.
     */
    private boolean isbind = false;
    /**
     * Built in the field initializer so it exists before netWork runs; it holds the activity only
     * weakly.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prictise_task);
        MobclickAgent.onEvent(this, "lianxirenwu");
        // getInfo must run before initView, because initView branches on isbind.
        getInfo();
        initView();
    }

    private void getInfo() {
        SharedPreferences sp = getSharedPreferences("ajia_sp", MODE_MULTI_PROCESS);
        String phone = sp.getString("phone", "");
        // A missing key counts as not bound, so a fresh install sees the default prompt and sends
        // no request.
        isbind = sp.getBoolean("hasAddedStudent", false);
    }

    private void initView() {
        View default_view = findViewById(R.id.default_view);
        nodata_view = findViewById(R.id.nodata_view);
        LinearLayout ll_task_category = (LinearLayout) findViewById(R.id.ll_task_category);
        TextView go_addstudent = (TextView) findViewById(R.id.go_addstudent);
        lv_recommand_task = (ListView) findViewById(R.id.lv_recommand_task);
        lv_custom_task = (ListView) findViewById(R.id.lv_custom_task);
        lv_teacher_task = (ListView) findViewById(R.id.lv_teacher_task);
        ll_ai = (LinearLayout) findViewById(R.id.ll_ai);
        ll_difine = (LinearLayout) findViewById(R.id.ll_difine);
        ll_teacher_asign = (LinearLayout) findViewById(R.id.ll_teacher_asign);
        indicator_ai = findViewById(R.id.indicator_ai);
        indicator_define = findViewById(R.id.indicator_define);
        indicator_teacher_asign = findViewById(R.id.indicator_teacher_asign);
        tv_master_failed = (TextView) findViewById(R.id.textview1);
        tv_error_again = (TextView) findViewById(R.id.textview2);
        tv_wipe_out = (TextView) findViewById(R.id.textview3);
        btn_go_choose = (ImageView) findViewById(R.id.btn_go_choose);
        ll_ai.setOnClickListener(this);
        ll_difine.setOnClickListener(this);
        ll_teacher_asign.setOnClickListener(this);
        go_addstudent.setOnClickListener(this);
        findViewById(R.id.imbtn_back).setOnClickListener(this);
        // position indexes recommandList directly, which lines up with the adapter rows once
        // analyse has passed that same list to updateData. The whole row bean also travels in a
        // Bundle as a Serializable, next to its id and name.
        lv_recommand_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String projectId = recommandList.get(position).getProjectId();
                String projectName = recommandList.get(position).getProjectName();
                RecommandTaskBean.DataBean.PromotePracticeBean promotePracticeBean = recommandList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("promotePracticeBean", promotePracticeBean);
                IntentUtil.startActivity(ChooseSubjectActivity.class,
                        new Intent()
                                .putExtra("projectId", projectId)
                                .putExtra("projectName", projectName)
                                .putExtras(bundle)
                );
            }
        });

        lv_custom_task.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("ListView", "onItemSelected:" + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("ListView", "onNothingSelected:");
            }
        });

        lv_teacher_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        if (recommandList != null) {
            // Each row shows the project name and creation time in lv_recomman_item; the adapter
            // starts on the empty list and is refilled by analyse.
            recommandAdapter = new UniversalAdapter<RecommandTaskBean.DataBean.PromotePracticeBean>(this, recommandList, R.layout.lv_recomman_item) {
                @Override
                public void update(ViewHolder holder, RecommandTaskBean.DataBean.PromotePracticeBean data, int position) {
                    String projectName = data.getProjectName();
                    String createTime = data.getCreateTime();
                    TextView tv_taskname = (TextView) holder.getView(R.id.tv_taskname);
                    TextView tv_tasktime = (TextView) holder.getView(R.id.tv_tasktime);
                    tv_taskname.setText(projectName);
                    tv_tasktime.setText(createTime);
                }
            };
            lv_recommand_task.setAdapter(recommandAdapter);
        }
        if (customList != null) {
            customAdapter = new PrictiseTaskAdapter(this, customList);
            lv_custom_task.setAdapter(customAdapter);
            customAdapter.setOnDeleteClickListener(new PrictiseTaskAdapter.onDeleteClickListener() {
                @Override
                public void onDeleteClick(int position) {
                }
            });
        }
        if (teacherList != null) {
            teacherAdapter = new PrictiseTaskAdapter(this, teacherList);
            lv_teacher_task.setAdapter(teacherAdapter);
        }
        btn_go_choose.setOnClickListener(this);
        customAdapter.setOnSwipeMenuLayoutListener(new PrictiseTaskAdapter.onSwipeMenuLayoutListener() {
            @Override
            public void onSwipeMenuLayout(int position) {
            }
        });
        // Unbound: only the default prompt shows and no request is sent. Bound: the recommended
        // list is shown first and the load starts.
        if (!isbind) {
            default_view.setVisibility(View.VISIBLE);
            lv_recommand_task.setVisibility(View.GONE);
            lv_custom_task.setVisibility(View.GONE);
            lv_teacher_task.setVisibility(View.GONE);
        } else if (isbind) {
            default_view.setVisibility(View.GONE);
            lv_recommand_task.setVisibility(View.VISIBLE);
            lv_custom_task.setVisibility(View.GONE);
            lv_teacher_task.setVisibility(View.GONE);
            netWork();
        }
    }


    private void netWork() {
        NetWorkModel netWorkModel = new NetWorkModel();
        // The id and function name pick the server-side call; the Parameters object is left empty,
        // so the request carries no extra arguments.
        netWorkModel.setId("1");
        netWorkModel.setFunctionName("ListAccountPracticeTask");
        Parameters parameters = new Parameters();
        netWorkModel.setParameters(parameters);


        // If the Gson-to-JSONObject conversion throws, jsonObject stays null and is still passed
        // to sendRequest.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(netWorkModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String accountPracticeTask = "https://app.example/app-middle-server-v4/api/ParentServer/single";
        // method 1 = POST, tag 1079 identifies this request in the handler
        UtilSendStringRequest.sendRequest(this, 1, accountPracticeTask, jsonObject, requestHandler, 1079, true);
    }


    /**
     * Used for both failure codes from the handler; it leaves default_view as it is.
     */
    private void showNodata() {
        nodata_view.setVisibility(View.VISIBLE);
        lv_recommand_task.setVisibility(View.GONE);
        lv_custom_task.setVisibility(View.GONE);
        lv_teacher_task.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages here stops handleMessage from acting on views after the
        // activity is gone.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, with a weak reference, so a queued reply does not keep the activity alive; replies
     * for a collected or finishing activity are ignored.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<PrictiseTaskActivity> atyInstance;

        public RequestHandler(PrictiseTaskActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PrictiseTaskActivity activity = atyInstance.get();
            if (activity == null || activity.isFinishing())
                return;
            // what 0 carries the response text in obj; -1 and -2 are both handled the same way, by
            // showing the empty view.
            switch (msg.what) {
                case 0:
                    activity.analyse(msg.obj.toString());
                    break;
                case -1:
                    activity.showNodata();
                    break;
                case -2:
                    activity.showNodata();
                    break;
            }
        }
    }


    /**
     * An empty response shows the empty view and stops. Otherwise fastjson parses it and code 0
     * means success. Example: three promotePractice items make the recommended list visible, hide
     * the empty view and give the adapter three rows. An empty or absent array hides the list and
     * shows the empty view. Any nonzero code hides all three lists.
     */
    private void analyse(String response) {
        if (response.equals("")) {
            nodata_view.setVisibility(View.VISIBLE);
            lv_recommand_task.setVisibility(View.GONE);
            lv_custom_task.setVisibility(View.GONE);
            lv_teacher_task.setVisibility(View.GONE);
            return;
        }
        RecommandTaskBean bean = JSON.parseObject(response, RecommandTaskBean.class);
        int code = bean.getCode();
        if (code == 0) {
            recommandList = bean.getData().getPromotePractice();
            if (recommandList == null || recommandList.size() == 0) {
                lv_recommand_task.setVisibility(View.GONE);
                nodata_view.setVisibility(View.VISIBLE);
            } else {
                lv_recommand_task.setVisibility(View.VISIBLE);
                nodata_view.setVisibility(View.GONE);
            }

            // updateData is skipped for an empty result, so the adapter keeps its old rows, but
            // the list is already hidden above.
            if (recommandList != null && recommandList.size() > 0) {
                recommandAdapter.updateData(recommandList);
            }
        } else {
            nodata_view.setVisibility(View.VISIBLE);
            lv_recommand_task.setVisibility(View.GONE);
            lv_custom_task.setVisibility(View.GONE);
            lv_teacher_task.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The three tab views map to setIndicator types 1, 2 and 3. The add-student link and the
        // add button open other screens, and the back button closes this one.
        switch (v.getId()) {
            case R.id.ll_ai:
                setIndicator(1);
                break;
            case R.id.ll_difine:
                setIndicator(2);
                break;
            case R.id.ll_teacher_asign:
                setIndicator(3);
                break;
            case R.id.go_addstudent:
                IntentUtil.startActivity(FillInformationActivity.class);
                break;
            case R.id.btn_go_choose:
                IntentUtil.startActivity(AddPricticeTaskActivity.class);
                break;
            case R.id.imbtn_back:
                finish();
                break;

        }
    }

    /**
     * Each case paints its own indicator and label main_red and the other two white and gray. It
     * shows its list only when that list has rows, otherwise the empty view, and hides the other
     * two lists. Example: type 2 with an empty customList leaves every list gone and the empty
     * view visible. default_view is not touched, so tab clicks while unbound leave the prompt as
     * it was.
     */
    private void setIndicator(int type) {
        switch (type) {
            case 1:
                indicator_ai.setBackgroundColor(getResources().getColor(R.color.main_red));
                indicator_define.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));

                tv_master_failed.setTextColor(getResources().getColor(R.color.main_red));
                tv_error_again.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                tv_wipe_out.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                // This reads the current recommandList, so before analyse has run, tab 1 shows the
                // empty view.
                if (recommandList == null || recommandList.size() == 0) {
                    lv_recommand_task.setVisibility(View.GONE);
                    nodata_view.setVisibility(View.VISIBLE);
                } else {
                    lv_recommand_task.setVisibility(View.VISIBLE);
                    nodata_view.setVisibility(View.GONE);
                }
                lv_custom_task.setVisibility(View.GONE);
                lv_teacher_task.setVisibility(View.GONE);

                break;
            case 2:
                indicator_ai.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                indicator_define.setBackgroundColor(getResources().getColor(R.color.main_red));
                indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));

                tv_master_failed.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                tv_error_again.setTextColor(getResources().getColor(R.color.main_red));
                tv_wipe_out.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                // customList is only ever the initial empty list in this class, so this branch
                // shows the empty view unless other code adds rows.
                if (customList == null || customList.size() == 0) {
                    lv_custom_task.setVisibility(View.GONE);
                    nodata_view.setVisibility(View.VISIBLE);
                } else {
                    lv_custom_task.setVisibility(View.VISIBLE);
                    nodata_view.setVisibility(View.GONE);

                }
                lv_recommand_task.setVisibility(View.GONE);
                lv_teacher_task.setVisibility(View.GONE);
                break;
            case 3:
                indicator_ai.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                indicator_define.setBackgroundColor(getResources().getColor(R.color.mywhitecolor));
                indicator_teacher_asign.setBackgroundColor(getResources().getColor(R.color.main_red));

                tv_master_failed.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                tv_error_again.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                tv_wipe_out.setTextColor(getResources().getColor(R.color.main_red));
                // Same rule for the teacher tab: an empty teacherList shows the shared empty view.
                if (teacherList == null || teacherList.size() == 0) {
                    lv_teacher_task.setVisibility(View.GONE);
                    nodata_view.setVisibility(View.VISIBLE);
                } else {
                    lv_teacher_task.setVisibility(View.VISIBLE);
                    nodata_view.setVisibility(View.GONE);
                }
                lv_recommand_task.setVisibility(View.GONE);
                lv_custom_task.setVisibility(View.GONE);

                break;
        }
    }
}
