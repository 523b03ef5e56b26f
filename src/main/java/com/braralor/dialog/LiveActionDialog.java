/*
 * Shows a popup built from one parceled popup entry: its picture is loaded into an image view, a
 * tap on the picture opens a screen chosen by the entry's target type, and the close button
 * dismisses the popup. newInstance stores the entry as an argument and onCreate reads it back.
 * onCreateView inflates and binds the views, and onViewCreated loads the picture through initView.
 * onViewClicked then reads the same entry's target fields.
 */
package com.braralor.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.model.BouncedBean;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.ToastUtil;

public class LiveActionDialog extends BaseDialogFragment {


    ImageView image;
    ImageView closeImage;

    /**
     * Set only from the arguments in onCreate; initView and onViewClicked both read it, so an
     * instance must come from newInstance with a non-null entry.
     */
    private BouncedBean.PopupBean popupBean;

    public LiveActionDialog() {
        // Required empty public constructor
    }

    public static LiveActionDialog newInstance(BouncedBean.PopupBean param1) {
        LiveActionDialog fragment = new LiveActionDialog();


        Bundle args = new Bundle();
        args.putParcelable("parameter", param1);
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.preferential_dialog_frament, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        // With no picture URL the method returns before setMargin and setIsWithWrap run, leaving
        // the image empty and the base layout settings unchanged.
        if (CheckUtils.isEmpty(popupBean.getPicUrl())) {
            return;
        }
        // The SOURCE disk cache keeps the downloaded original, so showing the same URL again can
        // be served from disk.
        Glide.with(getActivity()).load(popupBean.getPicUrl()).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        setMargin(30);
        setIsWithWrap(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                String targetType = popupBean.getTargetType();
                String targetUrl = popupBean.getTargetUrl();
                Log.e("aini", "targetType=" + targetType);
                // A target type not listed here matches no case, so tapping the picture only
                // closes the popup through the shared dismiss below.
                switch (targetType) {
                    case "common":
                    case "mall":
                    case "cw":
                        // The URL goes in the "link" extra; the break leaves only this inner
                        // switch, so the dismiss under the close case runs as well.
                        IntentUtil.startActivity(getActivity(), MainBannerActivity.class, new Intent().putExtra("link", targetUrl));
                        dismiss();
                        break;
                    case "cjd":
                    case "jfb":
                        // When the user is not logged in, the method returns before any dismiss,
                        // so the popup stays open after the toast.
                        if (!CheckUtils.isLogin()) {
                            ToastUtil.show(getActivity(), "未登录，请先登录");
                            return;
                        }
                        //判断是否绑定了学生，有才跳转
                        boolean hasAddedStudent = getActivity().getSharedPreferences("ajia_sp", FragmentActivity.MODE_PRIVATE).getBoolean("hasAddedStudent", false);
                        // The flag defaults to false when never saved; "jfb" opens
                        // GoodSubconBuyActivity and "cjd" opens StudyPassionActivity, and without
                        // a bound student the toast is shown and the shared dismiss still closes
                        // the popup.
                        if (hasAddedStudent) {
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
                // falls through: the image click also closes the dialog
            case R.id.close_image:
                dismiss();
                break;
        }
    }
}
