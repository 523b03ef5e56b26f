/*
 * Second step of unbinding: the user picks any of six preset reasons, types their own, or both,
 * and the choices are posted to the unbind endpoint, whose reply is shown in a hint window.
 * initView finds the views by hand and routes every click to onClick. Each tap on a reason flips
 * its isRnSelected flag and swaps the view between the red and the gray style. commitUnbind
 * rebuilds ls_reasons from the flags and the typed text at submit time. On success,
 * showConfirmDialog shows the reply's unbindApplyTips message, and a confirming action passes
 * MainActivity.class to BaseApplication.finishAllActivity.
 */
package com.braralor.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.main.MainActivity;
import com.braralor.utils.SPUtils;
import com.braralor.utils.StringUtil;
import com.braralor.widget.InfoHintWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnbindCommitActivity extends XActivity implements View.OnClickListener {
    private TextView text_title;
    private TextView reason1, reason2, reason3, reason4, reason5, reason6;
    private EditText etother;
    private String phone, token, studentId;
    /**
     * One flag per reason view, true while that view is shown in the red selected style;
     * commitUnbind reads only these flags, not the view colours.
     */
    private boolean isR1Selected = false, isR2Selected = false, isR3Selected = false,
            isR4Selected = false, isR5Selected = false, isR6Selected = false;
    /**
     * commitUnbind clears this list before filling it, so only the entries it adds during that
     * call are sent.
     */
    private List<String> ls_reasons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_commit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values default to empty strings and go unchanged into the unbind request body.
        phone = (String) SPUtils.get("phone", "");
        studentId = (String) SPUtils.get("studentId", "");
        initView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initView() {
        // The first reason is found under R.id.result while the others use textView2 to textView6;
        // onClick matches these same ids.
        reason1 = (TextView) findViewById(R.id.result);
        reason2 = (TextView) findViewById(R.id.textView2);
        reason3 = (TextView) findViewById(R.id.textView3);
        reason4 = (TextView) findViewById(R.id.textView4);
        reason5 = (TextView) findViewById(R.id.textView5);
        reason6 = (TextView) findViewById(R.id.textView6);
        // A local is enough for the submit view because only its click listener is needed after
        // setup.
        TextView btn_unbind = (TextView) findViewById(R.id.btn_unbind);
        etother = (EditText) findViewById(R.id.editText1);
        findViewById(R.id.imbtn_back).setOnClickListener(this);
        reason1.setOnClickListener(this);
        reason2.setOnClickListener(this);
        reason3.setOnClickListener(this);
        reason4.setOnClickListener(this);
        reason5.setOnClickListener(this);
        reason6.setOnClickListener(this);
        btn_unbind.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.btn_unbind:
                commitUnbind();
                break;
            case R.id.result:
                // Selected goes back to adadad text on gray_bg_btn; unselected turns to fe6d77 on
                // red_bg_btn. The five cases below follow the same pattern for their own flag and
                // view.
                if (isR1Selected) {
                    reason1.setTextColor(getResources().getColor(R.color.adadad));
                    reason1.setBackground(getResources().getDrawable(R.drawable.gray_bg_btn));
                    isR1Selected = false;
                } else {
                    reason1.setTextColor(getResources().getColor(R.color.fe6d77));
                    reason1.setBackground(getResources().getDrawable(R.drawable.red_bg_btn));
                    isR1Selected = true;
                    // This "str1" entry does not survive a submit, because commitUnbind clears the
                    // list before adding the real reason texts.
                    ls_reasons.add("str1");
                }
                break;
            case R.id.textView2:
                if (isR2Selected) {
                    reason2.setTextColor(getResources().getColor(R.color.adadad));
                    reason2.setBackground(getResources().getDrawable(R.drawable.gray_bg_btn));
                    isR2Selected = false;
                } else {
                    reason2.setTextColor(getResources().getColor(R.color.fe6d77));
                    reason2.setBackground(getResources().getDrawable(R.drawable.red_bg_btn));
                    isR2Selected = true;
                }
                break;
            case R.id.textView3:
                if (isR3Selected) {
                    reason3.setTextColor(getResources().getColor(R.color.adadad));
                    reason3.setBackground(getResources().getDrawable(R.drawable.gray_bg_btn));
                    isR3Selected = false;
                } else {
                    reason3.setTextColor(getResources().getColor(R.color.fe6d77));
                    reason3.setBackground(getResources().getDrawable(R.drawable.red_bg_btn));
                    isR3Selected = true;
                }
                break;
            case R.id.textView4:
                if (isR4Selected) {
                    reason4.setTextColor(getResources().getColor(R.color.adadad));
                    reason4.setBackground(getResources().getDrawable(R.drawable.gray_bg_btn));
                    isR4Selected = false;
                } else {
                    reason4.setTextColor(getResources().getColor(R.color.fe6d77));
                    reason4.setBackground(getResources().getDrawable(R.drawable.red_bg_btn));
                    isR4Selected = true;
                }
                break;
            case R.id.textView5:
                if (isR5Selected) {
                    reason5.setTextColor(getResources().getColor(R.color.adadad));
                    reason5.setBackground(getResources().getDrawable(R.drawable.gray_bg_btn));
                    isR5Selected = false;
                } else {
                    reason5.setTextColor(getResources().getColor(R.color.fe6d77));
                    reason5.setBackground(getResources().getDrawable(R.drawable.red_bg_btn));
                    isR5Selected = true;
                }
                break;
            case R.id.textView6:
                if (isR6Selected) {
                    reason6.setTextColor(getResources().getColor(R.color.adadad));
                    reason6.setBackground(getResources().getDrawable(R.drawable.gray_bg_btn));
                    isR6Selected = false;
                } else {
                    reason6.setTextColor(getResources().getColor(R.color.fe6d77));
                    reason6.setBackground(getResources().getDrawable(R.drawable.red_bg_btn));
                    isR6Selected = true;
                }
                break;
        }
    }

    private void commitUnbind() {
        // Clearing first means a second submit after an earlier attempt does not send the earlier
        // reasons twice.
        if (ls_reasons.size() > 0) ls_reasons.clear();
        String otherReason = etother.getText().toString();
        // Submitting needs at least one selected reason or typed text; with neither, only a hint
        // is shown and no request is sent.
        if (!isR1Selected && !isR2Selected && !isR3Selected && !isR4Selected && !isR5Selected && !isR6Selected && !StringUtil
                .hasLength(otherReason)) {
            showHint(UnbindCommitActivity.this, "请输入解绑原因！", R.id.activity_unbind_commit);
            return;
        }
        // The typed text comes first, then the preset texts in order 1 to 6. For example, text "x"
        // with reasons 2 and 5 gives the list x, reason 2, reason 5.
        if (StringUtil.hasLength(otherReason)) ls_reasons.add(otherReason);
        if (isR1Selected) {
            ls_reasons.add("亲~我绑错了");
        }
        if (isR2Selected) {
            ls_reasons.add("信息填写不对");
        }
        if (isR3Selected) {
            ls_reasons.add("任性，就是想解绑");
        }
        if (isR4Selected) {
            ls_reasons.add("不用了");
        }
        if (isR5Selected) {
            ls_reasons.add("蓝瘦 香菇");
        }
        if (isR6Selected) {
            ls_reasons.add("其它");
        }

        // The reasons are sent as the list's toString form, a single string such as "[x, a, b]"
        // with brackets and comma-space separators, not as a JSON array.
        String body = RequestObject.commitUnbindobj(phone, ls_reasons.toString(), studentId).toString();
        postRequest(URL.getInstance().unbind, body, new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object obj) {
                showConfirmDialog((String) obj);
            }

            @Override
            public void fail(ErrorInfo error) {
            }

        }, true);
    }

    /**
     * A reply that is not JSON or lacks unbindApplyTips throws, the exception is printed, and no
     * hint window appears.
     */
    private void showConfirmDialog(String o) {
        try {
            JSONObject jsonObject = new JSONObject(o);
            String msg = jsonObject.getString("unbindApplyTips");
            showHint(UnbindCommitActivity.this, msg, R.id.activity_unbind_commit, new InfoHintWindow.onSureLis() {
                @Override
                public void onSureLis(int action) {
                    // An action of 0 just closes the hint; any other value calls finishAllActivity
                    // with MainActivity.class.
                    if (action != 0) BaseApplication.getInstance().finishAllActivity(MainActivity.class);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
