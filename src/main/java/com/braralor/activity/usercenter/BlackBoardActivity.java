/*
 * Shows the blackboard entries in two grids. A single request fetches the full list, and
 * RequestHandler hands the reply back to the activity. initBlackBoard then parses it, splits it by
 * getIsRecommend into a recommended grid and an other grid, and wires item clicks to the matching
 * screen. onCreate must call findView before initView and netWork, because both later steps use
 * the views it looks up. The handler holds the activity only weakly and drops replies once it is
 * gone or finishing, and onDestroy clears its queue.
 */
package com.braralor.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.braralor.R;
import com.braralor.activity.SearchScoreActivity;
import com.braralor.activity.hanjiazuoye.HanjiazuoyeWebActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.adapter.BlackBoardAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.basevalue.HttpUrl;
import com.braralor.model.BlackBoardBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.MyGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlackBoardActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout imbtn_back;
    /**
     * Every parsed entry from the last reply, before it is split; cleared at the start of each
     * parse.
     */
    private List<BlackBoardBean> blackList = new ArrayList<>();
    private MyGridView gv_blackboard, gv_blackboard1;
    /**
     * Entries with isRecommend 1, shown in gv_blackboard; its click listener indexes into this
     * same list, so the order must match what the adapter shows.
     */
    private List<BlackBoardBean> blackBoardBeanList = new ArrayList<>();
    /**
     * Entries with isRecommend 0, shown in gv_blackboard1 and read by that grid's click listener.
     */
    private List<BlackBoardBean> blackBoardBeanList1 = new ArrayList<>();
    /**
     * Created together with the activity; it keeps the activity only through a WeakReference, so a
     * pending reply does not keep a closed screen alive.
     */
    private RequestHandler mHandler = new RequestHandler(this);
    /**
     * Containers of the two grids: rl_tuijian is hidden when the recommended list is empty, rl_me
     * when the other list is empty.
     */
    private RelativeLayout rl_tuijian, rl_me;//推荐的控件部分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_board);
        findView();
        initView();
        netWork();
    }

    /**
     * 初始化控件
     */
    private void findView() {
        imbtn_back = (RelativeLayout) findViewById(R.id.imbtn_back);
        gv_blackboard = (MyGridView) findViewById(R.id.gv_blackboard);
        gv_blackboard1 = (MyGridView) findViewById(R.id.gv_blackboard1);
        rl_tuijian = (RelativeLayout) findViewById(R.id.rl_tuijian);
        rl_me = (RelativeLayout) findViewById(R.id.rl_me);
    }

    private void initView() {
        imbtn_back.setOnClickListener(this);
    }

    /**
     * 获取黑板报信息
     */
    private void netWork() {
        // The last argument, 10001, comes back as msg.arg1 in RequestHandler and makes analyse
        // route the reply to initBlackBoard.
        UtilSendRequest.sendRequest(this, 0, "https://app.service.example/app-middle-server-v4/publicity/listBlackboard?isRecommend=-1", null, mHandler, 10001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued so it is not delivered after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 解析所有网络请求
     */
    @SuppressWarnings("JCC")
    private void analyse(String jsonString, int tag) {
        // Only tag 10001 is handled; a reply with any other tag is ignored.
        switch (tag) {
            case 10001://黑板报
                initBlackBoard(jsonString);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化黑板报数据
     *
     * @param result 返回的数据
     */
    @SuppressWarnings("JCC")
    private void initBlackBoard(String result) {
        // An empty reply leaves the grids and lists untouched.
        if (!result.equals("")) {
            LogUtil.e("黑板报:" + result);
            blackList.clear();
            // A parse error ends the loop but keeps the entries read so far, so the grids can
            // still show a partial list.
            try {
                JSONArray jsonArray = new JSONArray(result);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Each element is turned back into a string and mapped by Gson onto
                    // BlackBoardBean.
                    BlackBoardBean blackBoardBean = gson.fromJson(jsonObject.toString(), BlackBoardBean.class);
                    blackList.add(blackBoardBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Entries are split by isRecommend: 1 goes to the recommended list and 0 to the other,
            // while any other value appears in neither grid. For example, flags 1, 0, 1, 2 give
            // two recommended entries, one other entry and one dropped entry.
            for (int i = 0; i < blackList.size(); i++) {
                if (blackList.get(i).getIsRecommend() == 1) {
                    blackBoardBeanList.add(blackList.get(i));
                } else if (blackList.get(i).getIsRecommend() == 0) {
                    blackBoardBeanList1.add(blackList.get(i));
                }
            }
            // A section with nothing to show has its whole container hidden instead of showing an
            // empty grid.
            if (blackBoardBeanList.size() == 0) {
                rl_tuijian.setVisibility(View.GONE);
            }
            if (blackBoardBeanList1.size() == 0) {
                rl_me.setVisibility(View.GONE);
            }
            // A new adapter is built over each list on every parse.
            BlackBoardAdapter adapter = new BlackBoardAdapter(BlackBoardActivity.this, blackBoardBeanList);
            gv_blackboard.setAdapter(adapter);
            BlackBoardAdapter adapter1 = new BlackBoardAdapter(BlackBoardActivity.this, blackBoardBeanList1);
            gv_blackboard1.setAdapter(adapter1);
            // Clicks are routed by link first and then by name. The named cases open fixed
            // screens, and every other entry opens MainBannerActivity with its own name as title
            // and its own link.
            gv_blackboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String link = blackBoardBeanList.get(position).getLink();
                    String name = blackBoardBeanList.get(position).getName();
                    // Compared with the exact stored link text, so the link must match character
                    // for character to reach MainActivity.
                    if ("www.service.example/1dui1/index.html".equals(link)) {
                        IntentUtil.startActivity(MainActivity.class, new Intent().putExtra("test", "aaaa"));
                    } else if ("中考查分".equals(name)) {
                        IntentUtil.startActivity(SearchScoreActivity.class, new Intent().putExtra("name","中考查分").putExtra("link", link));
                    } else if ("好书推荐榜".equals(name)) {
                        // This entry's own link is not passed; HttpUrl.EXAM_GOODBOOKS is opened
                        // instead.
                        IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", "好书推荐榜").putExtra("link", HttpUrl.EXAM_GOODBOOKS).putExtra("isFromHP", true));
                    } else if ("寒假作业".equals(name)) {//寒假作业
                        IntentUtil.startActivity(HanjiazuoyeWebActivity.class, new Intent().putExtra("FromPage", "isBlackboard"));
                    } else {
                        IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", name).putExtra("link", link).putExtra("isFromHP", true).putExtra("isfromMain", false));
                    }
                }
            });
            // Same routing as the recommended grid, but it reads from blackBoardBeanList1 so the
            // position matches this grid's adapter.
            gv_blackboard1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String link = blackBoardBeanList1.get(position).getLink();
                    String name = blackBoardBeanList1.get(position).getName();
                    if ("www.service.example/1dui1/index.html".equals(link)) {
                        IntentUtil.startActivity(MainActivity.class, new Intent().putExtra("test", "aaaa"));
                    } else if ("中考查分".equals(name)) {
                        IntentUtil.startActivity(SearchScoreActivity.class, new Intent().putExtra("name","中考查分").putExtra("link", link));
                    } else if ("好书推荐榜".equals(name)) {
                        IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", "好书推荐榜").putExtra("link", HttpUrl.EXAM_GOODBOOKS).putExtra("isFromHP", true));
                    } else if ("寒假作业".equals(name)) {//寒假作业
                        IntentUtil.startActivity(HanjiazuoyeWebActivity.class, new Intent().putExtra("FromPage", "isBlackboard"));
                    } else {
                        IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", name).putExtra("link", link).putExtra("isFromHP", true).putExtra("isfromMain", false));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
        }
    }
    private static class RequestHandler extends Handler {
        private WeakReference<BlackBoardActivity> atyInstance;

        public RequestHandler(BlackBoardActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 判断是否持有对象
            BlackBoardActivity activity = atyInstance.get();
            // A reply that arrives after the activity was collected or began finishing is dropped,
            // so no view of a closing screen is touched.
            if (null == activity || activity.isFinishing()) {
                return;
            }
            // arg1 carries the request tag for analyse; only messages whose what is 0 are passed
            // on, and any other what is ignored.
            int what = msg.arg1;
            if (msg.what == 0) {

                activity.analyse(msg.obj.toString(), what);
            }
        }
    }
}
