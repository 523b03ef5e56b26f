/*
 * Hosts the app's four main tabs as fragments in one container. On start it runs a chain of
 * presenter calls that registers push tags, checks for an app update, loads the latest project and
 * shows scheduled popups. initData reads stored account data, asks MainPager for the latest
 * version, builds or restores the fragments, then hands any notification extras to
 * PlayloadDelegate. versionUpgrade either starts the storage-permission request for an update or
 * goes on to queryProject. The highlighted tab is tracked in animationPosition, which is saved
 * across recreation so that initFragment can show the same tab again.
 */
package com.braralor.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.SubscribeEvent;
import com.braralor.http.URL;
import com.braralor.model.BouncedBean;
import com.braralor.model.LastestVersion;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.model.vipDueTimeBean;
import com.braralor.mvp.XActivity;
import com.braralor.ui.center.textbook.AssessmentCenterFrament;
import com.braralor.ui.classrooms.ClassRoomFragmentNew;
import com.braralor.ui.home.HomepageFragment;
import com.braralor.ui.login.LoginActivity;
import com.braralor.ui.main.present.MainPager;
import com.braralor.ui.use.UsercenterFrament;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DateUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.MyDateUtils;
import com.braralor.utils.PermissionsUtil;
import com.braralor.utils.PlayloadDelegate;
import com.braralor.utils.SPUtils;
import com.braralor.utils.UpdateManager;
import com.braralor.utils.Utils;
import com.braralor.utils.WindowUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;

/**
 * 这是程序的主界面
 */

public class MainActivity extends XActivity<MainPager> {

    /**
     * MainActivity$$ViewBinder fills these fields from the layout; each tab has an icon, a label
     * and a clickable container. They must stay non-private for that binder to assign them.
     */
    ImageView imageTabOne;
    TextView tvTabOne;
    LinearLayout tabOneLayout;
    ImageView imageTabTwo;
    TextView tvTabTwo;
    LinearLayout tabTwoLayou;
    ImageView imageTabThree;
    TextView tvTabThree;
    LinearLayout tabThreeLayou;
    ImageView imageTabFour;
    TextView tvTabFour;
    LinearLayout tabFourLayou;
    ImageView imageTabFive;
    TextView tvTabFive;
    LinearLayout tabFiveLayou;
    LinearLayout mainBottom;
    View line;
    RelativeLayout fragmentContainer;
    RelativeLayout activityMain;
    /**
     * Tab index from 0 to 3 chosen at start. It is restored from the saved state when the activity
     * is recreated.
     */
    private int currentTabPosition;
    private SharedPreferences sharedPreferences;
    /**
     * Time of the last back press that showed the exit toast. The starting value of 0 makes the
     * first press always show the toast.
     */
    private long clickTime = 0;
    /**
     * Stays empty until getSharedPreferencesInfo finds a bound student. queryProject passes it to
     * the presenter.
     */
    private String studentId = "";
    private boolean hasbinded = false;
    private boolean isGoUserCenter;
    private boolean isNoticeEnter;
    /**
     * Set by fillProject. halfYearDialog compares it with the id of the last project whose dialog
     * was shown.
     */
    private String projectId;
    private String projectName;
    private Fragment mHomepageFragment;//首页Fragment对象
    private Fragment mClassRoomFragmentNew;//课堂Fragment对象
    private Fragment mAssessmentCenterFrament;//评测中心Fragment对象
    private Fragment mUsercenterFrament;//个人中心Fragment
    /**
     * Index of the highlighted tab icon, or -1 before any tab has been shown. It is saved as
     * lastVisibleFragment, and a saved -1 makes initFragment build fresh fragments.
     */
    private int animationPosition = -1;
    /**
     * Latest project from fillProject. paseBounced checks the half-year dialog only when this is
     * non-null, so that dialog depends on fillProject having run first.
     */
    private MainProjectBean.ProjectBean mainProjectBean;
    /**
     * 版本更新
     */
    private UpdateManager mUpdateManager;
    /**
     * Kept so that doSomething can still read the download link and release notes after the
     * permission request has returned.
     */
    private LastestVersion lastestVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through MainActivity$$ViewBinder. Any code that touches the tab
        // views relies on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the highlighted tab index, not currentTabPosition. initFragment reads it back
        // under the same key.
        outState.putInt("lastVisibleFragment", animationPosition);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isGoUserCenter = getIntent().getBooleanExtra("isGoUserCenter", false);
        SPUtils.put("isFirstuse", false);
        // The registration id is only logged; nothing here waits for the callback.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                LogUtil.e("RegistrationId" + s);
            }
        });

        // Runs before the version query so that studentId and the sharedPreferences field are set
        // before later steps such as fillProject use them.
        getSharedPreferencesInfo();
        //查询版本更新
        getP().gueryLatestAppVersion();
        initFragment(savedInstanceState);

        // The launching intent is handled here once. Later intents sent to a running instance
        // arrive through onNewIntent.
        dealPushResponse(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see the new extras rather
        // than the launch ones.
        setIntent(intent);
        dealPushResponse(intent);
    }

    /**
     * Any non-null intent is passed on, including one without extras, in which case getExtras
     * gives PlayloadDelegate a null bundle.
     */
    private void dealPushResponse(Intent intent) {
        if (intent != null) {
            // 从通知栏进来的intent，对其进行解析并且开始跳转
            System.out.println("MobPush playload bundle------------->MainActivity");
            Bundle bundle = intent.getExtras();
            new PlayloadDelegate().playload(MainActivity.this, bundle);
        }
    }

    /**
     * The branch depends on CheckUtils.isBinding. A bound user asks for the latest project;
     * otherwise the parent popup is requested, with the same studentId in both cases.
     */
    public void queryProject() {
        if (CheckUtils.isBinding()) {
            getP().getLatestProject(studentId);
        } else {
            getP().getParentPopup(studentId);
        }
    }

    /**
     * A fresh start, or a saved state whose last tab index is -1, creates all four fragments and
     * adds them under fixed tags. Otherwise the fragment manager has already restored them, so
     * they are fetched by those same tags and not added twice. Example: after recreation with tab
     * 2 highlighted, lastVisibleFragment is 2, so currentTabPosition becomes 2 and the class-room
     * fragment is shown.
     */
    public void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int lastVisibleFragment = 0;
        currentTabPosition = 0;
        if (savedInstanceState != null)
            lastVisibleFragment = savedInstanceState.getInt("lastVisibleFragment");
        if (savedInstanceState == null || lastVisibleFragment == -1) {
            mHomepageFragment = HomepageFragment.newInstance(isNoticeEnter);
            mAssessmentCenterFrament = new AssessmentCenterFrament();
            mClassRoomFragmentNew = new ClassRoomFragmentNew();
            mUsercenterFrament = new UsercenterFrament();

            // These tags must match the findFragmentByTag lookups in the restore branch.
            transaction.add(R.id.fragment_container, mHomepageFragment, "HomepageFragment");
            transaction.add(R.id.fragment_container, mAssessmentCenterFrament, "AssessmentCenterFrament");
            transaction.add(R.id.fragment_container, mClassRoomFragmentNew, "ClassRoomFragmentNew");
            transaction.add(R.id.fragment_container, mUsercenterFrament, "UsercenterFrament");
        } else {
            currentTabPosition = lastVisibleFragment;
            // 通过findFragmentByTag方法获取到Fragment对象，在获取的过程中，会去检查mActive这个集合中，同样的tag的Fragment是否已经存在，如果存在则直接将它返回。
            mHomepageFragment = (HomepageFragment) getSupportFragmentManager().findFragmentByTag("HomepageFragment");
            mAssessmentCenterFrament = (AssessmentCenterFrament) getSupportFragmentManager().findFragmentByTag("AssessmentCenterFrament");
            mClassRoomFragmentNew = (ClassRoomFragmentNew) getSupportFragmentManager().findFragmentByTag("ClassRoomFragmentNew");
            mUsercenterFrament = (UsercenterFrament) getSupportFragmentManager().findFragmentByTag("UsercenterFrament");
        }
        // commit only queues this transaction, and switchTo's later transaction runs after it.
        // This ordering lets the hide and show calls find the fragments added here.
        transaction.commit();
        switchTo(currentTabPosition);
    }

    /**
     * Positions map to fragments as 0 home, 1 assessment center, 2 class room and 3 user center.
     * Each case hides the other three fragments in the same transaction, so only one is visible.
     * commitAllowingStateLoss lets a switch go through even after the state has been saved. Any
     * other position changes no fragment but still reaches setBottomAnimation.
     */
    public void switchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Local cast of the field. hide and show accept any Fragment, so the cast only narrows the
        // type.
        HomepageFragment mHomepageFragment = (HomepageFragment) this.mHomepageFragment;
        switch (position) {
            case 0:
                /**先隐藏掉其他Fragment，然后在显示相应的Fragment*/
                transaction.hide(mAssessmentCenterFrament);
                transaction.hide(mClassRoomFragmentNew);
                transaction.hide(mUsercenterFrament);
                transaction.show(mHomepageFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                /**先隐藏其他的Fragment,然后显示相应的Fragment*/
                transaction.hide(mHomepageFragment);
                transaction.hide(mClassRoomFragmentNew);
                transaction.hide(mUsercenterFrament);
                transaction.show(mAssessmentCenterFrament);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                /**先隐藏其他的Fragment,然后显示相应的Fragment*/
                transaction.hide(mHomepageFragment);
                transaction.hide(mAssessmentCenterFrament);
                transaction.hide(mUsercenterFrament);
                transaction.show(mClassRoomFragmentNew);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                /**先隐藏其他的Fragment,然后显示相应的Fragment*/
                transaction.hide(mHomepageFragment);
                transaction.hide(mAssessmentCenterFrament);
                transaction.hide(mClassRoomFragmentNew);
                transaction.show(mUsercenterFrament);
                transaction.commitAllowingStateLoss();
                break;
        }
        //设置动画
        setBottomAnimation(position);
    }

    //动画设置
    public void setBottomAnimation(int i) {
        // Reselecting the highlighted tab returns early, so its animation is not restarted. i must
        // be between 0 and 3 to index the arrays below; any other value throws
        // ArrayIndexOutOfBoundsException after the reset loop, leaving no tab selected.
        if (i == animationPosition) {
            return;
        }
        // The four arrays are parallel and indexed by the switchTo position. Index 2 pairs the
        // fourth tab's views with the class icon, and index 3 pairs the fifth tab's views with the
        // me icon; the third tab's views do not appear in them.
        TextView[] textViews = {tvTabOne, tvTabTwo, tvTabFour, tvTabFive};
        ImageView[] imageViews = {imageTabOne, imageTabTwo, imageTabFour, imageTabFive};
        int[] unSelectImage = {R.drawable.tabbar_home_unsel, R.drawable.tabbar_senter_unsel, R.drawable.tabbar_class_unsel, R.drawable.tabbar_me_unsel};
        final int[] anim = {R.anim.home_tab1, R.anim.home_tab2, R.anim.home_tab3, R.anim.home_tab5};

        //重置textView的状态
        for (int j = 0; j < imageViews.length; j++) {
            textViews[j].setSelected(false);
            imageViews[j].setImageResource(unSelectImage[j]);
        }
        //设置当前Textview的颜色
        textViews[i].setSelected(true);
        //重新设置animationPosition的值为当前选中的position
        animationPosition = i;
        //设置当前被选中imagview的动画效果
        imageViews[i].setImageResource(anim[i]);
        // The cast holds only if the anim resource inflates to an AnimationDrawable. start then
        // plays its frames on the selected icon.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageViews[i].getDrawable();
        animationDrawable.start();
    }


    /*一开始初始化时获取保存在本地的studentID和projectID等*/
    private void getSharedPreferencesInfo() {
        // Reads the ajia_sp preferences and rebuilds this device's push tags. cleanTags drops the
        // old tags. A bound student then gets tags from class, grade, school and region values,
        // and an unbound user gets only parent. isVip is reset to false here, and fillVip sets it
        // again later.
        sharedPreferences = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        String phone = sharedPreferences.getString("phone", "");
        BaseApplication.getInstance().setPhone(phone);   //放到内存读取
        hasbinded = sharedPreferences.getBoolean("hasAddedStudent", false);

        List<String> tagSet = new ArrayList<>();
        // tagsArray has length 0 because tagSet is still empty. toArray therefore allocates a
        // correctly sized array when tags are added.
        String[] tagsArray = new String[tagSet.size()];
        MobPush.cleanTags();
        SPUtils.put("isVip", false);
        if (!CheckUtils.isEmpty(phone)) {
            // The phone number serves as the push alias; an empty phone sets no alias here.
            MobPush.setAlias(phone);
        }

        if (hasbinded) {
            studentId = sharedPreferences.getString("studentId", "");
            BaseApplication.getInstance().setStudentId(studentId);
            String provinceId = sharedPreferences.getString("provinceId", "");
            String cityId = sharedPreferences.getString("cityId", "");
            String area = sharedPreferences.getString("area", "");

            // Hyphens are removed from the class id before it becomes a tag.
            String classId = sharedPreferences.getString("classId", "").replace("-", "");
            String schoolName = sharedPreferences.getString("student", "");
            int gradeId = sharedPreferences.getInt("gradeId", 0);

            if (!CheckUtils.isEmpty(classId)) {
                tagSet.add(classId);//班级ID
            }

            if (!CheckUtils.isEmpty(CheckUtils.studentType(gradeId)))
                tagSet.add(CheckUtils.studentType(gradeId));
            if (!CheckUtils.isEmpty(CheckUtils.studentSegment(gradeId)))
                tagSet.add(CheckUtils.studentSegment(gradeId));
            // "" + gradeId is never empty, so the grade number is always added, even 0 when none
            // is stored.
            if (!CheckUtils.isEmpty("" + gradeId))
                tagSet.add("" + gradeId);
            if (!CheckUtils.isEmpty(schoolName))
                tagSet.add(schoolName);

            if (!CheckUtils.isEmpty(provinceId))
                tagSet.add(provinceId);
            if (!CheckUtils.isEmpty(cityId))
                tagSet.add(cityId);
            // A bound student with no stored area gets a hint, and finishAllActivity is called
            // with LoginActivity when the hint is dismissed. The method returns before addTags, so
            // none of the collected tags are registered.
            if (CheckUtils.isEmpty(area)) {
                WindowUtils.showHint("账号过期，请重新登陆").setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BaseApplication.getInstance().finishAllActivity(LoginActivity.class);
                    }
                });
                return;
            }
            tagSet.add(area);
            Log.e("aini", "tagSet=" + tagSet.toString());
            // Example: class id ab-12, grade 7 and area a1 give the tags ab12, any non-empty
            // grade-derived strings, 7, the school, province and city if present, and a1.
            MobPush.addTags(tagSet.toArray(tagsArray));
        } else {

            tagSet.add("parent");//不绑定，就添加家长
            MobPush.addTags(tagSet.toArray(tagsArray));

            // The project id and exam name are blanked both in BaseApplication and in ajia_sp,
            // under the same keys that fillProject writes.
            BaseApplication.getInstance().setProjectId("");
            BaseApplication.getInstance().setProjectName("");
            BaseApplication.getInstance().setHasbinded(false);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("projectId", "");
            editor.putString("examName", "");
            editor.apply();
        }
    }

    /**
     * 连续点击两次后，退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the activity never closes through the default
        // back handling; exit decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Two back presses within 2000 ms finish the activity. A slower second press only shows
        // the toast again and restarts the window. Example: presses at t=10000 and t=11500 differ
        // by 1500, so the activity finishes; presses at t=10000 and t=12500 differ by 2500, so the
        // toast shows again.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toast.makeText(this, "再按一次后退键退出程序", Toast.LENGTH_SHORT)
                    .show();
            clickTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from the debounced listeners in MainActivity$$ViewBinder. tab_four_layou maps to
     * position 2 and tab_five_layou to 3, matching the fourth and fifth icon slots in
     * setBottomAnimation.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_one_layout:
                switchTo(0);
                break;
            case R.id.tab_two_layou:
                switchTo(1);
                break;
            case R.id.tab_four_layou:
                switchTo(2);
                break;
            case R.id.tab_five_layou:
                switchTo(3);
                break;
        }
    }


    /**
     * Shows the score information dialog at most once per projectId, and only within 180 days of
     * the exam start date. The id of the last project shown is kept under showProjectId. A date
     * that fails to parse leaves examStartDate null and skips the dialog. Example: a start 100
     * days ago gives day 100, so the dialog shows and showProjectId becomes projectId; at 181 days
     * the method returns without showing it.
     */
    private void halfYearDialog(SharedPreferences displaySharedPreferences, SharedPreferences.Editor editor, MainProjectBean.ProjectBean project) {
        Date examStartDate = null;
        try {
            examStartDate = MyDateUtils.getTime(project.getExamStartDate(), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String showpartment = displaySharedPreferences.getString("showProjectId", "");
        if (!CheckUtils.isEmpty(projectId) && !CheckUtils.isNull(examStartDate) && !projectId.equals(showpartment)) {
            try {
                // Whole days elapsed, from integer division of the millisecond difference by
                // 86,400,000. A future start date gives a negative count and still passes the
                // check.
                int day = (int) ((DateUtil.getCurrentDateTime().getTime() - examStartDate.getTime()) / (1000 * 60 * 60 * 24));
                if (day > 180) {
                    return;
                }


                DialogTool.getSingleton().showScoreInforDialog(MainActivity.this.getSupportFragmentManager(), project.getName());
                editor.putString("showProjectId", projectId);
                editor.apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mainProjectBean is overwritten even with null, which stops paseBounced from checking the
     * half-year dialog. A null project leaves projectId, projectName and the stored values
     * unchanged.
     */
    public void fillProject(MainProjectBean bean) {
        mainProjectBean = bean.getProject();
        if (!CheckUtils.isNull(mainProjectBean)) {
            projectId = mainProjectBean.getId();
            projectName = mainProjectBean.getName();
            // Kept where the home tab's 智能测评 tile reads the latest exam.
            sharedPreferences.edit().putString("projectId", projectId).putString("examName", projectName).apply();
        }
    }

    /**
     * Any status other than 1 counts as non-member. The membership label is added as a push tag
     * alongside those from getSharedPreferencesInfo, and getTags then requests the current list
     * from MobPush.
     */
    public void fillVip(vipDueTimeBean bean) {
        //0，非会员
        //1，会员
        int status = bean.getStatus();
        SPUtils.put("isVip", status == 1 ? true : false);
        String str = status == 1 ? "会员" : "非会员";
        MobPush.addTags(new String[]{str});
        MobPush.getTags();
    }

    /**
     * Refreshes the token for a logged-in user, then decides which popups to show. With no popup,
     * only the half-year dialog is considered. A popup of type XS is a sales popup gated by
     * salesShowTime and shown after the half-year check. Any other type is gated by LiveAction and
     * shown before it.
     */
    public void paseBounced(BouncedBean bean) {
        if (CheckUtils.isLogin()) {
            getP().refreshToken();
        }
        SharedPreferences sp = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        BouncedBean.PopupBean popup = bean.getPopup();
        if (CheckUtils.isNull(popup)) {
            if (mainProjectBean != null) {
                halfYearDialog(sp, editor, mainProjectBean);
            }
            return;
        }
        String strPeriod = popup.getPeriod();
        if (!popup.getType().equals("XS")) {
            String strLiveAction = sp.getString("LiveAction", "");

            showParentPopup(popup, strPeriod, strLiveAction, false);
        }


        if (mainProjectBean != null) {
            halfYearDialog(sp, editor, mainProjectBean);
        }


        if (popup.getType().equals("XS")) {
            String strSalesShowTime = sp.getString("salesShowTime", "");
            LogUtil.e("strSalesShowTime=" + strSalesShowTime);
            showParentPopup(popup, strPeriod, strSalesShowTime, true);
        }
    }

    //根据弹框周期和上次显示的日期判断是否显示弹框
    public void showParentPopup(BouncedBean.PopupBean popup, String strPeriod, String strLiveAction, boolean isSales) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (CheckUtils.isEmpty(strLiveAction)) {
            goshow(popup, isSales);
        } else {
            String strSalesShowTime = strLiveAction;
            Date saledate = null;
            try {
                saledate = sdf.parse(strSalesShowTime);
                String strCurrentDate = DateUtil.getCurrentDate();
                if ("DAILY".equals(strPeriod)) {
                    if (!strSalesShowTime.equals(strCurrentDate)) {
                        goshow(popup, isSales);
                    }

                } else if ("WEEKLY".equals(strPeriod)) {
                    if (DateUtil.isWeekLater(saledate)) {
                        goshow(popup, isSales);
                    }

                } else if ("MONTHLY".equals(strPeriod)) {
                    if (DateUtil.isMouthLater(saledate)) {
                        goshow(popup, isSales);
                    }

                } else if (strPeriod.equals(strCurrentDate)) {
                    // Reached only when the period equals today's date. The popup then shows
                    // unless the stored date is that same day.
                    if (!strSalesShowTime.equals(strPeriod)) {
                        goshow(popup, isSales);
                    }


                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isSales selects the sales recommendation dialog over the live-action one. Both dialogs
     * receive the ajia_sp preferences that hold the show dates read in paseBounced.
     */
    public void goshow(BouncedBean.PopupBean popup, boolean isSales) {
        SharedPreferences sp = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
        if (isSales) {
            DialogTool.getSingleton().showSalesrecoMmendedDialog(MainActivity.this.getSupportFragmentManager(), popup, sp);
        } else {
            DialogTool.getSingleton().showLiveActionDialog(MainActivity.this.getSupportFragmentManager(), popup, sp);
        }
    }

    /**
     * 版本更新
     */
    public void versionUpgrade(LastestVersion lastestVersion) {
        // Stored for doSomething. When a newer version exists, the flow stops at the permission
        // request and queryProject is not called here. With no item, or no newer version, it goes
        // straight to queryProject.
        this.lastestVersion = lastestVersion;

        if (!CheckUtils.isNull(lastestVersion.getItem())) {
            //获取apk版本号
            String currentVersion = Utils.getApkVersion(this);
            if (Utils.isShouldUpdate(currentVersion, lastestVersion.getItem().getLatestVersion())) {
                //检查文件读写权限
                getPermission();
            } else {
                queryProject();
            }
        } else {
            queryProject();
        }


    }

    /**
     * 动态申请权限
     */
    private void getPermission() {
        // Request code 100 links the result to doSomething and doFailSomething through
        // PermissionGen's annotations. Results reach them only because onRequestPermissionsResult
        // forwards them.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request();
    }


    /**
     * Reads the download link and release notes from the stored version and passes them to
     * UpdateManager on the UI thread. mUpdateManager is created only here, and onActivityResult's
     * install step relies on it.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        if (lastestVersion != null) {
            mUpdateManager = new UpdateManager(this, this);
            final String downloadUrl = lastestVersion.getItem().getDownloadUrl();
            lastestVersion.getItem().getLatestVersion();
            final String releaseNote = lastestVersion.getItem().getReleaseNote();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUpdateManager.checkUpdateInfo(downloadUrl, releaseNote, lastestVersion.getItem());
                }
            });
        }

    }

    @Override
    public MainPager newP() {
        return new MainPager();
    }

    /**
     * Only SUBSCRIBE_SUCCEED is handled; other messages are ignored. The event data is cast to a
     * string map, and its openid, action, scene, reserved and template_id values are appended
     * unencoded as query parameters before the presenter sends the request. A missing key adds the
     * text null.
     */
    @Subscribe
    public void onEvent(SubscribeEvent event) {
        switch (event.getMessage()) {
            case SUBSCRIBE_SUCCEED:
                HashMap<String, Object> data = (HashMap<String, Object>) event.getData();
                String reserved = (String) data.get("reserved");
                String template_id = (String) data.get("template_id");
                String scene = (String) data.get("scene");
                String action = (String) data.get("action");
                String openid = (String) data.get("openid");
                URL.getInstance();
                String domain = "https://app.example/xz-middle-wechat/subscribe-msg/send/WECHAT_APP_ID";

                String subscribeUrl = domain + "?" + "openid=" + openid + "&action=" + action + "&scene=" + scene + "&reserved=" + reserved + "&templateId=" + template_id;
                getP().sendSubscribe(subscribeUrl);
                break;

            default:
                break;
        }

    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // Runs when the storage permission is denied; the update download is not started in that
        // case.
        PermissionsUtil.showMissingPermissionDialog(R.string.permission_notify_msg).show();
    }

    /**
     * With RESULT_OK, request code 1 installs the file path saved under down_file through
     * mUpdateManager. For other results, codes 1 and 2 are only logged; on Android 8.0 and later,
     * code 1 also notes when installs from unknown sources are still not allowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String filePath = (String) SPUtils.get("down_file", "");
                if (!CheckUtils.isEmpty(filePath)) {
                    mUpdateManager.installApk(filePath);
                }
            }
        } else {
            if (requestCode == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //8.0以及以上
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        LogUtil.e("没有赋予 未知来源安装权限");
                    }
                }
            } else if (requestCode == 2) {
                LogUtil.e("从安装页面回到欢迎页面--拒绝安装");
            }


        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so that PermissionGen can call the methods annotated with the
        // matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that MainActivity$$ViewBinder looks up.
        return R.layout.activity_main;
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this screen into event delivery for onEvent.
        return true;
    }

}
