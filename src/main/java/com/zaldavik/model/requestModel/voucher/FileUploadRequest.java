/*
 * Holds a store type and a local file path, both as plain strings.
 */
package com.zaldavik.model.requestModel.voucher;

import java.io.Serializable;

/**
 * Uploads one local file; type names the store.
 */
public class FileUploadRequest implements Serializable {
    public String type;
    public String file;
}
