/*
 * Shows the blackboard entries as a single list of cover images. onCreate builds a
 * UniversalAdapter whose update loads each entry's thumbnail with Glide, wires clicks, and sends
 * the request only when NetUtil reports a network. The reply comes back through RequestHandler,
 * which holds the activity weakly. initBlackBoard parses it with fastjson and hands the new list
 * to the adapter. The click listener reads the same blackBoardBeanList field that initBlackBoard
 * replaces, which keeps tapped positions aligned with the rows shown.
 */
package com.braralor.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.braralor.R;
import com.braralor.activity.SearchScoreActivity;
import com.braralor.activity.hanjiazuoye.HanjiazuoyeWebActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.adapter.UniversalAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.basevalue.HttpUrl;
import com.braralor.model.BlackBoardBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.NetUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.viewholder.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BlackBoardNewActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate and released by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.lv_blackboard)
    ListView lvBlackboard;


    /**
     * Keeps the activity only through a WeakReference; its queue is cleared in onDestroy.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    private UniversalAdapter blackBoardAdapter;
    private List<BlackBoardBean> blackBoardBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_board_new);
        ButterKnife.bind(this);
        // The back button is wired directly here with a lambda that finishes the screen.
        findViewById(R.id.imbtn_back).setOnClickListener(v -> finish());
        // Each row only gets its cover image set, from the entry's thumbnail; the bb_cover view in
        // lv_blackboard_new_item must be an ImageView or the cast fails.
        blackBoardAdapter = new UniversalAdapter(this, blackBoardBeanList, R.layout.lv_blackboard_new_item) {
            @Override
            public void update(ViewHolder holder, Object item, int position) {
                String cover = ((BlackBoardBean) item).getThumbnail();
                ImageView imageView = (ImageView) holder.getView(R.id.bb_cover);
                Glide.with(BlackBoardNewActivity.this).load(cover).into(imageView);
            }
        };
        lvBlackboard.setAdapter(blackBoardAdapter);

        // With no network the request is not sent and the list stays empty; this screen sends no
        // further request later.
        if (NetUtil.isNetworkAvailable(this)) {
            netWork();
        }

        lvBlackboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String link = blackBoardBeanList.get(position).getLink();
                String name = blackBoardBeanList.get(position).getName();
                // Unlike the grid screen there is no link check here, and the fallback sets
                // isfromMain to true.
                if ("中考查分".equals(name)) {
                    IntentUtil.startActivity(SearchScoreActivity.class, new Intent().putExtra("name","中考查分").putExtra("link", link));
                } else if ("好书推荐榜".equals(name)) {
                    // The entry's own link is not passed; HttpUrl.EXAM_GOODBOOKS is opened
                    // instead.
                    IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", "好书推荐榜").putExtra("link", HttpUrl.EXAM_GOODBOOKS).putExtra("isFromHP", true));
                } else if ("寒假作业".equals(name)) {//寒假作业
                    IntentUtil.startActivity(HanjiazuoyeWebActivity.class, new Intent().putExtra("FromPage", "isBlackboard"));
                } else {
                    IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("title", name).putExtra("link", link).putExtra("isFromHP", true).putExtra("isfromMain",  true));
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        requestHandler.removeCallbacksAndMessages(null);
    }
    /**
     * 获取黑板报信息
     */
    private void netWork() {
        // The tag 10001 returns as msg.arg1 and selects initBlackBoard in analyse.
        UtilSendRequest.sendRequest(this, 0, "https://app.service.example/app-middle-server-v4/publicity/listBlackboard?isRecommend=-1", null, requestHandler, 10001);
    }

    /**
     * 解析所有网络请求
     */
    @SuppressWarnings("JCC")
    private void analyse(String jsonString, int tag) {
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
        if (!result.equals("")) {
            // The field is reassigned rather than refilled, so the click listener reads the list
            // that was last handed to updateData; an empty array is not passed to the adapter.
            blackBoardBeanList = JSONArray.parseArray(result, BlackBoardBean.class);
            if (blackBoardBeanList != null) {
                if (blackBoardBeanList.size() > 0) {
                    blackBoardAdapter.updateData(blackBoardBeanList);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
        }
    }
    private static class RequestHandler extends Handler {
        private WeakReference<BlackBoardNewActivity> atyInstance;

        public RequestHandler(BlackBoardNewActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 判断是否持有对象
            BlackBoardNewActivity activity = atyInstance.get();
            // Replies for an activity that is collected or finishing are dropped before any view
            // is touched.
            if (null == activity || activity.isFinishing()) {
                return;
            }
            // arg1 carries the request tag; only messages whose what is 0 reach analyse.
            int what = msg.arg1;
            if (msg.what == 0) {

                activity.analyse(msg.obj.toString(), what);
            }
        }
    }
}
