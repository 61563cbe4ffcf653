/*
 * Carries the fields of one order request, mostly plain strings, plus a list of java.io.File
 * objects and two DriverModel1.ListEntity values, on top of whatever NewBaseListRequest provides.
 * The fields fall into groups: task id and message type, main and assistant driver details, fleet,
 * job-centre ids, list-query filters, vehicle and trailer data, one person's document numbers and
 * images, and transport permit numbers. Values go in through plain setters with no checks, so each
 * field starts null and holds whatever the caller last assigned. toString turns a subset of the
 * fields into JSON-shaped text.
 */
package com.zaldavik.activity.business._model.request;

import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.model.requestModel.NewBaseListRequest;

import java.io.File;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field below
 * begins as null.
 */
public class CommissionAndDispatchOrderRquest  extends NewBaseListRequest {
    //主任务id
    private String id;
    //消息类型
    private String msgType;
    /**
     * status and busStatus are separate free-form strings; nothing in this class ties one to the
     * other or limits their values.
     */
    private String status;

    /**
     *主驾驶有关信息
     */
    private String mainId;
    /**
     * The main group and the assistant group below each hold the same five kinds of value (id,
     * name, telephone, QcNum, card), and neither group is written by toString.
     */
    private String mainName;
    private String mainTelephone;
    private String mainQcNum;
    private String mainCard;

    /**
     *副驾驶有关信息
     */
    private String assistantId;
    private String assistantName;
    private String assistantTelephone;
    private String assistantQcNum;
    private String assistantCard;

    /**
     * fleetId is written out by toString, fleetName is not.
     */
    private String fleetName;
    private String fleetId;

    /**
     * 从作业中心过来的数据库子任务id，任务号和车辆id
     */
    private String taskId;
    private String subTaskId;
    private String carId;
    private String busStatus;

    /**
     * setFiles stores the caller's list reference itself, so later changes to that list show up
     * through getFiles; getFiles returns null until setFiles is called, and files is left out of
     * toString.
     */
    private List<File> files;
    /**
     * driver and escort have setters but no getters, so in this class their values are read only
     * by toString, which embeds each through its own toString inside quotes, or the text null when
     * unset.
     */
    private  DriverModel1.ListEntity driver;
    private DriverModel1.ListEntity escort;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public String getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public String getAssistantTelephone() {
        return assistantTelephone;
    }

    public void setAssistantTelephone(String assistantTelephone) {
        this.assistantTelephone = assistantTelephone;
    }

    public String getAssistantQcNum() {
        return assistantQcNum;
    }

    public void setAssistantQcNum(String assistantQcNum) {
        this.assistantQcNum = assistantQcNum;
    }

    public String getAssistantCard() {
        return assistantCard;
    }

    public void setAssistantCard(String assistantCard) {
        this.assistantCard = assistantCard;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getMainTelephone() {
        return mainTelephone;
    }

    public void setMainTelephone(String mainTelephone) {
        this.mainTelephone = mainTelephone;
    }

    public String getMainQcNum() {
        return mainQcNum;
    }

    public void setMainQcNum(String mainQcNum) {
        this.mainQcNum = mainQcNum;
    }

    public String getMainCard() {
        return mainCard;
    }

    public void setMainCard(String mainCard) {
        this.mainCard = mainCard;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getBusStatus() {
        return busStatus;
    }

    public void setBusStatus(String busStatus) {
        this.busStatus = busStatus;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setDriver(DriverModel1.ListEntity driver) {
        this.driver = driver;
    }

    public void setEscort(DriverModel1.ListEntity escort) {
        this.escort = escort;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    /**
     * These filters are plain strings; no date format is checked and nothing here requires
     * beginTime to come before endTime.
     */
    private String beginTime; //开始时间
    private String endTime; //终止时间
    private String keywords; //委托人，司机或车队名称模糊查询条件
    private String entrustType; //委托人类型
    private String type; //委托类型


    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Every field from contacts to trailerDpPath is a string and appears in toString in this same
     * declaration order.
     */
    private String contacts;
    private String carNum;
    private String carNumColor;
    private String carTransport;
    private String trailerNum;
    private String trailerTransport;
    private String tankNum;
    /**
     * tankVolume, maxWeight and load hold quantities as strings, so no unit or range is enforced
     * and an empty or non-numeric value passes through unchanged.
     */
    private String tankVolume; //容积
    private String maxWeight;
    private String validTime; // 道路运输证有效期限
    private String load; // 道路运输证核定载重
    private String carRtpPath;
    private String carDpPath;
    private String trailerRtpPath;
    private String trailerDpPath;


    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarNumColor() {
        return carNumColor;
    }

    public void setCarNumColor(String carNumColor) {
        this.carNumColor = carNumColor;
    }

    public String getCarTransport() {
        return carTransport;
    }

    public void setCarTransport(String carTransport) {
        this.carTransport = carTransport;
    }

    public String getTrailerNum() {
        return trailerNum;
    }

    public void setTrailerNum(String trailerNum) {
        this.trailerNum = trailerNum;
    }

    public String getTrailerTransport() {
        return trailerTransport;
    }

    public void setTrailerTransport(String trailerTransport) {
        this.trailerTransport = trailerTransport;
    }

    public String getTankNum() {
        return tankNum;
    }

    public void setTankNum(String tankNum) {
        this.tankNum = tankNum;
    }

    public String getTankVolume() {
        return tankVolume;
    }

    public void setTankVolume(String tankVolume) {
        this.tankVolume = tankVolume;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getCarRtpPath() {
        return carRtpPath;
    }

    public void setCarRtpPath(String carRtpPath) {
        this.carRtpPath = carRtpPath;
    }

    public String getCarDpPath() {
        return carDpPath;
    }

    public void setCarDpPath(String carDpPath) {
        this.carDpPath = carDpPath;
    }

    public String getTrailerRtpPath() {
        return trailerRtpPath;
    }

    public void setTrailerRtpPath(String trailerRtpPath) {
        this.trailerRtpPath = trailerRtpPath;
    }

    public String getTrailerDpPath() {
        return trailerDpPath;
    }

    public void setTrailerDpPath(String trailerDpPath) {
        this.trailerDpPath = trailerDpPath;
    }

    /**
     * This person group, name to ecPath, is separate from the main and assistant driver fields;
     * setting one group does not fill the other.
     */
    private String name;
    private String telephone;    //联系电话
    private String cardNum;  //身份证卡号
    private String qcNum;  //从业号
    private String dlNum;    //驾驶证号
    private String ecNum; //教育证号

    /**
     * cardFront to ecPath are only strings; nothing here opens or checks them as files, unlike the
     * files list, which holds File objects.
     */
    private String cardFront; //身份证正面
    private String cardBack; //身份证反面
    private String qcPath;  // 从业证
    private String dlPath;  // 驾驶证
    private String ecPath;    //教育证

    /**
     * id is declared at the top of the class; its accessors sit here with the person fields, and
     * toString writes it between escort and name.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getQcNum() {
        return qcNum;
    }

    public void setQcNum(String qcNum) {
        this.qcNum = qcNum;
    }

    public String getDlNum() {
        return dlNum;
    }

    public void setDlNum(String dlNum) {
        this.dlNum = dlNum;
    }

    public String getEcNum() {
        return ecNum;
    }

    public void setEcNum(String ecNum) {
        this.ecNum = ecNum;
    }

    public String getCardFront() {
        return cardFront;
    }

    public void setCardFront(String cardFront) {
        this.cardFront = cardFront;
    }

    public String getCardBack() {
        return cardBack;
    }

    public void setCardBack(String cardBack) {
        this.cardBack = cardBack;
    }

    public String getQcPath() {
        return qcPath;
    }

    public void setQcPath(String qcPath) {
        this.qcPath = qcPath;
    }

    public String getDlPath() {
        return dlPath;
    }

    public void setDlPath(String dlPath) {
        this.dlPath = dlPath;
    }

    public String getEcPath() {
        return ecPath;
    }

    public void setEcPath(String ecPath) {
        this.ecPath = ecPath;
    }

    /**
     * toString writes these five permit fields after trailerDpPath and before driver.
     */
    private String transportType; //运输证类型
    private String carRtpNum; //主车运输证号
    private String carDpNum; //主车行驶证号
    private String trailerRtpNum; //挂车运输证号
    private String trailerDpNum; //副车行驶证id号


    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getCarRtpNum() {
        return carRtpNum;
    }

    public void setCarRtpNum(String carRtpNum) {
        this.carRtpNum = carRtpNum;
    }

    public String getCarDpNum() {
        return carDpNum;
    }

    public void setCarDpNum(String carDpNum) {
        this.carDpNum = carDpNum;
    }

    public String getTrailerRtpNum() {
        return trailerRtpNum;
    }

    public void setTrailerRtpNum(String trailerRtpNum) {
        this.trailerRtpNum = trailerRtpNum;
    }

    public String getTrailerDpNum() {
        return trailerDpNum;
    }

    public void setTrailerDpNum(String trailerDpNum) {
        this.trailerDpNum = trailerDpNum;
    }

    /**
     * Output order differs from declaration order: vehicle fields, permit numbers, driver, escort,
     * id, person fields, filters, then fleetId; msgType, status, the main and assistant fields,
     * fleetName, taskId, subTaskId, carId, busStatus and files never appear.
     */
    @Override
    public String toString() {
        // Each value is placed inside double quotes as it stands, with no escaping, and a null
        // field prints as null inside the quotes; for example carNum set to A1 with tankNum unset
        // yields "carNum":"A1" and later "tankNum":"null".
        return "{" +
                "\"contacts\":\"" + contacts + '\"' +
                ", \"carNum\":\"" + carNum + '\"' +
                ", \"carNumColor\":\"" + carNumColor + '\"' +
                ", \"carTransport\":\"" + carTransport + '\"' +
                ", \"trailerNum\":\"" + trailerNum + '\"' +
                ", \"trailerTransport\":\"" + trailerTransport + '\"' +
                ", \"tankNum\":\"" + tankNum + '\"' +
                ", \"tankVolume\":\"" + tankVolume + '\"' +
                ", \"maxWeight\":\"" + maxWeight + '\"' +
                ", \"validTime\":\"" + validTime + '\"' +
                ", \"load\":\"" + load + '\"' +
                ", \"carRtpPath\":\"" + carRtpPath + '\"' +
                ", \"carDpPath\":\"" + carDpPath + '\"' +
                ", \"trailerRtpPath\":\"" + trailerRtpPath + '\"' +
                ", \"trailerDpPath\":\"" + trailerDpPath + '\"' +
                ", \"transportType\":\"" + transportType + '\"' +
                ", \"carRtpNum\":\"" + carRtpNum + '\"' +
                ", \"carDpNum\":\"" + carDpNum + '\"' +
                ", \"trailerRtpNum\":\"" + trailerRtpNum + '\"' +
                ", \"trailerDpNum\":\"" + trailerDpNum + '\"' +
                ", \"driver\":\"" + driver + '\"' +
                ", \"escort\":\"" + escort + '\"' +
                ", \"id\":\"" + id + '\"' +
                ", \"name\":\"" + name + '\"' +
                ", \"telephone\":\"" + telephone + '\"' +
                ", \"cardNum\":\"" + cardNum + '\"' +
                ", \"qcNum\":\"" + qcNum + '\"' +
                ", \"dlNum\":\"" + dlNum + '\"' +
                ", \"ecNum\":\"" + ecNum + '\"' +
                ", \"cardFront\":\"" + cardFront + '\"' +
                ", \"cardBack\":\"" + cardBack + '\"' +
                ", \"qcPath\":\"" + qcPath + '\"' +
                ", \"dlPath\":\"" + dlPath + '\"' +
                ", \"ecPath\":\"" + ecPath + '\"' +
                ", \"beginTime\":\"" + beginTime + '\"' +
                ", \"endTime\":\"" + endTime + '\"' +
                ", \"keywords\":\"" + keywords + '\"' +
                ", \"entrustType\":\"" + entrustType + '\"' +
                ", \"type\":\"" + type + '\"' +
                ", \"fleetId\":\"" + fleetId + '\"' +
                '}';
    }
}
