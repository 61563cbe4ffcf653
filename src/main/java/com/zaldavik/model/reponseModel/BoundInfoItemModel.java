/*
 * A picture URL plus gross, tare and net weight, all kept as Strings with no number parsing here;
 * @Data generates the accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One weighbridge ticket or voucher picture with its weights.
 */
@Data
public class BoundInfoItemModel implements Serializable {
    private String url;
    private String grossWeight;
    private String tare;
    private String netWeight;
}
