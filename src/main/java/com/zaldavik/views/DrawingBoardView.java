/*
 * Signature pad view: a touch gesture builds a smoothed Path, which onDraw paints over a backing
 * bitmap. When the finger lifts, the path is painted into that bitmap through panelCanvas and then
 * cleared. onSizeChanged creates the bitmap and keeps earlier strokes, getPanelBitmap exposes it
 * and clearPanel erases it.
 */
package com.zaldavik.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handwritten signature pad: finger strokes are drawn onto a transparent bitmap the size of the
 * view.
 */
public class DrawingBoardView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap panelBitmap;
    private Canvas panelCanvas;
    private float lastX;
    private float lastY;

    public DrawingBoardView(Context context) {
        this(context, null);
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is 6 dp converted to pixels, e.g. 18 px at density 3.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-sized layout gets no bitmap, so strokes finished then are not kept.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Copies the old strokes into the new bitmap at the top-left, so a resize keeps the
        // signature; parts beyond a smaller size are cut off.
        if (panelBitmap != null) {
            canvas.drawBitmap(panelBitmap, 0, 0, null);
        }
        panelBitmap = bitmap;
        panelCanvas = canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (panelBitmap != null) {
            canvas.drawBitmap(panelBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the previous point as the control point and the midpoint as the end to
                // smooth the line, e.g. last (10,10) and now (20,30) give a curve ending at
                // (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the stroke at the lift point, commits it to the bitmap and resets the
                // path so onDraw does not paint it a second time.
                path.lineTo(x, y);
                if (panelCanvas != null) {
                    panelCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * The signature drawn so far (null before the view has a size).
     */
    public Bitmap getPanelBitmap() {
        return panelBitmap;
    }

    public void clearPanel() {
        path.reset();
        if (panelBitmap != null) {
            panelBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }
}
