/*
 * Lets a user bind a student to their phone number in one of two modes, then saves the returned
 * student and opens the main screen. The first mode uses area, school, class and name; the second
 * uses student number and name. onCreate picks the starting mode and loads the provinces and the
 * cities of the default province, and onClick handles every click on the page and its popups. One
 * bottom popup with two wheels serves both the province/city pick and the grade/class pick, with
 * selectWhat and the position fields shared by the popup, its listeners and the sure button. The
 * school comes back from ChooseSchoolActivity, while the class list (code 1017) and the bind
 * result (code 1015) both reach their parsers through RequestHandler.
 */
package com.braralor.activity.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.db.DBManager;
import com.braralor.dialog.BingVerifyFragment;
import com.braralor.dialog.DialogTool;
import com.braralor.http.RequestObject;
import com.braralor.model.CityBean;
import com.braralor.model.ProvinceBean;
import com.braralor.model.jsonbean.GradeClassBean;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Description：绑定信息页
 */
public class BingActivity extends BaseActivity implements View.OnClickListener {
    private View numBindpage, infoBindpage;
    private TextView tv_info, tv_num, tv_infobind_btag, tv_numbind_btag;
    private TextView text_city, text_school, text_class;
    private EditText edit_name, et_stunum, et_stuname;
    private PopupWindow pcWindow;
    private WheelView leftWheel;
    private WheelView rightWheel;
    private boolean isTelephone;//是否点击了电话
    /**
     * Filled once by initProvinceData together with provinceList, with the same indexes, so a
     * province wheel position is also an index into this list.
     */
    private List<ProvinceBean> provinceBeanList = new ArrayList<>();
    /**
     * Rebuilt by initCityData together with cityList, with the same indexes, for whatever province
     * provincePosition holds at the moment of the call.
     */
    private List<CityBean> cityBeanList = new ArrayList<>();
    private List<String> provinceList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    /**
     * gradeList and classList are the wheel data in grade/class mode; analyse and the grade wheel
     * listener rebuild them.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * Set from ChooseSchoolActivity's result together with schoolName and used as the path segment
     * of the grade/class request.
     */
    private String schoolId;
    private boolean isInit = true;
    private String schoolName;
    private String className;
    private String classId = "";//班级Id
    private String phoneNumber;//手机号码
    private int provincePosition = 14;// 省份的position
    private int cityPosition = 0;// 城市的position
    private int gradePosition = 0;// 年级的position
    private int classPosition = 0;// 班级的position
    /**
     * True while the info page shows; it decides which request bingSend builds and which bindType
     * analyseBindresult stores.
     */
    private boolean isInfoPageselect = true;
    private PopupWindow classWindow;
    /**
     * After analyse this holds only grades that have classes, in the same order as gradeList, so
     * gradePosition indexes both.
     */
    private List<GradeClassBean> gradeClassBeanList = new ArrayList<>();
    private GradeClassBean gradeClassBean = null;
    private TextView btn_sure;
    private TextView btn_cancle;
    private int selectWhat = 0;//0为选择省市；1是选择班级；
    private String name;
    private String phone;
    private boolean isStudentNumEnter;
    private PopupWindow infoWindow;

    /**
     * Copied from edit_name by addStudent and read later by bingSend, once the verify dialog is
     * confirmed.
     */
    private String studentName;
    private String studentNum;
    private String username;
    /**
     * Passed to every request so responses come back through its handleMessage.
     */
    private RequestHandler requestHandler = new RequestHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_information);
        isStudentNumEnter = getIntent().getBooleanExtra("isStudentNumEnter", false);
        // The phone number loaded here goes into every bind request and into the chat client info.
        getSpInfo();
        initData();
        initView();
        // isStudentNumEnter opens the student-number page (type -1); otherwise the info page (type
        // 0) shows first.
        if (isStudentNumEnter) {
            changeBindViewtype(-1);
        } else {
            changeBindViewtype(0);
        }

    }

    private void getSpInfo() {
        SharedPreferences spUser = getSharedPreferences("ajia_sp", MODE_MULTI_PROCESS);
        phoneNumber = spUser.getString("phone", "");
        name = spUser.getString("studentName", "");
    }

    private void initView() {
        infoBindpage = findViewById(R.id.layout_infobind);
        numBindpage = findViewById(R.id.layout_numbind);

        RelativeLayout rl_infobind = (RelativeLayout) findViewById(R.id.rl_infobind);
        RelativeLayout rl_numbind = (RelativeLayout) findViewById(R.id.rl_numbind);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_infobind_btag = (TextView) findViewById(R.id.tv_infobind_btag);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_numbind_btag = (TextView) findViewById(R.id.tv_numbind_btag);
        //信息绑定布局页
        text_city = (TextView) findViewById(R.id.text_city);
        text_school = (TextView) findViewById(R.id.text_school);
        text_class = (TextView) findViewById(R.id.text_class);
        edit_name = (EditText) findViewById(R.id.edit_name);
        // The name field starts unfocusable, so the keyboard stays closed until the field itself
        // is tapped. The edit_name case in onClick turns focus on, and the area, school and class
        // cases turn it off again.
        edit_name.setFocusable(false);
        edit_name.setFocusableInTouchMode(false);

        //学号绑定布局页
        et_stunum = (EditText) findViewById(R.id.et_stunum);
        et_stuname = (EditText) findViewById(R.id.et_stuname);
        TextView btn_bind = (TextView) findViewById(R.id.btn_bind);
        TextView tv_unbind = (TextView) findViewById(R.id.unbind_explain);

        findViewById(R.id.back_tv).setOnClickListener(this);
        //点击拨打电话或在线客服
        TextView tv_telephone = (TextView) findViewById(R.id.tv_telephone);
        tv_telephone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_telephone.setOnClickListener(this);

        TextView tv_service = (TextView) findViewById(R.id.tv_service);
        tv_service.setOnClickListener(this);
        tv_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //点击textview
        text_city.setOnClickListener(this);
        text_school.setOnClickListener(this);
        text_class.setOnClickListener(this);

        btn_bind.setOnClickListener(this);
        tv_unbind.setOnClickListener(this);
        rl_infobind.setOnClickListener(this);
        rl_numbind.setOnClickListener(this);
        edit_name.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending response messages so neither analyse nor analyseBindresult runs after the
        // activity is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    //解析绑定学生之后返回的数据
    private void analyseBindresult(String data) {
        // Parses the bind response into a LoginBean and writes its student, token and membership
        // to the "ajia_sp" preferences and to BaseApplication. The saved fields include ids,
        // names, grade, class and exam number; the main screen then opens.
        LoginBean loginBean = JSON.parseObject(data, LoginBean.class);

        LoginBean.StudentBean studentBean = loginBean.getStudent();
        String token = loginBean.getToken();
        boolean isMember = loginBean.isMember();
        BaseApplication.getInstance().setVip(isMember);
        // bindType records which page made the bind: "infoBind" for the info page,
        // "studentNumBind" for the number page.
        if (isInfoPageselect) {
            studentBean.setBindType("infoBind");
        } else {
            studentBean.setBindType("studentNumBind");
        }
        //将学生信息存入SP
        SharedPreferences spUser = getSharedPreferences("ajia_sp", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = spUser.edit();
        editor.putString("phone", phoneNumber);

        //登录用户成功，存储用户对象
        editor.putBoolean("isLogin", true);
        editor.putString("studentId", studentBean.getStudentId());
        editor.putString("schoolId", studentBean.getSchoolId());
        editor.putString("area", studentBean.getArea());
        editor.putString("areaName", studentBean.getAreaName());
        editor.putString("provinceName", studentBean.getProvinceName());
        editor.putString("provinceId", studentBean.getProvince());
        editor.putString("cityName", studentBean.getCityName());
        editor.putString("cityId", studentBean.getCity());
        editor.putString("classId", studentBean.getClassId());
        editor.putBoolean("hasAddedStudent", true);
        editor.putString("schoolName", studentBean.getSchoolName());
        // School name, class name, student name and token are also kept in BaseApplication's
        // config, so they are available without reading the preferences.
        BaseApplication.getInstance().setConfig("schoolname", studentBean.getSchoolName());

        editor.putString("gradeName", studentBean.getGradeName());
        editor.putInt("gradeId", studentBean.getGrade());
        BaseApplication.getInstance().setGradeId(studentBean.getGrade());

        editor.putString("className", studentBean.getClassName());
        BaseApplication.getInstance().setConfig("classname", studentBean.getClassName());
        editor.putString("studentName", studentBean.getStudentName());
        BaseApplication.getInstance().setConfig("studentName", studentBean.getStudentName());
        editor.putString("examNo", studentBean.getExamNo());
        // projectId is set to empty both here and in BaseApplication, so a new bind starts with no
        // project chosen.
        editor.putString("projectId", "");
        editor.putString("token", token);
        editor.apply();

        BaseApplication.getInstance().setProjectId("");
        BaseApplication.getInstance().setProjectName("");
        BaseApplication.getInstance().setHasbinded(true);
        BaseApplication.getInstance().setStudentId(studentBean.getStudentId());
        BaseApplication.getInstance().setToken(token);
        BaseApplication.getInstance().setConfig("token", token);

        // The editor is reused after its first apply; this second apply is what stores isVip.
        if (isMember) {
            editor.putBoolean("isVip", true);
        } else {
            editor.putBoolean("isVip", false);
        }
        editor.apply();

        // Reads back from the same "ajia_sp" file; apply() updates the in-memory values at once,
        // so the new phone and studentName are already visible. phone is assigned only here.
        SharedPreferences sp = getSharedPreferences("ajia_sp",
                Context.MODE_MULTI_PROCESS);
        phone = sp.getString("phone", "");
        studentId = sp.getString("studentId", "");
        username = sp.getString("studentName", "");
        IntentUtil.startMainActivity(this);
    }


    /**
     * 解析数据
     *
     * @param json
     */
    private void analyse(String json) {
        // Builds the grade/class picker data from the listGradeClass response and opens the picker
        // in mode 1.
        gradeClassBeanList = JSON.parseArray(json, GradeClassBean.class);
        if (gradeClassBeanList == null) {
            gradeClassBeanList = new ArrayList<>();
        }
        // Keep only grades with classes so wheel positions match this list.
        List<GradeClassBean> gradesWithClasses = new ArrayList<>();
        for (GradeClassBean bean : gradeClassBeanList) {
            if (bean.getChildren() != null && bean.getChildren().size() != 0) {
                gradesWithClasses.add(bean);
            }
        }
        gradeClassBeanList = gradesWithClasses;
        // With no grades that have classes, a hint is shown and the lists and positions from any earlier fetch are
        // left as they were.
        if (gradeClassBeanList.size() == 0) {
            showHint(this, "暂无班级数据", R.id.activity_fill_information);
            return;
        }
        // Clearing in place keeps the same list objects that the wheels were given earlier.
        if (gradeList != null && gradeList.size() > 0) {
            gradeList.clear();
        }
        if (classList != null && classList.size() > 0) {
            classList.clear();

        }
        // Both positions go back to 0 because classList is filled from the first grade. A left
        // wheel left on an older grade would show a grade whose classes are not the ones listed.
        gradePosition = 0;
        classPosition = 0;
        // Example: grades A (no classes), B (three classes) and C (two classes) leave
        // gradeClassBeanList as [B, C], gradeList as [B, C] and classList as B's three class
        // names.
        for (int i = 0; i < gradeClassBeanList.size(); i++) {
            List<GradeClassBean.ChildrenBean> children = gradeClassBeanList.get(i).getChildren();// 班级
            if (children != null && children.size() != 0) {
                gradeList.add(gradeClassBeanList.get(i).getGradeName());
            }
        }
        // 默认显示第一个年级的班级
        GradeClassBean gradeClass = gradeClassBeanList.get(0);
        if (gradeClass.getChildren() != null && gradeClass.getChildren().size() > 0) {
            for (int j = 0; j < gradeClass.getChildren().size(); j++) {
                classList.add(gradeClass.getChildren().get(j).getClassName());
            }
        }
        showAreaSelectwindow(1);

    }

    /**
     * Provinces must load before cities, since initCityData looks up provinceBeanList at
     * provincePosition.
     */
    private void initData() {
        initProvinceData();
        initCityData();
    }

    private void initProvinceData() {
        provinceBeanList = Utils.getProvinces();
        for (int i = 0; i < provinceBeanList.size(); i++) {
            provinceList.add(provinceBeanList.get(i).getName());
        }
    }

    //初始化城市数据
    private void initCityData() {
        // Loads the cities of the province at provincePosition from the local city database and
        // replaces cityBeanList with that result. cityList is then rebuilt to match, so callers
        // set provincePosition before calling.
        DBManager dbManager = new DBManager(this);
        dbManager.openCityDatabase();
        if (cityBeanList.size() > 0) {
            cityBeanList.clear();
        }
        cityBeanList = dbManager.getCityList(provinceBeanList.get(provincePosition).getId());
        dbManager.closeCityDatabase();
        if (cityList != null && cityList.size() > 0) {
            cityList.clear();
        }
        for (int i = 0; i < cityBeanList.size(); i++) {
            cityList.add(cityBeanList.get(i).getName());
        }
    }

    // 运行时权限获取
    private void getPermission() {
        // Only the permission the chosen action needs is requested. Request code 100 must match the
        // @PermissionSuccess and @PermissionFail annotations below.
        PermissionGen
                .with(this)
                .addRequestCode(100)
                .permissions(
                        isTelephone ? Manifest.permission.CALL_PHONE
                                : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Runs once the permission is granted, and isTelephone picks the action. When it is true,
     * ACTION_CALL dials the hotline directly; otherwise the customer-service chat built by
     * MQIntentBuilder opens, with the stored student name and phone number as client info.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        if (isTelephone) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + "400-000-0000");
            intent.setData(data);
            startActivity(intent);
        } else {
            Map<String, String> clientInfo = new HashMap<>();
            clientInfo.put("name", CheckUtils.isEmptyString(name));
            clientInfo.put("tel", phoneNumber);
            Intent intent = new MQIntentBuilder(this).setClientInfo(clientInfo).build();
            startActivity(intent);
        }

    }

    /**
     * The same isTelephone flag picks which refusal message is shown.
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        if (isTelephone) {
            ToastUtil.show(this, "未同意拨打电话权限");
        } else {
            ToastUtil.show(this, "未获得SD权限");
        }
    }

    /**
     * Forwards the result to PermissionGen, which calls the methods annotated for request code
     * 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Handles clicks from the page itself and from its popups. btn_sure and btn_cancle come from
     * the wheel popup, and ensure comes from the bind explanation dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.rl_infobind://信息绑定按钮
                changeBindViewtype(0);
                break;
            case R.id.rl_numbind://号码绑定按钮
                changeBindViewtype(-1);
                break;
            case R.id.btn_bind://绑定学生
                // The keyboard is hidden before addStudent shows a hint or the verify dialog.
                InputMethodManager inputMethodManager = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                addStudent();
                break;
            //就读地区
            case R.id.text_city:
                //城市选择框
                edit_name.setFocusable(false);
                edit_name.setFocusableInTouchMode(false);
                showAreaSelectwindow(0);
                break;
            //点击进入学校选择
            case R.id.text_school:
                edit_name.setFocusable(false);
                edit_name.setFocusableInTouchMode(false);
                startChooseSchoolActivity();
                break;

            //拨打电话
            case R.id.tv_telephone:
                isTelephone = true;
                getPermission();
                break;
            case R.id.tv_service://在线客服
                isTelephone = false;
                getPermission();
                break;
            case R.id.text_class:
                edit_name.setFocusable(false);
                edit_name.setFocusableInTouchMode(false);
                selectClass(v);
                break;

            case R.id.unbind_explain://绑定详情
                // The dialog opened here keeps only its ensure button; that click reaches the
                // ensure case, which closes the dialog and clears chooseWindow.
                showChoose(this, "绑定说明",
                        "1、星学教育APP查看考试服务及相应的功能必须绑定学生信息，然后才可使用。\n" +
                                " 2、一个手机号码只能绑定一名学生账号，请填写真实学生信息绑定，勿用他人信息。\n" +
                                " 3、绑定形式：信息绑定（地区＼学校＼班级＼姓名）和学号绑定（学号＼姓名），两者任选其一。\n" +
                                " 4、若您在绑定过程中出现无法绑定的情况，请仔细核对输入的学生信息是否有误或该学校是否开通星学考试服务。\n" +
                                " 5、若有更多疑问，可致电客服热线：400-000-0000。", R.id.activity_fill_information);
                InputMethodManager immm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                immm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                TextView ensureView = chooseWindow.getEnsureview();
                chooseWindow.getCancleview().setVisibility(View.GONE);
                ensureView.setOnClickListener(this);
                break;
            case R.id.edit_name:
                edit_name.setFocusable(true);
                edit_name.setFocusableInTouchMode(true);
                edit_name.requestFocus();
                break;
            case R.id.ensure:
                if (chooseWindow != null) {
                    chooseWindow.closeWindow();
                    chooseWindow = null;
                }
                break;

            case R.id.btn_confirm://确定绑定
                bingSend();
                closeWindow();
                break;
            case R.id.btn_cancle_w:
                closeWindow();
                break;
            // Applies the wheels' positions for the mode the popup was opened in. provincePosition
            // changes only here, since the scroll listener restores it after loading cities.
            case R.id.btn_sure:
                // 确定按钮
                if (selectWhat == 0) {
                    // 获取省份城市
                    provincePosition = leftWheel.getCurrentPosition();
                    cityPosition = rightWheel.getCurrentPosition();
                    String text = provinceBeanList.get(provincePosition).getName() +
                            cityBeanList.get(cityPosition).getName();

                    // A new area makes the earlier school, class and name meaningless, so their
                    // fields are emptied.
                    text_city.setText(text);
                    text_school.setText("");
                    text_class.setText("");
                    edit_name.setText("");

                }
                if (selectWhat == 1) {
                    //年级 班级
                    gradePosition = leftWheel.getCurrentPosition();
                    classPosition = rightWheel.getCurrentPosition();
                    className = classList.get(classPosition);
                    String grade = gradeClassBeanList.get(gradePosition).getChildren().get(classPosition).getClassId();
                    classId = grade;
                    text_class.setText(className + "班");

                }
                // Dismissing fires onDismiss, which reloads cities for provincePosition when the
                // popup is in area mode.
                pcWindow.dismiss();
                break;
            case R.id.btn_cancle:
                // 取消按钮

                if (pcWindow != null && pcWindow.isShowing()) {
                    pcWindow.dismiss();
                }
                break;
        }

    }

    // 绑定学生
    private void addStudent() {
        // In info mode the inputs are checked, then BingVerifyFragment shows them for a last
        // confirm, and only its tv_confirm click calls bingSend. In number mode the request goes
        // out at once when both fields have text.
        if (isInfoPageselect) {//信息页绑定
            studentName = edit_name.getText().toString();
            String area = provinceBeanList.get(provincePosition).getId();
            String areaChild = cityBeanList.get(cityPosition).getPcode();
            String school = text_city.getText().toString();
            // school holds the area text from text_city. schoolName and className come from
            // onActivityResult and the class picker, not from the text views.
            if (!StringUtil.hasLength(area) || !StringUtil.hasLength(studentName) || !StringUtil.hasLength(schoolName) || !StringUtil.hasLength(className) || !StringUtil.hasLength(school)) {
                showHint(this, "请填写完整信息", R.id.activity_fill_information);
            } else {
                BingVerifyFragment verifyFragment = BingVerifyFragment.newInstance(studentName, text_city.getText().toString(),
                        schoolName, className);
                verifyFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object info) {
                        if (id == R.id.tv_confirm) {
                            bingSend();
                        }
                    }
                });
                verifyFragment.show(getSupportFragmentManager(), BingVerifyFragment.class.getName());
            }
        } else {
            String name = et_stuname.getText().toString();
            String number = et_stunum.getText().toString();
            if (!StringUtil.hasLength(number) || !StringUtil.hasLength(name)) {
                showHint(this, "请填写完整信息", R.id.activity_fill_information);
            } else {
                bingSend();
            }
        }
    }

    /**
     * Both modes post to the same bind endpoint and are answered with code 1015. Info mode sends
     * the name copied in addStudent plus className and classId from the picker; number mode reads
     * both fields afresh.
     */
    private void bingSend() {
        if (isInfoPageselect) {
            UtilSendRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/student/bind",
                    RequestObject.generateInfoBindobj(studentName, className, phoneNumber,
                            classId), requestHandler, 1015);
        } else {
            String name = et_stuname.getText().toString();
            String number = et_stunum.getText().toString();
            LogUtil.e("studentNumber:" + number);
            UtilSendRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/student/bind",
                    RequestObject.generateNumberBindobj(name, number, phoneNumber), requestHandler, 1015);
        }
    }

    private void showStudentInfowindow() {
        infoWindow = new PopupWindow(getBaseContext());
        View view = View.inflate(getBaseContext(), R.layout.bind_ensure_window,
                null);

        infoWindow.setContentView(view);
        infoWindow.setFocusable(true);
        infoWindow.setOutsideTouchable(true);
        infoWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        infoWindow.setBackgroundDrawable(new BitmapDrawable());
        infoWindow.showAtLocation(
                findViewById(R.id.activity_fill_information), Gravity.CENTER, 0,
                0);
        LinearLayout numbindInfo = (LinearLayout) view.findViewById(R.id.numbind_info);
        LinearLayout infobindInfo = (LinearLayout) view.findViewById(R.id.infobind_info);
        TextView bindArea = (TextView) view.findViewById(R.id.bind_area);
        TextView bindSchool = (TextView) view.findViewById(R.id.bind_school);
        TextView bindClass = (TextView) view.findViewById(R.id.bind_class);
        TextView bindName = (TextView) view.findViewById(R.id.bind_name);
        TextView bindNum = (TextView) view.findViewById(R.id.bind_num);
        TextView bindName1 = (TextView) view.findViewById(R.id.bind_name1);
        TextView btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle_w);
        if (isInfoPageselect) {
            infobindInfo.setVisibility(View.VISIBLE);
            numbindInfo.setVisibility(View.GONE);

            bindArea.setText(text_city.getText().toString());
            bindSchool.setText(text_school.getText().toString());
            bindClass.setText(text_class.getText().toString());
            bindName.setText(edit_name.getText().toString());
        } else {
            infobindInfo.setVisibility(View.GONE);
            numbindInfo.setVisibility(View.VISIBLE);

            bindNum.setText(et_stunum.getText().toString());
            bindName1.setText(et_stuname.getText().toString());
        }
        btn_confirm.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
    }

    //关闭infoWindow
    private void closeWindow() {
        // infoWindow is cleared after dismissing, so a later call does nothing.
        if (infoWindow != null && infoWindow.isShowing()) {
            infoWindow.dismiss();
            infoWindow = null;
        }
    }

    // 点击选择班级
    private void selectClass(View view) {
        // A school must be chosen first because the class request needs schoolId; both "" and
        // "请选择" count as no school.
        LogUtil.e("text_school:" + text_school.getText().toString());
        if (text_school.getText().toString().equals("")
                || text_school.getText().toString().equals("请选择")) {
            showHint(this, "请输入学校", R.id.activity_fill_information);
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            selectGradeAndClasses(schoolId);
        }
    }

    //选择班级 年级
    private void selectGradeAndClasses(String schoolId) {
        // The response returns with code 1017 and goes to analyse.
        UtilSendRequest.sendRequest(this, 0,
                "https://app.example/app-middle-server-v4/schools/" + schoolId + "/listGradeClass", null, requestHandler, 1017);
    }


    // 显示省份城市的弹出框
    private void showAreaSelectwindow(final int selectWhat) {
        // Opens the bottom picker in mode 0 (province/city) or mode 1 (grade/class). The mode is
        // stored in the field so the sure button and the wheel listener work on the same lists.
        this.selectWhat = selectWhat;
        View view = View.inflate(getBaseContext(),
                R.layout.select_pc_window, null);
        if (pcWindow != null && pcWindow.isShowing()) {
            pcWindow = null;
        }
        pcWindow = new PopupWindow(this);
        pcWindow.setContentView(view);
        pcWindow.setFocusable(true);
        pcWindow.setOutsideTouchable(true);
        pcWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pcWindow.setBackgroundDrawable(getBaseContext().getResources()
                .getDrawable(R.drawable.white_round_angle));
        pcWindow.showAtLocation(findViewById(R.id.activity_fill_information),
                Gravity.BOTTOM, 0, 0);
        leftWheel = (WheelView) view.findViewById(R.id.wheel_left);
        rightWheel = (WheelView) view.findViewById(R.id.wheel_right);
        leftWheel.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        leftWheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // Mode 0 shows provinceList and cityList, and mode 1 shows gradeList and classList, on the
        // left and right wheels.
        if (selectWhat == 0)
            leftWheel.setWheelData(provinceList);  // 数据集合
        else
            leftWheel.setWheelData(gradeList);
        rightWheel.setWheelAdapter(new ArrayWheelAdapter(getBaseContext())); // 文本数据源
        rightWheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        if (selectWhat == 0)
            rightWheel.setWheelData(cityList);
        else
            rightWheel.setWheelData(classList);
        // The left wheel opens on the applied province or the current grade.
        leftWheel.setSelection(selectWhat == 0 ? provincePosition : gradePosition);
        leftWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

            @Override
            public void onItemSelected(int position, Object o) {
                // provincePosition is set to the scrolled province only so initCityData loads its
                // cities, then restored to the applied one. After this, cityBeanList and cityList
                // follow the wheel while provincePosition waits for the sure button.
                if (BingActivity.this.selectWhat == 0) {
                    int appliedProvince = provincePosition;
                    provincePosition = position;
                    initCityData();
                    provincePosition = appliedProvince;
                    rightWheel.setWheelData(cityList);
                    rightWheel.invalidate();
                }
                if (BingActivity.this.selectWhat == 1) {
                    // In grade mode the grade position is taken as soon as the wheel moves.
                    // classList is refilled from that grade's children, so the class wheel and the
                    // later classId lookup stay in step.
                    gradePosition = position;
                    GradeClassBean data = gradeClassBeanList.get(gradePosition);
                    if (classList != null && classList.size() > 0) {
                        classList.clear();
                    }
                    for (int i = 0; i < data.getChildren().size(); i++) {
                        classList.add(data.getChildren().get(i).getClassName());//更新班级数据
                    }
                    rightWheel.setWheelData(classList);
                    rightWheel.invalidate();
                }
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
        view.findViewById(R.id.btn_cancle).setOnClickListener(this);
        // Reads the selectWhat parameter. After a cancel or an outside touch, the city lists may
        // still hold a scrolled province's cities; reloading them for provincePosition keeps a
        // later sure or school lookup indexing the applied province's cities.
        pcWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Brings the city list back in line with the applied province.
                if (selectWhat == 0) {
                    initCityData();
                }
            }
        });

        pcWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it and is consumed.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pcWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    // 控制信息绑定的两种方式
    private void changeBindViewtype(int type) {
        // Type 0 shows the info page and type -1 the student-number page; any other value changes
        // nothing. The chosen tab gets the highlight colour and its underline tag, and the other
        // is greyed.
        switch (type) {
            case 0:
                //信息绑定
                isInfoPageselect = true;
                infoBindpage.setVisibility(View.VISIBLE);
                numBindpage.setVisibility(View.GONE);
                tv_info.setTextColor(getResources().getColor(R.color.fe6d77));
                tv_infobind_btag.setVisibility(View.VISIBLE);
                tv_num.setTextColor(getResources().getColor(R.color.stepTextcolor));
                tv_numbind_btag.setVisibility(View.GONE);
                break;
            case -1:
                //学号绑定
                isInfoPageselect = false;
                infoBindpage.setVisibility(View.GONE);
                numBindpage.setVisibility(View.VISIBLE);
                tv_info.setTextColor(getResources().getColor(R.color.stepTextcolor));
                tv_infobind_btag.setVisibility(View.GONE);
                tv_num.setTextColor(getResources().getColor(R.color.fe6d77));
                tv_numbind_btag.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Description：跳转到选择学校界面
     */
    private void startChooseSchoolActivity() {
        // The applied province id and city pcode go to the school screen.
        String provinceCode = provinceBeanList.get(provincePosition).getId();
        String cityCode = cityBeanList.get(cityPosition).getPcode();
        Intent intent = new Intent(this, ChooseSchoolActivity.class);
        intent.putExtra("provinceCode", provinceCode);
        intent.putExtra("cityCode", cityCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result lands in onActivityResult, which checks only resultCode, not this request
        // code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, schoolName takes the returned name even when it is empty, but schoolId and
        // the shown school change only for a non-empty name. text_class is emptied when the
        // returned name does not equal the shown school text.
        if (Activity.RESULT_OK == resultCode) {
            schoolName = data.getExtras().getString("schoolName");
            if (!schoolName.equals(text_school.getText())) {
                text_class.setText("");
            }
            if (!"".equals(schoolName)) {
                schoolId = data.getExtras().getString("schoolId");
                text_school.setText(schoolName);
            }
        }
    }


    private void setEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }

    /**
     * Holds the activity through a weak reference, so a pending message does not keep it alive.
     * Messages arriving after the activity is gone or finishing are dropped.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<BingActivity> atyInstance;

        public RequestHandler(BingActivity activity) {
            atyInstance = new WeakReference<BingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BingActivity activity = atyInstance.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // msg.what 0 marks success, and arg1 is compared to the request codes: 1017 sends the
            // body text in obj to analyse, and 1015 sends it to analyseBindresult.
            int status = msg.arg1;
            if (msg.what == 0) {//成功
                if (status == 1017) {
                    activity.analyse(msg.obj.toString());
                }
                if (status == 1015) {
                    activity.analyseBindresult(msg.obj.toString());
                }
            }
        }
    }
}
