/*
 * Binds the views of a RegisterActivity layout to its fields through ButterKnife and sends clicks
 * on six views to the activity's single onViewClicked handler. bind looks up each id with
 * findRequiredView and casts it with castView to the field's type. The description string passed
 * with each lookup names the field or method that needs the view, for use in the failure message
 * when the view is missing. unbind then clears the same sixteen fields that bind set.
 */
package com.braralor.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.ClearEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * t is the activity being bound and obj is the source that the finder searches for ids. The
     * same t is captured by every click listener, so each click calls back into that instance.
     */
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        View view2 = finder.findRequiredView(obj, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        t.btnLogin = finder.castView(view2, R.id.btn_login, "field 'btnLogin'");
        // DebouncingOnClickListener suppresses repeated clicks that arrive before the first has
        // been handled, so a double tap on the submit button runs onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {


            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        t.checkBox = finder.castView((View) finder.findRequiredView(obj, R.id.checkBox, "field 'checkBox'"), R.id.checkBox, "field 'checkBox'");
        // edit_code is stored as a field and also gets a click listener, but onViewClicked has no
        // case for its id, so a click on it passes through the switch without effect.
        View view3 = finder.findRequiredView(obj, R.id.edit_code, "field 'editCode' and method 'onViewClicked'");
        t.editCode = finder.castView(view3, R.id.edit_code, "field 'editCode'");
        view3.setOnClickListener(new DebouncingOnClickListener() {


            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        t.editPassword = finder.castView((View) finder.findRequiredView(obj, R.id.edit_password, "field 'editPassword'"), R.id.edit_password, "field 'editPassword'");
        t.editPhoneNumber = finder.castView((View) finder.findRequiredView(obj, R.id.edit_phone_number, "field 'editPhoneNumber'"), R.id.edit_phone_number, "field 'editPhoneNumber'");
        t.imgPhone = finder.castView((View) finder.findRequiredView(obj, R.id.img_phone, "field 'imgPhone'"), R.id.img_phone, "field 'imgPhone'");
        t.layoutBottom = finder.castView((View) finder.findRequiredView(obj, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
        // lin and viewLine are declared as plain View in the activity, so they are assigned
        // straight from findRequiredView with no castView step.
        t.lin = finder.findRequiredView(obj, R.id.lin, "field 'lin'");
        t.rlLoginPwd = finder.castView((View) finder.findRequiredView(obj, R.id.rl_login_pwd, "field 'rlLoginPwd'"), R.id.rl_login_pwd, "field 'rlLoginPwd'");
        t.tagOfThis = finder.castView((View) finder.findRequiredView(obj, R.id.tag_of_this, "field 'tagOfThis'"), R.id.tag_of_this, "field 'tagOfThis'");
        View view4 = finder.findRequiredView(obj, R.id.text_register_number, "field 'textRegisterNumber' and method 'onViewClicked'");
        t.textRegisterNumber = finder.castView(view4, R.id.text_register_number, "field 'textRegisterNumber'");
        view4.setOnClickListener(new DebouncingOnClickListener() {


            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View view5 = finder.findRequiredView(obj, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        t.tvCode = finder.castView(view5, R.id.tv_code, "field 'tvCode'");
        view5.setOnClickListener(new DebouncingOnClickListener() {


            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        t.tvHb = finder.castView((View) finder.findRequiredView(obj, R.id.tv_hb, "field 'tvHb'"), R.id.tv_hb, "field 'tvHb'");
        View view6 = finder.findRequiredView(obj, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        t.tvPrivacy = finder.castView(view6, R.id.tv_privacy, "field 'tvPrivacy'");
        view6.setOnClickListener(new DebouncingOnClickListener() {


            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        t.tvWelcome = finder.castView((View) finder.findRequiredView(obj, R.id.tv_welcome, "field 'tvWelcome'"), R.id.tv_welcome, "field 'tvWelcome'");
        t.viewLine = finder.findRequiredView(obj, R.id.view_line, "field 'viewLine'");
        ((View) finder.findRequiredView(obj, R.id.tv_use_privacy, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {


            // tv_use_privacy has no field in the activity; it is looked up only to attach this
            // listener, which is why unbind has nothing to clear for it.
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
    }

    /**
     * Only the field references are nulled here. The listeners set in bind stay attached to the
     * views themselves.
     */
    public void unbind(T t) {
        t.btnLogin = null;
        t.checkBox = null;
        t.editCode = null;
        t.editPassword = null;
        t.editPhoneNumber = null;
        t.imgPhone = null;
        t.layoutBottom = null;
        t.lin = null;
        t.rlLoginPwd = null;
        t.tagOfThis = null;
        t.textRegisterNumber = null;
        t.tvCode = null;
        t.tvHb = null;
        t.tvPrivacy = null;
        t.tvWelcome = null;
        t.viewLine = null;
    }
}
