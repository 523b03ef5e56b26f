/*
 * Shows a purchase dialog that posts a product-list request when its view is created and splits
 * the returned products into two lists. VIP products with a period of 6 or 12 go to the first
 * list, and PROJECT and SUBJECT products go to the second, each in its own RecyclerView. When both
 * lists have items, a two-tab layout switches between them. The selection is kept on the product
 * beans through isCheck, and the checked bean drives the event-remaining-time label. The fast open
 * button passes the checked bean of the visible list to goPay, which picks a price and a target
 * activity and starts it. Builder gathers the arguments and passes them to newInstance, which
 * stores them in a Bundle that onCreate reads back.
 */
package com.braralor.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rxjava.rxlife.RxLife;
import com.braralor.R;
import com.braralor.adapter.GoodDialogAdapter;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.jsonbean.ListParentProductBean;
import com.braralor.model.jsonbean.TabEntity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.ui.use.vip.PayTypeActivity;
import com.braralor.ui.use.vip.ProjectTableActivity;
import com.braralor.ui.use.vip.ProjectTableChildActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * @description : 开通弹窗
 */
public class GoodDialogFragment extends BaseDialogFragment {
    ImageView closeImage;
    TextView fastOpenButton;
    LinearLayout lyRemainDays;
    CardView onlyYearLayout;
    ProgressBar progressBar;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    CommonTabLayout slidingTabLayout;
    TextView tvEventRemainDays;
    TextView tvLookMorePrivilege;
    TextView tvTitle;
    TextView tvUnit;
    /**
     * Tab index 0 maps to recyclerView1 and mGoodDialogAdapter1, and index 1 to recyclerView2 and
     * mGoodDialogAdapter2, in onTabSelect.
     */
    private String[] mTitles = {"佳分宝套餐", "单次服务包"};
    private GoodDialogAdapter mGoodDialogAdapter1;
    private GoodDialogAdapter mGoodDialogAdapter2;
    /**
     * Holds the VIP products shown by mGoodDialogAdapter1, while mSubjectData holds the PROJECT
     * and SUBJECT products for mGoodDialogAdapter2. fillData clears and refills both lists on each
     * call.
     */
    private List<ListParentProductBean.ProductsBean> mYeadData = new ArrayList<>();
    private List<ListParentProductBean.ProductsBean> mSubjectData = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private boolean isShowPrivilege, isCancelable;// 是否显示权益按钮，是否能点击外侧消失
    /**
     * Stays null until fillData runs, so the fast open button does nothing before a non-empty
     * response has arrived.
     */
    private List<ListParentProductBean.ProductsBean> productsData;
    /**
     * Disposed in onDestroyView, so a response that arrives late is not delivered to unbound
     * views.
     */
    private Disposable mDisposable;
    private String projectId, subjectId, subjectName, projectName;// 当前项目id,主页选中的科目Id 主页选中的科目name 作用于项目页面
    private boolean isReportEnter;// 是否主页学情报告进入的  默认为false

    /**
     * @param isCancelable   是否点击外部区域消失
     * @param isShowPrivilege 是否显示权益按钮
     * @param projectId  项目id
     * @param subjectId  科目id
     * @param subjectName  科目名称 作用于项目页面
     * @param projectName  项目名称 作用于项目页面
     * @param isReportEnter 是否主页学情报告进入的 默认为false
     */
    public static GoodDialogFragment newInstance(boolean isCancelable, boolean isShowPrivilege, String projectId, String subjectId, String subjectName, String projectName, boolean isReportEnter) {
        // Arguments go into a Bundle rather than fields because the framework restores a
        // fragment's arguments when it re-creates the fragment; onCreate reads them back under the
        // same keys.
        GoodDialogFragment fragment = new GoodDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putString("subjectId", subjectId);
        bundle.putString("subjectName", subjectName);
        bundle.putString("projectName", projectName);
        bundle.putBoolean("isShowPrivilege", isShowPrivilege);
        bundle.putBoolean("isCancelable", isCancelable);
        bundle.putBoolean("isReportEnter", isReportEnter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isReportEnter = getArguments().getBoolean("isReportEnter", false);
            isCancelable = getArguments().getBoolean("isCancelable", false);
            // The true default applies only when the key is missing. newInstance always writes
            // this key, so through Builder, whose flag starts false, the privilege button is
            // hidden unless isShowPrivilege(true) is called.
            isShowPrivilege = getArguments().getBoolean("isShowPrivilege", true);
            projectId = CheckUtils.isEmptyString(getArguments().getString("projectId"));
            subjectId = CheckUtils.isEmptyString(getArguments().getString("subjectId"));
            // The names are stored as given and may be null; only the two ids pass through
            // CheckUtils.isEmptyString.
            subjectName = getArguments().getString("subjectName");
            projectName = getArguments().getString("projectName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diaolog_open_good, container, false);
        // Fills the widget fields through GoodDialogFragment$$ViewBinder; onViewCreated, initView
        // and initListener all need these fields to be set first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-cancelable dialog turns off both the framework cancel (such as the back key) and
        // dismissal by touching outside.
        if (!isCancelable) {
            this.setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        if (!isShowPrivilege)  // 是否显示 权益按钮
            tvLookMorePrivilege.setVisibility(View.GONE);
        // The result is delivered on the main thread and tied to this fragment's lifecycle through
        // RxLife. fillData uses the adapters that initView creates below, which run before this
        // method returns.
        mDisposable = RxHttp.postJson(URL.getInstance().parentServer)
                .addAll(ParamsUtil.ListParentProducts())
                .asResponse(ListParentProductBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // The progress bar is hidden on both success and error. An empty or null
                    // product list leaves both lists empty and the layout unchanged.
                    progressBar.setVisibility(View.GONE);
                    List<ListParentProductBean.ProductsBean> products = s.getProducts();
                    if (CheckUtils.isEmpty(products))
                        return;
                    fillData(products); // 拆分数据 年卡和单次购买
                }, e -> {
                    progressBar.setVisibility(View.GONE);
                });
        initView();
        initListener();
    }

    //拆分服务获取数据为 年卡和 科目项目
    public void fillData(List<ListParentProductBean.ProductsBean> productsData) {
        // Example: with products [VIP 6, VIP 12, PROJECT A, PROJECT B, SUBJECT S], all shown, the
        // VIP list becomes [12, 6] with 12 checked. The second list becomes [B, A, S] with only A
        // checked: A is added first, B is inserted in front because the list holds one item at
        // that point, and S is appended.
        this.productsData = productsData;
        mYeadData.clear();
        mSubjectData.clear();
        // Only the first PROJECT product in input order is checked; every later one is set
        // unchecked.
        boolean projectChecked = false;
        for (ListParentProductBean.ProductsBean data : productsData) {
            // Products that are not shown, or that match none of the four period and type
            // combinations, are skipped. getType() is dereferenced here, so each product needs a
            // non-null type.
            if (data.getPeriod() == 6 && data.getType().equals("VIP") && data.isShow()) {
                data.setEnterMode("sixMonth");
                mYeadData.add(data);
            } else if (data.getPeriod() == 12 && data.getType().equals("VIP") && data.isShow()) {
                data.setEnterMode("oneYear");
                data.setFirst(true);// 设置年卡为第一个需要展示特殊标签
                data.setCheck(true);// 设置年卡为选中状态
                // The 12-month card goes to the front only when exactly one VIP product is already
                // present. With two or more already present, it is appended at the end.
                if (mYeadData.size() == 1) { // 已有一个套餐时
                    mYeadData.add(0, data);// 年卡放在第一个
                } else {
                    mYeadData.add(data);
                }
            } else if (data.getPeriod() == 0 && data.getType().equals("PROJECT") && data.isShow()) {
                data.setCheck(!projectChecked);// 设置项目为选中状态
                projectChecked = true;
                // When the current projectId is not among the product's event project ids, the
                // event flag is cleared, so neither the event label nor the remaining time shows
                // for that product.
                if (data.isEvent() && !CheckUtils.isEmpty(data.getEventProjectId()) && !CheckUtils.isEmpty(projectId)) {// 判断活动项目是否含有当前项目
                    if (!data.getEventProjectId().contains(projectId))
                        data.setEvent(false);
                }
                if (mSubjectData.size() == 1) { // 已有一个时项目放在第一个
                    mSubjectData.add(0, data);
                } else {
                    mSubjectData.add(data);
                }
            } else if (data.getPeriod() == 0 && data.getType().equals("SUBJECT") && data.isShow()) {// 科目标记为唯一分支
                // fillData marks only SUBJECT products this way, and goPay uses the flag to choose
                // both the price rule and the target activity.
                data.setOnlychildBranch(true);
                mSubjectData.add(data);
            }
        }
        // A list with a single item gets it checked, so a lone 6-month card or a lone SUBJECT
        // product is still preselected.
        if (!CheckUtils.isEmpty(mYeadData) && mYeadData.size() == 1)
            mYeadData.get(0).setCheck(true);
        if (!CheckUtils.isEmpty(mSubjectData) && mSubjectData.size() == 1)
            mSubjectData.get(0).setCheck(true);

        // If the VIP list is empty, the second list is shown. If the second list is empty, the
        // first is shown, and this later block wins when both are empty. When both have items,
        // neither block runs and the initial visibility comes from the layout.
        if (CheckUtils.isEmpty(mYeadData)) { // 年卡没数据隐藏布局
            recyclerView1.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
        }
        if (CheckUtils.isEmpty(mSubjectData)) { // 项目或科目没数据
            recyclerView1.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.GONE);
        }
        // Tabs appear only when both lists have items; otherwise the plain title is shown in their
        // place.
        if (!CheckUtils.isEmpty(mYeadData) && !CheckUtils.isEmpty(mSubjectData)) {
            slidingTabLayout.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        mGoodDialogAdapter1.setNewData(mYeadData);
        mGoodDialogAdapter2.setNewData(mSubjectData);
        // The remaining-time label starts from the checked item of the VIP list, or of the second
        // list when the VIP list is empty.
        showEventRemainDays(CheckUtils.isEmpty(mYeadData) ? mGoodDialogAdapter2 : mGoodDialogAdapter1); // 默认显示选中项的活动时间
    }

    @Override
    protected void initView() {
        setShowBottom(true);
        setIsWithWrap(false);
        // One tab entity per title, with transparent icons, so the tab count always equals
        // mTitles.length.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], R.drawable.transparent, R.drawable.transparent));
        }
        slidingTabLayout.setTabData(mTabEntities);
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters start empty and receive their data later through setNewData in fillData.
        // They must exist before initListener attaches mOnItemClickListener to them.
        mGoodDialogAdapter1 = new GoodDialogAdapter(new ArrayList<>());
        recyclerView1.setAdapter(mGoodDialogAdapter1);
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        mGoodDialogAdapter2 = new GoodDialogAdapter(new ArrayList<>());
        recyclerView2.setAdapter(mGoodDialogAdapter2);
    }

    @Override
    public void initListener() {
        super.initListener();
        mGoodDialogAdapter1.setOnItemClickListener(mOnItemClickListener);
        mGoodDialogAdapter2.setOnItemClickListener(mOnItemClickListener);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches the visible list and recomputes the event label from that list's
                // checked item. Reselecting the current tab does nothing.
                if (position == 0) {
                    recyclerView2.setVisibility(View.GONE);
                    recyclerView1.setVisibility(View.VISIBLE);
                    showEventRemainDays(mGoodDialogAdapter1);
                } else if (position == 1) {
                    recyclerView2.setVisibility(View.VISIBLE);
                    recyclerView1.setVisibility(View.GONE);
                    showEventRemainDays(mGoodDialogAdapter2);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Shared by both adapters; it works on whichever adapter reports the click, so the selection
     * is tracked per list.
     */
    BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ListParentProductBean.ProductsBean item = (ListParentProductBean.ProductsBean) adapter.getItem(position);
            // Tapping the item that is already checked changes nothing and skips the redraw.
            if (item.isCheck())
                return;
            item.setCheck(true);
            // 是否在活动时间
            lyRemainDays.setVisibility(item.isEvent() ? View.VISIBLE : View.INVISIBLE);
            // 设置剩余时间
            setTime(item);
            // Unchecks every other item in the same adapter, then redraws the whole list so the
            // old and new check marks both update.
            List<ListParentProductBean.ProductsBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ListParentProductBean.ProductsBean productsBean = data.get(i);
                if (i != position)
                    productsBean.setCheck(false);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Each checked item overwrites the label in turn, so if several items are checked the last one
     * in list order decides what is shown.
     */
    public void showEventRemainDays(GoodDialogAdapter adapter) {
        List<ListParentProductBean.ProductsBean> data = adapter.getData();
        for (ListParentProductBean.ProductsBean bean : data) {
            if (bean.isCheck()) {
                // INVISIBLE keeps the row's space, so the layout does not shift when the event
                // label toggles.
                lyRemainDays.setVisibility(bean.isEvent() ? View.VISIBLE : View.INVISIBLE);
                setTime(bean);
            }
        }
    }

    /**
     * 设置剩余时间
     */
    public void setTime(ListParentProductBean.ProductsBean bean) {
        ListParentProductBean.ProductsBean.EventRemainDurationBean remainDuration = bean.getEventRemainDuration();
        // A product with no remaining duration leaves the previous text in place.
        if (CheckUtils.isNull(bean.getEventRemainDuration())) // 判断是否有活动剩余时间
            return;
        // Shows the first positive unit. For example, 0 days and 5 hours shows "5 小时". If days,
        // hours and minutes are all 0, the text is left unchanged.
        if (remainDuration.getDays() > 0) {
            tvEventRemainDays.setText(remainDuration.getDays() + "");
            tvUnit.setText(" 天");
        } else if (remainDuration.getHours() > 0) {
            tvEventRemainDays.setText(remainDuration.getHours() + "");
            tvUnit.setText(" 小时");
        } else if (remainDuration.getMinutes() > 0) {
            tvEventRemainDays.setText(remainDuration.getMinutes() + "");
            tvUnit.setText(" 分钟");
        }
    }

    /**
     * 去支付
     */
    private void goPay(BaseQuickAdapter adapter, ListParentProductBean.ProductsBean bean) {
        // The price defaults to getPriceOfYuan and is replaced by the event price only under the
        // rules below. The target activity depends on the list, on the only-child-branch flag and
        // on whether projectId is present.
        Intent intent;
        String vipTypeName = bean.getName();
        // Converts the numeric id to a String by concatenation.
        String payId = bean.getId() + "";
        String price = bean.getPriceOfYuan();
        String payType = bean.getType();
        String enterMode = bean.getEnterMode();
        boolean isOnlychildBranch = bean.isOnlychildBranch();// 是否为唯一分支
        // Compares adapter references to tell which list the bean came from.
        if (adapter == mGoodDialogAdapter1) {// 年卡服务
            intent = new Intent().putExtra("currentProjectId", projectId)
                    .putExtra("currentSubjectId", subjectId)
                    .putExtra("payType", payType)
                    .putExtra("payId", payId)
                    .putExtra("vipTypeName", vipTypeName);
            // 判断是否为活动时间/活动费用
            String price1 = bean.isEvent() ? bean.getEventPrice() : bean.getPriceOfYuan();
            // VIP purchases always go to PayTypeActivity, using the event price when the bean is
            // in an event.
            IntentUtil.startActivity(getActivity(), PayTypeActivity.class,
                    intent.putExtra("price", price1)// 佳分宝 VIP 支付的
                            .putExtra("isReportEnter", isReportEnter)
                            .putExtra("enterMode", enterMode));
        } else if (adapter == mGoodDialogAdapter2) {// 科目项目
            // Non-SUBJECT products get the event price only if the current project is among the
            // event's project ids. SUBJECT products get it whenever their event flag is set.
            if (!isOnlychildBranch) {
                if (bean.isEvent() && !CheckUtils.isEmpty(projectId) && !CheckUtils.isEmpty(bean.getEventProjectId())) {// 是否在活动时间  有活动项目以及当前项目
                    if (bean.getEventProjectId().contains(projectId)) {
                        price = bean.getEventPrice();
                    }
                }
            } else if (isOnlychildBranch && bean.isEvent()) {// 如果是唯一分支版本，有活动就按活动价格算
                price = bean.getEventPrice();
            }
            Class classActivity;
            // With a projectId, a SUBJECT product goes to ProjectTableChildActivity and any other
            // product to PayTypeActivity. Without a projectId, both go to ProjectTableActivity.
            if (isOnlychildBranch) { //如果是唯一分支选科并且有上个页面传入的项目id那么继续回到项目页面
                if (!CheckUtils.isEmpty(projectId))
                    classActivity = ProjectTableChildActivity.class;
                else
                    classActivity = ProjectTableActivity.class;
            } else {
                if (!CheckUtils.isEmpty(projectId))
                    classActivity = PayTypeActivity.class;
                else
                    classActivity = ProjectTableActivity.class;
            }

            intent = new Intent().putExtra("currentProjectId", projectId)
                    .putExtra("currentSubjectId", subjectId)
                    .putExtra("payType", payType)
                    .putExtra("payId", payId)
                    .putExtra("isOnlychildBranch", isOnlychildBranch)
                    .putExtra("price", price)
                    .putExtra("projectIds", projectId)
                    .putExtra("projectName", projectName)
                    .putExtra("subjectId", subjectId)
                    .putExtra("subjectId", subjectId)
                    .putExtra("productsDatum", bean)
                    .putExtra("vipTypeName", vipTypeName)
                    .putExtra("isReportEnter", isReportEnter)
                    .putExtra("buyProjectName", projectName);//购买项目或者科目名称
            // The dialog is not dismissed here; the caller decides whether it stays open.
            IntentUtil.startActivity(getActivity(), classActivity, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the widget fields and then disposes the pending request, so its callback cannot
        // touch the cleared views.
        ButterKnife.unbind(this);
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        // The listener receives R.id.close_image whenever the view is destroyed, whatever closed
        // the dialog, including after the privilege or fast open paths have already reported their
        // own id.
        if (mDialogSubmitListener != null)
            mDialogSubmitListener.onSubmitClick(R.id.close_image, null);
    }

    /**
     * Called by the debounced listeners that GoodDialogFragment$$ViewBinder attaches to the three
     * clickable widgets.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                dismiss();
                break;
            case R.id.tv_look_more_privilege:
                // Opens the activity, reports the privilege id to the listener, then closes the
                // dialog.
                IntentUtil.startActivity(getActivity(), GoodSubconBuyActivity.class);
                if (mDialogSubmitListener != null)
                    mDialogSubmitListener.onSubmitClick(R.id.tv_look_more_privilege, null);
                dismiss();
                break;
            case R.id.fast_open_button:
                // Returns before the listener is notified when no products have arrived yet.
                if (CheckUtils.isEmpty(productsData))
                    return;
                // Only the visible list is consulted. goPay runs once for each checked item, which
                // is normally one.
                if (recyclerView1.getVisibility() == View.VISIBLE) {
                    List<ListParentProductBean.ProductsBean> data = mGoodDialogAdapter1.getData();
                    for (ListParentProductBean.ProductsBean bean : data) {
                        if (bean.isCheck())
                            goPay(mGoodDialogAdapter1, bean);
                    }

                }

                if (recyclerView2.getVisibility() == View.VISIBLE) {
                    List<ListParentProductBean.ProductsBean> data = mGoodDialogAdapter2.getData();
                    for (ListParentProductBean.ProductsBean bean : data) {
                        if (bean.isCheck())
                            goPay(mGoodDialogAdapter2, bean);
                    }
                }
                // The listener is told of the fast open click after any pay activity has been
                // started.
                if (mDialogSubmitListener != null)
                    mDialogSubmitListener.onSubmitClick(R.id.fast_open_button, null);
                break;
        }
    }

    public static Builder createBuilder(FragmentManager mFragManager) {
        return new Builder(mFragManager);
    }


    /**
     * Fields start as false or null until their setters run. show passes them all to newInstance,
     * so the fragment's own defaults apply only if a key is missing.
     */
    public static final class Builder {
        private FragmentManager mFragmentManager;
        private boolean isCancelable, isShowPrivilege;
        private DialogTool.DialogSubmitListener mListener;
        private String projectId, subjectId, subjectName, projectName;
        private boolean isReportEnter;// 是否主页学情报告进入的  默认为false

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setSubjectName(String subjectName) {
            this.subjectName = subjectName;
            return this;
        }

        public Builder setReportEnter(boolean reportEnter) {
            isReportEnter = reportEnter;
            return this;
        }

        public Builder setProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }

        /**
         * 是否能点击外侧消失
         */
        public Builder isCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 是否显示权益按钮
         */
        public Builder isShowPrivilege(boolean isShowPrivilege) {
            this.isShowPrivilege = isShowPrivilege;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        /**
         * 主页选中的科目Id 作用于项目页面
         */
        public Builder setSubjectId(String subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        /**
         * 设置监听
         */
        public Builder setListener(DialogTool.DialogSubmitListener listener) {
            this.mListener = listener;
            return this;
        }


        public GoodDialogFragment show() {
            GoodDialogFragment guideDialog = GoodDialogFragment.newInstance(isCancelable, isShowPrivilege, projectId, subjectId, subjectName, projectName, isReportEnter);
            guideDialog.setOnSubmitClickListener(mListener);
            // The class name is used as the fragment tag, so the manager can find the shown dialog
            // later.
            guideDialog.show(mFragmentManager, guideDialog.getClass().getName());
            return guideDialog;
        }
    }
}
