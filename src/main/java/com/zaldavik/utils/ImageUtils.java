/*
 * Writes bitmaps as JPEG to a cache subfolder or to the shared image collection through
 * MediaStore, and converts bitmaps to and from Base64 text; all storage access goes through
 * BaseApplication.getInstance().
 */
package com.zaldavik.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.zaldavik.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving bitmaps to files or the photo album, and Base64 conversion of bitmaps.
 */
public class ImageUtils {

    private static final String IMAGE_DIR = "images";

    /**
     * Saves the bitmap as a JPEG named after name in the app's cache and returns the file path,
     * or null when it cannot be written.
     */
    public static String saveImage(Bitmap bitmap, String name) {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is used as given, so saving twice with the same name replaces the earlier file.
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("saveImage " + e.getMessage());
            return null;
        }
    }

    /**
     * Saves the bitmap into the phone's photo album and tells the user whether it worked.
     */
    public static boolean saveLocalImage(Bitmap bitmap) {
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        ContentValues values = new ContentValues();
        // A timestamped display name keeps successive saves from sharing one name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        boolean saved = false;
        // insert returns null when no entry can be created, and openOutputStream may return null;
        // either case leaves saved false, as does compress returning false.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                LogUtils.e("saveLocalImage " + e.getMessage());
            }
        }
        // The toast appears on both outcomes, so callers need not show their own.
        ToastUtil.show(saved ? "图片已保存到相册" : "图片保存失败");
        return saved;
    }

    /**
     * PNG bytes of the bitmap as a one-line Base64 string.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
