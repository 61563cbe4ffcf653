/*
 * Wraps strings and files as OkHttp bodies for multipart part maps.
 */
package com.zaldavik.network.netutil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the parts of multipart uploads.
 */
public class NetUtils {

    public static RequestBody toRequestBody(String value) {
        // A null value becomes an empty text part instead of failing, so the server gets the key
        // with "" as its value.
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), value == null ? "" : value);
    }

    public static RequestBody toRequestImgBody(File file) {
        // Every file is labelled image/png whatever its contents. The file is read only when the
        // request is written, so a missing file makes the call fail at send time.
        return RequestBody.create(MediaType.parse("image/png"), file);
    }
}
