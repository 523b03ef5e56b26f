/*
 * Base fragment that combines a presenter, view binding, EventBus and a view delegate with lazy
 * loading and shared HTTP helpers. onAttach stores the host Activity in context, and onCreateView
 * inflates and binds the layout once, then reuses it. onActivityCreated creates the presenter,
 * registers EventBus, runs bindEvent, initData and initListener, then tries lazyLoad. lazyInitView
 * runs only after the view is set up and onHiddenChanged has reported the fragment shown.
 * onDestroyView reverses the registration and the presenter attachment; the get and post helpers
 * and the error handling mirror the activity base, except that -1011 is also silent.
 */
package com.braralor.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.rxjava.rxlife.RxLife;
import com.braralor.Interface.GetCallBack;
import com.braralor.Interface.OnError;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.LoadingDialog;
import com.braralor.model.ErrorInfo;
import com.braralor.ui.login.LoginActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.WindowUtils;
import com.braralor.widget.InfoHintWindow;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.parse.Parser;

public abstract class XFragment<P extends IPresent> extends Fragment implements IView<P> {

    /**
     * Created by newP through getP and set to null in onDestroyView, so each view lifetime gets
     * its own presenter.
     */
    private P presenter;
    private VDelegate vDelegate;
    /**
     * The host Activity from onAttach, null after onDetach. Dialogs, popups, toasts and the
     * delegate all use it, so they need the fragment attached.
     */
    public Activity context;
    /**
     * When false, showError skips the popup for code -1.
     */
    public boolean showErrorHide = true;
    /**
     * The inflater from the most recent onCreateView call, kept for subclasses.
     */
    protected LayoutInflater layoutInflater;
    private LoadingDialog dialog;
    public boolean mHasLoadedOnce;
    private InfoHintWindow hintwindow;


    /**
     * 数据是否加载过
     */
    private boolean hasLoaded = false;
    /**
     * 控件是否初始化完毕（必须等控件初始化完毕才能操作控件）
     */
    private boolean isCreated = false;
    /**
     * 当前Fragment是否对用户可见
     */
    private boolean isVisibleToUser = false;

    /**
     * 懒加载，控件初始化完毕且对用户可见时调用
     */
    public abstract void lazyInitView();

    /**
     * Kept across onDestroyView, so a recreated view reuses the same inflated tree and its
     * ButterKnife bindings.
     */
    private View rootView;

    // 创建视图，已有视图时从原父布局中移除后复用
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // bindUI runs only on this first inflation, never on reuse.
        if (null == rootView && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            bindUI(rootView);
        } else {
            // A View can have only one parent, so a reused rootView is removed from its old
            // container before it is returned to be attached again.
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * Needs both flags true. It is called from onActivityCreated and each time the fragment is
     * shown, with no hasLoaded check, so lazyInitView can run on every show.
     */
    private void lazyLoad() {
        if (isVisibleToUser && isCreated) {
            lazyInitView();
        }
    }

    // 在每次fragment隐藏或者可见的时候都会调用此方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only clears the flag, while showing sets it and retries lazyLoad. Example: once
        // the view is created, onHiddenChanged(false) runs lazyInitView; after hide and then show,
        // it runs again.
        if (hidden) {
            isVisibleToUser = false;
        } else {
            isVisibleToUser = true;
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before isCreated is set and before initData, so both initData
        // and lazyInitView can rely on getP().
        getP();
        // isVisibleToUser is still false here unless onHiddenChanged(false) came earlier. Only in
        // that case does the lazyLoad call below run lazyInitView.
        isCreated = true;

        // Undone in onDestroyView, so a recreated view registers again here.
        if (this.useEventBus()) {
            EventBus.getDefault().register(this);
        }
        bindEvent();
        initData(savedInstanceState);
        initListener();
        lazyLoad();

    }

    //显示loading提示框
    public LoadingDialog showDialog() {
        // Needs context from onAttach. The cancel listener, attached once, disposes whatever
        // request mDisposable holds when the user cancels.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                }
            });
        }
        dialog.show();
        return dialog;
    }

    //关闭dialog等待框
    public void dissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Same as the activity version: the dialog is optional and is hidden on both outcomes,
     * callBack may be null, and failures go to showError after callBack.fail. RxLife.toMain(this)
     * binds the request to this fragment's lifecycle and delivers results on the main thread.
     */
    public void getRequest(String url, Parser<?> parser, GetCallBack callBack, boolean isshowDialog) {
        if (isshowDialog) {
            showDialog();
        }
        Disposable disposable = RxHttp.get(url)
                .asParser(parser)                    //这里parser是自定义的解析类
                .to(RxLife.toMain(this))
                .subscribe(result -> {        //订阅成功，返回result，这里result是解析类中成功结果
                            if (isshowDialog) {
                                dissDialog();
                            }
                            if (callBack != null) {
                                callBack.succeed(result);
                            }
                        }, (OnError) errorInfo -> {                      //订阅失败，返回错误信息
                            if (isshowDialog) {
                                dissDialog();
                            }
                            if (callBack != null) {
                                callBack.fail(errorInfo);
                            }
                            showError(errorInfo);
                        }
                );
        if (isshowDialog) {
            mDisposable = disposable;
        }

    }

    /**
     * Passes bodyparam to addAll on a JSON POST request; otherwise identical to getRequest.
     */
    public void postRequest(String url, String bodyparam, Parser<?> parser, GetCallBack callBack, boolean isshowDialog) {
        if (isshowDialog) {
            showDialog();
        }

        Disposable disposable = RxHttp.postJson(url)
                .addAll(bodyparam)
                .asParser(parser)                    //这里parser是自定义的解析类
                .to(RxLife.toMain(this))
                .subscribe(result -> {        //订阅成功，返回result，这里result是解析类中成功结果
                            if (isshowDialog) {
                                dissDialog();
                            }
                            if (callBack != null) {
                                callBack.succeed(result);
                            }
                        }, (OnError) errorInfo -> { //订阅失败，返回错误信息
                            if (isshowDialog) {
                                dissDialog();
                            }
                            if (callBack != null) {
                                callBack.fail(errorInfo);
                            }
                            showError(errorInfo);
                        }
                );
        // Only dialog-backed requests are kept for cancelling, and a newer one replaces the older.
        if (isshowDialog) {
            mDisposable = disposable;
        }

    }

    /**
     * 异常信息返回
     *
     * @param errorInfo
     */
    public void showError(ErrorInfo errorInfo) {
        // Codes 0 and -1011 are silent. Code -101 clears binding via clearBindinfo(false) and
        // redirects to LoginActivity on popup dismiss, but only when CheckUtils.isBinding() is
        // true. Code -1 shows a popup while showErrorHide is true. Codes 401 and 4011 always clear
        // binding and redirect the same way. Other codes, for example 500, show a toast. Every
        // branch uses context, so the fragment must still be attached.
        switch (errorInfo.getErrorCode()) {
            case 0:
                break;
            case -101:
                //断开绑定和推出账号，游客情况下清除考试信息
                if (CheckUtils.isBinding()) {
                    BaseApplication.getInstance().clearBindinfo(false);
                    WindowUtils.showHint(errorInfo.getErrorMsg(), context).setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                        }
                    });
                }
                break;
            case -1:
                if (showErrorHide) {
                    WindowUtils.showHint(errorInfo.getErrorMsg(), context);
                }
                break;
            case -1011:
                break;
            case 401:
            case 4011:
                BaseApplication.getInstance().clearBindinfo(false);
                WindowUtils.showHint(errorInfo.getErrorMsg(), context).setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                    }
                });
                break;
            default:
                if (errorInfo.getErrorCode() != 0 && errorInfo.getErrorCode() != -1011) {
                    ToastUtil.show(context, errorInfo.getErrorMsg());
                }
                break;

        }


    }


    //下面是Rxjava相关框架配置 =========================================================================================================
    private Disposable mDisposable;

    /**
     * Protected here, unlike the sureLis overload. Both pass the host from getActivity() as the
     * window owner, and the context argument separately.
     */
    protected void showHint(Context context, String text, int windwidth) {
        if (hintwindow != null) {
            hintwindow = null;
        }
        hintwindow = new InfoHintWindow(context, text, windwidth, getActivity());
        hintwindow.showWindow();

    }

    public void showHint(Context context, String text, int windwidth, InfoHintWindow.onSureLis sureLis) {
        if (hintwindow != null) {
            hintwindow = null;
        }
        hintwindow = new InfoHintWindow(context, text, windwidth, getActivity(), sureLis);
        hintwindow.showWindow();
    }

    //下面是MVP和生命周期的相关执行方法=========================================================================================================
    //绑定view初始化xml控件（findById现在都使用butterKnife)
    @Override
    public void bindUI(View rootView) {
        // Binds fields against the inflated rootView. onCreateView calls this only when it first
        // inflates the view.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean useEventBus() {
        // Return true only if the subclass declares @Subscribe methods. The same value must hold
        // at onActivityCreated and at onDestroyView.
        return false;
    }


    /**
     * Built lazily from context. If no delegate exists yet, onDestroyView creates one here only to
     * destroy it.
     */
    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = VDelegateBase.create(context);
        }
        return vDelegate;
    }

    /**
     * Creates the presenter via newP when none is held, and attaches this fragment if the
     * presenter has no view. It returns null when newP does.
     */
    protected P getP() {
        if (this.presenter == null) {
            this.presenter = newP();
        }
        if (this.presenter != null && !presenter.hasV()) {
            this.presenter.attachV(this);
        }
        return this.presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity host is stored; otherwise context keeps its previous value.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, helpers that use context get null until the next onAttach.
        this.context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Resetting isCreated keeps lazyLoad from firing until onActivityCreated runs again for
        // the new view.
        isCreated = false;
        hasLoaded = false;
        if (getP() != null) {
            getP().detachV();
        }
        getvDelegate().destory();
        // Dropping the presenter makes the next getP call in onActivityCreated invoke newP again.
        presenter = null;
        vDelegate = null;
    }


}
