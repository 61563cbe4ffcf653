/*
 * Holds one order's details as mutable properties, with a nested supply record and, inside that,
 * an enterprise record, so a whole order travels as one object graph. Every field starts as null,
 * zero or false, so readers must handle missing values. All three levels implement Serializable,
 * so Java serialization can write the whole graph as a unit.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

/**
 * Weight, deficit and price fields are nullable strings, so any arithmetic on them needs parsing
 * first, and the caller must handle a null or non-numeric value.
 */
class OrderDetailModel : Serializable {
    var weight: String? = null
    var deficit: String? = null
    var unloadWeight: String? = null
    var loadWeight: String? = null
    var entrustWeight: String? = null
    var createTime: String? = null
    var firmName: String? = null
    var orderId: String? = null
    var actualDeficit: String? = null
    var actualDeficitPrice: String? = null
    var nickName: String? = null
    var priTel: String? = null
    var orderNum: String? = null
    var supplyNum: String? = null
    var carTypeName: String? = null
    var supplyId: String? = null
    var paymentTypeName: String? = null
    var actualPrice: String? = null
    var dealPrice: String? = null
    /**
     * These codes and counters are plain Ints that default to 0, so an absent value cannot be told
     * apart from a real 0.
     */
    var delFlag = 0
    var status = 0
    var taskCount = 0
    var isTicket = 0
    /**
     * This is null when the order has no supply record, and SupplyInfoBean must itself be
     * Serializable or writing this object would fail.
     */
    var supplyInfo: SupplyInfoBean? = null

    class SupplyInfoBean : Serializable {
        var weight: String? = null
        var createBy: String? = null
        var loadingTime: String? = null
        var collectionStatus: String? = null
        var logisticsId: String? = null
        var remainder: String? = null
        var loss: String? = null
        var ignoreWeight: String? = null
        var supplyNum: String? = null
        var unloadingTime: String? = null
        var supplyGenre = 0
        var ourContact: String? = null
        var updateBy: String? = null
        /**
         * Because this is typed Any?, serializing the enclosing object succeeds only if the stored
         * value is itself serializable, and the same holds for memberType and specialCode.
         */
        var openStatus: Any? = null
        var goodsWorth: String? = null
        var scanNum = 0
        var memberType: Any? = null
        var beginArea = 0
        var beginAreaName: String? = null
        var id: String? = null
        var delFlag = 0
        var endAddress: String? = null
        var createTime: String? = null
        var userHead: String? = null
        var ourContactTel: String? = null
        var updateTime: String? = null
        var unloadingName: String? = null
        var originPrice: String? = null
        var paymentTypeName: String? = null
        var source: String? = null
        var endArea = 0
        var endAreaName: String? = null
        var dealPrice: String? = null
        var loadingContact: String? = null
        var unloadingContact: String? = null
        var supplyType = 0
        var status = 0
        var beginAddress: String? = null
        var mediumTypeName: String? = null
        var own = false
        var firmName: String? = null
        var mediumName: String? = null
        var carTypeName: String? = null
        var remarks: String? = null
        var unloadingContactTel: String? = null
        var specialCode: Any? = null
        var mediumTypeCode: String? = null
        var loadingName: String? = null
        var isTicket = 0
        var loadingEndTime: String? = null
        var invitingAuthority: String? = null
        var price: String? = null
        var unloadingEndTime: String? = null
        var loadingContactTel: String? = null
        var pid: String? = null
        var volume = 0
        /**
         * The enterprise record is nested here so that it is serialized together with its supply
         * record.
         */
        var enterpriseInfo: EnterpriseInfoBean? = null

        class EnterpriseInfoBean : Serializable {
            var userHead: Any? = null
            var priTel: String? = null
            var firmName: String? = null
            var id: String? = null
            var nickName: String? = null
            var userType: String? = null
            var member = 0
        }
    }
}
