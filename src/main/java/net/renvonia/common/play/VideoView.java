/*
 * A custom View that hands drawing and touch handling to a VViewListener. onDraw passes the
 * canvas, the view size and a bitmap-filtering Paint to onDrawVideo. onTouchEvent feeds a
 * GestureDetector that turns taps into onClick or onDbClick and flings into one of four move
 * callbacks. A fling sets mMoving, and the following lift or cancel then reports onMoveStop once.
 * Every callback gets index 0.
 */
package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A video window: its listener draws the picture, and taps, double taps and swipes are reported
 * to it (swipes as a move in their direction, then a stop when the finger lifts).
 */
public class VideoView extends View {

    public interface VViewListener {
        void onDrawVideo(Canvas canvas, int cx, int cy, Paint videoPaint);

        void onClick(VideoView mVideoView, int videoIndex);

        void onDbClick(VideoView mVideoView, int videoIndex);

        void onMoveDown(VideoView mVideoView, int videoIndex);

        void onMoveLeft(VideoView mVideoView, int videoIndex);

        void onMoveRight(VideoView mVideoView, int videoIndex);

        void onMoveStop(VideoView mVideoView, int videoIndex);

        void onMoveUp(VideoView mVideoView, int videoIndex);
    }

    private static final int VIDEO_INDEX = 0;

    /**
     * FILTER_BITMAP_FLAG smooths the frame when onDrawVideo scales it.
     */
    private final Paint mVideoPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector mGestureDetector;
    private VViewListener mListener;
    private boolean mMoving;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, so it can
                // report taps and flings.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onClick(VideoView.this, VIDEO_INDEX);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDbClick(VideoView.this, VIDEO_INDEX);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling whose first event is null is not reported.
                if (mListener == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger axis decides the direction: dx = 120 and dy = -40 reports right.
                // Equal magnitudes fall to the vertical branch, where dy = 0 counts as up.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        mListener.onMoveRight(VideoView.this, VIDEO_INDEX);
                    } else {
                        mListener.onMoveLeft(VideoView.this, VIDEO_INDEX);
                    }
                } else if (dy > 0) {
                    mListener.onMoveDown(VideoView.this, VIDEO_INDEX);
                } else {
                    mListener.onMoveUp(VideoView.this, VIDEO_INDEX);
                }
                mMoving = true;
                return true;
            }
        });
    }

    public void setVideoListener(VViewListener listener) {
        mListener = listener;
        // Redraws so that the new listener draws the next frame.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mListener != null) {
            mListener.onDrawVideo(canvas, getWidth(), getHeight(), mVideoPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first because it recognizes a fling on ACTION_UP. mMoving is therefore
        // already set when the same up event is checked below, so the stop follows the move within
        // one event.
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mMoving) {
            mMoving = false;
            if (mListener != null) {
                mListener.onMoveStop(this, VIDEO_INDEX);
            }
        }
        return handled || super.onTouchEvent(event);
    }
}
