/*
 * Holds the text fields as strings; newsImgDeafult is an int whose accessors keep that spelling:
 * getNewsImgDeafult and setNewsImgDeafult.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A news item; newsImgDeafult is the local picture shown when it has none.
 */
@Data
public class NewsModel implements Serializable {
    private String id;
    private String title;
    private String summary;
    private String content;
    private String showUrl;
    private int newsImgDeafult;
}
