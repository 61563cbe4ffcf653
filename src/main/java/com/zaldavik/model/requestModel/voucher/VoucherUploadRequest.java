/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for all eight fields.
 * The picture fields hold local java.io.File handles rather than uploaded paths.
 */
package com.zaldavik.model.requestModel.voucher;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Uploads another voucher of an order or task with its pictures.
 */
@Data
public class VoucherUploadRequest implements Serializable {
    private String id;
    private int type;
    private String taskId;
    private String orderId;
    private String plateNumber;
    private String remark;
    private File file;
    private List<File> files;
}
