/*
 * Serializable snapshot of one vehicle's position and duty state. Coordinates, speed, direction
 * and place names are kept as strings, alongside driver names, task ids and terminal ids, all as
 * public fields.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class CarGpsModel implements Serializable {

	public String carNo;
	public String entId;
	public String firmName;
	public String jsession;


	/**
	 * 0：守车后，开始判定异常停车 1：守车异常
	 */
	public String carStatus;
	public String channelNum;
	public String locName;
	public String lat;
	/**
	 * The element type is nested in KSmartFleetTruckLocationModel, so this object serializes only
	 * if that nested type is Serializable too.
	 */
	public List<KSmartFleetTruckLocationModel.GroupByTruckSwitchcoverBean> lsRs;
	public boolean lsf;
	public String gpsDs;
	public String gpsSpeed;
	public String gpsDirection;
	public String gpsGeo;
	public String gpsPoint;
	/**
	 * gpsTm is a long while updateTm is a String, so the two times arrive in different forms.
	 */
	public long gpsTm;
	public String lng;
	public String updateTm;

	public String mid;//Car_gps id
	public String no;//车辆gps终端编号唯一ID


	/**
	 * 司机
	 */
	public String mainDriverName;
	public String subDriverName;
	public String medium;//1 主  2 副
	public String prevMedium;

	/**
	 * 任务号
	 */
	public String taskId;
	public String taskNo;

}
