/*
 * Row holder for the adapters here, adding chainable image loaders to the text helpers it
 * inherits. Each method looks up the view by ID, starts an asynchronous Glide request on the
 * application context, and returns this so calls can be chained inside convert. The variants
 * differ in cropping, fallback images, fixed target size, and whether a rounded-corner result is
 * set as the view's background rather than its image.
 */
package com.braralor.adapter;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.R;
import com.braralor.base.BaseApplication;
import com.braralor.utils.GlideRoundTransform;

public class CustomViewHolder extends BaseViewHolder {
    public CustomViewHolder(View view) {
        super(view);
    }

    /**
     * Loads a URL center-cropped with a cross-fade; SOURCE caching keeps the downloaded original
     * on disk, so recycled rows can reuse it instead of fetching it again.
     */
    public CustomViewHolder setImageToUrl(int viewId, String url) {
        ImageView view = getView(viewId);

        Glide.with(BaseApplication.getContext())
                .load(url)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
        return this;
    }


    /**
     * 显示头像图片
     *
     * @param viewId
     * @param url
     * @return
     */
    public CustomViewHolder setAvatar(int viewId, String url) {
        ImageView view = getView(viewId);
        // If the URL fails to load, the default teacher icon is shown instead.
        Glide.with(BaseApplication.getContext()).load(url).centerCrop().error(R.mipmap.icon_teacher_default).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
        return this;
    }

    /**
     * Runs the same pipeline as setImageToUrl, but for a bundled resource ID instead of a URL.
     */
    public CustomViewHolder setImageToSource(int viewId, int resId) {
        ImageView view = getView(viewId);

        Glide.with(BaseApplication.getContext())
                .load(resId)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
        return this;
    }


    public CustomViewHolder setBlackImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);

        // Height keeps a fixed 312:171 ratio to the screen width: a 1080 px screen gives
        // 1080*171/312 = 591 after integer division. override makes Glide decode at that size
        // whatever the view measures.
        WindowManager wm_screen = (WindowManager) BaseApplication.getContext().getSystemService(BaseApplication.getContext().WINDOW_SERVICE);
        int width = wm_screen.getDefaultDisplay().getWidth();
        int height = width * 171 / 312;

        Glide.with(BaseApplication.getContext())
                .load(url)
                .centerCrop()
                .crossFade()
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
        return this;
    }


    /**
     * 显示圆角矩形图片
     *
     * @param viewId
     * @param url
     * @return
     */
    public CustomViewHolder setImageToView(int viewId, String url, int radius) {
        // The result goes to the view's background through a custom ViewTarget, so any View type
        // works, not just ImageView.
        View view = getView(viewId);
        Glide.with(BaseApplication.getContext())
                .load(url)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideRoundTransform(BaseApplication.getContext(), radius))
                .into(new ViewTarget<View, GlideDrawable>(view) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource);
                    }
                });
        return this;
    }


    /**
     * 显示圆角矩形图片
     *
     * @param viewId
     * @param url
     * @return
     */
    public CustomViewHolder setImageToImageView(int viewId, String url, int radius) {
        // Works like setImageToView but takes an ImageView; the drawable still goes to the
        // background, not to the image source.
        ImageView imageView = getView(viewId);
        Glide.with(BaseApplication.getContext())
                .load(url)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideRoundTransform(BaseApplication.getContext(), radius))
                .into(new ViewTarget<View, GlideDrawable>(imageView) {
                    @Override

                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource);
                    }
                });
        return this;
    }

    /**
     * 显示圆角矩形图片
     *
     * @param viewId
     * @param url
     * @return
     */
    public CustomViewHolder setImageToImageViews(int viewId, String url, int radius) {
        ImageView imageView = getView(viewId);
        // Leaves out centerCrop, so only the rounded transform shapes the image, unlike the two
        // methods above.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideRoundTransform(BaseApplication.getContext(), radius))
                .into(new ViewTarget<View, GlideDrawable>(imageView) {
                    @Override

                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource);
                    }
                });
        return this;
    }

    /**
     * 推广活动列表(课程封面)
     *
     * @param viewId
     * @param url
     * @return
     */
    public CustomViewHolder setImgCover(int viewId, String url) {
        ImageView view = getView(viewId);

        // The default cover shows while the image loads and also replaces a failed load.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .placeholder(R.mipmap.promote_default_cover)
                .centerCrop()
                .error(R.mipmap.promote_default_cover)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
        return this;
    }


}
