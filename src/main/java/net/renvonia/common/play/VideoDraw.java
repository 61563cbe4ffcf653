/*
 * Holds one video frame between a producer and the view. initVideoBuf allocates an RGB565 byte
 * array and a matching Bitmap. The producer fills the array from getVideoPixel(), calls
 * setVideoBmpValid(true) and then postInvalidate, which makes the VideoView redraw through
 * onDrawVideo. onDrawVideo copies the bytes into the bitmap and stretches it over the view. The
 * methods that touch the frame state share the object's lock.
 */
package net.renvonia.common.play;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * Frame buffer of a video window: the client writes RGB565 pixels into getVideoPixel(), marks the
 * frame valid, and onDrawVideo scales it onto the view.
 */
public class VideoDraw {

    /** Pixel format asked of the client: RGB565, two bytes per pixel. */
    public static final int RGB_FORMAT_565 = 565;
    private static final int BYTES_PER_PIXEL = 2;

    private VideoView mVideoView;
    private byte[] mPixel;
    private Bitmap mBitmap;
    private boolean mBmpValid;
    private final Rect mDstRect = new Rect();

    public void setVideoView(VideoView videoView) {
        mVideoView = videoView;
    }

    public void postInvalidate() {
        if (mVideoView != null) {
            mVideoView.postInvalidate();
        }
    }

    /**
     * Sizes the buffer for frames of width by height pixels.
     */
    public synchronized void initVideoBuf(int width, int height) {
        // Two bytes per pixel, so a 320 by 240 frame takes 153600 bytes, exactly what
        // copyPixelsFromBuffer needs for an RGB_565 bitmap of that size.
        mPixel = new byte[width * height * BYTES_PER_PIXEL];
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // A new size invalidates the old frame until the producer marks a new one valid.
        mBmpValid = false;
    }

    /**
     * Drops the current frame; the window shows black until the next one.
     */
    public synchronized void resetVideoBuf() {
        mBmpValid = false;
    }

    public synchronized int getVideoRgbLength() {
        return mPixel == null ? 0 : mPixel.length;
    }

    public synchronized byte[] getVideoPixel() {
        return mPixel;
    }

    public int getVideoRgbFormat() {
        return RGB_FORMAT_565;
    }

    public synchronized void setVideoBmpValid(boolean valid) {
        mBmpValid = valid;
    }

    public synchronized void onDrawVideo(Canvas canvas, int cx, int cy, Paint videoPaint) {
        if (mBmpValid && mBitmap != null && mPixel != null) {
            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mPixel));
            // The destination is the whole view, so the frame is stretched to cx by cy without
            // keeping its aspect ratio.
            mDstRect.set(0, 0, cx, cy);
            canvas.drawBitmap(mBitmap, null, mDstRect, videoPaint);
        } else {
            canvas.drawColor(Color.BLACK);
        }
    }
}
