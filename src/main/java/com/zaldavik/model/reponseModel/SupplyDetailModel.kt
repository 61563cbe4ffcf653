package com.zaldavik.model.reponseModel

import java.io.Serializable

/**
 * Mixes Int and String fields, so flags such as status and delFlag compare as numbers while
 * collectionStatus and openStatus compare as text; defaults are 0 or null when a key is absent.
 */
class SupplyDetailModel : Serializable {

    var loadingName: String? = null //装货场
    var status: Int = 0//货源状态（1：正常；2：草稿；3：失效；4：无效；5：成交）
    var weight: String? = null //货物总重量
    var volume: Int = 0 //货物总体积
    var ourContact: String? = null//报价联系人
    var ourContactTel: String? = null //报价人联系方式
    var dealCount: String? = null
    var dealWeight: String? = null //已配载货物重量
    var beginArea: Int = 0  //起运地编码
    var beginAreaName: String? = null //起运地名称
    var endArea: Int = 0     //卸货地编码
    var endAreaName: String? = null  //卸货地名
    var beginAddress: String? = null //装货详细地址
    var endAddress: String? = null   //卸货详细地址
    var beginAddressId: String? = null //装货地址Id
    var endAddressId: String? = null   //卸货地址Id
    var loadingTime: String? = null   //可配载时间
    var loadingEndTime: String? = null //可配载时间-
    var unloadingTime: String? = null //可卸载时间
    var unloadingEndTime: String? = null //可卸载时间-.
    var paymentTypeName: String? = null //付款方式


    /**
     * Nested bean implements Serializable, so a SupplyDetailModel with a non-null
     * enterpriseInfo can be serialized, for example when put into an Intent or Bundle.
     */
    class EnterpriseInfoBean : Serializable {
        var userHead: String? = null
        var nickName: String? = null
        var firmName: String? = null
        var id: String? = null
        var priTel: String? = null
        var userType: String? = null
        /**
         * Only 1 means member; the default 0 also covers a missing value.
         */
        var member: Int = 0  //会员 0非会员 1 会员
    }


    /**
     * A null id is possible because every field defaults rather than being required.
     */
    var id: String? = null               // ID
    var enterpriseInfo: EnterpriseInfoBean? = null
    var supplyType: Int = 0     //货类型（1：装货；2：卸货）
    var supplyGenre: Int = 0    //货源类型（1：普通货源；2：绿通货源；3：空车货源；4：含税；5：不含税）
    var price: String? = null        //运输费用
    var goodsWorth: String? = null        //货值
    var remarks: String? = null         //备注说明
    var originPrice: String? = null     //原运费
    /**
     * Kept as a String, so check "1" rather than a number.
     */
    var invitingAuthority: String? = null     //0表示不可接货，1表示可接货
    var supplyNum: String? = null       //货源编号
    var scanNum: Int = 0       //浏览数量
    var isTicket: Int = 0
    var biddingCount: Int = 0       //参与竞价数量
    var collectionStatus: String? = null    //收藏状态（0，未收藏；收藏）
    var openStatus: String? = null         //竞价状态（0，未开启竞价;1,开启竞价）
    var logisticsId: String? = null  //车次Id
    var carTypeName: String? = null   //车型
    var mediumTypeCode: String? = null  //介质编码
    var mediumTypeName: String? = null  //介质名称
    var mediumName: String? = null    //介质名
    var specialCode: String? = null   //危化品编码

    var loadingContact: String? = null //装货方联系人
    var loadingContactTel: String? = null //装货方联系人电话
    var unloadingContact: String? = null //卸货方联系人
    var unloadingContactTel: String? = null //卸货方联系人电话
    var userHead: String? = null  //用户头像
    var source: String? = null //来源 1、公货源
    /**
     * Defaults to false, so a missing value reads as not the current user.
     */
    var own: Boolean = false//是否本人

    var firmName: String? = null
    var memberType: String? = null
    var ignoreWeight: String? = null

    var loss: String? = null
    var remainder: String? = null
    var pid: String? = null
    var unloadingName: String? = null

    var createBy: String? = null           // 创建人
    var createTime: String? = null         // 创建时间
    var updateBy: String? = null           // 更新人
    var updateTime: String? = null         // 更新时间
    /**
     * Only 1 marks deletion; a missing value reads as 0, normal.
     */
    var delFlag: Int = 0              // 是否已删除（0，正常；1，删除）
}
