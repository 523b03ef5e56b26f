/*
 * Shows two answer lists for the current student: a grid of recently assigned answers inside a
 * list header, and a list of published answers below it, both loaded by one batched POST. initData
 * builds the header and adapters, shows both empty-state views, then starts the request. The
 * second and third entries of the response fill the grid and the list, and each update toggles its
 * own empty-state view. Tapping a grid cell or a list row opens DetailsAnswerActivity with that
 * item's projectId. A weak-reference handler can also feed raw JSON through analyse into the same
 * update methods.
 */
package com.braralor.ui.home.answer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rxjava.rxlife.RxLife;
import com.braralor.R;
import com.braralor.adapter.CheckAnswerGvAdapter;
import com.braralor.adapter.CheckAnswerRcylAdapter;
import com.braralor.adapter.UniversalAdapter;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.CABean;
import com.braralor.Interface.OnError;
import com.braralor.model.ErrorInfo;
import com.braralor.model.ExamBean;
import com.braralor.mvp.XActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.viewholder.ViewHolder;
import com.braralor.widget.MyGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CheckAnswerMainActivity extends XActivity {
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout checkanwserTop;
    ListView listView;
    LinearLayout activityCheckAnswerMain;

    /**
     * Holds only a weak reference to this activity, so queued messages do not keep a closed screen
     * alive.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    private CheckAnswerGvAdapter checkAnswerGvAdapter;
    private UniversalAdapter publishedAdapter;

    private List<CABean.ResultModel.DataBean.ListBean> publishinglist = new ArrayList<>();
    /**
     * Backing list handed to the header grid's adapter in getHeaderView.
     */
    private List<CABean.ResultModel.DataBean.ListBean> latestlist = new ArrayList<>();
    private List<ExamBean> examBeanList = new ArrayList<>();

    /**
     * Empty-state views found in the header; they stay null until getHeaderView runs, so
     * setLatestNodata and setPublishedNodata must not be called before it.
     */
    private LinearLayout ll_latestnodata;
    private LinearLayout ll_publihednodata;
    private CheckAnswerRcylAdapter checkAnswerRcylAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_answer_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each row casts its item to the CABean list type, matching the beans that updatePublishd
        // passes to updateData, and shows its project name.
        publishedAdapter = new UniversalAdapter(this, examBeanList, R.layout.lv_published_subjects) {
            @Override
            public void update(ViewHolder holder, Object bean, int index) {
                String itemName = ((CABean.ResultModel.DataBean.ListBean) bean).getProjectName();
                TextView exam_name = holder.getView(R.id.exam_name);
                exam_name.setText(itemName);
            }
        };
        // getHeaderView must run before the two empty-state calls below, since it is what assigns
        // ll_latestnodata and ll_publihednodata.
        listView.addHeaderView(getHeaderView());
        listView.setAdapter(publishedAdapter);
        // Both empty-state views start visible and stay so until a response with items hides them.
        setPublishedNodata(true);
        setLatestNodata(true);
        netWork();
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so list rows are offset by one: tapping the first
                // published row gives position 1 and reads adapter item 0.
                if (position != 0) {
                    CABean.ResultModel.DataBean.ListBean listBean = (CABean.ResultModel.DataBean.ListBean) publishedAdapter.getItem(position - 1);
                    IntentUtil.startActivity(mContext, DetailsAnswerActivity.class, new Intent().putExtra("projectId", listBean.getProjectId()));
                }
            }
        });
    }

    /**
     * Inflates the header without a parent, finds the two empty-state views, and wires the
     * latest-answers grid to latestlist; the look-more link opens SeeMoreAnswerActivity, and grid
     * positions map straight to adapter items because the grid has no header of its own.
     */
    private View getHeaderView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.checkanswer_header, null);
        ll_latestnodata = inflate.findViewById(R.id.ll_latestnodata);
        ll_publihednodata = inflate.findViewById(R.id.ll_publihednodata);
        TextView look_more = inflate.findViewById(R.id.look_more);
        checkAnswerGvAdapter = new CheckAnswerGvAdapter(this, latestlist);
        MyGridView gv_latest = (MyGridView) inflate.findViewById(R.id.gv_latest);
        gv_latest.setAdapter(checkAnswerGvAdapter);
        look_more.setOnClickListener(v -> IntentUtil.startActivity(mContext, SeeMoreAnswerActivity.class));
        gv_latest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CABean.ResultModel.DataBean.ListBean listBean = (CABean.ResultModel.DataBean.ListBean) checkAnswerGvAdapter.getItem(position);
                IntentUtil.startActivity(mContext, DetailsAnswerActivity.class, new Intent().putExtra("projectId", listBean.getProjectId()));
            }
        });
        return inflate;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping pending messages stops RequestHandler from touching views after the activity is
        // destroyed.
        if (requestHandler != null) {
            requestHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Posts one JSON body holding three queries and expects a JSON list of CABean in the same
     * order; results arrive on the main thread and are tied to this activity's lifecycle through
     * RxLife.
     */
    private void netWork() {
        getParame();
        showDialog();
        RxHttp.postJson(URL.getInstance().multipleData)
                .addAll(getParame().toString())
                .asList(CABean.class)
                .to(RxLife.toMain(this))
                .subscribe(lists -> {
                    dissDialog();
                    // Entry 0 is not used here. With only two entries, the published list is left
                    // untouched and its empty-state view keeps its earlier state; an empty or null
                    // result shows both empty states.
                    if (!CheckUtils.isEmpty(lists)) {
                        if (lists.size() > 1) {
                            updatelatest(lists.get(1));
                        }
                        if (lists.size() > 2) {
                            updatePublishd(lists.get(2));
                        }
                    } else {
                        setLatestNodata(true);
                        setPublishedNodata(true);
                    }
                }, (OnError) e -> {
                    dissDialog();
                    showError(e);
                });
    }

    /**
     * Parses a raw JSON array and, like netWork, takes entries 1 and 2 as the latest and published
     * results; a parse error is only printed and leaves the views unchanged.
     */
    private void analyse(String json) {
        LogUtil.e("CheckAnswer:" + json);
        try {
            JSONArray jsonArray = new JSONArray(json);
            CABean latestBean = GsonsUtil.fromJson(jsonArray.get(1).toString(), CABean.class);
            CABean publishBean = GsonsUtil.fromJson(jsonArray.get(2).toString(), CABean.class);
            updatelatest(latestBean);
            updatePublishd(publishBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds {"data": [q0, q1, q2]}, where each query gets the same studentId, its own index as a
     * string, and 0 and 50. studentId is read only when the hasAddedStudent flag is set and is
     * otherwise an empty string. Returns null if the JSON object cannot be built.
     */
    private JSONObject getParame() {
        SharedPreferences sharedPre = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        boolean hasAddedStudent = sharedPre.getBoolean("hasAddedStudent", false);
        String studentId = "";
        if (hasAddedStudent) {
            studentId = sharedPre.getString("studentId", "");
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < 3; i++) {
            jsonArray.put(ParamsUtil.listCheckAnswerByAreaAndSchool(studentId, String.valueOf(i), 0, 50));
        }
        try {
            JSONObject mjson = new JSONObject();
            mjson.put("data", jsonArray);
            Log.e("aini", "mjson=" + mjson);
            return mjson;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Only the back button is handled; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
        }
    }

    /**
     * Receives a message whose obj is the raw response text. It does nothing when the activity has
     * been collected or is finishing; empty text shows both empty states, and anything else goes
     * to analyse.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<CheckAnswerMainActivity> atyInstance;

        public RequestHandler(CheckAnswerMainActivity atyInstance) {
            this.atyInstance = new WeakReference<>(atyInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CheckAnswerMainActivity instance = atyInstance.get();
            if (instance != null && !instance.isFinishing()) {
                String cModel = msg.obj.toString();
                if (CheckUtils.isEmpty(cModel)) {
                    instance.setLatestNodata(true);
                    instance.setPublishedNodata(true);
                } else {
                    instance.analyse(cModel);
                }
            }
        }
    }

    //更新最新布置答案列表
    private void updatelatest(CABean cModel) {
        // A non-zero code or an empty list shows the empty state but leaves the grid's previous
        // items in its adapter.
        if (cModel.getResult().getCode() == 0) {
            List<CABean.ResultModel.DataBean.ListBean> list = cModel.getResult().getData().getList();
            if (!CheckUtils.isEmpty(list)) {
                checkAnswerGvAdapter.update(list);
                setLatestNodata(false);
            } else {
                setLatestNodata(true);
            }
        } else {
            setLatestNodata(true);
        }
    }

    //更新已公布布置答案列表
    private void updatePublishd(CABean cModel) {
        // Same rules as updatelatest, applied to the published list and its empty-state view.
        if (cModel.getResult().getCode() == 0) {
            List<CABean.ResultModel.DataBean.ListBean> list = cModel.getResult().getData().getList();
            if (!CheckUtils.isEmpty(list)) {
                publishedAdapter.updateData(list);
                setPublishedNodata(false);
            } else {
                setPublishedNodata(true);
            }
        } else {
            setPublishedNodata(true);
        }
    }

    /**
     * true shows the empty-state view; false sets it GONE, so it takes no space in the header.
     */
    private void setLatestNodata(boolean visible) {
        ll_latestnodata.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setPublishedNodata(boolean visible) {
        ll_publihednodata.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
