/*
 * Shows an evaluation screen: a three-column list whose only content at creation is a header with
 * entries for reports, banner pages, two textbook tests and a new test. onCreateView binds the
 * list, onViewCreated builds the header, and lazyLoad then runs netWork to decide whether to show
 * a recommendation dialog. mHasLoadedOnce limits that check to once; loadFail or an
 * AssessCenterEvent update clears it, so the next lazyLoad runs the check again.
 */
package com.braralor.ui.center.textbook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.newHighTest.HighTestActivity;
import com.braralor.adapter.BookCenterAdapter;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.AssessCenterEvent;
import com.braralor.fragments.BaseFragment;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.router.Router;
import com.braralor.ui.home.study.reports.ReportsActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DateUtil;
import com.braralor.utils.IntentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 测评中心
 */
public class AssessmentCenterFrament extends BaseFragment {
    private ImageView pagerView;
    RecyclerView recyclerView3;
    private BookCenterAdapter mAdapter2;
    private BookCenterAdapter mAdapter;
    private BookCenterAdapter mAdapter1;
    private BookCenterAdapter mAdapter3;

    /**
     * Set in onViewCreated, so lazyLoad cannot reach netWork before the views exist.
     */
    private boolean isPrepared;
    /**
     * Becomes true at the end of netWork and is cleared by loadFail and by the update event.
     */
    private boolean mHasLoadedOnce;

    List<BookCityBean.ListBean> mlistData = new ArrayList<>();
    private TextView tvtotest2;
    private TextView tvtotest1;
    private ImageView tvgonewtest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_evaluation, container, false);
        // Fills recyclerView3 before the view is returned; init, called later in onViewCreated,
        // depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before init, so lazyLoad can run as soon as the fragment becomes visible after this
        // point.
        isPrepared = true;
        init();
        initListener();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Proceeds only when the view is ready, the inherited isVisible flag is true, and no check
        // has run since the last reset.
        if (!isPrepared || !isVisible || mHasLoadedOnce) return;
        netWork();
    }

    private void netWork() {
        // The same preferences object is passed to showRecomCenterDialog together with the
        // fragment manager.
        final SharedPreferences preferences = getActivity().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        final String showDate = preferences.getString("showTestEvaluat", "");
        // show the dialog the first time, then again once a week has passed
        if (CheckUtils.isEmpty(showDate)) {
            DialogTool.getSingleton().showRecomCenterDialog(getFragmentManager(), preferences);
        } else {
            // A stored value that is not yyyy-MM-dd throws ParseException, which is only printed,
            // so no dialog is shown in that case.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = simpleDateFormat.parse(showDate);
                if (DateUtil.isWeekLater(date)) {
                    DialogTool.getSingleton().showRecomCenterDialog(getFragmentManager(), preferences);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Set whether or not a dialog was shown or the date failed to parse, so the check runs at
        // most once until something resets the flag.
        mHasLoadedOnce = true;
    }

    public void init() {
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(context, 3);
        recyclerView3.setLayoutManager(gridLayoutManager3);
        // The adapter starts empty, so the header added next is the only thing the list shows.
        List<BookCityBean.ListBean> list1 = new ArrayList<>();
        mAdapter3 = new BookCenterAdapter(list1);
        mAdapter3.addHeaderView(getHeaderView());
        recyclerView3.setAdapter(mAdapter3);
    }


    private View getHeaderView() {
        // Inflated with a null parent, so layout params declared on the header's root are not
        // applied against a container.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_center_header, null);
     final    View  rightView = headView.findViewById(R.id.view_right);
    final     View  leftView = headView.findViewById(R.id.view_left);
        pagerView = headView.findViewById(R.id.pagerView);
        tvtotest2 = headView.findViewById(R.id.tv_to_test2);
        tvtotest1 = headView.findViewById(R.id.tv_to_test1);
        tvgonewtest = headView.findViewById(R.id.tv_go_new_test);
        pagerView = headView.findViewById(R.id.pagerView);
        // All six header views share mOnClickListener, which tells them apart by view id.
        tvtotest2.setOnClickListener(mOnClickListener);
        tvtotest1.setOnClickListener(mOnClickListener);
        pagerView.setOnClickListener(mOnClickListener);
        tvgonewtest.setOnClickListener(mOnClickListener);
        leftView.setOnClickListener(mOnClickListener);
        rightView.setOnClickListener(mOnClickListener);
        return headView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * Sends each header click to its destination by view id; ids that are not listed fall through
     * and do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_left:
                    // Opens ReportsActivity through Router with the page passed under "link",
                    // while the right view and pagerView open MainBannerActivity through
                    // IntentUtil with the same key.
                    Router
                            .newIntent(getActivity())
                            .putString("link", "https://app.ajia.cn/app-middle-resources/app-v4/rankTestModule.html#/")
                            .to(ReportsActivity.class)
                            .launch();
                    break;
                case R.id.view_right:
                    Intent intent=new Intent();
                    intent.putExtra("link","https://wechat.ajia.cn/app-middle-resources/app-v4/rankTestModule.html#/rankana");
                    IntentUtil.startActivity(context,MainBannerActivity.class,intent);
                    break;
                case R.id.tv_to_test1:
                    // parameter1 tells EnglishBookTypeActivity which test entry was used: 3 for
                    // tv_to_test1 and 4 for tv_to_test2.
                    IntentUtil.startActivity(context, EnglishBookTypeActivity.class, new Intent().putExtra("parameter1", 3));
                    break;
                case R.id.tv_to_test2:
                    IntentUtil.startActivity(context, EnglishBookTypeActivity.class, new Intent().putExtra("parameter1", 4));
                    break;

                case R.id.tv_go_new_test:
                    IntentUtil.startActivity(context, HighTestActivity.class);
                    break;
                case R.id.pagerView:
                    IntentUtil.startActivity(context, MainBannerActivity.class, new Intent().putExtra("link", "https://app.ajia.cn/app-middle-resources/app-v4/rankTestModule.html#/"));
                    break;

            }
        }

    };
    @Override
    public void initListener() {

    }


    /**
     * Reports a failed load-more to mAdapter when it is non-null, then clears mHasLoadedOnce so
     * the next lazyLoad runs netWork again.
     */
    public void loadFail() {
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        mHasLoadedOnce = false;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true subscribes this fragment to events, so onEvent receives AssessCenterEvent
        // messages.
        return true;
    }

    @Subscribe
    public void onEvent(AssessCenterEvent message) {
        // Only the update message is handled. It clears mHasLoadedOnce rather than running netWork
        // immediately, so the dialog check waits for the next lazyLoad.
        switch (message.getMessage()) {
            case update:
                mHasLoadedOnce = false;
                break;
        }
    }

}
