/*
 * Side index view: onDraw spaces 27 letters evenly over the padded height, and onTouchEvent maps
 * the finger's y to one of those slots. touchedIndex, shared by both, marks the letter drawn
 * larger, coloured and shifted left; it is reset to -1 when the finger lifts.
 */
package com.zaldavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index down the side of a list (A-Z and #). Touching or sliding over it reports the letter
 * under the finger; the touched letter is drawn larger and pushed out to the left.
 */
public class WaveSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private int touchedIndex = -1;
    private OnTouchLetterChangeListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        float itemHeight = height / (float) LETTERS.length;
        // Letters are centred one text size in from the right padding, which leaves room for the
        // selected letter to move left.
        float centerX = getWidth() - getPaddingRight() - textSize;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean selected = i == touchedIndex;
            paint.setColor(selected ? Color.parseColor("#3F7BFC") : Color.parseColor("#666666"));
            paint.setTextSize(selected ? textSize * 2 : textSize);
            // The selected letter is drawn at twice the size and two text sizes further left.
            float x = selected ? centerX - textSize * 2 : centerX;
            // Adds half the text size to the slot's centre to bring the baseline near the middle
            // of the slot.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 + textSize / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps y to a slot: with 540 px of padded height, a y of 100 below the top padding gives
        // 100 / 540 * 27 = 5.0, so index 5, "F". Touches above or below the bar are clamped to the
        // first or last letter.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the slot changes, so holding on one letter reports
                // it once; because lifting resets the index, the next touch reports again.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
