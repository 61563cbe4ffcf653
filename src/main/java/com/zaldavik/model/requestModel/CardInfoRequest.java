/*
 * Holds an ID-card image file with its side and direction options, and turns the image into the
 * file map for a multipart upload.
 */
package com.zaldavik.model.requestModel;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 身份证识别
 */
public class CardInfoRequest implements Serializable {

    /**
     * 图片
     */
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }


    /**
     * 正反面
     */
    private String id_card_side;

    public String getId_card_side() {
        return id_card_side;
    }

    public void setId_card_side(String id_card_side) {
        this.id_card_side = id_card_side;
    }


    /**
     * 方向
     */
    private String detect_direction;

    public String getDetect_direction() {
        return detect_direction;
    }

    public void setDetect_direction(String detect_direction) {
        this.detect_direction = detect_direction;
    }


    /**
     * Builds a new HashMap on each call with one entry under the key image; the value is null when
     * setImageFile was never called, since HashMap accepts null values.
     */
    public Map<String, File> getFileParams() {
        Map<String, File> fileParams = new HashMap<>();

        fileParams.put("image", imageFile);

        return fileParams;
    }

}
