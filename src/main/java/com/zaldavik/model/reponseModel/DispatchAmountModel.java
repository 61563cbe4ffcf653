/*
 * Holds an order's dispatch totals; amount and surplusAmount are strings but dispatchAmount is a
 * double, so sums across them need parsing first.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Dispatch totals of an order: whole amount, dispatched and left.
 */
@Data
public class DispatchAmountModel implements Serializable {
    public String dispatchType = "0"; // 0 在线派单, the screens' default: the app stores no dispatch type, so the server's answer may leave it out
    public int mark;
    public String amount;
    public double dispatchAmount;
    public String surplusAmount;
}
