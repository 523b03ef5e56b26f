/*
 * Shows two answer lists for the stored student: a grid of latest answers inside a list header,
 * and a list of published answers below it. onCreate binds the views, builds the header and
 * adapter, marks both sections as having no data, and then sends one combined request whose reply
 * arrives on a RequestHandler. The handler passes the JSON reply to analyse, which takes array
 * elements 1 and 2 as the latest and published results, feeds them to the grid and list adapters,
 * and toggles each section's no-data layout. Tapping an item in either section opens
 * DetailsAnswerActivity with that item's projectId.
 */
package com.braralor.activity.checkanswer;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.R;
import com.braralor.adapter.CheckAnswerGvAdapter;
import com.braralor.adapter.CheckAnswerRcylAdapter;
import com.braralor.adapter.UniversalAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.http.ParamsUtil;
import com.braralor.model.CABean;
import com.braralor.model.ExamBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.GsonUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.viewholder.ViewHolder;
import com.braralor.widget.MyGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看答案
 */
public class CheckAnswerMainActivity extends BaseActivity {

    /**
     * Grid adapter for the latest answers; it is created in getHeaderView, so it exists only after
     * init has added the header.
     */
    private CheckAnswerGvAdapter checkAnswerGvAdapter;

    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.checkanwser_top)
    RelativeLayout checkanwserTop;
    /**
     * The handler holds the activity only weakly, so a reply that arrives late does not keep a
     * finished screen alive.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    private List<CABean.ResultModel.DataBean.ListBean> publishinglist = new ArrayList<>();
    private List<CABean.ResultModel.DataBean.ListBean> latestlist = new ArrayList<>();
    @Bind(R.id.list_view)
    ListView listView;
    private UniversalAdapter publishedAdapter;
    private List<ExamBean> examBeanList = new ArrayList<>();
    private LinearLayout ll_latestnodata;
    private LinearLayout ll_publihednodata;
    private CheckAnswerRcylAdapter checkAnswerRcylAdapter;
    @Bind(R.id.activity_check_answer_main)
    LinearLayout activityCheckAnswerMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_answer_main);
        ButterKnife.bind(this);
        init();
        initListener();
        // Both no-data layouts come from the header that init inflates, so these calls must follow
        // init; they keep both sections empty until a reply with items arrives.
        setPublishedNodata(true);
        setLatestNodata(true);
        netWork();
    }

    @Override
    public void init() {
        super.init();
        // Rows are drawn as CABean ListBean items, the type that updatePublishd later passes to
        // updateData; each row shows only the project name.
        publishedAdapter = new UniversalAdapter(CheckAnswerMainActivity.this,
                examBeanList, R.layout.lv_published_subjects) {

            @Override
            public void update(ViewHolder holder, Object data, int position) {
                CABean.ResultModel.DataBean.ListBean listBean = (CABean.ResultModel.DataBean.ListBean) data;
                String name = listBean.getProjectName();
                TextView exam_name = (TextView) holder.getView(R.id.exam_name);
                exam_name.setText(name);
            }
        };
        // The header is added before setAdapter, so it is row 0 of the list and adapter items
        // start at row 1.
        listView.addHeaderView(getHeaderView());
        listView.setAdapter(publishedAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the header, and list row n maps to adapter item n - 1; for example,
                // tapping row 3 opens item 2.
                if (position == 0) {
                    return;
                }
                CABean.ResultModel.DataBean.ListBean item = (CABean.ResultModel.DataBean.ListBean) publishedAdapter.getItem(position - 1);
                IntentUtil.startActivity(DetailsAnswerActivity.class, new Intent().putExtra("projectId", item.getProjectId()));
            }
        });
    }

    /**
     * 设置没数据显示
     */
    private void setLatestNodata(boolean isNodata) {
        ll_latestnodata.setVisibility(isNodata ? View.VISIBLE : View.GONE);

    }

    /**
     * 设置已发布没数据显示
     */
    private void setPublishedNodata(boolean isNodata) {
        ll_publihednodata.setVisibility(isNodata ? View.VISIBLE : View.GONE);
    }

    /**
     * 头布局
     */
    private View getHeaderView() {
        View checkAnswerheader = LayoutInflater.from(CheckAnswerMainActivity.this).inflate(R.layout.checkanswer_header, null);
        // These two layouts are assigned only here, and setLatestNodata and setPublishedNodata
        // read them.
        ll_latestnodata = (LinearLayout) checkAnswerheader.findViewById(R.id.ll_latestnodata);
        ll_publihednodata = (LinearLayout) checkAnswerheader.findViewById(R.id.ll_publihednodata);
        TextView look_more = (TextView) checkAnswerheader.findViewById(R.id.look_more);
        //最新答案发布
        checkAnswerGvAdapter = new CheckAnswerGvAdapter(this, latestlist);
        MyGridView gridView = (MyGridView) checkAnswerheader.findViewById(R.id.gv_latest);
        gridView.setAdapter(checkAnswerGvAdapter);

        // See more opens SeeMoreAnswerActivity with no extras.
        look_more.setOnClickListener(v -> IntentUtil.startActivity(SeeMoreAnswerActivity.class));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so its position indexes the latest list directly.
                CABean.ResultModel.DataBean.ListBean item = (CABean.ResultModel.DataBean.ListBean) checkAnswerGvAdapter.getItem(position);
                Intent req2vip = new Intent().putExtra("projectId", item.getProjectId());
                IntentUtil.startActivity(DetailsAnswerActivity.class, req2vip);
            }
        });
        return checkAnswerheader;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestHandler != null) {
            // Removes any queued reply so that analyse never runs after the screen is destroyed.
            requestHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 网络请求
     */
    private void netWork() {
        // 1077 is the tag that reaches the handler with the reply, and the batched parameters come
        // from getParame.
        UtilSendStringRequest.sendRequest(this, 1,
                "https://app.example/app-middle-server-v4/api/ParentServer/multiple_data", getParame(),
                requestHandler, 1077, true);

    }

    /**
     * 获取网络请求参数
     */
    private JSONObject getParame() {
        SharedPreferences sp = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        String studentId = "";
        // Without an added student the id stays an empty string, and it is still sent.
        if (sp.getBoolean("hasAddedStudent", false)) {
            studentId = sp.getString("studentId", "");
        }
        JSONArray pArray = new JSONArray();
        // Builds three sub-queries with 0, 1 and 2 as strings, each with 0 and 50 as its last two
        // arguments; analyse reads the reply array by position, so this order matters.
        for (int i = 0; i < 3; i++) {
            JSONObject latestAnswer = ParamsUtil.listCheckAnswerByAreaAndSchool(studentId, String.valueOf(i), 0, 50);
            pArray.put(latestAnswer);
        }
        try {
            JSONObject msJson = new JSONObject();
            // The body has the shape {"data": [q0, q1, q2]}.
            msJson.put("data", pArray);
            Log.e("aini", "mjson=" + msJson);
            return msJson;
        } catch (JSONException e) {
        }
        // Reached only when building the object throws; null is then passed on to sendRequest as
        // the parameters.
        return null;
    }

    @OnClick({R.id.imbtn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
        }
    }


    //            获取服务器返回的结果
    private void analyse(String result) {
        LogUtil.e("CheckAnswer:" + result);
        try {
            // The reply is a JSON array that parallels the three sub-queries. Element 0 is not
            // read, element 1 fills the latest grid and element 2 fills the published list.
            JSONArray jsonArray = new JSONArray(result);
            String jsonString_latest = jsonArray.get(1).toString();
            String jsonString_published = jsonArray.get(2).toString();
            CABean latest = GsonUtil.fromJson(jsonString_latest, CABean.class);
            CABean published = GsonUtil.fromJson(jsonString_published, CABean.class);
            updatelatest(latest);
            updatePublishd(published);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新最新答案
     */
    private void updatelatest(CABean entity) {
        // A non-zero result code and an empty list both show the no-data layout; only code 0 with
        // items replaces the grid data.
        if (entity.getResult().getCode() == 0) {
            List<CABean.ResultModel.DataBean.ListBean> list = entity.getResult().getData().getList();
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

    /**
     * 更新已发布
     */
    private void updatePublishd(CABean entity) {
        // Follows the same rule as updatelatest, applied to the list adapter and the published
        // no-data layout.
        if (entity.getResult().getCode() == 0) {
            List<CABean.ResultModel.DataBean.ListBean> list = entity.getResult().getData().getList();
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
     * Created as a field during activity construction, so it uses the main thread's looper and its
     * callbacks may touch views.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<CheckAnswerMainActivity> atyInstance;

        public RequestHandler(CheckAnswerMainActivity activity) {
            this.atyInstance = new WeakReference<CheckAnswerMainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CheckAnswerMainActivity activity = atyInstance.get();
            // A collected or finishing activity means the reply is dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            int requestFrom = msg.arg1;
            String result = msg.obj.toString();
            // An empty body shows both no-data layouts instead of being parsed.
            if (CheckUtils.isEmpty(result)) {
                activity.setLatestNodata(true);
                activity.setPublishedNodata(true);
                return;
            }
            activity.analyse(result);
        }
    }
}
