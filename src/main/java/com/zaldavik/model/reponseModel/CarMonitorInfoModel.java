package com.zaldavik.model.reponseModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

//运单跟踪
public class CarMonitorInfoModel implements Serializable {
    public String loadCityName; //装货城市
    public String loadTime; //装货时间
    public String unloadCityName; //卸货城市
    public String unloadTime; //卸货时间
    public String custName; //客户姓名
    public String entrNum; //口岸单号或客户订单号
    public double entrustAmount; //委托量
    public String loadName; //装货口岸
    public String unloadName; //卸货口岸
    public String loadDetailGps; //装货gps 经纬度
    public String loadDetailAddress; //装货详细地址
    public String unloadDetailGps; //卸货gps 经纬度
    public String unloadDetailAddress; //卸货详细地址
    public String assistantName; //副司机
    public String assistantTelephone; //副司机电话
    public String mainName; //主司机
    public String mainTelephone; //主司机电话
    public String carNum; //车牌

    public int status; //任务状态 //装货中3  在途中7 卸货中12  完成14
    public String taskId;        //任务id
    public String statusName;  //任务状态名称
    public String dispatchTime;    //派车时间
    public String mediName;     //媒介名称
    public String taskNum;  //运单编号
    public String createTime;   //创建时间
    public String firmName; //合作车企
    public List<TrackListModel> trackList; //运单轨迹

    /**
     * Adapter item for the track list. getItemType returns itemType, which should be IMAGE_TYPE or
     * TEXT_TYPE.
     */
    public static class TrackListModel implements Serializable, MultiItemEntity {
        public static final int IMAGE_TYPE = 1;
        public static final int TEXT_TYPE = 0;
        /**
         * An int field starts at 0, which equals TEXT_TYPE, so an item whose type is never set is
         * shown as text.
         */
        public int itemType;

        public String subtaskId; //运单子任务id
        public String name; //地址名称
        public String addressType; //地址类型 1 装货地址  2 卸货地址 3 在途抓怕 4 在途封车 5 在途开车
        public String time; //操作时间
        public String label; //备注

        public String createTime; //最后操作时间
        /**
         * status is a String here, but CarMonitorInfoModel.status is an int, so compare each with
         * its own type.
         */
        public String status;  //  状态 1停用 0启用
        public TicketModel ticket;

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    public static class TicketModel implements Serializable {
        public String filePath; //小票路径
    }
}
