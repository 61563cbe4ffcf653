// Stand-in for org.devio.takephoto's TakePhotoImpl: there is no camera or album, so it hands back the newest picture already on the device.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import org.devio.takephoto.model.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TakePhotoImpl implements TakePhoto {

    private static final String TAG = "TakePhoto";

    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        deliver(limit, TImage.FromType.OTHER);
    }

    @Override
    public void onPickFromGallery() {
        deliver(1, TImage.FromType.OTHER);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        // The crop options and output uri are ignored in this stub; TakePhoto crops the chosen
        // picture and saves the result to outPutUri.
        deliver(1, TImage.FromType.OTHER);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // No camera is opened and nothing is written to outPutUri in this stub, whereas TakePhoto
        // takes a new photo into that uri.
        deliver(1, TImage.FromType.CAMERA);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        deliver(1, TImage.FromType.CAMERA);
    }

    /**
     * Compresses nothing in this stub; TakePhoto's version turns on compression of each picture
     * before it is reported.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Reports the newest pictures in the app's pictures dir (else its cache dir), newest first. */
    private void deliver(int limit, TImage.FromType fromType) {
        List<File> pictures = findPictures(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        if (pictures.isEmpty()) {
            pictures = findPictures(activity.getCacheDir());
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (int i = 0; i < pictures.size() && i < Math.max(1, limit); i++) {
            images.add(TImage.of(pictures.get(i).getAbsolutePath(), fromType));
        }
        TResult result = TResult.of(images);
        if (images.isEmpty()) {
            Log.i(TAG, "no picture on the device");
            listener.takeFail(result, "no picture");
        } else {
            Log.i(TAG, "picked " + images.get(0).getOriginalPath());
            listener.takeSuccess(result);
        }
    }

    private static List<File> findPictures(File dir) {
        List<File> pictures = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return pictures;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && file.length() > 0 && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                    || name.endsWith(".png") || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp"))) {
                pictures.add(file);
            }
        }
        File[] sorted = pictures.toArray(new File[0]);
        Arrays.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return new ArrayList<>(Arrays.asList(sorted));
    }
}
