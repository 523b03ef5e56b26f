/*
 * Wires PayTypeActivity's views to its fields and its click handling. bind looks up each view by
 * resource id through the finder and casts it into the matching target field. It also attaches a
 * debouncing listener that forwards clicks to target.onViewClicked for the back image, the open
 * button, the agreement text and the two payment rows. unbind clears the same eight fields.
 * findRequiredView fails when an id is absent from the inflated layout, so every id bound here
 * must exist in it.
 */
package com.braralor.activity.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.braralor.R;

public class PayTypeActivity$$ViewBinder<T extends com.braralor.activity.vip.PayTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view is both stored in a field and given a listener, so it is looked up once
        // and the local variable is reused.
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });

        // The text views and radio buttons get fields but no listener; the radio buttons are
        // checked from the payment-row handlers instead.
        target.tvAccount = finder.castView(finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'"), R.id.tv_account, "field 'tvAccount'");
        target.tvService = finder.castView(finder.findRequiredView(source, R.id.tv_service, "field 'tvService'"), R.id.tv_service, "field 'tvService'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.radioButton1 = finder.castView(finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'"), R.id.radio_button1, "field 'radioButton1'");
        target.radioButton2 = finder.castView(finder.findRequiredView(source, R.id.radio_button2, "field 'radioButton2'"), R.id.radio_button2, "field 'radioButton2'");
        view = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
        target.fastOpenButton = finder.castView(view, R.id.fast_open_button, "field 'fastOpenButton'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });

        // This payment row is bound only for its click and has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.wechat_layout, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.alipay_layout, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are nulled; the listeners set in bind remain on the
        // views.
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
