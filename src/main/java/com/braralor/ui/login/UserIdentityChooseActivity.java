/*
 * Screen where the user picks a parent or student identity. The two choice rows behave as a
 * mutually exclusive pair, tracked by two flags and shown through icon and text colour. Tapping
 * either row arms the finish button. Tapping finish posts the chosen type to the updateType
 * endpoint. On success it stores the type with SPUtils under the key "student" and opens the main
 * activity.
 */
package com.braralor.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.SPUtils;

public class UserIdentityChooseActivity extends XActivity implements View.OnClickListener {

    private TextView tv_parents;
    private TextView tv_students;
    /**
     * Never true together with isStudentsChoosed; selecting one row always clears the other.
     */
    private boolean isParentsChoosed = false;
    private boolean isStudentsChoosed = false;
    /**
     * Set by the first tap on either row and never reset, so it simply means one identity is
     * currently selected.
     */
    private boolean isCanjump = false;
    private ImageView btn_finish_choose;




    /**
     * Holds "student" or "parent" once finish is pressed with a selection; the success callback
     * reads it afterwards.
     */
    private String usertype ="";
    private String link;
    private String title;
    private String messageid;


    private ImageView img_parents;
    private ImageView img_students;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are found and click listeners attached here rather than in initListener, which is
        // left empty.
        LinearLayout ll_choose_parents = (LinearLayout) findViewById(R.id.ll_choose_parents);
        LinearLayout ll_choose_students = (LinearLayout) findViewById(R.id.ll_choose_students);
        tv_parents = (TextView) findViewById(R.id.tv_parents);
        tv_students = (TextView) findViewById(R.id.tv_students);
        img_parents = (ImageView) findViewById(R.id.img_parents);
        img_students = (ImageView) findViewById(R.id.img_students);
        btn_finish_choose = (ImageView) findViewById(R.id.btn_finish_choose);
        ll_choose_parents.setOnClickListener(this);
        ll_choose_students.setOnClickListener(this);
        btn_finish_choose.setOnClickListener(this);
        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        title = intent.getStringExtra("title");
        messageid = intent.getStringExtra("messageid");




    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_identity_choose;
    }

    @Override
    public Object newP() {
        return null;
    }

    public void startMainActivity(){
        IntentUtil.startMainActivity(UserIdentityChooseActivity.this);
    }


    @Override
    public void initListener() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_parents:
                // Tapping a row that is already selected skips the restyling but still falls
                // through to arming the finish button below.
                if (!isParentsChoosed) {
                    img_parents.setBackground(getResources().getDrawable(R.mipmap.choosed));
                    tv_parents.setTextColor(getResources().getColor(R.color.main_red));
                    isParentsChoosed = true;
                    // Keeps the pair exclusive by restoring the other row's unselected icon and
                    // grey text.
                    if (isStudentsChoosed) {
                        img_students.setBackground(getResources().getDrawable(R.mipmap.not_choose));
                        tv_students.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                        isStudentsChoosed = false;
                    }
                }
                // Swaps the finish icon to its active image on every row tap, even a repeated one.
                btn_finish_choose.setBackground(getResources().getDrawable(R.mipmap.go));
                isCanjump = true;
                break;
            case R.id.ll_choose_students:
                if (!isStudentsChoosed) {
                    img_students.setBackground(getResources().getDrawable(R.mipmap.choosed));
                    tv_students.setTextColor(getResources().getColor(R.color.main_red));
                    isStudentsChoosed = true;
                    if (isParentsChoosed) {
                        img_parents.setBackground(getResources().getDrawable(R.mipmap.not_choose));
                        tv_parents.setTextColor(getResources().getColor(R.color.gray_font_color_1));
                        isParentsChoosed = false;
                    }
                }
                btn_finish_choose.setBackground(getResources().getDrawable(R.mipmap.go));
                isCanjump = true;
                break;
            case R.id.btn_finish_choose:
                // Before any row is tapped this is false, so finish does nothing.
                if (isCanjump) {
                    // Exactly one flag is true once isCanjump is set, because each row tap sets
                    // its own flag and clears the other. So usertype ends up as exactly one of the
                    // two values.
                    if(isStudentsChoosed){
                        usertype = "student";
                    }
                    if(isParentsChoosed){
                        usertype = "parent";
                    }
                    postRequest(URL.getInstance().updateType,
                            RequestObject.updateTypeobjs(usertype), new ResponseParser<>(String.class), new GetCallBack() {
                                @Override
                                public void succeed(Object object) {
                                    // The key is "student" whatever was picked; choosing parent
                                    // stores "parent" under that key.
                                    SPUtils.put("student",usertype);
                                    // The main screen opens only after the server accepts the
                                    // type. The fail callback is empty, so the user stays here and
                                    // can press finish again.
                                    startMainActivity();
                                }

                                @Override
                                public void fail(ErrorInfo error) {

                                }
                            },true);


                }
                break;
        }
    }
}
