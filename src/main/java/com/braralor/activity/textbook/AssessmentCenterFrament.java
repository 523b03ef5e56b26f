/*
 * Shows the assessment screen as a three-column grid whose header row holds the entry points to
 * the various tests. onViewCreated marks the fragment prepared and builds the list and header. The
 * header's click listener routes each tapped view to its target activity. lazyLoad runs netWork at
 * most once until loadFail or an update event clears mHasLoadedOnce. netWork decides from a date
 * stored in shared preferences whether to show the recommendation dialog again.
 */
package com.braralor.activity.textbook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.errornote.ErrorReviewPointActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.newHighTest.HighTestActivity;
import com.braralor.adapter.BookCenterAdapter;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.AssessCenterEvent;
import com.braralor.fragments.BaseFragment;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DateUtil;
import com.braralor.utils.IntentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 测试界面
 */

public class AssessmentCenterFrament extends BaseFragment {
    List<BookCityBean.ListBean> mlistData = new ArrayList<>();
    /**
     * Set in onViewCreated; lazyLoad checks it so netWork cannot run before the view has been
     * created.
     */
    private boolean isPrepared;
    @Bind(R.id.recyclerView3)
    RecyclerView recyclerView3;

    private BookCenterAdapter mAdapter, mAdapter1, mAdapter2, mAdapter3;
    /**
     * Guards netWork so the dialog check runs once per visible load; loadFail and the update event
     * reset it to false so the next lazyLoad runs the check again.
     */
    private boolean mHasLoadedOnce;
    private TextView tvtotest1, tvtotest2;
    private ImageView tvgonewtest, pagerView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_evaluation, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before anything can trigger lazyLoad's check, otherwise the first visible
        // load would be skipped.
        isPrepared = true;
        init();
        initListener();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // All three conditions must hold: the view exists, the fragment is visible, and no check
        // has run since the last reset.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            netWork();
        }
    }

    private void netWork() {
        // The stored value is a yyyy-MM-dd string; an empty string means no display date has been
        // recorded yet.
        SharedPreferences ajiasp = getActivity().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        String recomCenterData = ajiasp.getString("showTestEvaluat", "");
        if (CheckUtils.isEmpty(recomCenterData)) {
            //尚未记录展示日期时弹出推荐对话框
            DialogTool.getSingleton().showRecomCenterDialog(getFragmentManager(), ajiasp);

        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // If the stored text does not match yyyy-MM-dd, parse throws and the dialog is not
                // shown for this load.
                boolean isWeekLater = DateUtil.isWeekLater(simpleDateFormat.parse(recomCenterData));
                if (isWeekLater) {
                    DialogTool.getSingleton().showRecomCenterDialog(getFragmentManager(), ajiasp);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Set even when parsing failed or no dialog was shown, so the check is not repeated on
        // every visibility change.
        mHasLoadedOnce = true;
    }

    @Override
    public void initListener() {

    }

    public void init() {
        // The grid has three columns; the adapter starts with an empty list, so only the header
        // shows at first.
        recyclerView3.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter3 = new BookCenterAdapter(new ArrayList<>());
        // The header must be added before setAdapter so the grid shows it from its first layout.
        mAdapter3.addHeaderView(getHeaderView());
        recyclerView3.setAdapter(mAdapter3);

    }

    /**
     * 获取header view
     **/
    private View getHeaderView() {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_center_header, null);

        View view1 = headerView.findViewById(R.id.view_right);
        View view2 = headerView.findViewById(R.id.view_left);
        TextView tvtotest2 = (TextView) headerView.findViewById(R.id.tv_to_test2);
        TextView tvtotest1 = (TextView) headerView.findViewById(R.id.tv_to_test1);
        ImageView tvgonewtest = (ImageView) headerView.findViewById(R.id.tv_go_new_test);
        ImageView pagerView = (ImageView) headerView.findViewById(R.id.pagerView);


        // The same header views are also kept in fields so other code in the fragment can reach
        // them after the header is built.
        this.tvtotest2 = (TextView) headerView.findViewById(R.id.tv_to_test2);
        this.tvtotest1 = (TextView) headerView.findViewById(R.id.tv_to_test1);
        this.tvgonewtest = (ImageView) headerView.findViewById(R.id.tv_go_new_test);
        this.pagerView = (ImageView) headerView.findViewById(R.id.pagerView);

        tvtotest2.setOnClickListener(mOnClickListener);
        tvtotest1.setOnClickListener(mOnClickListener);
        pagerView.setOnClickListener(mOnClickListener);
        tvgonewtest.setOnClickListener(mOnClickListener);
        view2.setOnClickListener(mOnClickListener);
        view1.setOnClickListener(mOnClickListener);

        return headerView;
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener already exists
     * when getHeaderView attaches it during onViewCreated.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_to_test2:
                    // The two test buttons open the same activity and differ only in parameter1: 4
                    // here and 3 for tv_to_test1.
                    Intent intent = new Intent().putExtra("parameter1", 4);
                    IntentUtil.startActivity(EnglishBookTypeActivity.class, intent);
                    break;
                // view_left and pagerView share one path: they log the same analytics event, then
                // open the error review screen with isErrorEnter set to 2.
                case R.id.view_left:
                case R.id.pagerView:
                    MobclickAgent.onEvent(context, "evaluate_chengjiapiwei");
                    IntentUtil.startActivity(ErrorReviewPointActivity.class, new Intent().putExtra("isErrorEnter", 2));
                    break;
                // Opens the banner activity with a fixed web page passed as the link extra.
                case R.id.view_right:
                    IntentUtil.startActivity(MainBannerActivity.class, new Intent().putExtra("link", "https://wechat.edu-portal.example/app-middle-resources/app-v4/rankTestModule.html#/rankana"));
                    break;
                case R.id.tv_to_test1:
                    Intent intent1 = new Intent().putExtra("parameter1", 3);
                    IntentUtil.startActivity(EnglishBookTypeActivity.class, intent1);
                    break;
                case R.id.tv_go_new_test:
                    IntentUtil.startActivity(HighTestActivity.class);
                    break;

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recyclerView3 so the destroyed view hierarchy is not held by the
        // fragment.
        ButterKnife.unbind(this);
    }

    /**
     * Marks the adapter's load-more as failed when an adapter exists and clears the loaded flag so
     * the next lazyLoad retries.
     */
    public void loadFail() {
        if (mAdapter3 != null) mAdapter3.loadMoreFail();
        mHasLoadedOnce = false;
    }

    @Subscribe
    public void onEvent(AssessCenterEvent event) {
        switch (event.getMessage()) {
            case update:
                // Only the update message is handled; it makes the next visible load repeat the
                // dialog check.
                mHasLoadedOnce = false;
                break;
        }
    }
}
