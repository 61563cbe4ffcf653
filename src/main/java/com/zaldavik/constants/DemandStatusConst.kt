package com.zaldavik.constants

/**
 * Status codes for a demand; the numbers are not in workflow order, since SUPPLY_SETTLEMENT is 10
 * and 6 and 9 are unused.
 */
object DemandStatusConst {
    //草稿
    val Draft = 0
    //已生成需求
    val SUPPLY_GENERATE_NEEDS = 1
    //已生成订单
    val SUPPLY_GENERATE_ORDER = 2
    //交易结束
    val SUPPLY_END_TRANSACTION = 3
    //在途
    val SUPPLY_TRANSPORT = 4
    //待结算
    val SUPPLY_SETTLEMENT = 10
    //已完成
    val SUPPLY_COMPLETED = 5
    //逾期
    val SUPPLY_OVERDUE = 7
    //中断
    val SUPPLY_BREAK = 8
}
