/*
 * Holds one dispatch task's detail as returned by findTaskByDetail, together with nested supply
 * and enterprise beans and a track list. Every property is a val with a default of null, 0, 0.0 or
 * false, so Kotlin code cannot assign values; they arrive only through mechanisms that set fields
 * directly, such as deserialization. Weights, prices and deficits are mostly strings, so numeric
 * use needs parsing and handling of null or malformed text.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class DispatchOrderDetailModel : Serializable {

    val id: String? = null
    val supplyId: String? = null
    val orderId: String? = null
    val locDesc: String? = null
    val taskStatus: String? = null
    val status: String? = null
    val createTime: String? = null
    val weight: String? = null
    val loadWeight: String? = null
    val unloadWeight: String? = null
    val deficit: String? = null
    val orderPrice: String? = null
    val actaulPrice: String? = null
    /**
     * actualDeficit is the only Double here. It reads 0.0 when the value is missing, which cannot
     * be told apart from a real zero deficit.
     */
    val actualDeficit: Double = 0.0
    val actualDeficitPrice: String? = null
    val carSourceFirmName: String? = null
    val orderNum: String? = null
    val supplyNum: String? = null
    /**
     * As with actualDeficit, the value 0 stands for both a missing value and a real zero.
     */
    val supplyType: Int = 0
    val trailerPlateNumber: String? = null
    val plateNumber: String? = null
    val mainDriverTel: String? = null
    val mainDriverName: String? = null
    val mainDriverIcon: String? = null
    val mainDriverLicense: String? = null//行驶证
    val mainQualificationCertificate: String? = null//道路运输证
    val operationLicense: String? = null//运营证
    val potCheckLicense: String? = null//过磅单
    val passLicense: String? = null//通行证
    val entrustWeight: String? = null
    val supplyEnterpriseId: String? = null
    val carSourceEnterpriseId: String? = null
    val mainDriverId: String? = null
    val code: String? = null
    val priTel: String? = null
    val nickName: String? = null
    val subDriverId: String? = null
    val subDriverName: String? = null
    val subDriverTel: String? = null
    val travelLicense: String? = null //车牌证(行驶证)
    val goodsWorth: String? = null
    val mainCardPositive: String? = null //身份证正面图
    val mainCardNegative: String? = null //身份证反面图
    /**
     * Nested beans are Serializable, so this model can pass through Java serialization when
     * supplyInfo is not null.
     */
    val supplyInfo: SupplyInfoBean? = null
    /**
     * trackList uses the same entry type as the transaction track queries. It is null rather than
     * empty when missing, and its type is a mutable list, so holders can change it in place.
     */
    val trackList: MutableList<TransactionTrackModel>? = null

    /**
     * This is a nested class, not inner, so it holds no reference to the outer model and can be
     * serialized on its own.
     */
    class SupplyInfoBean : Serializable {

        val beginAddress: String? = null
        val beginArea: String? = null
        val beginAreaName: String? = null
        val collectionStatus: String? = null
        val createBy: String? = null
        val createTime: String? = null
        val delFlag: Int = 0
        val endAddress: String? = null
        val endArea: String? = null
        val endAreaName: String? = null

        /**
         * enterpriseInfo stays null when missing, so reading through it needs a null check.
         */
        val enterpriseInfo: EnterpriseInfoBean? = null
        val firmName: String? = null
        val goodsWorth: String? = null
        val id: String? = null
        val ignoreWeight: String? = null
        val invitingAuthority: String? = null
        val loadingContact: String? = null
        val loadingContactTel: String? = null
        val loadingEndTime: String? = null
        val loadingName: String? = null
        val loadingTime: String? = null
        val logisticsId: String? = null
        val loss: String? = null
        val mediumName: String? = null
        val mediumTypeCode: String? = null
        val mediumTypeName: String? = null
        val memberType: String? = null
        val openStatus: String? = null
        val originPrice: String? = null
        val ourContact: String? = null
        val ourContactTel: String? = null
        val pid: String? = null
        val price: String? = null
        val remainder: String? = null
        val remarks: String? = null
        val scanNum: String? = null
        val source: String? = null
        val specialCode: String? = null
        /**
         * status, delFlag, supplyType and volume are Ints defaulting to 0, while most other codes
         * in this bean are strings.
         */
        val status: Int = 0
        val supplyNum: String? = null
        val supplyType: Int = 0
        val unloadingContact: String? = null
        val unloadingContactTel: String? = null
        val unloadingEndTime: String? = null
        val unloadingName: String? = null
        val unloadingTime: String? = null
        val updateBy: String? = null
        val updateTime: String? = null
        val userHead: String? = null
        val volume: Int = 0
        val weight: String? = null
        /**
         * own defaults to false, so a missing value reads the same as an explicit false.
         */
        val own: Boolean = false

        /**
         * This is also a nested class, carrying no reference to SupplyInfoBean or the outer model.
         */
        class EnterpriseInfoBean : Serializable {
            val priTel: String? = null
            val userHead: String? = null
            val nickName: String? = null
            val member: Int = 0
            val firmName: String? = null
            val id: String? = null
            val userType: String? = null
        }
    }
}
