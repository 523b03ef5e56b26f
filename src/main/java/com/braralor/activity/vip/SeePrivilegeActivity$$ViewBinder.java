/*
 * Stores the back image, the image gallery and the open button of a SeePrivilegeActivity in its
 * fields. The back image and the open button each get a debouncing click listener that calls the
 * target's no-argument onViewClicked, so both behave alike. unbind clears the three fields.
 */
package com.braralor.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.gallery.Gallery;

public class SeePrivilegeActivity$$ViewBinder<T extends SeePrivilegeActivity> implements ButterKnife.ViewBinder<T> {
    public SeePrivilegeActivity$$ViewBinder() {
    }

    /**
     * All three ids must be present in the layout or the lookup fails.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view1 = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = finder.castView(view1, R.id.image_back, "field 'imageBack'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // The gallery is bound as a field only; paging is set up in the activity's init.
        target.gallery = finder.castView((View) finder.findRequiredView(source, R.id.gallery, "field 'gallery'"), R.id.gallery, "field 'gallery'");
        View view2 = finder.findRequiredView(source, R.id.fast_open_button, "field 'fastOpenButton' and method 'onViewClicked'");
        target.fastOpenButton = finder.castView(view2, R.id.fast_open_button, "field 'fastOpenButton'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    /**
     * The listeners set in bind remain on the views.
     */
    public void unbind(T target) {
        target.imageBack = null;
        target.gallery = null;
        target.fastOpenButton = null;
    }
}
