/*
 * A searchable, paged list of answer projects. init builds the list and adapter, reads studentId
 * from preferences, and wires a PageWrapper to an IPage that sends either a browse request (code
 * 1077) or a keyword search (code 1078), depending on isSearch. Replies arrive through
 * RequestHandler, which calls notifyUi or loadFail. notifyUi parses the reply, removes items
 * already on screen and hands the page to PageWrapper, which calls back into mIAdapter to replace
 * or append rows. searchMsg switches mode and reloads from the first page.
 */
package com.braralor.activity.checkanswer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braralor.R;
import com.braralor.adapter.SearchCheckAnswerAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.IAdapter;
import com.braralor.base.IPage;
import com.braralor.base.PageWrapper;
import com.braralor.http.ParamsUtil;
import com.braralor.model.CABean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.GsonUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendStringRequest;
import com.braralor.widget.CustomLoadMoreView;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeMoreAnswerActivity extends BaseActivity {
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.rl_vip_webview)
    RelativeLayout rlVipWebview;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.search_btn)
    ImageView searchBtn;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private SearchCheckAnswerAdapter mAdapter;
    /**
     * Holds the activity only weakly, so a reply queued after the screen closes does not keep it
     * in memory.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    private PageWrapper mPageWrapper;
    /**
     * Trimmed search text; null until the first search.
     */
    private String search = null;

    /**
     * Connects PageWrapper to the adapter: setDataSource replaces the rows and loadMoreFinish
     * appends them. In both, the load-more switch changes only when the delivered list is empty.
     */
    IAdapter mIAdapter = new IAdapter() {
        @Override
        public void setDataSource(List list, boolean isNextLoad) {
            mAdapter.setNewData(list);
            LogUtil.i("isNextLoad=" + isNextLoad);
            mAdapter.loadMoreComplete();
            if (CheckUtils.isEmpty(list)) {
                mAdapter.setEnableLoadMore(isNextLoad);
            }
        }

        @Override
        public void loadMoreFinish(List list, boolean isNextLoad) {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
            if (CheckUtils.isEmpty(list)) {
                mAdapter.setEnableLoadMore(isNextLoad);
            }
        }
    };
    /**
     * Set by searchMsg; IPage.load reads it to choose which request to send.
     */
    private boolean isSearch = false;//是否是搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_check_answer);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DisplayUtil.dip2px(this, 0.5f))
                .colorResId(R.color.linefefe)
                .build());
        mAdapter = new SearchCheckAnswerAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        // studentId is overwritten only when hasAddedStudent is true; otherwise it keeps its
        // existing value.
        SharedPreferences preferences = getSharedPreferences("ajia_sp", MODE_PRIVATE);
        boolean hasAddedStudent = preferences.getBoolean("hasAddedStudent", false);
        if (hasAddedStudent) {
            studentId = preferences.getString("studentId", "");
        }

        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list asks for the next page with false, unlike the true used for
        // the first load and for each search.
        mAdapter.setOnLoadMoreListener(() -> mPageWrapper.loadPage(false), recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
        // The request code passed here (1077 or 1078) comes back in msg.arg1 and selects the
        // parser in notifyUi. The last argument is true only for page 0.
        IPage mIPage = new IPage() {
            @Override
            public void load(int page, int pageSize) {//0开始
                if (isSearch) {
                    UtilSendStringRequest.sendRequest(SeeMoreAnswerActivity.this, 1, "https://app.server.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.ListCheckAnswerBylike(studentId, search, pageSize, page), requestHandler, 1078, page == 0);
                } else {
                    UtilSendStringRequest.sendRequest(SeeMoreAnswerActivity.this, 1, "https://app.server.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.listCheckAnswerByAreaAndSchool(studentId, "2", page, pageSize), requestHandler, 1077, page == 0);
                }
            }
        };
        mPageWrapper = new PageWrapper(mIAdapter, mIPage);
        // The page size is set after the wrapper is built and before the first loadPage call, so
        // even the first request uses 80.
        mIPage.setPageSize(80);
        mPageWrapper.loadPage(true);
        mPageWrapper.isFirstPage();
    }

    /**
     * 过滤重复项目
     *
     * @param list
     */
    private List<CABean.ResultModel.DataBean.ListBean> initPublishedExam(List<CABean.ResultModel.DataBean.ListBean> list) {
        List<CABean.ResultModel.DataBean.ListBean> newList = new ArrayList<>();
        Set<Object> set = new HashSet<>();
        if (list != null) {
            for (CABean.ResultModel.DataBean.ListBean l : list) {
                if (set.add(l.getProjectId())) {
                    newList.add(l);
                }
            }
        }
        return newList;
    }


    /**
     * Only resets the load-more indicator; rows already shown stay and no retry is made.
     */
    public void loadFail() {
        mAdapter.loadMoreComplete();
    }

    /**
     * 数据处理
     *
     * @param result JSON字符串
     */
    public void notifyUi(String result, int what) {
        // 1077 is the browse reply. An empty body, missing data or any exception ends the loading
        // state without changing the rows.
        switch (what) {
            case 1077:
                try {
                    if (CheckUtils.isEmpty(result)) {
                        mAdapter.loadMoreComplete();//改变加载更多的状态
                        return;
                    }
                    CABean.ResultModel resultModel = (CABean.ResultModel) GsonUtil.fromJson(result, CABean.ResultModel.class);
                    if (!CheckUtils.isNull(resultModel.getData())) {
                        List<CABean.ResultModel.DataBean.ListBean> tlist = resultModel.getData().getList();
                        // The return value is not needed: the method removes duplicates from tlist
                        // in place.
                        replaceRaperepetition(tlist);
                        mPageWrapper.addDataSource(tlist, resultModel.getData().getTotalPage());
                    } else {
                        mAdapter.loadMoreComplete();//改变加载更多的状态
                    }

                } catch (Exception e) {
                    mAdapter.loadMoreComplete();
                    e.printStackTrace();
                }

                break;
            // The search reply is read with org.json for data, list and totalPage, then Gson turns
            // list into beans. Duplicates are removed by projectId first, then against rows
            // already shown. A missing key raises JSONException, which ends the loading state.
            case 1078: //搜索
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject = jsonObject.getJSONObject("data");
                    String list = jsonObject.getString("list");
                    int totalPage = jsonObject.getInt("totalPage");
                    Gson gson = new Gson();
                    List<CABean.ResultModel.DataBean.ListBean> listr = gson.fromJson(list, new TypeToken<List<CABean.ResultModel.DataBean.ListBean>>() {
                    }.getType());
                    List<CABean.ResultModel.DataBean.ListBean> initList = initPublishedExam(listr);
                    replaceRaperepetition(initList);
                    mPageWrapper.addDataSource(initList, totalPage);
                } catch (JSONException e1) {
                    mAdapter.loadMoreComplete();
                    e1.printStackTrace();
                }
                break;

        }
    }

    /**
     * Changes only pages after the first. It removes from listBeans every item that equals (by
     * ListBean.equals) a row already in the adapter. For example, shown rows [A, B] and a new page
     * [A, C] give tmpdata [A], leaving [C]. The list is changed in place and also returned.
     */
    private List<CABean.ResultModel.DataBean.ListBean> replaceRaperepetition(List<CABean.ResultModel.DataBean.ListBean> listBeans) {
        if (!mPageWrapper.isFirstPage() && !CheckUtils.isEmpty(listBeans)) {//不是第一页则去重
            List<CABean.ResultModel.DataBean.ListBean> tmpdata = new ArrayList<>(mAdapter.getData());
            tmpdata.retainAll(listBeans);

            for (CABean.ResultModel.DataBean.ListBean bean : tmpdata) {
                Log.e("aini", "listBean=" + bean.getProjectName());
            }
            listBeans.removeAll(tmpdata);

        }
        return listBeans;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Opens DetailsAnswerActivity with the tapped row's projectId.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                IntentUtil.startActivity(DetailsAnswerActivity.class, new Intent().putExtra("projectId", mAdapter.getItem(position).getProjectId())));
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMsg();
                }
                // Returning false leaves the keyboard's own handling of the action in place.
                return false;
            }
        });
    }


    @OnClick({R.id.imbtn_back, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.search_btn:
                searchMsg();
                break;
        }
    }

    /**
     * Empty or whitespace-only text switches back to browse mode. Either way, loadPage(true)
     * restarts from the first page.
     */
    private void searchMsg() {
        search = editText.getText().toString().trim();
        isSearch = !CheckUtils.isEmpty(search);
        mPageWrapper.loadPage(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so none reach a destroyed activity.
        requestHandler.removeCallbacksAndMessages(null);
    }

    private static class RequestHandler extends Handler {
        private WeakReference<SeeMoreAnswerActivity> atyInstance;

        public RequestHandler(SeeMoreAnswerActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SeeMoreAnswerActivity activity = null == atyInstance ? null : atyInstance.get();
            // Replies that arrive while the activity is finishing are ignored.
            if (activity != null && !activity.isFinishing()) {
                int what = msg.arg1;
                // what 0 means success, with the response text in obj. Any other value is a
                // failure and calls loadFail.
                if (msg.what == 0) {
                    //成功
                    activity.notifyUi(msg.obj.toString(), what);
                } else {
                    activity.loadFail();
                }
            }
        }
    }
}
