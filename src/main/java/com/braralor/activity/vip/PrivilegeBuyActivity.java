/*
 * Screen showing membership privileges. onCreate binds the views and relabels the open button for
 * renewal when the isOpen extra is false; both clickable views simply close the screen.
 */
package com.braralor.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.R;
import com.braralor.base.BaseActivity;

/**
 * 会员卡特权界面
 */
public class PrivilegeBuyActivity extends BaseActivity {
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.fast_open_button)
    Button fastOpenButton;
    private boolean  isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege);
        ButterKnife.bind(this);
        // A missing extra defaults to true and keeps the layout's label; only an explicit false
        // switches the button to the renewal text.
        isOpen=getIntent().getBooleanExtra("isOpen",true);
        if(!isOpen){
            fastOpenButton.setText("立即续费");
        }
    }

    @OnClick({R.id.image_back, R.id.fast_open_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            // The open button only closes the screen, the same as back; it starts no purchase
            // itself.
            case R.id.fast_open_button:
                finish();
                break;
        }
    }
}
