/*
 * Carries supply totals, overall and for today, with every figure held as a public String field.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class SupplyCountModel implements Serializable {

    public String count; // int
    public String amount; // double 累计吨-总
    public String todayCount;
    public String todayAmount; // double 累计吨-今日
}
