/*
 * Supply source tags with values 1, 2 and 4; 3 is unassigned.
 */
package com.zaldavik.constants;

/**
 * 供求来源
 */
public class SupplyTagConst {

    public static final int SUPPLY_OWER = 1;
    public static final int SUPPLY_DEMAND = 2;
    public static final int WPH_PLATFORM = 4;
}
