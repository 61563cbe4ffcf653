/*
 * Turns numeric order and transport-demand status codes into Chinese display labels and adds a
 * km/h unit to a speed string. Both status lookups compare the code against constants in a fixed
 * if-else order and return the first matching label, falling back to an empty string. The three
 * functions share no state.
 */
package com.zaldavik.utils

import com.zaldavik.constants.DemandStatusConst
import com.zaldavik.constants.KOrderStatusConst

object ProjectFormatUtils {

    //订单状态
    fun findStatus(status: Int): String {
        // Starts empty so an unrecognised code returns "" instead of throwing, and callers get a
        // blank label for any status not listed below.
        var result = ""
        // The chain is checked top to bottom and the first match wins, so if two constants held
        // the same value the earlier label would be shown.
        if (status == KOrderStatusConst.ORDER_WAIT_CONFIRM) {
            result = "待承运商确认"
        } else if (status == KOrderStatusConst.ORDER_DEAL) {
            result = "已确认成交"
        } else if (status == KOrderStatusConst.ORDER_DISPATCH_CAR) {
            result = "已派车"
        } else if (status == KOrderStatusConst.ORDER_DISPATCH_CAR_COMPLETE) {
            result = "派车完成"
        } else if (status == KOrderStatusConst.ORDER_DRIVER_ACCEPTED) {
            result = "司机已全部接单"
        } else if (status == KOrderStatusConst.ORDER_DRIVER_DEPARTURE) {
            result = "司机已全部出车"
        } else if (status == KOrderStatusConst.ORDER_LOADING_COMPLETE) {
            result = "已装货"
        } else if (status == KOrderStatusConst.ORDER_UNLOADING_COMPLETE) {
            result = "已卸货"
        } else if (status == KOrderStatusConst.ORDER_PENDING_SETTLEMENT) {
            result = "待结算"
        }
        //已完成
        else if (status == KOrderStatusConst.ORDER_SUPPLY_ENTERPRISE_CONFIRM || status == KOrderStatusConst.ORDER_COMPLETED) {
            result = "已完成"
        }
        //已拒绝
        else if (status == KOrderStatusConst.ORDER_REFUSED) {
            result = "已拒绝"
        }
        //作废
        else if (status == KOrderStatusConst.ORDER_INVALID) {
            result = "作废"
        }
        //中止
        else if (status == KOrderStatusConst.ORDER_DISCONTINUE) {
            result = "中止"
        }
        //取消待审批
        else if (status == KOrderStatusConst.ORDER_CANCEL_AUDIT) {
            result = "取消待审批"
        }
        return result
    }

    //运输车速（空值或负数显示为0km/h）
    fun findSpeed(speed: String): String {
        val speedResult = if (speed.isEmpty() || speed.toDouble() < 0) {
            "0km/h"
        } else {
            "${speed}km/h"
        }
        return speedResult
    }

    //运输需求状态
    fun findDemandStatus(status: Int): String {
        // Same empty-string fallback as findStatus, here for codes not found in DemandStatusConst.
        var result = ""
        if (status == DemandStatusConst.Draft) {
            result = "暂存草稿"
        } else if (status == DemandStatusConst.SUPPLY_GENERATE_NEEDS) {
            result = "生成运需单"
        } else if (status == DemandStatusConst.SUPPLY_GENERATE_ORDER) {
            result = "生成订单"
        } else if (status == DemandStatusConst.SUPPLY_END_TRANSACTION) {
            result = "成交结束"
        } else if (status == DemandStatusConst.SUPPLY_TRANSPORT) {
            result = "运输中"
        } else if (status == DemandStatusConst.SUPPLY_SETTLEMENT) {
            result = "待结算"
        } else if (status == DemandStatusConst.SUPPLY_COMPLETED) {
            result = "已完成"
        } else if (status == DemandStatusConst.SUPPLY_OVERDUE) {
            result = "已过期"
        } else if (status == DemandStatusConst.SUPPLY_BREAK) {
            result = "已作废"
        }
        return result
    }
}
