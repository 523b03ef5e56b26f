/*
 * Binds a student to the phone number saved under "phone" through one of two forms: a full-info
 * form (city, school, class, name) or a number form (name plus student number). The
 * "isStudentNumEnter" intent extra picks the form. City choices come from the parsed
 * province.json. A chosen city unlocks ChooseSchoolActivity, and a returned school unlocks the
 * class picker, which the presenter loads and fillGrade receives. Each earlier choice clears the
 * ones after it when it changes. The bind button checks the active form and sends a request
 * through the presenter, and fillBing stores the response in preferences and BaseApplication
 * before opening the main screen.
 */
package com.braralor.ui.use.bing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.BingVerifyFragment;
import com.braralor.dialog.DialogTool;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ProvinceNewBean;
import com.braralor.model.jsonbean.GradeClassBean;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.mvp.XActivity;
import com.braralor.ui.use.bing.present.BIingPager;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.GsonsUtil;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.StringUtil;
import com.braralor.utils.ToastUtil;
import com.braralor.utils.Utils;
import com.braralor.widget.ClearEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 学员信息绑定
 */
public class BingActivity extends XActivity<BIingPager> {
    TextView backTv;
    TextView toolbarTitle;

    TextView tvUserExperience;
    TextView result;
    TextView textCity;
    TextView textView2;
    TextView textSchool;
    TextView textView3;
    TextView textClass;
    TextView textView4;
    ClearEditText editName;
    EditText etStunum;
    EditText etStuname;
    TextView btnBind;
    LinearLayout activityFillInformation;
    View infoBindpage;
    View numBindpage;


    /**
     * Read once in initData. It decides which form addStudent checks, which request bingSend
     * builds and which bindType fillBing records.
     */
    private boolean isStudentNumEnter;

    private OptionsPickerView mProvinceDialog;


    /**
     * Parallel to grade2Items: grade2Items.get(i) holds the classes of grade1Items.get(i), which
     * lets the picker map a pair of indices back to a class.
     */
    private List<GradeClassBean> grade1Items = new ArrayList<>();
    private List<List<?>> grade2Items = new ArrayList<>();

    /**
     * Parallel to options2Items: options2Items.get(i) is the city list of province i.
     */
    private List<ProvinceNewBean> options1Items = new ArrayList<>();
    private List<List<?>> options2Items = new ArrayList<>();
    //城市弹框
    private String mProvinceCode;
    /**
     * Empty until a city is picked. Together with mProvinceCode it gates the school picker and the
     * full-info form check.
     */
    private String mCityCode;


    private String studentName = "";
    private String studentNum = "";

    /**
     * School id from the latest ChooseSchoolActivity result. It is compared with schoolId to tell
     * whether the school changed.
     */
    private String returnSchoolId;

    /**
     * These start as "" rather than null, so the equals call in onActivityResult and the hasLength
     * checks in addStudent work before anything is chosen.
     */
    private String schoolName = "";
    private String schoolId = "";
    private String className = "";
    private String classId = "";

    private String phoneNumber;


    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra defaults to false, which selects the full-info form.
        isStudentNumEnter = getIntent().getBooleanExtra("isStudentNumEnter", false);

        phoneNumber = (String) SPUtils.get("phone", "");
        initProvinceData();

        // Exactly one of the two form layouts is visible, matching the mode used later by
        // addStudent and bingSend.
        if (isStudentNumEnter) {
            infoBindpage.setVisibility(View.GONE);
            numBindpage.setVisibility(View.VISIBLE);
        } else {
            infoBindpage.setVisibility(View.VISIBLE);
            numBindpage.setVisibility(View.GONE);
        }
    }

    private void initProvinceData() {
        Type type = new TypeToken<List<ProvinceNewBean>>() {
        }.getType();
        // Replaces the list with the parsed contents of province.json, read through GsonsUtil.
        options1Items = GsonUtil.getObject(GsonsUtil.getJson(BingActivity.this, "province.json"), type);
        // Clearing first keeps options2Items the same length as options1Items if this runs again.
        options2Items.clear();
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            List<ProvinceNewBean.CitiesBean> CityList = options1Items.get(i).getCities();//该省的市区级列表（第二级）

            // Adds the cities at the same index as their province, so picker indices (3, 5) mean
            // options1Items.get(3) and options2Items.get(3).get(5).
            options2Items.add(CityList);//添加城市数据


        }
    }

    /**
     * Single click handler for every view the binder wires up. It dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            //城市
            case R.id.text_city:
                Utils.HideKeyboard(editName);
                // The city picker is built on the first click only. Later clicks show the same
                // instance again.
                if (mProvinceDialog == null) {
                    mProvinceDialog = DialogTool.getSingleton().showPickerView(Gravity.CENTER, 0, "城市选择", BingActivity.this, options1Items, options2Items, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            ProvinceNewBean bean = options1Items.get(options1);
                            ProvinceNewBean.CitiesBean asd = (ProvinceNewBean.CitiesBean) options2Items.get(options1).get(options2);
                            String tx = bean.getPickerViewText() + asd.getPickerViewText();
                            textCity.setText(tx);

                            //与上一次不同才清空学校和班级
                            if (!CheckUtils.isEmpty(mCityCode) && asd.getCode().equals(mCityCode)) {
                                return;
                            } else {
                                mProvinceCode = bean.getCode();
                                mCityCode = asd.getCode();
                            }

                            // A new city makes the school and class invalid, because both belong
                            // to the old city.
                            schoolId = "";
                            schoolName = "";
                            classId = "";
                            className = "";
                            textClass.setText("");
                            textSchool.setText("");
                        }
                    });
                } else {
                    mProvinceDialog.show();
                }


                break;
            case R.id.text_class:
                // Classes are looked up by school, so nothing is requested until a school has been
                // returned.
                if (CheckUtils.isEmpty(schoolId) || CheckUtils.isEmpty(schoolName)) {
                    ToastUtil.show(BingActivity.this, "请选择学校");
                    return;
                }

                // The class list comes back through fillGrade.
                getP().getGradeClass(schoolId);
                break;
            case R.id.text_school:
                // The school list depends on both codes. The result is handled in
                // onActivityResult, which does not check request code 1.
                if (CheckUtils.isEmpty(mProvinceCode) || CheckUtils.isEmpty(mCityCode)) {
                    ToastUtil.show(mContext, "请选择城市");
                    return;
                }
                Intent intent = new Intent(BingActivity.this, ChooseSchoolActivity.class);
                intent.putExtra("provinceCode", mProvinceCode);
                intent.putExtra("cityCode", mCityCode);
                startActivityForResult(intent, 1);

                break;
            case R.id.tv_user_experience:    //查看使用指南
                Intent intent1 = new Intent();
                intent1.putExtra("link", URL.getInstance().experience);
                IntentUtil.startActivity(mContext, MainBannerActivity.class, intent1);
                break;
            case R.id.btn_bind:    //绑定按钮
                addStudent();
                break;
        }
    }


    /**
     * Builds the request for the active form and hands it to the presenter. The full-info form
     * sends the stored name, class and class id. The number form reads its two fields again at
     * send time.
     */
    private void bingSend() {
        String reqobj = "";

        if (!isStudentNumEnter) {
            reqobj = RequestObject.generateInfoBindobj(studentName, className, phoneNumber, classId).toString();
        } else {
            reqobj = RequestObject.generateNumberBindobj(etStuname.getText().toString().trim(), etStunum.getText().toString().trim(), phoneNumber).toString();
        }

        getP().goBing(reqobj);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_information;
    }

    @Override
    public BIingPager newP() {
        return new BIingPager();
    }

    @Override
    public void initListener() {

    }

    /**
     * Handles a successful bind. It tags the student with the form used, writes the session into
     * the "ajia_sp" preferences, mirrors the key values into BaseApplication, and then starts the
     * main activity.
     */
    public void fillBing(LoginBean bean) {

        LoginBean.StudentBean student = bean.getStudent();
        String token = bean.getToken();
        boolean isVip = bean.isMember();
        BaseApplication.getInstance().setVip(isVip);

        if (!isStudentNumEnter) {
            student.setBindType("infoBind");
        } else {
            student.setBindType("studentNumBind");
        }

        //存储登录信息

        SharedPreferences.Editor sp = getSharedPreferences("ajia_sp", 0x0004).edit();
        sp.putString("phone", phoneNumber);
        sp.putBoolean("isLogin", true);
        sp.putString("studentId", student.getStudentId());
        sp.putString("schoolId", student.getSchoolId());
        sp.putString("area", student.getArea());
        sp.putString("areaName", student.getAreaName());
        sp.putString("provinceName", student.getProvinceName());
        sp.putString("provinceId", student.getProvince());
        sp.putString("cityName", student.getCityName());
        sp.putString("cityId", student.getCity());
        sp.putString("classId", student.getClassId());
        sp.putBoolean("hasAddedStudent", true);

        sp.putString("schoolName", student.getSchoolName());
        BaseApplication.getInstance().setConfig("schoolname", student.getSchoolName());
        sp.putString("gradeName", student.getGradeName());
        sp.putInt("gradeId", student.getGrade());

        BaseApplication.getInstance().setGradeId(student.getGrade());

        sp.putString("className", student.getClassName());
        BaseApplication.getInstance().setConfig("classname", student.getClassName());

        sp.putString("studentName", student.getStudentName());
        BaseApplication.getInstance().setConfig("studentName", student.getStudentName());

        sp.putString("examNo", student.getExamNo());
        // projectId is set to empty both here and in BaseApplication, which clears any previously
        // selected project.
        sp.putString("projectId", "");
        sp.putString("token", token);


        //保存属性到全局
        sp.apply();
        BaseApplication.getInstance().setProjectId("");
        BaseApplication.getInstance().setProjectName("");
        BaseApplication.getInstance().setHasbinded(true);
        BaseApplication.getInstance().setStudentId(student.getStudentId());

        BaseApplication.getInstance().setToken(token);
        BaseApplication.getInstance().setConfig("token", token);

        if (isVip) {
            sp.putBoolean("isVip", true);
        } else {
            sp.putBoolean("isVip", false);
        }
        sp.apply();

        IntentUtil.startMainActivity(BingActivity.this);
    }

    /**
     * Receives the grade and class tree for the chosen school. An empty list only shows a toast
     * and leaves any earlier picker data in place.
     */
    public void fillGrade(List<GradeClassBean> data) {

        if (CheckUtils.isEmpty(data)) {
            ToastUtil.show(BingActivity.this, "暂无班级数据");
            return;
        }
        grade1Items = data;
        grade2Items.clear();

        for (GradeClassBean bean : data) {
            // The cast requires getChildren to return an ArrayList at runtime. Any other List type
            // throws ClassCastException here.
            grade2Items.add((ArrayList<GradeClassBean.ChildrenBean>) bean.getChildren());
        }

        Utils.HideKeyboard(editName);
        // A new picker is built whenever none exists or the previous one is not showing, so each
        // load uses fresh data. The city picker, by contrast, is reused.
        if (CheckUtils.isNull(mGradeDialog) || !mGradeDialog.isShowing()) {
            mGradeDialog = DialogTool.getSingleton().showPickerView(Gravity.NO_GRAVITY, 0, "年级选择", BingActivity.this, grade1Items, grade2Items, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    GradeClassBean gradeClassBean = grade1Items.get(options1);


                    // Indices (2, 0) select the first class under the third grade. Only the class
                    // name and id are kept; the grade bean is fetched but not stored.
                    GradeClassBean.ChildrenBean childrenBean = (GradeClassBean.ChildrenBean) grade2Items.get(options1).get(options2);
                    className = childrenBean.getPickerViewText();
                    classId = childrenBean.getClassId();
                    textClass.setText(className);

                }
            });
        }


    }

    private OptionsPickerView mGradeDialog;

    /**
     * The full-info form needs the name, both area codes, the school and the class non-empty, and
     * then asks for confirmation. The number form needs a name and a number and sends straight
     * away. A failed check shows the same toast in both cases.
     */
    private void addStudent() {
        studentName = editName.getText().toString().trim();
        if (!isStudentNumEnter) {


            if (StringUtil.hasLength(mProvinceCode) && StringUtil.hasLength(studentName) && StringUtil.hasLength(schoolName) && StringUtil.hasLength(className) && StringUtil.hasLength(mCityCode)) {
                showBingVerifyDialog();
            } else {
                ToastUtil.show(BingActivity.this, "请填写完整信息");
            }
        } else {
            // In number mode the name comes from etStuname, replacing the editName value read
            // above.
            studentName = etStuname.getText().toString().trim();
            studentNum = etStunum.getText().toString().trim();


            if (StringUtil.hasLength(studentNum) && StringUtil.hasLength(studentName)) {
                bingSend();
            } else {
                ToastUtil.show(BingActivity.this, "请填写完整信息");
            }
        }
    }


    private void showBingVerifyDialog() {
        // The dialog shows the city label as displayed (province plus city names) rather than the
        // codes.
        BingVerifyFragment dialog = BingVerifyFragment.newInstance(studentName, textCity.getText().toString(), schoolName, className);
        dialog.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int dialogId, Object object) {
                // Only the confirm button's id sends the request. Any other id closes the flow
                // without sending.
                if (dialogId == R.id.tv_confirm) {
                    bingSend();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), BingVerifyFragment.class.getName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data extras are expected to hold schoolName and schoolId.
        if (RESULT_OK == resultCode) {
            // schoolName is updated even when the id turns out the same. In that case the label
            // and class are left as they were.
            schoolName = data.getExtras().getString("schoolName");
            returnSchoolId = data.getExtras().getString("schoolId");
            // schoolId starts as "", so the first result with any id counts as a change.
            if (schoolId.equals(returnSchoolId)) {
                return;
            } else {
                schoolId = returnSchoolId;
            }

            this.textSchool.setText(schoolName);
            // A different school invalidates the class, because classes belong to the school.
            this.textClass.setText("");
            className = "";
            classId = "";
        }
    }
}
