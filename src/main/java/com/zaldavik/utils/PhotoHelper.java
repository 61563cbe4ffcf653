/*
 * Configures a TakePhoto instance and starts one capture or pick. onClick always enables
 * compression first, then chooses camera capture, multiple pick or gallery pick from way and type.
 * Each call uses a fresh PhotoHelper and a fresh target file, so nothing carries over between
 * calls.
 */
package com.zaldavik.utils;

import android.net.Uri;

import com.zaldavik.BaseApplication;
import com.zaldavik.R;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.CompressConfig;
import org.devio.takephoto.model.CropOptions;

import java.io.File;

/**
 * Starts TakePhoto for the photo buttons. Every picture is compressed (the result's compress
 * path is what the screens upload).
 * <p>
 * way: 1 camera, 2 album (or the id of the tapped view: R.id.tv_take_camera is the camera, any
 * other the album). type: 1 head picture, cropped square; 2 certificate, whole picture;
 * 3 pictures from the album, up to limit at once.
 */
public class PhotoHelper {

    private static final int WAY_CAMERA = 1;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_MULTIPLE = 3;

    private static final int MAX_SIZE = 200 * 1024;
    private static final int MAX_PIXEL = 1280;

    public static PhotoHelper of() {
        return new PhotoHelper();
    }

    public void onClick(String name, int way, TakePhoto takePhoto, int type) {
        // This form picks a single picture, so the limit is 1.
        onClick(name, way, takePhoto, type, 1);
    }

    public void onClick(String name, int way, TakePhoto takePhoto, int type, int limit) {
        // Compression is enabled before any pick starts, so every result goes through it whichever
        // branch runs; MAX_SIZE is 204800.
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(MAX_SIZE)
                .setMaxPixel(MAX_PIXEL)
                .create(), false);
        CropOptions cropOptions = null;
        if (type == TYPE_HEAD) {
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        }
        Uri imageUri = Uri.fromFile(newImageFile(name));
        boolean camera = way == WAY_CAMERA || way == R.id.tv_take_camera;
        // The camera branch is checked first, so type 3 with the camera still captures one
        // picture.
        if (camera) {
            if (cropOptions != null) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
        } else if (type == TYPE_MULTIPLE) {
            // A limit of 0 or below is raised to 1.
            takePhoto.onPickMultiple(Math.max(1, limit));
        } else if (cropOptions != null) {
            takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    private File newImageFile(String name) {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "takephoto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp suffix gives each capture its own file, so an earlier picture with the
        // same name is not overwritten.
        return new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
    }
}
