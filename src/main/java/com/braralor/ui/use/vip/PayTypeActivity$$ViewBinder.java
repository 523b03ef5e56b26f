/*
 * Connects the views of PayTypeActivity's layout to its fields and click handling. bind looks up
 * each required view id in source and casts it into the matching target field. For the back
 * button, the open button, the agreement text and the two payment rows it also attaches a listener
 * that forwards to target.onViewClicked, where the view id picks the action. unbind clears the
 * eight fields, and the click listeners stay attached to the views.
 */
package com.braralor.ui.use.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;

public class PayTypeActivity$$ViewBinder<T extends com.braralor.ui.use.vip.PayTypeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source and puts the quoted
        // description in the message, so each of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        // The debouncing listener ignores a second click that arrives before the main thread
        // re-enables clicks, so a fast double tap reaches onViewClicked only once; this matters
        // most for the open button, which starts a payment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields get no listener; the cast type comes from the field's declared type.
        target.tvAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'"), R.id.tv_account, "field 'tvAccount'");
        target.tvService = finder.castView((View) finder.findRequiredView(source, R.id.tv_service, "field 'tvService'"), R.id.tv_service, "field 'tvService'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.radioButton1 = finder.castView((View) finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'"), R.id.radio_button1, "field 'radioButton1'");
        target.radioButton2 = finder.castView((View) finder.findRequiredView(source, R.id.radio_button2, "field 'radioButton2'"), R.id.radio_button2, "field 'radioButton2'");
        view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
        target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two payment rows get a listener but no field; onViewClicked uses their ids to check
        // the matching radio button.
        view = finder.findRequiredView(source, R.id.wechat_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.alipay_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, so target must not touch these views after unbind.
        target.imageBack = null;
        target.tvAccount = null;
        target.tvService = null;
        target.tvPrice = null;
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.fastOpenButton = null;
        target.tvAgreement = null;
    }
}
