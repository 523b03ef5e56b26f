/*
 * First step of account deletion: it shows the warning text with three ranges in red and lets the
 * user continue only while the checkbox is checked. The checkbox listener switches the Next button
 * between enabled and dimmed. Next opens VerifyIdentityActivity, and back closes the screen.
 * XActivity takes the layout from getLayoutId and calls initData and initListener, and onCreate
 * binds the views with ButterKnife after super.onCreate.
 */
package com.braralor.activity.usercenter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.mvp.XActivity;
import com.braralor.utils.IntentUtil;

/**
 * 账号注销第一步 提示信息和资料选项框
 * 选择完成可以点击下一步进入第二步 验证身份界面
 */
public class LogOutFirstActivity extends XActivity {
    TextView backTv;
    CheckBox checkBoxUse;
    TextView toolbarTitle;
    TextView tvName;
    Button tvNextStep;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText("注销账号");
        SpannableStringBuilder style = new SpannableStringBuilder("注销优学教育账号后不可恢复操作，账号一旦注销,你将无法使用该账户登录优学教育（包含购买的服务）、优学考试公众号、优学中学公众号等相关服务平台，且会解除第三方账号的绑定关系。");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.fe6d77));
        // Each range needs its own span object, because setting an already attached span again
        // moves it instead of adding a second one.
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.fe6d77));
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.fe6d77));
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(getResources().getColor(R.color.fe6d77));
        // The offsets count characters in the string above, with the end excluded, so 34 to 47
        // colors 13 characters. Any edit to the text means recounting all three ranges.
        style.setSpan(foregroundColorSpan4, 34, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色(起点和终点，包头不包尾)
        style.setSpan(foregroundColorSpan, 48, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色(起点和终点，包头不包尾)
        style.setSpan(foregroundColorSpan2, 56, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色(起点和终点，包头不包尾)

        tvName.setText(style);
    }

    @Override
    public void initListener() {
        // Fires only when the checked state changes, so the Next button's state before the first
        // toggle comes from the layout.
        checkBoxUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked()==true){
                    tvNextStep.setAlpha(1f);
                    tvNextStep.setEnabled(true);
                }else{
                    // The 0.6 alpha is the dimmed look that goes with the disabled state; both are
                    // reset together when checked again.
                    tvNextStep.setAlpha(0.6f);
                    tvNextStep.setEnabled(false);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                //关闭当前界面
                finish();
                break;
            case R.id.tv_next_step:
                // Starts the identity check with no extras.
                IntentUtil.startActivity(this,VerifyIdentityActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate has run, so the layout views exist to be found.
        ButterKnife.bind(LogOutFirstActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_first;
    }

    /**
     * Returns null, so no presenter object is supplied to XActivity.
     */
    @Override
    public Object newP() {
        return null;
    }
}
