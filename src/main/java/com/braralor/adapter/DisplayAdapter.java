/*
 * Feeds a rolling view pager with one ImageView per TitleDisplayBean. Each page loads its image
 * twice: first as a bitmap to learn its decoded width and height, which are stored back on the
 * bean, then as a fit-centered drawable handed to MyGlidListener. That target shows the image and,
 * when the bean has questions, swaps in a copy with a rounded outline drawn around each question,
 * scaled from the first bitmap's size to the shown drawable's size. MyTouchListenner turns a short
 * press into a callback carrying the page position, touch point and view size.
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
import com.braralor.model.jsonbean.TitleDisplayBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DisplayAdapter extends StaticPagerAdapter {
    /**
     * Must be set before any page is tapped, since the touch listener calls it without a null
     * check.
     */
    private OnPagerItemClickListener onPagerItemClickListener;
    private List<TitleDisplayBean> list;
    private Context context;

    public void setOnPagerItemClickListener(OnPagerItemClickListener onPagerItemClickListener) {
        this.onPagerItemClickListener = onPagerItemClickListener;
    }

    public DisplayAdapter(Context context, List<TitleDisplayBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Page count follows the list directly; the list is kept by reference, not copied.
        return list.size();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        final TitleDisplayBean item = list.get(position);
        final String finalImageUrl = item.getImg();
        LogUtil.e("finalImageUrl=" + finalImageUrl);
        // The first request only measures the image; its width and height become the coordinate
        // space that question boxes are scaled from.
        Glide.with(context).load(finalImageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The bean is found again with indexOf rather than by position, and the size
                // update is skipped when the bean is no longer in the list (index -1).
                int index = list.indexOf(item);
                int imgWidth = resource.getWidth();
                int imgHeight = resource.getHeight();

                if (index != -1) {
                    list.get(index).setWidth(imgWidth);
                    list.get(index).setHeight(imgHeight);
                }
                // This second load produces the drawable actually shown, with a placeholder while
                // it loads; the measured size travels into the target for scaling.
                Glide.with(context)
                        .load(finalImageUrl)
                        .fitCenter()
                        .placeholder(R.mipmap.xuefa_default)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new MyGlidListener(view, position, imgWidth, imgHeight));
            }
        });
        view.setOnTouchListener(new MyTouchListenner(position));
        return view;
    }

    /**
     * Copies the drawable onto a new ARGB bitmap and strokes a light-blue rounded rectangle for
     * each question, scaling coordinates per axis by drawn size over measured size.
     */
    private BitmapDrawable repaintImg(Drawable resource, List<TitleDisplayBean.QuestionsBean> questions, int width, int height) {

        // 创建画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF7CC8FF);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        LogUtil.e("width:" + width + " width:" + height);
        Bitmap drawableToBitmap = drawableToBitmap(resource);
        int scaleWidth = drawableToBitmap.getWidth();
        int scaleHeight = drawableToBitmap.getHeight();
        //创建一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(drawableToBitmap, 0f, 0f, null);
        float lefts = 0;
        float rights = 0;
        float tops = 0;
        float bottoms = 0;
        // Example: if the measured width b is 1000 and the drawn width a is 500, a left of 200
        // becomes 200*500/1000 = 100; heights scale the same way with c and d.
        float a = scaleWidth;
        float b = width;
        float c = scaleHeight;
        float d = height;
        for (int i = 0; i < questions.size(); i++) {
            //题目绘图坐标
            List<String> coord = questions.get(i).getCoord();
            float left = Float.parseFloat(coord.get(0));
            float top = Float.parseFloat(coord.get(1));
            float right = Float.parseFloat(coord.get(2));
            float bottom = Float.parseFloat(coord.get(3));
            LogUtil.e("left=" + left + "right=" + right + "top=" + top + "bottoms=" + bottom);
            lefts = left * a / b;
            rights = right * a / b;
            tops = top * c / d;
            bottoms = bottom * c / d;
            LogUtil.e("lefts=" + lefts + "rights=" + rights + "tops=" + tops + "bottoms=" + bottoms);
            //画圆角矩形
            canvas.drawRoundRect(new RectF(lefts, tops, rights, bottoms), 10, 8, paint);
        }
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(context.getResources(), bitmap);
    }


    /**
     * Draws any drawable into a bitmap of its intrinsic size; opaque drawables use RGB_565 at two
     * bytes per pixel, others use ARGB_8888 to keep alpha. A drawable with no intrinsic size
     * reports -1, which createBitmap rejects.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        Canvas canvas = new Canvas(bitmap);
        // draw paints only inside the bounds, so they must be set to the full bitmap first.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Target for the shown image; index is the page position used to look up that page's
     * questions, and width and height are the size measured by the first load.
     */
    class MyGlidListener extends GlideDrawableImageViewTarget {
        private int index;
        private ImageView imageView;
        private final int width;
        private final int height;

        public MyGlidListener(ImageView imageView, int index, int width, int height) {
            super(imageView);
            this.index = index;
            this.imageView = imageView;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
            // The plain image is shown first and is replaced only when questions exist.
            super.onResourceReady(resource, animation);
            List<TitleDisplayBean.QuestionsBean> questions = list.get(index).getQuestions();
            //如果没有题目信息，直接显示图片
            if (CheckUtils.isEmpty(questions)) {
                return;
            }
            BitmapDrawable bitmapBeans = repaintImg(resource, questions, width, height);
            imageView.setImageDrawable(bitmapBeans);
        }
    }


    /**
     * Per-page touch handler that tells a tap from a long press by counting 600 ms timer ticks
     * between down and up.
     */
    private class MyTouchListenner implements View.OnTouchListener {
        private int index;
        private int count = 0;
        private Timer timer;

        public MyTouchListenner(int index) {
            this.index = index;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.e("ACTION_DOWN");
                    // Reset on every press, so ticks from an earlier touch do not carry over.
                    count = 0;
                    if (timer == null) {
                        timer = new Timer(true);
                        // The first tick comes at 600 ms and then every 600 ms, so count reaches 1
                        // at 600 ms and 2 at 1200 ms.
                        timer.schedule(new TimerTask() {
                            public void run() {
                                count++;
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
                    // A release before the second tick counts as a tap: a 900 ms press leaves
                    // count at 1 and fires the callback, while a 1500 ms press gives 2 and does
                    // not.
                    if (count <= 1) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        float size = v.getWidth();
                        float height = v.getHeight();
                        onPagerItemClickListener.onPagerItemClick(index, x, y, size, height);
                    }
                    break;
                default:
                    break;
            }
            // Returning true consumes every event, so this handler also receives the up that
            // follows each down.
            return true;
        }
    }
}
