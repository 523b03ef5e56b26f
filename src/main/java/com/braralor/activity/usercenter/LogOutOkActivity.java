/*
 * Shown once an account has been deregistered: initData sets the toolbar title and clears the
 * stored binding info, and every onPause starts LoginActivity in a cleared task. Both buttons call
 * finish, which pauses the screen and so triggers that jump to login. Backgrounding the screen
 * also triggers it, so the user cannot return to the screens of the old session.
 */
package com.braralor.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.mvp.XActivity;
import com.braralor.ui.login.LoginActivity;

public class LogOutOkActivity extends XActivity {

    TextView backTv;

    TextView toolbarTitle;

    Button tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_out_ok;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText("注销账号");

        // The false argument is passed through unchanged to BaseApplication.clearBindinfo.
        BaseApplication.getInstance().clearBindinfo(false);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs on every pause, not only on a button press. Leaving by finish, by the system
        // back key or by switching apps all land on the login screen.
        go();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    private void go(){
        Intent intent = new Intent(getApplication(), LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with NEW_TASK. The pair removes
        // every activity in the task, so back from the login screen cannot reach this screen or
        // older ones.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public Object newP() {
        // This screen creates no presenter.
        return null;
    }

    public void onViewClicked(View view) {
        // Both ids only finish the screen, and the navigation to login comes from the onPause that
        // finish causes.
        switch (view.getId()) {
            case R.id.back_tv:
                this.finish();
                break;
            case R.id.tv_finish:
                this.finish();
                break;
        }
    }
}
