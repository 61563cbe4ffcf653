/*
 * status is an int starting at 0, which is neither the picture value nor the add-button value.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A picture cell; status 1 is a picture, 3 the add button.
 */
@Data
public class PicModel implements Serializable {
    public String url;
    public int status;
}
