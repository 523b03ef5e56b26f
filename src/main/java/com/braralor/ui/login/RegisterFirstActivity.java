/*
 * Collects a student's name, city, school and class, then checks the class and name with the
 * server before the next step of registration or password reset. The intent extra isForgetPassword
 * only changes labels and which next button is shown; both paths run the same code. The choices
 * depend on each other: a city must be picked before a school, and a school before a class.
 * Picking a different city or school clears the choices below it. Both pickers read from paired
 * lists in which the inner list at index i holds the children of outer item i. The next buttons
 * are enabled only while the class text and the name are both non-empty. A click on either button
 * still checks every required value before the lookup is posted.
 */
package com.braralor.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.dialog.DialogTool;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.ProvinceNewBean;
import com.braralor.model.jsonbean.GradeClassBean;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.login.present.FirstPager;
import com.braralor.ui.use.bing.ChooseSchoolActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Acts as its own TextWatcher, so edits to the class text and to the name both run the same
 * afterTextChanged check.
 */
@SuppressWarnings("all")
public class RegisterFirstActivity extends XActivity<FirstPager> implements TextWatcher {

    RelativeLayout backTv;
    EditText etStuname;    //学生姓名
    LinearLayout lyNext;
    TextView textCity;
    TextView textClass;
    TextView textSchool;
    TextView toolbarTitle;
    TextView tvNext;
    TextView tvNext1;
    TextView tvSecond;
    /**
     * grade2Items.get(i) holds the classes of grade1Items.get(i); the picker callback relies on
     * this index match.
     */
    private List<GradeClassBean> grade1Items = new ArrayList<>();    //一级：年级列表
    private List<List<?>> grade2Items = new ArrayList<>();        //二级：班级列表
    /**
     * Same pairing for places: options2Items.get(i) holds the cities of options1Items.get(i).
     */
    private List<ProvinceNewBean> options1Items = new ArrayList<>();
    private List<List<?>> options2Items = new ArrayList<>();
    private OptionsPickerView mGradeDialog;
    private OptionsPickerView mProvinceDialog;
    /**
     * An empty string means "not chosen yet". The reset paths put these back to "" so that a stale
     * school or class cannot be submitted.
     */
    private String studentName = "";
    private String studentNum = "";
    private String schoolName = "";
    private String schoolId = "";
    private String className = "";
    private String classId = "";
    /**
     * Null until the first city is picked; the school button checks for this.
     */
    private String mCityCode;
    private String mProvinceCode;
    private String returnSchoolId;
    private boolean isForgetPassword;
    private String phone;
    private String phoneNumber;

    @Override
    public void initData(Bundle bundle) {
        // When the extra is missing, the activity runs in registration mode.
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        phone = getIntent().getStringExtra("phone");//注册手机号码
        if (isForgetPassword) {
            tvSecond.setText("重置密码");
            // In reset mode tvNext is hidden and lyNext is shown instead; in registration mode it
            // is the other way round.
            tvNext.setVisibility(View.GONE);
            toolbarTitle.setText("忘记密码");
            lyNext.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText("新用户注册");
            tvNext.setVisibility(View.VISIBLE);
            lyNext.setVisibility(View.GONE);

        }
        // Province data is loaded here, before the user can open the city picker, so the picker
        // always has its lists.
        initProvinceData();
    }

    @Override
    public void initListener() {
        // The name field and the class text both feed the button check in afterTextChanged.
        textClass.addTextChangedListener(this);
        etStuname.addTextChangedListener(this);
    }

    /**
     * 年级班级数据填充
     */
    public void fillGrade(List<GradeClassBean> list) {
        // With no classes, any earlier class choice is cleared, and the cleared class text
        // disables the next buttons through the text watcher.
        if (CheckUtils.isEmpty(list)) {
            classId = "";
            className = "";
            textClass.setText("");
            ToastUtil.show(this, "暂无班级数据");
        } else {
            grade1Items = list;
            // The list is cleared before it is rebuilt, so the class lists stay aligned index for
            // index with the new grades.
            grade2Items.clear();
            for (GradeClassBean gradeClassBean : list) {
                grade2Items.add((ArrayList<GradeClassBean.ChildrenBean>) gradeClassBean.getChildren());
            }
            Utils.HideKeyboard(etStuname);
            // A new picker is built only if none is showing. Grades depend on the school, so this
            // picker is rebuilt each time instead of being reused like the city picker.
            if (CheckUtils.isNull(mGradeDialog) || !mGradeDialog.isShowing()) {
                mGradeDialog = DialogTool.getSingleton().showPickerView(0, 0, "年级选择", this, grade1Items, grade2Items, new OnOptionsSelectListener() {//条件选择器初始化
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 picks the grade and options2 picks a class within it; for
                        // example, 1 and 0 give the first class of the second grade, shown as
                        // "GradeName/ClassName".
                        GradeClassBean.ChildrenBean childrenBean = (GradeClassBean.ChildrenBean) grade2Items.get(options1).get(options2);
                        className = childrenBean.getPickerViewText();
                        classId = childrenBean.getClassId();
                        textClass.setText(grade1Items.get(options1).getGradeName() + "/" + className);
                    }
                });
            }
        }
    }

    /**
     * 初始化地址信息
     */
    private void initProvinceData() {
        // Reads province.json from the app's assets and parses it into a list of provinces, each
        // with its cities.
        options1Items = GsonUtil.getObject(GsonsUtil.getJson(this, "province.json"), new TypeToken<List<ProvinceNewBean>>() {
        }.getType());
        options2Items.clear();
        for (ProvinceNewBean provinceNewBean : options1Items) {
            options2Items.add(provinceNewBean.getCities());
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_last falls through to the same finish() as the back button.
            case R.id.tv_last:
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.text_city:
                Utils.HideKeyboard(etStuname);
                // The city picker is created on the first tap; later taps show the same instance
                // again.
                if (mProvinceDialog == null) {
                    mProvinceDialog = DialogTool.getSingleton().showPickerView(17, 0, "城市选择", this, options1Items, options2Items, new OnOptionsSelectListener() {//条件选择器初始化
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            ProvinceNewBean provinceNewBean = options1Items.get(options1);
                            ProvinceNewBean.CitiesBean citiesBean = (ProvinceNewBean.CitiesBean) options2Items.get(options1).get(options2);
                            textCity.setText(provinceNewBean.getPickerViewText() + citiesBean.getPickerViewText());
                            // Codes update only when the picked city differs from the current one,
                            // or none is set yet. Schools depend on the city, so a change clears
                            // the school and class, while picking the same city again keeps them.
                            if (CheckUtils.isEmpty(mCityCode) || !citiesBean.getCode().equals(mCityCode)) {
                                mProvinceCode = provinceNewBean.getCode();
                                mCityCode = citiesBean.getCode();
                                schoolName = "";
                                schoolId = "";
                                classId = "";
                                className = "";
                                textClass.setText("");
                                textSchool.setText("");
                            }
                        }
                    });
                } else {
                    mProvinceDialog.show();
                }
                break;
            case R.id.text_class:
                // Classes are fetched for the chosen school, so a school is required first.
                if (CheckUtils.isEmpty(schoolId) || CheckUtils.isEmpty(schoolName)) {
                    ToastUtil.show(this, "请选择学校");
                    return;
                }
                getP().getGradeClass(schoolId);
                break;
            case R.id.text_school:
                // The school chooser is given the province and city codes, so both must be set.
                if (CheckUtils.isEmpty(mProvinceCode) || CheckUtils.isEmpty(mCityCode)) {
                    ToastUtil.show(mContext, "请选择城市");
                    return;
                }
                Intent intent = new Intent(this, ChooseSchoolActivity.class);
                intent.putExtra("provinceCode", mProvinceCode);
                intent.putExtra("cityCode", mCityCode);
                // The result comes back in onActivityResult, which checks only resultCode and not
                // this request code 1.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_next://新用户注册
            case R.id.tv_next1://忘记密码
                studentName = etStuname.getText().toString().trim();
                // Only className is checked here, not classId; both are set together by the class
                // picker and cleared together elsewhere.
                if (StringUtil.hasLength(mProvinceCode) && StringUtil.hasLength(studentName)
                        && StringUtil.hasLength(schoolName) && StringUtil.hasLength(className) && StringUtil.hasLength(mCityCode)) {
                    queryClazzStudent(phone);
                } else {
                    ToastUtil.show(this, "请填写完整信息");
                }

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the current school and class as they are.
        if (RESULT_OK == resultCode) {
            schoolName = data.getExtras().getString("schoolName");
            returnSchoolId = data.getExtras().getString("schoolId");
            // schoolName is always taken from the result, but the school label and the class reset
            // change only when the school id differs. Returning the same school keeps the chosen
            // class.
            if (!schoolId.equals(returnSchoolId)) {
                schoolId = returnSchoolId;
                textSchool.setText(schoolName);
                textClass.setText("");
                className = "";
                classId = "";
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the class text and the name are checked, not city or school; the click handler
        // checks those. An alpha of 0.6 dims the disabled buttons.
        if (!CheckUtils.isEmpty(textClass.getText().toString().trim()) && !CheckUtils.isEmpty(etStuname.getText().toString().trim())) {
            tvNext.setEnabled(true);
            tvNext.setAlpha(1f);
            tvNext1.setEnabled(true);
            tvNext1.setAlpha(1f);
        } else {
            tvNext.setEnabled(false);
            tvNext.setAlpha(0.6f);
            tvNext1.setEnabled(false);
            tvNext1.setAlpha(0.6f);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_new;
    }

    @Override
    public FirstPager newP() {
        return new FirstPager();
    }

    /**
     * 查询班级学生信息
     */
    public void queryClazzStudent(String phone) {
        // Posts the phone, classId and trimmed student name to the parent server, and parses the
        // reply as a LoginBean.
        postRequest(URL.getInstance().parentServer,
                ParamsUtil.queryClazzStudent(phone, classId, studentName), new ResponseParser<>(LoginBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {

                        LoginBean loginBean = (LoginBean) object;
                        // The next screen opens only if the reply contains a student. It receives
                        // the class id, name, mode flag and phone so the same mode carries on.
                        if (!CheckUtils.isNull(loginBean.getStudent())) {
                            IntentUtil.startActivity(mContext, RegisterSecondActivity.class, new Intent().putExtra("clazzId", classId).putExtra("studentName", studentName).putExtra("isForgetPassword", isForgetPassword).putExtra("phone", phone));

                        } else ToastUtil.show(RegisterFirstActivity.this, "学生信息不存在");
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                }, true);
    }


}
