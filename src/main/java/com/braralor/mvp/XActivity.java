/*
 * Base activity that ties a presenter, view binding, EventBus and a view delegate into the Android
 * lifecycle, and offers shared HTTP helpers. onCreate registers the activity with ActivityManager,
 * creates and attaches the presenter through getP, inflates and binds the layout, then calls
 * initData and initListener; onDestroy undoes these steps. The request helpers can show one shared
 * LoadingDialog, and cancelling it disposes the latest dialog-backed request held in mDisposable.
 * Failures from get and post requests go to the caller's callback first and then to showError,
 * which maps the error code to a popup, a toast, a forced return to LoginActivity, or nothing.
 */
package com.braralor.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.rxjava.rxlife.RxLife;
import com.braralor.Interface.DownCallBack;
import com.braralor.Interface.GetCallBack;
import com.braralor.Interface.OnError;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.LoadingDialog;
import com.braralor.model.ErrorInfo;
import com.braralor.ui.login.LoginActivity;
import com.braralor.utils.ActivityManager;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.WindowUtils;
import com.braralor.widget.InfoHintWindow;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.parse.Parser;

/**
 * activity的父类。绑定了View层和Presenter层
 *
 */
public abstract class XActivity<P extends IPresent> extends AppCompatActivity implements IView<P> {

    /**
     * Created lazily by getvDelegate and set to null again in onDestroy.
     */
    private VDelegate vDelegate;
    /**
     * Created by newP on the first getP call, and set to null in onDestroy after detachV.
     */
    private P presenter;
    /**
     * Set to this in onCreate, so dialogs, hints and the delegate get an Activity context.
     */
    public Activity mContext;
    /**
     * One LoadingDialog per activity, created on the first showDialog call and reused after that.
     */
    private LoadingDialog dialog;
    private InfoHintWindow hintwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加到栈里
        mContext = this;
        // Paired with ActivityManager finishActivity(this) in onDestroy.
        ActivityManager.getAppManager().addActivity(this);
        //创建presenter
        getP();

        // A layout id of 0 or less skips inflation, bindUI and bindEvent, but initData and
        // initListener still run.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            bindUI(null);
            bindEvent();
        }
        // Registers after the views are bound, so subscriber methods can use them. onDestroy
        // unregisters under the same useEventBus check, so useEventBus must return the same value
        // at both points.
        if (this.useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        initListener();

    }

    /**
     * Holds only requests started with isshowDialog true. A newer one overwrites the older, so
     * cancelling the dialog disposes just the latest.
     */
    public Disposable mDisposable;
    /**
     * When false, showError skips the popup for code -1 only.
     */
    public boolean showErrorHide = true;

    //显示loading提示框，取消时中断当前请求
    public LoadingDialog showDialog() {
        // The cancel listener is attached once, when the dialog is created. It reads mDisposable
        // at cancel time, so it targets whatever request is current then.
        if (dialog == null) {
            dialog = new LoadingDialog(mContext);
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

    //显示提示窗
    public void showHint(Context context, String text, int windwidth) {
        if (hintwindow != null) {
            hintwindow = null;
        }
        // Passes this activity as the window owner. The sureLis overload below also passes a
        // confirm listener.
        hintwindow = new InfoHintWindow(context, text, windwidth, this);
        hintwindow.showWindow();

    }

    public void showHint(Context context, String text, int windwidth, InfoHintWindow.onSureLis sureLis) {
        if (hintwindow != null) {
            hintwindow = null;
        }
        hintwindow = new InfoHintWindow(context, text, windwidth, this, sureLis);
        hintwindow.showWindow();
    }

    /**
     * Sends a GET and parses the reply with the given parser. With isshowDialog true, it shows the
     * loading dialog, hides it on either outcome, and stores the Disposable for cancel. callBack
     * may be null, and failures still reach showError.
     */
    public void getRequest(String url, Parser<?> parser, GetCallBack callBack, boolean isshowDialog) {
        if (isshowDialog) {
            showDialog();
        }

        // RxLife.toMain ties the subscription to this activity's lifecycle and delivers results on
        // the main thread, so the callbacks may touch views.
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
                        }, (OnError) errorInfo -> { //订阅失败，返回错误信息
                            if (isshowDialog) {
                                dissDialog();
                            }
                            if (callBack != null) {
                                callBack.fail(errorInfo);
                            }
                            // Runs after callBack.fail, so the caller reacts before any popup,
                            // toast or login redirect appears.
                            showError(errorInfo);
                        }
                );
        if (isshowDialog) {
            mDisposable = disposable;
        }

    }

    /**
     * Same flow as getRequest, except bodyparam is passed to addAll on a JSON POST request.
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
        if (isshowDialog) {
            mDisposable = disposable;
        }

    }

    /**
     * Downloads url into savePath and returns the Disposable, so callers can cancel it themselves.
     * Unlike getRequest, it calls iCallback without a null check, and failures do not go through
     * showError.
     */
    public Disposable downRequest(String url, long oldsize, String savePath, DownCallBack iCallback, boolean isshowDialog) {
        if (isshowDialog) {
            showDialog();
        }
        // The timeouts are set on this request alone, since assembly is disabled for it.
        RxHttpNoBodyParam param = RxHttp.get(url)
                .setAssemblyEnabled(false)//调用该方法后，添加公共参数/请求头/转换器等将失效，内部请通过RxHttpPlugins管理
                .connectTimeout(100000)
                .readTimeout(120000)
                .writeTimeout(100000);
        // Progress callbacks arrive on the main thread through the scheduler argument. RxLife.to
        // binds the subscription to the activity's lifecycle.
        Disposable disposable = param.asDownload(savePath, AndroidSchedulers.mainThread(), progress -> {
            iCallback.progress(progress);//进度回调
        }).to(RxLife.to(this))
                .subscribe(s -> {//s为String,即下载的文件真实路径
                    if (isshowDialog) {
                        dissDialog();
                    }
                    iCallback.succeed(s);
                }, (OnError) errorInfo -> {
                    if (isshowDialog) {
                        dissDialog();
                    }
                    iCallback.fail(errorInfo);
                });
        if (isshowDialog) {
            mDisposable = disposable;
        }
        return disposable;
    }

    /**
     * 异常信息返回
     *
     * @param errorInfo
     */
    public void showError(ErrorInfo errorInfo) {
        // Code 0 does nothing. Code -1 shows a hint popup only while showErrorHide is true. Codes
        // 401 and 4011 call clearBindinfo(false) and, when the popup is dismissed,
        // finishAllActivity(LoginActivity.class). Code -101 does the same only when
        // CheckUtils.isBinding() is true. Any other code, for example 500, becomes a toast.
        switch (errorInfo.getErrorCode()) {
            case 0:
                break;
            case -1:
                if (showErrorHide) {
                    WindowUtils.showHint(errorInfo.getErrorMsg(), mContext);
                }
                break;
            case 401:
            case 4011:
                BaseApplication.getInstance().clearBindinfo(false);
                // The redirect waits for the dismiss listener, so the message stays on screen
                // until the user closes it.
                WindowUtils.showHint(errorInfo.getErrorMsg(), this).setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                    }
                });
                break;
            case -101:
                //断开绑定和推出账号，游客情况下清除考试信息
                if (CheckUtils.isBinding()) {
                    BaseApplication.getInstance().clearBindinfo(false);
                    WindowUtils.showHint(errorInfo.getErrorMsg(), this).setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                        }
                    });
                }
                break;
            default:
                ToastUtil.show(mContext, errorInfo.getErrorMsg());
                break;
        }
    }


    //绑定view初始化xml控件（findById现在都使用butterKnife)
    @Override
    public void bindUI(View rootView) {
        // Binds against the activity's own content view. The rootView argument is not used here,
        // and onCreate passes null.
        ButterKnife.bind(this);
    }

    @Override
    public int getOptionsMenuId() {
        // Returns 0, meaning no options menu; onCreateOptionsMenu inflates only ids above 0.
        return 0;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public boolean useEventBus() {
        // Return true only if the subclass declares @Subscribe methods, since EventBus register
        // rejects a subscriber that has none.
        return false;
    }


    /**
     * Built from mContext, so it works only after onCreate has set that field. onResume, onPause
     * and onDestroy each go through this getter.
     */
    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = VDelegateBase.create(mContext);
        }
        return vDelegate;
    }

    /**
     * Creates the presenter once via newP and attaches this view whenever the presenter reports
     * none. It returns null if newP does, which is why callers check for null.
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
    protected void onResume() {
        super.onResume();

        // Forwards the lifecycle to the delegate, creating the delegate on first use.
        getvDelegate().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        getvDelegate().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Detaches the view before the presenter reference is dropped below.
        if (getP() != null) {
            getP().detachV();
        }
        //移除栈
        ActivityManager.getAppManager().finishActivity(this);
        getvDelegate().destory();
        // With both fields null, any later getP or getvDelegate call would build new instances.
        presenter = null;
        vDelegate = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids of 0 or less, the default, add no menu items. The super call's return value decides
        // whether the menu is shown.
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }


}
