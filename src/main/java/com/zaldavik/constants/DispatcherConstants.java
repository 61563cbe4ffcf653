/*
 * Integer codes 1 through 7 for a driver's task state, each distinct; they form a separate scale
 * from the 100 to 407 codes in OrderStatusConst, so the two must not be mixed.
 */
package com.zaldavik.constants;

/**
 * 运单状态
 */
public class DispatcherConstants {
    public static final int DRIVER_PENDING_TASK = 1;       //待抢单
    public static final int DRIVER_ACCEPT_TASK = 2;         //已接单
    public static final int DRIVER_DISPATCH = 3;         //已派单
    public static final int DRIVER_LOADING_COMPLETE = 4;   //已装货
    public static final int DRIVER_UN_LOADING_COMPLETE = 5;  //已卸货
    public static final int DRIVER_REVOKE = 6;  //已撤销
    public static final int DRIVER_SCRIP = 7;  //司机提单

}
