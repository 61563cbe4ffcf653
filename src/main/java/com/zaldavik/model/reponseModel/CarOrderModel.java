package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import lombok.Getter;
import java.util.List;

/**
 * Many fields are typed Object, so they hold whatever value the mapper produced. Check the runtime
 * type before casting.
 */
@Getter
public class CarOrderModel implements Serializable {
    public List<AddressListModel> addressList;
    public Object assistantCard; //副司机身份证
    public Object assistantId; //副司机id
    public String assistantName; //副司机
    public String assistantTelephone; //副司机电话
    public boolean bindDevice;  //true 已绑定  false 未绑定
    public Object carId;
    public String carNum; //车牌
    public Object carrierId;
    public String createByName; //订单生成方名称
    public Object createTime;
    public String entId; //合作车企id
    public String entName;
    public String entrId;   //口岸/客户id
    /**
     * As a primitive, entrustAmount reads 0.0 when it is not set, which cannot be told apart from
     * a real zero.
     */
    public double entrustAmount; //委托量
    public Object escortCard;
    public Object escortId; //押运id
    public String escortName; //押运
    public String escortTelephone; //押运电话
    public Object fleetName; //挂车
    public String id;
    public Object load; //装货口岸
    public Object loadAmount; //装货重量
    public Object loadName; //装货口岸
    public Object loadTime; //装货时间
    public Object locationName; //绑定gps终端单位描述
    public Object mainCard; //主司机身份证
    public Object mainId; //主司机id
    public String mainName; //主司机
    public String mainTelephone; //主司机电话
    public String mediName; //媒质
    public boolean myOrder; //true 是 false否
    public Object prevMedium; //是否前一运单媒质混装
    public String remark;
    public int status; //订单状态
    public Object statusName; //订单状态名称
    public Object tankNum;
    public String taskId;
    public Object taskLine; //任务路线
    public String taskNum;
    /**
     * This list uses the nested CarOrderModel.TrackListModel, not
     * CarMonitorInfoModel.TrackListModel. The field names are shared, but the ticket type differs
     * and this one has no itemType.
     */
    public List<TrackListModel> trackList;
    public String trailerNum;
    public Object unloadAmount; //卸货重量
    public Object unloadName; //卸货口岸
    public Object unloadTime; //卸货时间
    public Object updateTime;
    public WphtGoodsModel wphtGoods; //危化品

    /**
     * Here amount is a double, but loss and unitPrice are Strings. Parse the strings before doing
     * arithmetic with amount.
     */
    public static class WphtGoodsModel implements Serializable {
        public double amount; // 货物量
        public Object calculateAsPlanned; // 运费计价费率
        public Object carType;
        public Object carTypeName;
        public String createBy;
        public Object createByName; // 创建人
        public String createTime; // 创建时间
        public int delFlag; // 删除标志  0未删除 1删除
        public String goodsSortNorm; // 货物规格_01
        public String goodsSortNormName; // 货物规格_02
        public Object goodsSortNum; // 货物分类_03
        public Object goodsType; // 货物类别
        public Object goodsTypeName;
        public String id;
        public String inteCode; // 联合国编码_30
        public String loss; // 损耗量
        public Object lossUnit; // 货物量单位
        public String mediName; // 货物媒质_12
        public String orderId; // 派车单id
        public int pageNum;
        public int pageSize;
        public Object remark; // 备注
        public String shipTypeName; // 船级社名称
        public String sortName; // 货物名称_00
        public String sortPack; // 包装类别_17
        public String sortPackCode; // 包装类别编码
        public Object specification; // 货物规格
        public int status; // 状态 0启用 1停用
        public String type; // 32
        public String typeCode; // 32类别编码
        public String unitPrice; // 货物单价
        public Object unitTypeName; // 规格名称
        public String updateBy;
        public Object updateByName; // 更新者名字
        public String updateTime; // 最後更新时间
    }

    public static class AddressListModel implements Serializable {
        /**
         * addressType is an int here but a String in TrackListModel. Compare 1 and 2 using the
         * matching type.
         */
        public int addressType; //操作类型：1.装货操作 2.卸货操作
        public int cityCode; //城市code
        public String cityName; //城市名称
        public int common; //操作次序
        public String contacts;  //联系人
        public String createBy; //创建人
        public String createTime; //创建时间
        public Object customer; //集团客户
        public String detailAddress;  //详细地址
        public String detailGps;
        public double duration; //停留时长
        public Object fence; //任务围栏
        public Object fenceInTime; //抵达时间
        public Object fenceOutTime; //离开时间
        public String id;
        public String lineId;
        public String name; //名称（如口岸名称等）
        public Object orderId; // 运单id
        public Object remark;
        public int status; //状态
        public String subtaskId; //子任务id
        public String telephone; //联系电话
        public String time;
    }

    /**
     * This TrackListModel is not a MultiItemEntity. isShowBtn starts false for every new instance.
     */
    public static class TrackListModel implements Serializable {
        public boolean isShowBtn = false;

        public String subtaskId; //运单子任务id
        public String name; //地址名称
        public String addressType; //地址类型   1 装货地址  2 卸货地址
        public String time; //操作时间
        public String label;

        public String createTime; //最后操作时间
        public String status;  //  状态 1停用 0启用
        public TicketModel ticket;

        /**
         * This TicketModel is a different type from CarMonitorInfoModel.TicketModel, which holds
         * only filePath, even though the simple name is the same.
         */
        public static class TicketModel implements Serializable {
            public String createBy; //createby
            public String createByName; //createByName
            public String createTime; //createTime
            public int delFlag; //delFlag
            public String filePath; //filePath
            public String goodsName; //goodsName
            public double grossWeight; //grossWeight
            public String id; //id
            public int pageNum; //pageNum
            public int pageSize; //pageSize
            public String remark; //remark
            public String sealPath; //sealPath
            public int status; //status
            public String subtaskId; //subtaskId
            public double tareWeight; //tareWeight
            public String taskId; //taskId
            public String time; //time
            public int type; //type
            public String updateBy; //updateBy
            public String updateByName; //updateByName
            public String updateTime; //updateTime
            public double weight; //weight
        }
    }

}
