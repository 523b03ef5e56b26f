/*
 * Feeds a rolling pager with one ImageView per textbook page. Each page's background image is
 * loaded twice: first as a bitmap only to read its pixel size into the bean, then as a drawable
 * whose target outlines every clickable region. repaintImg scales each region's coord from the
 * first image's size to the drawn bitmap and writes the result back as the region's localcoord.
 * Touches on a page are timed, and a short press is reported with the touch point and view size to
 * the OnPagerItemClickListener, which must be set before the first tap.
 */
package com.braralor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.braralor.Interface.OnPagerItemClickListener;
import com.braralor.R;
import com.braralor.model.jsonbean.SectionBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.FileUtils;
import com.braralor.utils.LogUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 课文框选
 */
public class SectionAdapter extends StaticPagerAdapter {

    private Context context;
    private List<SectionBean.ClickReadsBean> list;
    private final String PATH;
    private OnPagerItemClickListener onPagerItemClickListener;

    public void setOnPagerItemClickListener(OnPagerItemClickListener onPagerItemClickListener) {
        this.onPagerItemClickListener = onPagerItemClickListener;
    }

    public SectionAdapter(Context context, List<SectionBean.ClickReadsBean> list, String PATH) {
        this.context = context;
        this.list = list;
        this.PATH = PATH;
    }

    @Override
    public int getCount() {
        // The list must not be null; the page count is its size.
        return list.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // FIT_XY stretches the image to fill the page, so image and view proportions can differ.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 缩放
        final String imgUrl = list.get(position).getBackgroundImage();
        final SectionBean.ClickReadsBean item = list.get(position);

        String fileName = FileUtils.Stringfile(imgUrl, context);

        File file = new File(fileName);
        final String finalImageUrl;
        if (file.exists()) {
            finalImageUrl = "file://" + fileName;
        } else {
            finalImageUrl = imgUrl;
        }
        LogUtil.e("finalImageUrl=" + finalImageUrl);
        // This first load only learns the image's pixel size; its bitmap is not displayed.
        Glide.with(context).load(finalImageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // The bean is found again by indexOf, so a list changed during loading still gets
                // the size on the right entry, and a removed entry is skipped.
                int indexOf = list.indexOf(item);
                if (indexOf != -1) {
                    list.get(indexOf).setWidth(width);
                    list.get(indexOf).setHeight(height);
                }
                // The second load displays the image; the pixel size from the first load goes to
                // the target so repaintImg can scale region coordinates.
                Glide.with(context).load(finalImageUrl).
                        placeholder(R.mipmap.xuefa_default).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new MyGlidListener(imageView, position, width, height));
            }
        });
        imageView.setOnTouchListener(new MyTouchListenner(position));
        return imageView;
    }


    /**
     * 根据原Drawable绘制矩形并初始化一个新的Bitmap对象
     * imgDrawable 原Drawable对象
     */
    private BitmapDrawable repaintImg(Drawable imgDrawable, List<SectionBean.ClickReadsBean.RegionsBean> regions, int width, int height) {
        // Outlines are drawn on a new copy of the loaded image, so the drawable Glide delivered is
        // left unchanged.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xff7cc8ff);
        mPaint.setStrokeWidth(2.0f);
        mPaint.setStyle(Paint.Style.STROKE);
        LogUtil.e("width:" + width + " width:" + height);
        Bitmap oldbmp = drawableToBitmap(imgDrawable);//将Drawable转化为Bitmap
        int bitmapWidth = oldbmp.getWidth();
        int bitmapHeight = oldbmp.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);//在Bitmap上绘制
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(oldbmp, 0, 0, null);
        // Scale factors map coordinates in the first image's pixel space to the bitmap actually
        // drawn, which can be smaller when Glide scales its second load.
        float xSum = bitmapWidth / (float) width;
        float ySum = bitmapHeight / (float) height;
        for (int i = 0; i < regions.size(); i++) {
            String coord = regions.get(i).getCoord();
            // Coord holds four numbers separated by commas or semicolons, read as left, bottom,
            // right, top with y counted up from the image's bottom edge; fewer than four fields
            // throws ArrayIndexOutOfBoundsException, and non-numeric text throws
            // NumberFormatException.
            coord = coord.replace(";", ",");
            String[] strings = coord.split(",");
            float left = Float.parseFloat(strings[0]);
            float bottom = Float.parseFloat(strings[1]);
            float right = Float.parseFloat(strings[2]);
            float top = Float.parseFloat(strings[3]);
            LogUtil.e("left=" + left + "right=" + right + "top=" + top + "bottoms=" + bottom);
            // Example: first image 1600x1000, drawn bitmap 800x500, coord "100,200,300,400": both
            // scales are 0.5, so lefts 50, tops 500-200=300, rights 150, bottoms 300+100=400,
            // stored as "50.0,300.0,150.0,400.0".
            float lefts = left * xSum;
            float tops = bitmapHeight - (top * ySum);
            float rights = lefts + (right - left) * xSum;
            float bottoms = tops + (top - bottom) * ySum;
            // localcoord keeps the rectangle in drawn-bitmap pixels with y counted down from the
            // top, the same space as the outline.
            regions.get(i).setLocalcoord(lefts + "," + tops + "," + rights + "," + bottoms);
            LogUtil.e("lefts=" + lefts + "rights=" + rights + "tops=" + tops + "bottoms=" + bottoms);
            RectF rectF = new RectF(lefts, tops, rights, bottoms);
            canvas.drawRoundRect(rectF, 10, 8, mPaint);//通过Canvas绘制圆角矩形
        }

        canvas.save();
        canvas.restore();
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Drawable转换成Bitmap
     *
     * drawable 要转化的Drawable
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The intrinsic size is used, so a drawable without one (reported as -1) makes
        // createBitmap throw IllegalArgumentException.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables get an alpha channel; opaque ones use the smaller RGB_565 format.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Each press resets count to 0 and counts 600 ms steps until release. On release, a tap is
     * reported only when count is at most 1.
     */
    private class MyTouchListenner implements View.OnTouchListener {
        /**
         * The page position, passed back with each tap.
         */
        private int index;
        private int count = 0;
        private Timer timer;

        public MyTouchListenner(int position) {
            this.index = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                //触摸按下
                case MotionEvent.ACTION_DOWN:
                    LogUtil.e("ACTION_DOWN");
                    count = 0;
                    // Only one timer runs per press, and it is a daemon timer, so it does not keep
                    // the process alive.
                    if (timer == null) {
                        timer = new Timer(true);
                        timer.schedule(new TimerTask() {
                            public void run() {
                                // count is written on the timer thread and read on the UI thread
                                // in ACTION_UP.
                                count = count + 1;
                            }
                        }, 600, 600);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.e("ACTION_UP");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // With steps at 600 and 1200 ms, a release at 900 ms has count 1 and is
                    // reported, while one at 1300 ms has count 2 and is not.
                    if (count <= 1) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        float width = v.getWidth();
                        float height = v.getHeight();
                        onPagerItemClickListener.onPagerItemClick(index, x, y, width, height);
                    }
                    break;

            }

            // Returning true claims the gesture, so ACTION_UP reaches this listener after its
            // ACTION_DOWN.
            return true;
        }
    }

    /**
     * Glide target that shows the loaded page, then swaps in a copy with region outlines when the
     * page has regions.
     */
    class MyGlidListener extends GlideDrawableImageViewTarget {
        private int index;
        private final int width;
        private final int height;
        private ImageView imgeView;

        public MyGlidListener(ImageView view, int index, int width, int height) {
            super(view);
            this.index = index;
            this.imgeView = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            // The base target shows the plain image first, so pages without regions keep it as it
            // is.
            super.onResourceReady(resource, glideAnimation);

            List<SectionBean.ClickReadsBean.RegionsBean> regions = list.get(index).getRegions();
            if (CheckUtils.isEmpty(regions))
                return;

            // width and height are the pixel size from the first load and serve as the scale
            // reference for the coordinates.
            BitmapDrawable bitmapDrawable = repaintImg(resource, regions, width, height);
            imgeView.setImageDrawable(bitmapDrawable);

        }
    }

}
