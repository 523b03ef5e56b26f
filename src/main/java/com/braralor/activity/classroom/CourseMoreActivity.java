/*
 * Shows a screen whose views are bound by ButterKnife. onCreate inflates the layout, binds it and
 * sets the title text. The back row, wired by the binder, finishes the activity.
 */
package com.braralor.activity.classroom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.adapter.CourseMoreAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.widget.MultipleStatusView;

import java.util.ArrayList;

public class CourseMoreActivity extends BaseActivity {

    /**
     * Package-private so CourseMoreActivity$$ViewBinder can assign them during ButterKnife.bind.
     */
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout blackboardTop;
    View d1;
    View redtag;
    TextView blackboardType;
    RecyclerView recyclerView;
    MultipleStatusView rlTuijian;
    LinearLayout activityBlackBoard;

    /**
     * 数据适配器
     */
    private CourseMoreAdapter mCourseMoreAdapter;
    private ArrayList<MainBannerBean> mCoursemMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_more);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, because textTitleName is null until the binder fills
        // it.
        textTitleName.setText("推荐课程");

    }

    @Override
    public void initListener() {
        // Adds nothing beyond BaseActivity's own listener setup.
        super.initListener();
    }

    /**
     * Called by the binder's listener on imbtn_back. It closes the screen without a result.
     */
    public void onViewClicked() {
        finish();
    }
}
