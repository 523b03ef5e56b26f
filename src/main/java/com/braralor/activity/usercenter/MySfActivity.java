/*
 * Lets the user switch their account type between parent (radioButton1) and student (radioButton2)
 * and saves the choice on the server. initData preselects a button from the "student" intent
 * extra. initListener attaches one shared listener to both buttons, and a newly checked button
 * unchecks the other and calls changeTypeRequest. On success the new type is posted as a
 * UseTypeEvent and the screen closes. On failure the listeners are detached, the previous
 * selection is restored, and then the listeners are attached again. Tapping the label texts checks
 * the matching button.
 */
package com.braralor.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.eventbus.UseTypeEvent;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;

public class MySfActivity extends XActivity {

    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout settingTop;
    RadioButton radioButton1;
    RadioButton radioButton2;
    LinearLayout activityMySf;
    TextView tvParents;
    TextView tvStudents;
    /**
     * Holds "parent" or "student" after a request has been sent. fail() reads it to decide which
     * selection to put back.
     */
    private String usertype = "";

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sf;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any extra value other than "student", including an empty one, preselects radioButton1
        // (parent). This sends no request only if it runs before initListener attaches the
        // listener.
        usertype = CheckUtils.isEmptyString(getIntent().getStringExtra("student"));
        if (usertype.equals("student")) {
            radioButton2.setChecked(true);
        } else {
            radioButton1.setChecked(true);
        }
    }

    @Override
    public void initListener() {
        radioButton1.setOnCheckedChangeListener(nOnCheckedChangeListene);
        radioButton2.setOnCheckedChangeListener(nOnCheckedChangeListene);
    }

    /**
     * Uncheck events are ignored, so each switch sends one request. Example: radioButton2 gets
     * checked, radioButton1.setChecked(false) fires the listener again with isChecked false, and
     * nothing happens. Calling setChecked(true) on a button that is already checked fires no
     * callback.
     */
    CompoundButton.OnCheckedChangeListener nOnCheckedChangeListene=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView==radioButton1){
                if (isChecked){
                    radioButton1.setChecked(true);
                    radioButton2.setChecked(false);
                    changeTypeRequest();
                }
            }else {
                if (isChecked){
                    radioButton2.setChecked(true);
                    radioButton1.setChecked(false);
                    changeTypeRequest();
                }
            }
        }
    };



    void changeTypeRequest(){
        // The listener leaves exactly one button checked before it calls this method, so usertype
        // ends up as the newly chosen type.
        if (radioButton1.isChecked()){
            usertype="parent";
        }
        if (radioButton2.isChecked()){
            usertype="student";
        }
        postRequest(URL.getInstance().updateType, RequestObject.updateTypeobjs(usertype), new ResponseParser<String>(String.class),  new GetCallBack() {
            @Override
            public void succeed(Object o) {
                // Subscribers such as SettingActivity get the new type before this screen closes.
                // On failure the previous selection is restored and the screen stays open.
                UseTypeEvent.postHasData(UseTypeEvent.Message.CHANGE_SUCCEED,usertype);
                finish();
            }

            @Override
            public void fail(ErrorInfo error) {
                // The listeners are removed first so that restoring the old selection does not
                // send another request. Example: the user moves from parent to student, usertype
                // is "student", the request fails, usertype becomes "parent" and radioButton1 is
                // checked again. initListener then reattaches the listener.
                radioButton1.setOnCheckedChangeListener(null);
                radioButton2.setOnCheckedChangeListener(null);
                if (usertype.equals("student")) {
                    usertype = "parent";
                    radioButton1.setChecked(true);
                    radioButton2.setChecked(false);
                } else {
                    usertype = "student";
                    radioButton2.setChecked(true);
                    radioButton1.setChecked(false);
                }
                initListener();
            }
        },true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            // Checking a button through its label runs the shared listener. So a tap on the label
            // of the unselected type sends the change request, and a tap on the already-selected
            // one does nothing.
            case R.id.tv_parents:
                radioButton1.setChecked(true);
                break;
            case R.id.tv_students:
                radioButton2.setChecked(true);
                break;
        }
    }
}
