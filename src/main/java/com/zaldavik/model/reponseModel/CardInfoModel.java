/*
 * Carries two strings, image_status and words, each behind a plain getter and setter that store
 * and return the value with no check, trimming or conversion.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class CardInfoModel implements Serializable{

    private String image_status;
    private String words;

    public String getImage_status() {
        return image_status;
    }

    public void setImage_status(String image_status) {
        this.image_status = image_status;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
