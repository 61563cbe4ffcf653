/*
 * Carries the result of one upload; Lombok @Data supplies accessors, equals, hashCode and
 * toString.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Answer of a file upload: the stored path of the file, or msg when it failed.
 */
@Data
public class BoundVoucherUploadModel implements Serializable {
    private String url;
    private String msg;
}
