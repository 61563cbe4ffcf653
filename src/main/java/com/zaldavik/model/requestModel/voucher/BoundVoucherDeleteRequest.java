package com.zaldavik.model.requestModel.voucher;

import java.io.Serializable;

/**
 * Deletes a weighbridge voucher; no caller fills it yet.
 */
public class BoundVoucherDeleteRequest implements Serializable {
}
