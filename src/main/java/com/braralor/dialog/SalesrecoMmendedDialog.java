/*
 * Shows a promotional popup built from a parcelled popup bean: a picture loaded as a rounded
 * background and a list of goods, each with a buy button. newInstance stores the bean in
 * arguments, onCreate reads it back, onCreateView inflates and binds, and onViewCreated runs
 * initView. The popup's target type, read once in initView, decides where a buy click leads: a
 * page opened with the item's link for some types, or a purchase or study screen for others after
 * login and bound-student checks.
 */
package com.braralor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.adapter.SalesrecoMmendedAdapter;
import com.braralor.model.BouncedBean;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.GlideRoundTransform;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.ToastUtil;

public class SalesrecoMmendedDialog extends BaseDialogFragment {

    private BouncedBean.PopupBean popupBean;
    RecyclerView recyclerView;
    ImageView picUrl;
    ImageView closeImage;
    /**
     * Read from the bean in initView and consulted by every buy click to choose the destination.
     */
    private String targetType;

    public static SalesrecoMmendedDialog newInstance(BouncedBean.PopupBean popupBean) {
        SalesrecoMmendedDialog salesrecoMmendedDialogFragment = new SalesrecoMmendedDialog();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("parameter", popupBean);
        salesrecoMmendedDialogFragment.setArguments(mBundle);
        return salesrecoMmendedDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            popupBean = getArguments().getParcelable("parameter");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.salesrecom_mended_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only outside touches are blocked; back and the close image still close the popup.
        getDialog().setCanceledOnTouchOutside(false);
        initView();

    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(32);
        // Without a bean the popup stays bare: no picture, no adapter, no click handling.
        if (CheckUtils.isNull(popupBean))
            return;
        targetType = popupBean.getTargetType();
        // DiskCacheStrategy.SOURCE caches the downloaded original, so reopening the popup with the
        // same URL can skip the download; the image is set as the view's background, not its
        // source.
        Glide.with(getActivity())
                .load(popupBean.getPicUrl())
                .centerCrop()
                .crossFade()//渐入渐出动画
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideRoundTransform(getActivity(), 5))//圆角
                .into(new ViewTarget<View, GlideDrawable>(picUrl) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The target's own view: the bound field is cleared when the popup closes first.
                        view.setBackground(resource);
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SalesrecoMmendedAdapter adapter = new SalesrecoMmendedAdapter(popupBean.getGoodsList());
        recyclerView.setAdapter(adapter);


        // Only the buy button reacts. mall, common and cw open MainBannerActivity with the item's
        // target URL as link and close the popup; cjd and jfb need a login and the hasAddedStudent
        // flag in shared preferences, then open the purchase screen for jfb or the study screen
        // for cjd. A failed check shows a toast and leaves the popup open; any other type does
        // nothing.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_go_buy) {
                BouncedBean.PopupBean.GoodsListBean goodsListBean = (BouncedBean.PopupBean.GoodsListBean) adapter1.getItem(position);
                String url = goodsListBean.getTargetUrl();
                switch (targetType) {
                    case "mall"://直达商城
                    case "common":
                    case "cw":
                        IntentUtil.startActivity(getActivity(), MainBannerActivity.class, new Intent().putExtra("link", url));
                        dismiss();
                        break;
                    case "cjd":
                    case "jfb":
                        if (!CheckUtils.isLogin()) {
                            ToastUtil.show(getActivity(), "未登录，请先登录");
                            return;
                        }
                        boolean hasAddedStudent = getActivity().getSharedPreferences("ajia_sp", Activity.MODE_PRIVATE).getBoolean("hasAddedStudent", false);
                        //有学生
                        if (hasAddedStudent) {
                            //直达购买界面
                            if (targetType.equals("jfb")) {
                                IntentUtil.startActivity(getActivity(), GoodSubconBuyActivity.class);
                            } else {
                                IntentUtil.startActivity(getActivity(), StudyPassionActivity.class);
                            }
                            dismiss();
                        } else {
                            ToastUtil.show(getActivity(), "暂未绑定学生");
                        }
                        break;
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called by the close image's bound click handler.
     */
    public void onViewClicked() {
        dismiss();
    }
}
