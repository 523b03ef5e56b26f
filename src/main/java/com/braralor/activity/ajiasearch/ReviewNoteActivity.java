/*
 * Shows the current user's review books as a grid, fetched once in onCreate with the phone number
 * held by BaseApplication as the username. The reply reaches notifyUi through RequestHandler;
 * notifyUi parses it into a ReviewNoteDisplayBean and hands its list to the adapter, and an empty
 * or missing list swaps the grid for a no-data text. Tapping a cell passes that cell's ListBean,
 * put into a Bundle as a Serializable, to SubjectReviewNoteActivity.
 */
package com.braralor.activity.ajiasearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.adapter.ReviewNoteDisplayAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.ReviewNoteDisplayBean;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的复习本
 */
public class ReviewNoteActivity extends BaseActivity {

    private GridView gv_subject_review;
    private ReviewNoteDisplayBean reviewNoteDisplayBean;
    /**
     * Starts empty and is replaced by the bean's list in notifyUi; the grid click handler reads it
     * by position.
     */
    private List<ReviewNoteDisplayBean.ListBean> reviewNoteDisplayBeanList = new ArrayList<>();

    private ReviewNoteDisplayAdapter reviewNoteDisplayAdapter;
    private RequestHandler requestHandler;
    private TextView tv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_note);
        // Logs an analytics event under this key each time the screen is created.
        MobclickAgent.onEvent(this,"fuxiben");
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        gv_subject_review = (GridView) findViewById(R.id.gv_subject_review);
        reviewNoteDisplayAdapter = new ReviewNoteDisplayAdapter(ReviewNoteActivity.this, reviewNoteDisplayBeanList);
        gv_subject_review.setAdapter(reviewNoteDisplayAdapter);

        findViewById(R.id.imbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gv_subject_review.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list last set by notifyUi; the bean is stored under
                // "subjectBean" with putSerializable, so ListBean must be Serializable.
                ReviewNoteDisplayBean.ListBean subjectBean = reviewNoteDisplayBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("subjectBean", subjectBean);
                IntentUtil.startActivity(SubjectReviewNoteActivity.class, new Intent().putExtras(bundle));
            }
        });

        requestHandler = new RequestHandler(this);
        // The phone number is appended directly to the query as the username; the reply arrives
        // later on requestHandler.
        UtilSendRequest.sendRequest(ReviewNoteActivity.this, 0, "https://app.studyhub.example/app-middle-server-v4/v1/sta/review/books?username=" + BaseApplication.getInstance().getPhone(), null, requestHandler, 1048);
    }

    private void notifyUi(String str) {
        // A null parse result returns early and leaves the grid as it was.
        reviewNoteDisplayBean = JSON.parseObject(str, ReviewNoteDisplayBean.class);
        if (reviewNoteDisplayBean == null) return;
        reviewNoteDisplayBeanList = reviewNoteDisplayBean.getList();
        // The adapter gets the new list even when it is null or empty, before the visibility check
        // below.
        reviewNoteDisplayAdapter.update(reviewNoteDisplayBeanList);
        // Visibility is only ever switched toward the no-data text; nothing here switches the grid
        // back on.
        if (reviewNoteDisplayBeanList == null || reviewNoteDisplayBeanList.size() == 0) {
            gv_subject_review.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued replies so notifyUi never runs after the screen is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    private static class RequestHandler extends Handler {

        // 对于线程在onDestroy的时候移除所有任务的时候，可以采用弱引用，使得Activity能够被GC调用
        private WeakReference<ReviewNoteActivity> atyInstance;

        public RequestHandler(ReviewNoteActivity at) {
            atyInstance = new WeakReference<ReviewNoteActivity>(at);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReviewNoteActivity at = (atyInstance == null ? null : atyInstance.get());
            // A reply is dropped once the activity is collected or finishing; only what == 0
            // reaches notifyUi, and arg1 is read but not passed on.
            if (at != null && !at.isFinishing()) {
                int whatCode = msg.arg1;
                if (msg.what == 0) {
                    at.notifyUi(msg.obj.toString());
                }
            }
        }
    }
}
