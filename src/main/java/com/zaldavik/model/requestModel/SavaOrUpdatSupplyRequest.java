/*
 * Carries the fields for saving or editing a supply entry: start and end points with their area,
 * coordinates and address ids, loading and unloading contacts and time windows, goods details,
 * price and vehicle type code. Lombok's @Data adds getters, setters, equals, hashCode and toString
 * over these public fields. Coordinates, times, weight, loss and prices are plain strings, so
 * nothing here parses or checks them.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

import lombok.Data;

/**
 * 编辑运力
 */
@Data
public class SavaOrUpdatSupplyRequest implements Serializable {
    public String beginAddress,beginAddressType;                        //起始地，地址分类
    /**
     * As a primitive int, beginArea reads 0 when never set, while the string endArea stays null.
     */
    public int beginArea;                                               //起始地区域
    public String beginAreaName,beginLat,beginLng;                      //起始地区域名，起始纬度，起始经度
    public String endAddress,endAddressType;                            //终点，地址分类
    public String endArea,endAreaName;                                  //终点区域，终点区域名
    public String endLat,endLng;                                        //取卸货终点纬，取卸货终点经度
    public String goodsWorth;                                           //货值
    public String invitingAuthority;
    public String loadingContact,loadingContactTel;                     //装货联系人，取货联系人电话
    public String loadingEndTime,loadingName,loadingTime;               //取货最晚时间，取货卸货点地址名称，取货时间
    public String loss;                                                 //损耗
    public String mediumName,mediumTypeCode;                            //货物类型，货物类型code
    /**
     * Being a primitive, this also defaults to 0 when never set.
     */
    public int openStatus;                                              //中签单价公布状态
    public String ourContact,ourContactTel;                             //我方联系人，我方联系人电话
    public String price;                                                //标准单价
    public String remarks;                                              //备注
    public String specialCode;                                          //车型code
    public String unloadingContact,unloadingContactTel;                 //卸货联系人，卸货联系人电话
    public String unloadingEndTime,unloadingName,unloadingTime;         //卸货最晚时间，卸货名称、卸货时间
    public String weight;                                               //重量
    public String beginAddressId;                                       //起始地Id
    public String endAddressId;                                         //终点Id
}
