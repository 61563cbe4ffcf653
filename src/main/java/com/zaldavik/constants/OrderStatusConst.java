/*
 * Integer order status codes grouped by hundreds: 100 for ORDER_DEL, 2xx for dispatch, 3xx for
 * loading through settlement, 4xx for completion or termination. The codes are not contiguous,
 * with 302 and 304 for example unassigned, so compare against constants rather than stepping
 * through numbers.
 */
package com.zaldavik.constants;

/**
 * 运单状态
 */
public class OrderStatusConst {

    public static final int ORDER_DEL = 100;
    public static final int ORDER_DISPATCHCAR = 200;
    public static final int ORDER_DISPATCHCAR_COMPLETE = 201; //已派单
    public static final int ORDER_DRIVER_ALL_ACCEPITED = 202;
    public static final int ORDER_DRIVER_DEPARTURE = 301;//司机提单
    public static final int ORDER_LODING_COMPLETE = 303; //装货完成
    public static final int ORDER_UN_LODING_COMPLETE = 305; //卸货完成
    public static final int ORDER_WAIT_SETTLEMENT = 306;
    public static final int ORDER_CONFIRM_SETTLE_COMPLETE = 307; //确认结算单

    public static final int ORDER_COMPLETED = 400;
    public static final int ORDER_REFUSED = 404;//拒绝参与
    public static final int ORDER_INVALID = 405;//运单取消
    public static final int ORDER_DISCONTINUE = 406;//运单中断
    public static final int ORDER_CANCEL_AUDIT = 407;
}
