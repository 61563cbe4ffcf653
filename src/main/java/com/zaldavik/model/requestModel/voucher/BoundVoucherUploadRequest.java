/*
 * Carries a weighbridge ticket as public fields that Gson writes into a JSON body. Null Strings
 * are left out, while the int type is always present and reads 0 when unset.
 */
package com.zaldavik.model.requestModel.voucher;

import java.io.Serializable;

/**
 * Saves a weighbridge ticket: weights and the uploaded picture paths (comma-separated).
 */
public class BoundVoucherUploadRequest implements Serializable {
    public String id;
    public int type;
    public String taskId;
    public String subtaskId;
    public String goodsName;
    public String weight;
    public String tareWeight;
    public String grossWeight;
    public String filePath;
    public String time;
}
