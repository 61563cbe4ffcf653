/*
 * Trade state codes 1 through 10 with no gaps or repeats; a value outside that range, such as 0 or
 * 11, matches none of them, so switch statements over it need a default branch.
 */
package com.zaldavik.constants;

/**
 * 交易状态常量
 */
public class TradeStatusConst {

    public static final int TRADE_PENDING_OFFER = 1; //待要价（仅s2c）、待抢单(c2c)
    public static final int TRADE_BIDDING = 2; //竞价
    public static final int TRADE_ORVER_DUE = 3; //结束
    public static final int TRADE_FAILED = 4; //流标
    public static final int TRADE_DEAL = 5; //成交
    public static final int TRADE_TRANSPORT = 6; //运输中
    public static final int TRADE_PENDING_SETTLEMENT = 7; //待结算
    public static final int TRADE_COMPLETE = 8; //结算完成
    public static final int TRADE_INVALID = 9; //作废
    public static final int TRADE_CONFIRMPAY = 10; //确认付款
}
