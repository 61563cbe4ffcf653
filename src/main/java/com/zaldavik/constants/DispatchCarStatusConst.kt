package com.zaldavik.constants

/**
 * Status codes for a dispatched vehicle task, numbered 1 to 7 in workflow order.
 */
object DispatchCarStatusConst {
    //待接单
    val DISPATCH_PENDING_TASK = 1
    //已接单
    val DISPATCH_ACCEPT_TASK = 2
    //在途
    val DISPATCH_DISPATCH = 3
    //装货完成
    val DISPATCH_LOADING_COMPLETED = 4
    //卸货完成
    val DISPATCH_UNLOADING_COMPLETED = 5
    //撤销
    val DISPATCH_REVOKE = 6
    //报废
    val DISPATCH_SCRAP = 7
}
