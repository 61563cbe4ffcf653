/*
 * Keeps every picture path in the single url string, so reading each path needs a split on commas.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Another certificate of an order: comma-separated picture paths and a remark.
 */
@Data
public class OtherCertificateModel implements Serializable {
    private String id;
    private String url;
    private String remark;
}
