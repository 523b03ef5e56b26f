// Stand-in for CoverFlow (not served by any registry): only the members this app calls.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cover-flow look for a ViewPager: pages beside the current one shrink by up to {@code scale}
 * (0.3 = 70% size one page away), with {@code pagerMargin} px between pages and {@code spaceSize}
 * px moved toward the centre per page of distance.
 */
public class CoverFlow {

    private CoverFlow(final ViewPager pager, final float scale, float pagerMargin, final float spaceSize) {
        pager.setPageMargin((int) pagerMargin);
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float distance = Math.min(1f, Math.abs(position));
                float factor = 1f - scale * distance;
                page.setScaleX(factor);
                page.setScaleY(factor);
                page.setTranslationX(-Math.signum(position) * Math.min(Math.abs(position), 1f) * spaceSize);
            }
        });
    }

    /** Collects the settings; build() applies them to the pager. */
    public static class Builder {
        private ViewPager pager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;

        public Builder() {
        }

        public Builder with(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            if (pager == null) {
                throw new IllegalStateException("CoverFlow.Builder.with(ViewPager) was not called");
            }
            return new CoverFlow(pager, scale, pagerMargin, spaceSize);
        }
    }
}
