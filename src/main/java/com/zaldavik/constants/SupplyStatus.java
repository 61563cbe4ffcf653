/*
 * Supply states as ints 1 to 10 plus two source-type codes held as the Strings "1" and "2"; those
 * must be compared with equals on Strings, since an Integer 1 never equals the String "1".
 */
package com.zaldavik.constants;

/**
 * 供求状态
 */
public class SupplyStatus {
    public static final int SUPPLY_PENDING_ORDER = 1;
    public static final int SUPPLY_BIDDING = 2;
    public static final int SUPPLY_UN_LOADING = 3;
    public static final int SUPPLY_TRANSPORT = 4;
    public static final int SUPPLY_COMPLETE = 5;
    public static final int SUPPLY_TMS_INVALID = 6;
    public static final int SUPPLY_OVERDUE = 7;
    public static final int SUPPLT_WPH_OBSOLETE = 8;
    public static final int SUPPLY_TMS_OBSOLETE = 9;
    public static final int SUPPLY_DELETE = 10;
    public static final String SOURCE_TYPE_WAITDEAL = "1";
    public static final String SOURCE_TYPE_COMPLETEDEAL = "2";
}
