/*
 * Binds the login screen's views to the activity's fields and sends clicks on its buttons and
 * links to one handler. bind looks up each view by id in the given source, casts it to the field's
 * declared type and stores it on the target. Seven of the views also get a debouncing click
 * listener that forwards to the target's onViewClicked. unbind clears the same seventeen fields,
 * so the target must not touch them afterwards.
 */
package com.braralor.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so after each find it holds the raw view that the
        // listener calls below are attached to.
        View view;
        // findRequiredView throws if the id is not found in source, and the quoted text names the
        // field in that error; aligline is a plain View field, so it needs no cast.
        view = finder.findRequiredView(source, R.id.aligline, "field 'aligline'");
        target.aligline = view;
        // The description names both the field and onViewClicked because this view is stored and
        // also gets a click listener.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        // ButterKnife's debouncing listener drops a click that comes before the previous click's
        // re-enable has been posted through the main thread, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
        target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
        view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'editPhoneNumber'");
        target.editPhoneNumber = finder.castView(view, R.id.edit_phone_number, "field 'editPhoneNumber'");
        view = finder.findRequiredView(source, R.id.img_phone, "field 'imgPhone'");
        target.imgPhone = finder.castView(view, R.id.img_phone, "field 'imgPhone'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
        target.lin = view;
        view = finder.findRequiredView(source, R.id.rl_login_phone, "field 'rlLoginPhone'");
        target.rlLoginPhone = finder.castView(view, R.id.rl_login_phone, "field 'rlLoginPhone'");
        view = finder.findRequiredView(source, R.id.rl_login_pwd, "field 'rlLoginPwd'");
        target.rlLoginPwd = finder.castView(view, R.id.rl_login_pwd, "field 'rlLoginPwd'");
        // The WeChat icon takes the same shared handler; onViewClicked tells the views apart by
        // their id.
        view = finder.findRequiredView(source, R.id.src_we_chat_login, "field 'srcWeChatLogin' and method 'onViewClicked'");
        target.srcWeChatLogin = finder.castView(view, R.id.src_we_chat_login, "field 'srcWeChatLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tagOfThis is the view id passed to showHint, where the login hints are shown.
        view = finder.findRequiredView(source, R.id.tag_of_this, "field 'tagOfThis'");
        target.tagOfThis = finder.castView(view, R.id.tag_of_this, "field 'tagOfThis'");
        view = finder.findRequiredView(source, R.id.text_forget_password, "field 'textForgetPassword' and method 'onViewClicked'");
        target.textForgetPassword = finder.castView(view, R.id.text_forget_password, "field 'textForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.text_register_number, "field 'textRegisterNumber' and method 'onViewClicked'");
        target.textRegisterNumber = finder.castView(view, R.id.text_register_number, "field 'textRegisterNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.text_verify_login, "field 'textVerifyLogin' and method 'onViewClicked'");
        target.textVerifyLogin = finder.castView(view, R.id.text_verify_login, "field 'textVerifyLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.text_vtourists_mode, "field 'textVtouristsMode' and method 'onViewClicked'");
        target.textVtouristsMode = finder.castView(view, R.id.text_vtourists_mode, "field 'textVtouristsMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvPrivacy also forwards to onViewClicked, which has no case for its id, so its clicks do
        // nothing there; its links are handled by the clickable spans set in initData.
        view = finder.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = finder.castView(view, R.id.tv_privacy, "field 'tvPrivacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.aligline = null;
        target.btnLogin = null;
        target.checkBox = null;
        target.editPassword = null;
        target.editPhoneNumber = null;
        target.imgPhone = null;
        target.layoutBottom = null;
        target.lin = null;
        target.rlLoginPhone = null;
        target.rlLoginPwd = null;
        target.srcWeChatLogin = null;
        target.tagOfThis = null;
        target.textForgetPassword = null;
        target.textRegisterNumber = null;
        target.textVerifyLogin = null;
        target.textVtouristsMode = null;
        target.tvPrivacy = null;
    }
}
