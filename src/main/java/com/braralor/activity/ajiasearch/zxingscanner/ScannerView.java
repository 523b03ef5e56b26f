/*
 * Draws a scanning overlay: a thin frame centred horizontally 16dp below the top, thicker L-shaped
 * marks at its four corners, a laser line that sweeps down inside the frame, and optional hint
 * text above or below it. All sizes are stored in dp and multiplied by the display density when
 * measuring and drawing. The sweep keeps itself going: onResume sets running and schedules a
 * redraw, each onDraw advances the line and schedules the next one while running is true, and
 * onPause lets the loop stop after the current frame. toggleLight works separately through the
 * camera2 service.
 */
package com.braralor.activity.ajiasearch.zxingscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scan area of the scanner screens: the laser frame with its corners, the moving laser line and
 * the hint text; it switches the flashlight. Sizes are given in dp.
 */
public class ScannerView extends View {

    /**
     * Delay in milliseconds between animation frames while running, so at most about 50 redraws a
     * second.
     */
    private static final long FRAME_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once; at 3.0 the default 200dp frame becomes 600px.
     */
    private final float density;
    private OnScannerCompletionListener listener;
    private int mediaResId;
    private String drawText;
    private boolean drawTextBelow = true;
    private int drawTextColor = Color.WHITE;
    private Bitmap laserLine;
    private int laserColor = Color.GREEN;
    private int laserFrameBoundColor = Color.GREEN;
    private int frameWidth = 200;
    private int frameHeight = 200;
    private int cornerLength = 20;
    private int lineHeight = 2;
    /**
     * Distance in pixels from the frame top to the laser line; onDraw advances it and
     * restartPreviewAfterDelay resets it.
     */
    private int laserOffset;
    /**
     * Keeps the redraw loop going; only onResume and onPause change it.
     */
    private boolean running;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setMediaResId(int mediaResId) {
        this.mediaResId = mediaResId;
    }

    public void setDrawText(String text, boolean below) {
        this.drawText = text;
        this.drawTextBelow = below;
        invalidate();
    }

    public void setDrawTextColor(int color) {
        this.drawTextColor = color;
        invalidate();
    }

    public void setLaserLineResId(int resId) {
        this.laserLine = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setLaserColor(int color) {
        this.laserColor = color;
        invalidate();
    }

    public void setLaserFrameBoundColor(int color) {
        this.laserFrameBoundColor = color;
        invalidate();
    }

    /**
     * onMeasure uses the frame height, so this requests a new layout rather than only a redraw.
     */
    public void setLaserFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
        requestLayout();
    }

    public void setLaserFrameCornerLength(int length) {
        this.cornerLength = length;
        invalidate();
    }

    public void setLaserLineHeight(int height) {
        this.lineHeight = height;
        invalidate();
    }

    /** Switches the first camera flash on or off. */
    public void toggleLight(boolean on) {
        // setTorchMode needs API 23, so on older devices the flash is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing characteristic (null) as no flash; only the
                // first camera that reports a flash is switched, and then the method returns.
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // A camera that can't be reached is only logged, and the flash state stays unchanged.
            e.printStackTrace();
        }
    }

    public void onResume() {
        running = true;
        postInvalidateDelayed(FRAME_DELAY);
    }

    public void onPause() {
        running = false;
    }

    /**
     * Moves the line back to the frame top and redraws after the delay; running is not set here,
     * so the sweep continues only if onResume already started it.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        laserOffset = 0;
        postInvalidateDelayed(delayMS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the frame height plus 64dp: 16dp above the frame and room for the hint drawn
        // 32dp below it. With frameHeight 200 and density 2 that is 528px, which resolveSize
        // reduces if the parent's spec is smaller.
        int wantedHeight = (int) ((frameHeight + 64) * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = (int) (frameWidth * density);
        int h = (int) (frameHeight * density);
        // Centres the frame: on a 1080px-wide view at density 3, w is 600 and left is 240, so the
        // frame spans 240 to 840.
        int left = (getWidth() - w) / 2;
        int top = (int) (16 * density);
        Rect frame = new Rect(left, top, left + w, top + h);

        // The Paint is shared by every part and every draw, so style, width and color are set
        // again before each part.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(laserFrameBoundColor);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(laserColor);
        int corner = (int) (cornerLength * density);
        int thick = (int) (4 * density);
        // Each corner is two rectangles forming an L: one cornerLength long and 4dp thick along
        // the top or bottom edge, and one the same size along the side.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        int lineTop = frame.top + laserOffset;
        // Math.max keeps the line at least one pixel tall even when lineHeight times density
        // rounds down to 0.
        int lineBottom = lineTop + Math.max(1, (int) (lineHeight * density));
        if (laserLine != null) {
            // A null source rect draws the whole bitmap, stretched to the frame width and the line
            // height.
            canvas.drawBitmap(laserLine, null, new Rect(frame.left, lineTop, frame.right, lineBottom), paint);
        } else {
            canvas.drawRect(frame.left, lineTop, frame.right, lineBottom, paint);
        }

        if (drawText != null) {
            paint.setColor(drawTextColor);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // These are text baselines: below, 32dp under the frame bottom; above, 8dp over the
            // frame top, which itself sits 16dp from the view top.
            float y = drawTextBelow ? frame.bottom + 32 * density : frame.top - 8 * density;
            canvas.drawText(drawText, getWidth() / 2f, y, paint);
        }

        if (running) {
            // Steps 2dp per frame and wraps inside the frame; at density 3 with h of 600 the step
            // is 6px, so the line returns to the top after 100 frames, about two seconds. Math.max
            // avoids a modulo by zero when frameHeight is 0.
            laserOffset = (laserOffset + (int) (2 * density)) % Math.max(1, h);
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
