package com.zaldavik.model.reponseModel;

import lombok.Data;

/**
 * 危化开关箱
 */
@Data
public class AntankerElsSwitchcoverModel {
    /**
     * 关闭控制台编号
     */
    private String consoleCode;
    /**
     *  关闭施加铅封名称
     */
    private String closedName;
    /**
     *  关闭时铅封序列号
     */
    private String closeSerailNumber;
    /**
     * 关闭铅封流程
     */
    private int closeFlowStatus;
    /**
     * 关闭时BaiLatitude
     */
    private double closeBaiLatitude;
    /**
     * 签收码
     */
    private String signCode;
    /**
     * 开启铅封流程
     */
    private int openFlowStatus;
    /**
     * 开启施加铅封序列号
     */
    private String openSerailNumber;

    /**
     * GPS是否有效分 0:有效 1：无效
     */
    private String openGpsValidStatusName;
    /**
     * 罐数量
     */
    private int tankSequenceCount;
    /**
     * 罐序号
     */
    private int tankSequence;
    /**
     * 不同仓蓋及監控口狀態
     */
    private int coverType;
    /**
     * 开启原铅封状态
     */
    private String openSealingStatusName;
    // 关闭铅封时间
    private String closeTime;
    /**
     * 罐序号ID
     */
    private String id;
    /**
     * 开启铅封施加时间
     */
    private String openTime;
    /**
     * 开启控制台状态
     */
    private int openSealingStatus;
    /**
     * 开箱压缩图
     */
    private String openPhotoAdd;
    /**
     * JUST_OPEN("JUST_OPEN", "仅开启"),
     *      JUST_CLOSE("JUST_CLOSE", "仅关闭"),
     *      OPEN_AND_CLOSE("OPEN_AND_CLOSE", "一开启两关闭");
     */
    private String coverTypeName;
    /**
     * 关闭铅封状态名称
     */
    private String closeSealingStatusName;
    /**
     * 开启时BaiLongitude
     */
    private double openBaiLongitude;
    /**
     * GPS是否有效分 0:有效 1：无效
     */
    private String closeGpsValidStatusName;
    /**
     * 关闭铅封施加时BaiLongitude
     */
    private double closeBaiLongitude;
    /**
     * 开启时BaiLatitude
     */
    private double openBaiLatitude;
    /**
     * 0正常 1异常
     */
    private int closeSealingStatus;
    //异常描述
    private String adnormalName;
}
