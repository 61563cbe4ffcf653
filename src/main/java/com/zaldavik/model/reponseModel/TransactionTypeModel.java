/*
 * Pairs a type title with imgUrl and num, both ints that start at 0.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One transaction type tile with its icon and count.
 */
@Data
public class TransactionTypeModel implements Serializable {
    private String type;
    private int imgUrl;
    private int num;
}
