package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Dispatch totals of an order: whole amount, dispatched and left.
 */
@Data
public class DispatchAmountModel implements Serializable {
    public String dispatchType;
    public int mark;
    public String amount;
    public double dispatchAmount;
    public String surplusAmount;
}
