package com.zaldavik.constants

/**
 * Order status codes are grouped by hundreds: 1xx deal, 2xx dispatch, 3xx transport and
 * settlement, 4xx end or failure states.
 */
object KOrderStatusConst {
    /**
     * 待确认
     */
    val ORDER_WAIT_CONFIRM = 100
    /**
     * 已成交
     */
    val ORDER_DEAL = 101
    /**
     * 待派车
     */
    val ORDER_DISPATCH_CAR = 200
    /**
     * 已派车
     */
    val ORDER_DISPATCH_CAR_COMPLETE = 201
    /**
     * 已接单
     */
    val ORDER_DRIVER_ACCEPTED = 202
    //在途
    /**
     * 已出发
     */
    val ORDER_DRIVER_DEPARTURE = 301
    /**
     * 装货完成
     */
    val ORDER_LOADING_COMPLETE = 303
    /**
     * 卸货完成
     */
    val ORDER_UNLOADING_COMPLETE = 305
    /**
     * 待结算
     */
    val ORDER_PENDING_SETTLEMENT = 306

    /**
     * 供应企业已确认
     */
    val ORDER_SUPPLY_ENTERPRISE_CONFIRM = 307
    //已完成
    /**
     * 已完成
     */
    val ORDER_COMPLETED = 400
    //拒单
    /**
     * 拒单
     */
    val ORDER_REFUSED = 404
    //无效
    /**
     * 无效
     */
    val ORDER_INVALID = 405
    //已终止
    /**
     * 已终止
     */
    val ORDER_DISCONTINUE = 406
    //作废待审核
    /**
     * 作废待审核
     */
    val ORDER_CANCEL_AUDIT = 407
}
