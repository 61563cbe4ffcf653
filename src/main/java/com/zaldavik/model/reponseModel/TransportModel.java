/*
 * A serializable listing entry exposed entirely through public fields with no accessors or logic.
 * It combines contact details, a date range, goods and capacity type as ID-plus-name pairs, a
 * double price, int status and long-term flag, and origin and destination codes with names.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * 货源列表
 */
public class TransportModel implements Serializable {

    /**
     * id
     */
    public String id;

    /**
     * 车牌号
     */
    public String carNum;

    /**
     * 联系人
     */
    public String contacts;

    /**
     * 电话
     */
    public String telephone;

    /**
     * 开始日期
     */
    public String begTime;

    /**
     * 结束日期
     */
    public String endTime;

    /**
     * 货品id
     */
    public String goodsType;

    /**
     * 货品名
     */
    public String goodsTypeName;

    /**
     * 运力类型ID
     */
    public String carType;

    /**
     * 运力类型Name
     */
    public String carTypeName;

    /**
     * 长期有效
     */
    public int longTermEffective;

    /**
     * 价格
     */
    public double price;

    /**
     * 状态：正常、已完成、维护、删除
     */
    public int status;

    /**
     * 出发地
     */
    public int loadCityCode;
    /**
     * Display name for the int loadCityCode above; nothing ties the two together, so both are set
     * separately.
     */
    public String loadCityName;

    /**
     * 目的地
     */
    public String unloadCityCode;
    /**
     * Display name for unloadCityCode, which is held as a String while loadCityCode is an int.
     */
    public String unloadCityName;
    /**
     * 创建人
     */
    public String createBy;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 更新人
     */
    public String updateBy;

    /**
     * 更新时间
     */
    public String updateTime;

    /**
     * 备注
     */
    public String remark;

    /**
     * Undocumented String fields, read and written directly like the rest.
     */
    public String entId;

    public String tag;
}
