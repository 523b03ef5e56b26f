/*
 * Draws an animated half-circle gauge: a 180 degree background arc over the top of the view, a
 * foreground arc whose length follows score divided by total, a dashed arc just inside it, and a
 * rocket image at the end of the progress. setValue runs a ValueAnimator from zero to that
 * fraction, and each frame stores it in mPercent and redraws. onSizeChanged puts the circle's
 * center at the bottom middle of the view and fills in the radius and rectangles that onDraw
 * reads, so drawing relies on a size having been assigned first.
 */
package com.braralor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.braralor.R;
import com.braralor.utils.LogUtil;
import com.braralor.utils.MiscUtil;

public class HalfCircleView extends View {
    private static final String TAG = "HalfCircleView";
    //分数
    private float mScore;
    //总分
    private float mTotalScore;
    /**
     * Bounds of the full circle used by both solid arcs, grown by half the wider stroke width so
     * the stroke's inner edge lies at mRadius.
     */
    private RectF mRectF;
    /**
     * Circle for the dashed arc, shrunk by dashPadding on every side; the rocket also moves on a
     * circle of this radius.
     */
    private RectF dashRectF;
    private RectF bmRectF;
    private Point mCenterPoint;
    private Paint mArcPaint;
    private Paint mBgArcPaint;
    private Paint dashPaint;
    /**
     * Filled fraction of the arc, from 0 up to at most 1; drawArc and drawRocket both multiply
     * mSweepAngle by it.
     */
    private float mPercent;
    private Context mContext;
    private int mDefaultSize;
    private int mArcColor;
    private float mArcWidth;
    private float mSweepAngle;
    private float mStartAngle;
    private long mAnimTime;
    private boolean antiAlias;
    private ValueAnimator mAnimator;
    private int mBgArcColor;
    private float mBgArcWidth;
    private float mRadius;
    private Bitmap rocketBmtp;
    private Matrix mRocketMatrix;
    private float dashPadding;
    private PathEffect effects;

    public HalfCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HalfCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mAnimator = new ValueAnimator();
        mDefaultSize = MiscUtil.dipToPx(mContext, 150);

        mRectF = new RectF();
        dashRectF = new RectF();
        bmRectF = new RectF();
        mCenterPoint = new Point();
        // Dashes of 5 pixels on and 5 off, with the pattern shifted by 1.
        effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        rocketBmtp = BitmapFactory.decodeResource(getResources(), R.mipmap.rocket);
        // Attributes must be read before initPaint, which copies their colors and widths into the
        // paints; setValue then animates from zero to the attribute score.
        initAttrs(attrs);
        initPaint();
        setValue(mScore, mTotalScore);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The final size comes from MiscUtil.measureMyview for each spec and replaces whatever
        // super.onMeasure set.
        setMeasuredDimension(MiscUtil.measureMyview(widthMeasureSpec),
                MiscUtil.measureMyview(heightMeasureSpec));
    }

    /**
     * 解析自定义属性
     */
    private void initAttrs(AttributeSet attrs) {
        // Values are read by index into the HalfCircleProgressBar styleable, so each index must
        // match that array's order; the second argument is used when the attribute is absent.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.HalfCircleProgressBar);
        antiAlias = typedArray.getBoolean(2, true);

        // With the defaults 640 of 750, the gauge animates to about 0.853, or 153.6 degrees of a
        // 180 degree sweep.
        mScore = typedArray.getFloat(9, 640);
        mTotalScore = typedArray.getFloat(10, 750);

        mArcWidth = typedArray.getDimension(4, 10);
        mArcColor = typedArray.getColor(3, Color.parseColor("#FF80C8FB"));

        mStartAngle = typedArray.getFloat(7, 270);
        mSweepAngle = typedArray.getFloat(8, 180);
        mBgArcColor = typedArray.getColor(5, Color.parseColor("#FF80C8FB"));
        mBgArcWidth = typedArray.getDimension(6, 10);
        mAnimTime = typedArray.getInt(1, 1000);
        dashPadding = typedArray.getDimension(0, 10);
        typedArray.recycle();
    }

    /**
     * 初始化paint
     */
    private void initPaint() {
        //前景圆弧
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(antiAlias);
        mArcPaint.setColor(mArcColor);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        //背景圆弧
        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(antiAlias);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        //虚线
        dashPaint = new Paint();
        dashPaint.setAntiAlias(antiAlias);
        dashPaint.setColor(getResources().getColor(R.color.mywhitecolor));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setPathEffect(effects);
    }

    public void setValue(float score, float totalScore) {
        mTotalScore = totalScore;
        float percent = 0;
        // A total of zero leaves the fraction at 0 instead of dividing by zero.
        if (totalScore != 0) {
            percent = score / mTotalScore;
        }
        // A score above the total is clamped to a full arc; e.g. 800 of 750 animates to 1, not
        // 1.067.
        startAnimator(0.f, score > mTotalScore ? 1 : percent, mAnimTime);
    }

    /**
     * 设置圆弧颜色
     */
    public void setArcColor(int arcColor) {
        mArcColor = arcColor;
        mArcPaint.setColor(mArcColor);
        invalidate();
    }

    /**
     * 启动动画
     */
    private void startAnimator(float start, float end, long animTime) {
        // The running animation is stopped first so two animators cannot both write mPercent.
        mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(animation -> {
            mPercent = (float) animation.getAnimatedValue();
            mScore = mPercent * mTotalScore;
            // Rounds to one decimal: 123.456 becomes 1234.56, rounds to 1235, then divides back to
            // 123.5.
            mScore = (float) (Math.round(mScore * 10)) / 10;
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas);
        drawRocket(canvas);
    }

    /**
     * 绘制弧线
     */
    private void drawArc(Canvas canvas) {
        canvas.save();
        // With the default sweep of 180, a full score sweeps the whole 180 degree
        // background.
        float currentAngle = mSweepAngle * mPercent;
        // The background always spans the full 180 degrees, starting at -180 (the left end, since
        // 0 is three o'clock) and running clockwise over the top.
        canvas.drawArc(mRectF, -180, 180, false, mBgArcPaint);
        canvas.drawArc(mRectF, -180, currentAngle, false, mArcPaint);
        // The dashed arc stops 8 degrees short of the foreground: at 153.6 degrees it sweeps
        // 145.6.
        canvas.drawArc(dashRectF, -180, currentAngle - 8, false, dashPaint);

        canvas.restore();
    }

    /**
     * 绘制火箭
     */
    private void drawRocket(Canvas canvas) {
        // The rocket trails the foreground end by 3 degrees; at zero progress this is -3, which
        // puts it slightly below the bottom edge.
        float currentAngle = mSweepAngle * mPercent - 3;
        int rx = (int) Math.round((mRadius - dashPadding) * cos(currentAngle));
        // Both offsets are later subtracted from the center, so angle 0 lands at the left end, 90
        // at the top and 180 at the right, matching the arc drawn from -180.
        int ry = (int) Math.round((mRadius - dashPadding) * sin(currentAngle));

        Matrix matrix = new Matrix();
        // Rotates about the bitmap's top-center, then scales so that at zero rotation the result
        // is 40 by 40 pixels; the rotated bitmap's bounds grow with the angle.
        matrix.postRotate(currentAngle, rocketBmtp.getWidth() / 2, 0);
        int w = rocketBmtp.getWidth();
        int h = rocketBmtp.getHeight();
        float sx = (float) 40 / w;
        float sy = (float) 40 / h;
        matrix.postScale(sx, sy);
        Bitmap newBmp = Bitmap.createBitmap(rocketBmtp, 0, 0, w, h, matrix, false);

        // Centers the rotated bitmap on the point on the circle, using its real width and height;
        // the halves are truncated by integer division.
        bmRectF.left = mCenterPoint.x - rx - (newBmp.getWidth() / 2);
        bmRectF.right = mCenterPoint.x - rx + (newBmp.getWidth() / 2);
        bmRectF.top = mCenterPoint.y - ry - (newBmp.getHeight() / 2);
        bmRectF.bottom = mCenterPoint.y - ry + (newBmp.getHeight() / 2);
        canvas.save();
        canvas.drawBitmap(newBmp, null, bmRectF, new Paint());
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float maxArcWidth = Math.max(mArcWidth, mBgArcWidth);
        LogUtil.e("mArcWidth:" + mArcWidth);
        LogUtil.e("mBgArcWidth:" + mBgArcWidth);
        // Integer arithmetic: with a width of 300, no padding and a widest stroke of 10, the
        // radius is (300 - 20) / 2 = 140 and the outer stroke edge reaches exactly x = 300.
        mRadius = (w - getPaddingLeft() - getPaddingRight() - (int) maxArcWidth * 2) / 2;
        mCenterPoint.x = w / 2;
        // With the center on the bottom edge, only the upper half of the circle falls inside the
        // view.
        mCenterPoint.y = h;
        mRectF.left = mCenterPoint.x - mRadius - (maxArcWidth / 2);
        mRectF.top = mCenterPoint.y - mRadius - (maxArcWidth / 2);
        mRectF.right = mCenterPoint.x + mRadius + (maxArcWidth / 2);
        mRectF.bottom = mCenterPoint.y + mRadius + (maxArcWidth / 2);
        // With dashPadding 10 and radius 140, the dashed circle has radius 130.
        dashRectF.left = mCenterPoint.x - mRadius + dashPadding;
        dashRectF.top = mCenterPoint.y - mRadius + dashPadding;
        dashRectF.right = mCenterPoint.x + mRadius - dashPadding;
        dashRectF.bottom = mCenterPoint.y + mRadius - dashPadding;
    }

    /**
     * 返回角度的sin值
     */
    private double sin(float d) {
        // Converts degrees to radians before calling Math.sin; the cos helper below does the same.
        return Math.sin(d * Math.PI / 180);
    }

    /**
     * 返回角度的cos值
     */
    private double cos(float d) {
        return Math.cos(d * Math.PI / 180);
    }

    /**
     * Scales a bitmap to exactly newWidth by newHeight, with filtering on, using separate x and y
     * ratios, so the aspect ratio may change.
     */
    private static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }
}
