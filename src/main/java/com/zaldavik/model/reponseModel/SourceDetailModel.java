package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：物流货源详情实体
 */

public class SourceDetailModel  implements Serializable{


    /**
     * remark : string
     * amount : 总吨数
     * tranNum : 运输单号
     * entrustAmount : 委托吨数
     * sortName : 托运品名
     * unloadCustomer : 卸货客户
     * loadCustomer : 装货客户
     * loadCityName : 装货城市
     * loadCityCode : 装货城市编码
     * unloadCityName : 卸货城市
     * unloadCityCode : 卸货城市编码
     * loadTime : 装货时间
     * unloadTime : 卸货时间
     * biddingType : 竞价规则 0 无需竞价 1 满足条件配送 2 等待车主报价
     * biddingCount : 竞价报个数
     * billingCycle : string
     * status : 状态 0 接受发布 1 货物集结中 2 运输中 3 已送达 4 待计费 5 已完成 6 已终止
     * statusName : 	状态名称 接受发布、货物集结中、运输中、已送达、待计费、已完成、已终止
     * settlType : 结算方式 0 请选择 1 完成后支付 2 按时间分段收费 3 按路线分段收费
     * settlTypeName : 	string 结算方式名称 请选择 完成后支付 按时间分段收费 按路线分段收费
     * lineId : 	string 线路id
     * tranId : 运输申请单id
     * id : 物流货源id
     * entId : 企业id
     * mediName : 媒体名称
     * firmName : 企业名称
     * loadName : 装货人
     * loadTelephone : 装货联系电话
     * loadDetailAddress : 装货详细地址
     * loadDetailGps : 装货经纬度
     * unloadName : 		string 卸货人
     * unloadTelephone : 	string 卸货联系电话
     * unloadDetailAddress : 卸货详细地址
     * unloadDetailGps : 	string 卸货经纬度
     * loadContacts : 装货联系人
     * unloadContacts : 卸货联系人
     */

    public String remark;
    public double amount;
    public String tranNum;
    public double entrustAmount;
    public String sortName;
    public String unloadCustomer;
    public String loadCustomer;
    public String loadCityName;
    /**
     * City codes are ints, so a code with leading zeros loses them, and an absent code reads as 0.
     */
    public int loadCityCode;
    public String unloadCityName;
    public int unloadCityCode;
    public String loadTime;
    public String unloadTime;
    /**
     * own is a primitive boolean and reads false when the value is absent.
     */
    public boolean own;//   是否机构客户订单 true 是 false 否
    /**
     * Follows the code table in the class comment: 0 no bidding, 1 deliver when conditions are
     * met, 2 wait for owner quotes.
     */
    public int biddingType;
    /**
     * biddingCount is a count held as a double, so code that expects a whole number has to round
     * or cast it.
     */
    public double biddingCount;
    public String billingCycle;
    /**
     * Codes 0 to 6 run from accepting publication to terminated, paired with statusName; a code
     * outside that range has no listed name.
     */
    public int status;
    public String statusName;
    /**
     * 0 means nothing selected, 1 pay on completion, 2 charge by time segment, 3 charge by route
     * segment.
     */
    public int settlType;
    public String settlTypeName;
    public String lineId;
    public String tranId;
    public String id;
    public String entId;
    public String mediName;
    public String firmName;
    public String loadDetailAddress;
    public String loadName;
    public String loadTelephone;
    public String loadContacts;
    public double price;
    public String loadDetailGps;
    public String unloadDetailAddress;
    public String unloadName;
    public String unloadTelephone;
    public String unloadContacts;
    public String unloadDetailGps;
    public String telephone;
    public double totalAmount;

    public String contacts;
    public String custName;
    public String custTelephone;
    public String custContacts;
    public String createTime;

    /**
     * goods, biddingList and orderList are null when the value is absent, so check them before
     * use.
     */
    public Goods goods;
    public List<BiddingBean> biddingList;

    public List<OrderBean> orderList;


    /**
     * Goods implements Serializable like the other nested classes, so a SourceDetailModel that
     * has goods set can be Java-serialized.
     */
    public static class Goods implements Serializable{
        /**
         * type : 1
         * carType : 类型
         * carTypeName : 类型名称
         * goodsType : 20
         * goodsTypeName : 类型名称
         * shipTypeName : 类型名称
         * sortName : 谷丰园宽窄带健康型
         * sortPack : 2
         * unitTypeName : 类型名称
         * unitPrice : 100.0
         * calculateAsPlanned : 1
         * loss : 1.0
         * lossUnit : 1（1:%, 2: KG）
         * remark : 备注
         * status : 0
         * id : id
         * orderId : 订单id
         * createBy : 创建者
         * createByName : 创建者名称
         * createTime : 创建时间
         * updateBy : 更新者
         * updateByName : 更新者名称
         * updateTime : 更新时间
         */
        public String type;
        public String carType;
        public String carTypeName;
        public String goodsType;
        public String goodsTypeName;
        public String shipTypeName;
        public String sortName;
        public String sortPackCode;
        public String goodsSortNum;
        public String goodsSortNorm;
        public String goodsSortNormName;
        public String sortPack;
        public String unitTypeName;
        public String unitPrice;
        /**
         * Calculation-mode code kept as a String: 1 ton-km, 2 km, 3 fixed unit price, 4 over-km
         * unit price, 5 per-period amount, 6 machine shift.
         */
        public String calculateAsPlanned;//„1（吨公里, 2:公里, 3:固定单价, 4:超公里单价, 5:单期金额, 6:台班）,
        public String loss;
        /**
         * Unit for loss: 1 means percent and 2 means kilograms; without it the loss value has no
         * defined unit.
         */
        public String lossUnit;
        public String remark;
        public int status;
        public int pageNum;
        public int pageSize;
        public String id;
        public String orderId;
        public int delFlag;
        public String createBy;
        public String createByName;
        public String createTime;
        public String updateBy;
        public String updateByName;
        public String updateTime;
        public double amount;


        public String mediName;
        public String inteCode;
        public String typeCode ;//	string 货物属性编码
        public String specification;//	string 规格
    }

    public static class BiddingBean implements Serializable{
        /**
         * contacts : string
         * telephone : string
         * carNum : string
         * status : 0
         * remark : string
         * amount : 0
         * entName : string
         * id : string
         * supplyId : string
         * updateTime : string
         * price : 0
         */

        public String contacts;
        public String telephone;
        public String carNum;
        public int status;
        public String remark;
        public double amount;
        public String entName;
        public String id;
        public String supplyId;
        public String updateTime;
        public double price;
    }

    //运输任务
    public static class TaskBean implements Serializable{
        public String mainName;
        public String mainTelephone;
        public String carNum;
        public String statusName;
        /**
         * fare is an int while amount and price are doubles, so any fractional part of a fare is
         * not held here.
         */
        public int fare;
        public String taskId;
        public String createTime;
        public int unusualDeficit;
        /**
         * The load, unload, loss and deficit quantities are typed Object, so their runtime type
         * depends on the deserializer.
         */
        public Object loadAmount;
        public double amount;
        public double price;
        public Object unloadAmount;
        public Object loss;
        public Object unitPrice;
        public int settlType;
        public double deficitPrice;
        public Object deficitAmount;
    }

    //订单
    public static class OrderBean implements Serializable{
        public String remark;//备注留言
        public String firmName;
        public double amount;
        public String id;
        public double price;
        public int status;
        public String statusName;
        /**
         * Each order holds its own transport tasks, making the nesting detail, then orders, then
         * tasks.
         */
        public List<TaskBean> taskList;
    }
}
