/*
 * Shows the list of colleges passed in the "colleges" extra, with a count line, and a back-to-top
 * image that appears once the list has scrolled past a set distance. onCreate binds the views,
 * then init reads the extras and builds the adapter, then initListener attaches the scroll and
 * item listeners to that adapter, so this order is required. Tapping a college forwards it along
 * with year, collegeDegree, subject1, subject2, the title and the whole list. The isSubjectsEnter
 * extra picks the next screen: SelectSubjectThreeActivity when true, otherwise
 * SelectProfessionalTwoActivity.
 */
package com.braralor.activity.newHighTest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.adapter.SelectSubjectAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.jsonbean.RegionBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 选择学校
 */
public class SelectSubjectTwoActivity extends BaseActivity {
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    RecyclerView recyclerView;
    ImageView imageTop;
    private String tilele;
    /**
     * Scroll distance in pixels before the back-to-top image shows; init overwrites the 250 with
     * 360dp converted to pixels.
     */
    private int height = 250;
    /**
     * Running total of vertical scroll (dy), not horizontal; the back-to-top click resets it to 0.
     */
    private int overallXScroll = 0;
    private ArrayList<RegionBean.CollegesBean> mCollegesBean;
    private SelectSubjectAdapter mSelectSubjectAdapter;
    private String year;
    private String collegeDegree;
    private String subject1;
    private String subject2;
    TextView tvSchoolCount;
    /**
     * Defaults to false when the extra is absent, which routes item clicks to
     * SelectProfessionalTwoActivity.
     */
    private boolean isSubjectsEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subject_two);
        // Must run before init, which writes to textTitleName, recyclerView and tvSchoolCount.
        ButterKnife.bind(this);
        init();
        initListener();

    }
    @Override
    public void init() {
        super.init();

        Intent intent = getIntent();
        isSubjectsEnter = intent.getBooleanExtra("isSubjectsEnter", false);
        tilele = intent.getStringExtra("tilele");
        textTitleName.setText(tilele);

        // Converted to pixels so it is compared in the same unit as the dy values summed in
        // onScrolled.
        height = DisplayUtil.dip2px(this, 360);


        mCollegesBean = getIntent().getParcelableArrayListExtra("colleges");
        // A missing extra becomes an empty list, so the count reads 0 and the adapter gets a
        // usable list.
        if (CheckUtils.isNull(mCollegesBean)) {
            mCollegesBean = new ArrayList<>();
        }

        year = getIntent().getStringExtra("year");
        collegeDegree = getIntent().getStringExtra("collegeDegree");
        subject1 = getIntent().getStringExtra("subject1");
        subject2 = getIntent().getStringExtra("subject2");


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).size(2).colorResId(R.color.f7f7)
                        .build());
        // The adapter holds this same list instance, which is also forwarded on item click.
        mSelectSubjectAdapter = new SelectSubjectAdapter(mCollegesBean);
        tvSchoolCount.setText("为您查到 "+mCollegesBean.size()+" 所符合条件的院校");
        recyclerView.setAdapter(mSelectSubjectAdapter);


    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 累加纵向滑动距离，超过一屏高度后显示回到顶部按钮
                LogUtil.e("dy=" + dy);

                // dy is positive when scrolling toward the end and negative when scrolling back,
                // so the sum tracks the offset from the top.
                overallXScroll += dy;

                // With a threshold of 1000 px, a total of 900 hides the image and 1100 shows it. A
                // total exactly equal to the threshold matches neither branch, so visibility stays
                // as it was.
                if (overallXScroll <= 0 || overallXScroll < height) {
                    imageTop.setVisibility(View.GONE);
                } else if (overallXScroll > 0 && overallXScroll > height) {
                    imageTop.setVisibility(View.VISIBLE);
                }

            }
        });

        mSelectSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped college from the adapter by its adapter position.
                RegionBean.CollegesBean collegesBean = mSelectSubjectAdapter.getItem(position);
                // Both branches send the same extras; only the target activity differs.
                if (isSubjectsEnter) {
                    Intent intent = new Intent().putExtra("collegesBean", collegesBean)
                            .putExtra("year", year)
                            .putExtra("collegeDegree", collegeDegree)
                            .putExtra("subject1", subject1)
                            .putExtra("tilele", tilele)
                            .putExtra("colleges", mCollegesBean)
                            .putExtra("subject2", subject2);
                    IntentUtil.startActivity(mContext, SelectSubjectThreeActivity.class, intent);

                } else {
                    Intent intent = new Intent().putExtra("colleges", mCollegesBean)
                            .putExtra("year", year)
                            .putExtra("collegeDegree", collegeDegree)
                            .putExtra("subject1", subject1)
                            .putExtra("collegesBean", collegesBean)
                            .putExtra("tilele", tilele)
                            .putExtra("subject2", subject2);
                    IntentUtil.startActivity(mContext, SelectProfessionalTwoActivity.class, intent);

                }

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.image_top:
                // Jumps straight to the first row; the total is zeroed and the image hidden here
                // so the next scroll counts from the top.
                recyclerView.scrollToPosition(0);
                overallXScroll = 0;
                imageTop.setVisibility(View.GONE);
                break;
        }
    }

}
