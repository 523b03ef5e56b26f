/*
 * Gathers the app's dialog, picker and share-sheet entry points behind one lazily created shared
 * instance. Most methods configure a HintDialogFragment or DeterBuyDialogFragment builder with
 * fixed titles, messages and button texts and pass on the caller's DialogSubmitListener, which is
 * called with the clicked button's id. Other methods create a dialog fragment through newInstance
 * and show it under a class-name tag, build an options picker, or open a bottom share sheet.
 * Several popup methods first write the current date into caller-supplied SharedPreferences. The
 * last goods dialog shown is kept in a field so that its own listener can dismiss it.
 */
package com.braralor.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.braralor.R;
import com.braralor.model.BouncedBean;
import com.braralor.ui.login.LoginActivity;
import com.braralor.utils.DateUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogTool {

    /**
     * volatile makes the assignment inside the lock visible to threads that read the field without
     * locking, so no thread sees a partly constructed instance.
     */
    private volatile static DialogTool singleton;
    private DialogSubmitListener mDialogSubmitListener;

    /**
     * Double-checked locking: the outer check skips synchronization once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static DialogTool getSingleton() {
        if (singleton == null) {
            synchronized (DialogTool.class) {
                if (singleton == null) {
                    singleton = new DialogTool();
                }
            }
        }
        return singleton;
    }


    /**
     * 登录提示
     *
     * @param mContext
     * @param fm
     * @param msg
     */
    public void showGoLoginDialog(final Context mContext, FragmentManager fm, String msg) {
        HintDialogFragment.createBuilder(fm)
                .setmDialogTitle("温馨提示")
                .setStrHite(msg)
                .setButtonCanceText("我再想想")
                .setButtonAcceptText("去登录绑定")
                .setListener(new DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int dialogId, Object data) {
                        // Only a callback carrying edit_name_submit starts LoginActivity; any
                        // other id is ignored, so the other button leaves the app where it is.
                        if (dialogId == R.id.edit_name_submit) {
                            IntentUtil.startActivity(mContext, LoginActivity.class);
                        }
                    }
                })
                .show();
    }

    /**
     * 滚动选择器
     *
     * @param options1
     * @param options2
     * @param context
     * @param year
     * @param month
     */
    public OptionsPickerView showPickerView(int options1, int options2, String title, Context context, List<?> year, List<List<?>> month, OnOptionsSelectListener onOptionsSelectListener) {
        // The picker is built with the caller's select listener, then given the first-level list
        // and, for each first-level entry, its own list of second-level choices.
        OptionsPickerView optionsPickerView;
        //条件选择器初始化
        optionsPickerView = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .setTitleText(title)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Preselection happens only when options1 is above zero. For example, options1 = 2 with
        // options2 = 1 selects the third first-level item and its second sub-item, while options1
        // = 0 keeps the picker's default even if options2 is nonzero.
        if (options1 > 0) {
            optionsPickerView.setSelectOptions(options1, options2);
        }
        optionsPickerView.setPicker(year, month);
        optionsPickerView.show();
        return optionsPickerView;
    }

    public void showGoOpeningDialog(FragmentManager fm, String projectTitle, DialogSubmitListener dialogSubmitListener) {
        // The project title is placed inside the parentheses of the message by string
        // concatenation, so a null title shows as the text null.
        HintDialogFragment.createBuilder(fm)
                .setmDialogTitle("温馨提示")
                .setStrHite("该考试项目(" + projectTitle + ")暂未生成错题及试卷分析,是否继续订购")
                .setButtonCanceText("我再想想")
                .setButtonAcceptText("继续开通")
                .setListener(dialogSubmitListener)
                .show();
    }


    public void showGoLoginDialog(final Context mContext, FragmentManager fm) {
        // Same flow as the three-argument overload, but the message is fixed instead of supplied
        // by the caller.
        HintDialogFragment.createBuilder(fm)
                .setmDialogTitle("温馨提示")
                .setStrHite("去登录")
                .setButtonCanceText("我再想想")
                .setButtonAcceptText("去登录绑定")
                .setListener(new DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int dialogId, Object data) {
                        if (dialogId == R.id.edit_name_submit) {
                            IntentUtil.startActivity(mContext, LoginActivity.class);
                        }
                    }
                })
                .show();
    }

    public void showCancelLoginDialog(FragmentManager fm, DialogSubmitListener dialogSubmitListener) {
        // The title, the message and both button texts are all set here, and the caller's listener
        // decides what each returned button id means.
        HintDialogFragment.createBuilder(fm)
                .setStrHite("您的订单未完成支付,请尽快完成支付哦")
                .setmDialogTitle("取消订单")
                .setButtonCanceText("继续支付")
                .setButtonAcceptText("确认离开")
                .setListener(dialogSubmitListener)
                .show();
    }

    public void showQuitLoginDialog(FragmentManager fm, DialogSubmitListener dialogSubmitListener) {
        // Only the listener is set, so the HintDialogFragment builder's own default title, message
        // and button texts are shown.
        HintDialogFragment.createBuilder(fm)
                .setListener(dialogSubmitListener)
                .show();
    }

    /**
     * 是否支付
     *
     * @param fm
     * @param dialogSubmitListener
     */
    public void showDeterBuyDialogFragment(FragmentManager fm, DialogSubmitListener dialogSubmitListener) {
        // All DeterBuyDialogFragment.Builder defaults apply, so the dialog shows the default
        // title, both buttons and the stored student details.
        DeterBuyDialogFragment.createBuilder(fm)
                .setListener(dialogSubmitListener)
                .show();
    }


    /**
     * 支付失败后提示
     *
     * @param fm
     */
    public void showPayFailDialog(FragmentManager fm) {
        // No listener is set and the accept button is hidden, so the relabelled cancel button is
        // the only one shown.
        HintDialogFragment.createBuilder(fm)
                .setmDialogTitle("支付失败")
                .setStrHite("支付失败,请重新支付")
                .setButtonCanceText("确定")
                .setShowButtonAccept(false)
                .show();
    }

    /**
     * 支付成功后提示
     *
     * @param fm
     * @param dialogSubmitListener
     */
    public void showPaySucceedDialog(FragmentManager fm, DialogSubmitListener dialogSubmitListener) {
        // Same single-button layout as the failure dialog, but the caller's listener is attached.
        HintDialogFragment.createBuilder(fm)
                .setmDialogTitle("温馨提示")
                .setStrHite("您已支付成功")
                .setButtonCanceText("确定")
                .setShowButtonAccept(false)

                .setListener(dialogSubmitListener)
                .show();
    }


    /**
     * 解绑提示
     *
     * @param fm
     * @param title
     * @param hite
     * @param dialogSubmitListener
     */
    public void showUnbindDialog(FragmentManager fm, String title, String hite, DialogSubmitListener dialogSubmitListener) {
        // The caller supplies the title and message, while the button texts keep the builder's
        // defaults.
        HintDialogFragment.createBuilder(fm)
                .setmDialogTitle(title)
                .setStrHite(hite)
                .setListener(dialogSubmitListener)
                .show();
    }
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the singleton, so the first getSingleton call must come from a thread that has a looper, or
     * the constructor throws.
     */
    private Handler MHandler = new Handler();
    /**
     * 获取不到数据就显示
     * @param fm
     * @param dialogSubmitListener
     */
    public void showTheDataDialog(FragmentManager fm,  DialogSubmitListener dialogSubmitListener){
        // The cancel button is hidden, which leaves the accept button as the only choice.
        HintDialogFragment.createBuilder(fm)
                .setmDialogTitle("温馨提示")
                .setStrHite("未获取到数据，点击重新获取")
                .setShowButtonCance(false)
                .setListener(dialogSubmitListener)
                .show();
    }

    public void showNotBoundDialog(FragmentManager fm, String title, String hite, String buttonAcceptText, DialogSubmitListener dialogSubmitListener) {
        // Like showTheDataDialog, with one button, but the title, message and accept text all come
        // from the caller.
        HintDialogFragment.createBuilder(fm)
                .setmDialogTitle(title)
                .setStrHite(hite)
                .setShowButtonCance(false)
                .setButtonAcceptText(buttonAcceptText)
                .setListener(dialogSubmitListener)
                .show();
    }


    public CleanDialogFragment showCleanDialogFragment(FragmentManager fm) {
        // The fragment is returned so callers keep a reference to it, for example to dismiss it
        // later.
        CleanDialogFragment cleanDialogFragment = CleanDialogFragment.newInstance();
        cleanDialogFragment.show(fm, CleanDialogFragment.class.getName());
        return cleanDialogFragment;
    }

    /**
     * A single-level picker with the builder's default styling; the raw List is handed to
     * setPicker unchanged and the picker is returned to the caller.
     */
    public OptionsPickerView showRegionDialog(Context context, List options1Items, OnOptionsSelectListener onOptionsSelectListener) {
        //条件选择器初始化
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .build();
        optionsPickerView.setPicker(options1Items);
        optionsPickerView.show();
        return optionsPickerView;
    }


    /**
     * Same as showRegionDialog but typed to strings, and the picker is not returned to the caller.
     */
    public void showYearDialog(Context context, ArrayList<String> options1Items, OnOptionsSelectListener onOptionsSelectListener) {
        //条件选择器初始化
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .build();
        optionsPickerView.setPicker(options1Items);
        optionsPickerView.show();
    }

    /**
     * 销售推荐弹窗
     *
     * @param fm
     * @param popup
     * @param editor
     */
    public void showSalesrecoMmendedDialog(FragmentManager fm, BouncedBean.PopupBean popup, SharedPreferences editor) {
        // The date is stored with apply, which updates the in-memory preferences at once and
        // writes to disk in the background, before the dialog is shown; the same key string is
        // also passed to the dialog's show overload.
        SalesrecoMmendedDialog salesrecoMmendedDialog = SalesrecoMmendedDialog
                .newInstance(popup);

        SharedPreferences.Editor edit = editor.edit();
        edit.putString("salesShowTime", DateUtil.getCurrentDate());
        edit.apply();
        salesrecoMmendedDialog.show(fm, SalesrecoMmendedDialog.class.getName(), "salesShowTime");
    }

    public ScoreResultinforDialog showScoreInforDialog(FragmentManager fm, String prompt) {
        ScoreResultinforDialog scoreResultinforDialog = ScoreResultinforDialog.newInstance(prompt);
        scoreResultinforDialog.show(fm, ScoreResultinforDialog.class.getName());
        return scoreResultinforDialog;
    }

    /**
     * 直播消息推送
     *
     * @param fm
     * @param popupBean
     * @param mPref
     */
    public void showLiveActionDialog(FragmentManager fm, BouncedBean.PopupBean popupBean, SharedPreferences mPref) {
        // Same pattern as the sales popup: the date goes under LiveAction, and that key is passed
        // to show.
        LiveActionDialog liveActionDialog = LiveActionDialog
                .newInstance(popupBean);
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString("LiveAction", DateUtil.getCurrentDate());
        edit.apply();
        liveActionDialog.show(fm, LiveActionDialog.class.getName(), "LiveAction");

    }

    /**
     * 验证消息弹窗
     *
     * @param fm
     * @param dialogSubmitListener
     */
    public void showLiveActionDialog(FragmentManager fm, DialogTool.DialogSubmitListener dialogSubmitListener) {
        // Overloads the popup method above by parameter list only; the listener is attached before
        // show, so it is in place when the dialog appears.
        VerifyMsgDialog verifyMsgDialog = VerifyMsgDialog.newInstance();
        verifyMsgDialog.setOnSubmitClickListener(dialogSubmitListener);
        verifyMsgDialog.show(fm, VerifyMsgDialog.class.getName());
    }


    public void showRecomCenterDialog(FragmentManager fm, SharedPreferences mPref) {
        RecomCenterDialog recomCenterDialog = RecomCenterDialog
                .newInstance();
        // Records the show date under showTestEvaluat before showing, like the other popups.
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString("showTestEvaluat", DateUtil.getCurrentDate());
        edit.apply();
        recomCenterDialog.show(fm, LiveActionDialog.class.getName());
    }

    public void showGivingEventDialog(FragmentManager fm, boolean isFirst) {
        // isFirst is handed to newInstance unchanged, and nothing is returned to the caller.
        GivingEventDialog givingEventDialog = GivingEventDialog
                .newInstance(isFirst);
        givingEventDialog.show(fm, GivingEventDialog.class.getName());
    }

    /**
     * 微信，qq等分享
     *
     * @param shareParams
     * @param fm
     */
    public void showShareDialog(final Platform.ShareParams shareParams, FragmentManager fm) {
        // Each platform row gets its platform from ShareSDK by NAME, shares the same params and
        // dismisses the sheet; the cancel row only dismisses.
        BottomDialog dialog = BottomDialog.create(fm);
        dialog
                .setLayoutRes(R.layout.layout_share_dialog)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {

                        // Inside these handlers the parameter v is the clicked row and shadows the
                        // bindView root; dialog is the local captured from the enclosing method.
                        v.findViewById(R.id.rl_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                                plat.share(shareParams);
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.rl_wx_friend).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
                                plat.share(shareParams);
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Platform plat = ShareSDK.getPlatform(QQ.NAME);
                                plat.share(shareParams);
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.rl_qzone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Platform plat = ShareSDK.getPlatform(QZone.NAME);
                                plat.share(shareParams);
                                dialog.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * value is the clicked button's view id, such as R.id.edit_name_submit, and obj is optional
     * data; DeterBuyDialogFragment always passes null.
     */
    public interface DialogSubmitListener {
        void onSubmitClick(int value, Object obj);
    }

    /**
     * 开通服务
     *
     * @param fm
     * @param projectId
     * @param subjectId
     * @param projectName
     * @param subjectName
     */
    private GoodDialogFragment mGoodDialogFragment;

    public GoodDialogFragment showGoodDialogFragment(FragmentManager fm, String projectId, String subjectId, String projectName, String subjectName) {

        // The listener reads mGoodDialogFragment when it is clicked, which is after show has
        // returned and the field has been assigned. Because the field holds only the latest
        // dialog, a fast_open_button click dismisses whichever goods dialog was shown last; other
        // ids do nothing.
        mGoodDialogFragment = GoodDialogFragment.createBuilder(fm).setListener(new DialogSubmitListener() {
            @Override
            public void onSubmitClick(int value, Object obj) {
                if (value == R.id.fast_open_button) {
                    if (mGoodDialogFragment != null) {
                        mGoodDialogFragment.dismiss();
                    }
                }
            }
        }).setProjectId(projectId).setSubjectId(subjectId).setProjectName(projectName).setSubjectName(subjectName).isShowPrivilege(true).show();
        // The returned fragment is the same instance now held in mGoodDialogFragment.
        return mGoodDialogFragment;
    }

}
