/*
 * Holds the detail of one dispatch plan, together with its trackList of TrackListEntity entries,
 * each field mapped from a JSON key by Gson's @SerializedName. Most fields are typed Object, so
 * each carries whatever runtime type Gson builds from the JSON value and must be tested before
 * casting. Only taskId, carNum and entName are Strings, status is a primitive int, and trackList
 * is a typed list. toString joins every field into one debug string; the nested entity has no
 * toString of its own.
 */
package com.zaldavik.activity.business._model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a serialVersionUID, so the class's shape fixes the identity of the
 * serialized form. Adding, removing or retyping a field breaks reading copies serialized earlier.
 * TrackListEntity must remain Serializable for trackList to be written with the plan.
 */
public class DispatchPlanDetailModel implements Serializable {
    /**
     * id:调度id
     * taskId:任务号id
     * taskNum:任务流水号
     * createTime:录入时间
     * carId:车id
     * carNum:车牌号
     * entName:企业名
     * fleetName:车队名：暂无
     * status:调度状态：0、装； 1、驶；2、泄；3、待；4、完结；5、泄完结
     * statusName:装驶泄
     * locationName:车辆轨迹位置
     * taskLine:车辆任务路线
     * prevMedium:上一份货物
     * trailerNum:挂车号
     * tankNum:参考壳号
     * mainId:主驾id
     * mainName:主驾人姓名
     * mainTelephone:主驾电话
     * mainCard:主驾证件号
     * assistantId:副驾id
     * assistantName:副驾人姓名
     * assistantTelephone:副驾电话
     * assistantCard:副驾证件号
     * escortId:押运人id
     * escortName:押运人姓名
     * escortTelephone:押运电话
     * escortCard:押运证件号
     * mediName:介质名
     * entrustAmount:委托数量
     * loadAmount:装货数量
     * unloadAmount:卸货数量
     * load:负责人
     * loadName:负责人
     * loadTime:装货时间
     * unloadName:负责人
     * unloadTime:卸货时间
     * createByName:录入人
     * updateTime:最后执行信息时间
     * remark:备注
     * carrierId:承运商id
     * trackList: 流水列表
     */

    @SerializedName("id")
    private Object id;
    /**
     * taskId is a String while id and taskNum are Object, and that changes how numbers arrive. A
     * numeric JSON id such as 12 becomes the Double 12.0 and prints as "12.0" in toString. The
     * same unquoted 12 sent as taskId is kept as its text "12".
     */
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("taskNum")
    private Object taskNum;
    @SerializedName("createTime")
    private Object createTime;
    @SerializedName("carId")
    private Object carId;
    @SerializedName("carNum")
    private String carNum;
    @SerializedName("entName")
    private String entName;
    @SerializedName("fleetName")
    private Object fleetName;
    /**
     * The only primitive field. If the JSON omits it or sends null, Gson leaves 0, which cannot be
     * told apart from a real 0. A fractional number makes Gson fail the whole parse. statusName is
     * a separate Object and is never derived from this value.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("statusName")
    private Object statusName;
    @SerializedName("locationName")
    private Object locationName;
    @SerializedName("taskLine")
    private Object taskLine;
    @SerializedName("prevMedium")
    private Object prevMedium;
    @SerializedName("trailerNum")
    private Object trailerNum;
    @SerializedName("tankNum")
    private Object tankNum;
    /**
     * The main, assistant and escort fields are all Object. A quoted phone number stays a String,
     * but one sent as a bare number becomes a Double. For example, 12345678901 would then print as
     * "1.2345678901E10", so format such values explicitly before showing them.
     */
    @SerializedName("mainId")
    private Object mainId;
    @SerializedName("mainName")
    private Object mainName;
    @SerializedName("mainTelephone")
    private Object mainTelephone;
    @SerializedName("mainCard")
    private Object mainCard;
    @SerializedName("assistantId")
    private Object assistantId;
    @SerializedName("assistantName")
    private Object assistantName;
    @SerializedName("assistantTelephone")
    private Object assistantTelephone;
    @SerializedName("assistantCard")
    private Object assistantCard;
    @SerializedName("escortId")
    private Object escortId;
    @SerializedName("escortName")
    private Object escortName;
    @SerializedName("escortTelephone")
    private Object escortTelephone;
    @SerializedName("escortCard")
    private Object escortCard;
    @SerializedName("mediName")
    private Object mediName;
    /**
     * The amount fields are Object. A JSON 5 arrives as the Double 5.0 and a quoted "5" as a
     * String, so summing or comparing them needs a Number check, or parsing, first.
     */
    @SerializedName("entrustAmount")
    private Object entrustAmount;
    @SerializedName("loadAmount")
    private Object loadAmount;
    @SerializedName("unloadAmount")
    private Object unloadAmount;
    @SerializedName("load")  //负责人
    private Object load;
    @SerializedName("loadName")  //负责人
    private Object loadName;
    @SerializedName("loadTime")  //装货时间
    private Object loadTime;
    @SerializedName("unloadName")  //负责人
    private Object unloadName;
    @SerializedName("unloadTime")  //卸货时间
    private Object unloadTime;
    @SerializedName("createByName")  //录入人
    private Object createByName;
    @SerializedName("updateTime")  //最后执行信息时间
    private Object updateTime;
    @SerializedName("remark")  //备注
    private Object remark;
    @SerializedName("carrierId")  //承运商id
    private Object carrierId;
    /**
     * Null when the key is absent or null, and an empty list for []. Entries keep the order of the
     * JSON array.
     */
    @SerializedName("trackList")  //轨迹list
    private List<TrackListEntity> trackList;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Object getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(Object taskNum) {
        this.taskNum = taskNum;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getCarId() {
        return carId;
    }

    public void setCarId(Object carId) {
        this.carId = carId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public Object getFleetName() {
        return fleetName;
    }

    public void setFleetName(Object fleetName) {
        this.fleetName = fleetName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getStatusName() {
        return statusName;
    }

    public void setStatusName(Object statusName) {
        this.statusName = statusName;
    }

    public Object getLocationName() {
        return locationName;
    }

    public void setLocationName(Object locationName) {
        this.locationName = locationName;
    }

    public Object getTaskLine() {
        return taskLine;
    }

    public void setTaskLine(Object taskLine) {
        this.taskLine = taskLine;
    }

    public Object getPrevMedium() {
        return prevMedium;
    }

    public void setPrevMedium(Object prevMedium) {
        this.prevMedium = prevMedium;
    }

    public Object getTrailerNum() {
        return trailerNum;
    }

    public void setTrailerNum(Object trailerNum) {
        this.trailerNum = trailerNum;
    }

    public Object getTankNum() {
        return tankNum;
    }

    public void setTankNum(Object tankNum) {
        this.tankNum = tankNum;
    }

    public Object getMainId() {
        return mainId;
    }

    public void setMainId(Object mainId) {
        this.mainId = mainId;
    }

    public Object getMainName() {
        return mainName;
    }

    public void setMainName(Object mainName) {
        this.mainName = mainName;
    }

    public Object getMainTelephone() {
        return mainTelephone;
    }

    public void setMainTelephone(Object mainTelephone) {
        this.mainTelephone = mainTelephone;
    }

    public Object getMainCard() {
        return mainCard;
    }

    public void setMainCard(Object mainCard) {
        this.mainCard = mainCard;
    }

    public Object getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(Object assistantId) {
        this.assistantId = assistantId;
    }

    public Object getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(Object assistantName) {
        this.assistantName = assistantName;
    }

    public Object getAssistantTelephone() {
        return assistantTelephone;
    }

    public void setAssistantTelephone(Object assistantTelephone) {
        this.assistantTelephone = assistantTelephone;
    }

    public Object getAssistantCard() {
        return assistantCard;
    }

    public void setAssistantCard(Object assistantCard) {
        this.assistantCard = assistantCard;
    }

    public Object getEscortId() {
        return escortId;
    }

    public void setEscortId(Object escortId) {
        this.escortId = escortId;
    }

    public Object getEscortName() {
        return escortName;
    }

    public void setEscortName(Object escortName) {
        this.escortName = escortName;
    }

    public Object getEscortTelephone() {
        return escortTelephone;
    }

    public void setEscortTelephone(Object escortTelephone) {
        this.escortTelephone = escortTelephone;
    }

    public Object getEscortCard() {
        return escortCard;
    }

    public void setEscortCard(Object escortCard) {
        this.escortCard = escortCard;
    }

    public Object getMediName() {
        return mediName;
    }

    public void setMediName(Object mediName) {
        this.mediName = mediName;
    }

    public Object getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(Object entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public Object getLoadAmount() {
        return loadAmount;
    }

    public void setLoadAmount(Object loadAmount) {
        this.loadAmount = loadAmount;
    }

    public Object getUnloadAmount() {
        return unloadAmount;
    }

    public void setUnloadAmount(Object unloadAmount) {
        this.unloadAmount = unloadAmount;
    }

    public Object getLoad() {
        return load;
    }

    public void setLoad(Object load) {
        this.load = load;
    }

    public Object getLoadName() {
        return loadName;
    }

    public void setLoadName(Object loadName) {
        this.loadName = loadName;
    }

    public Object getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(Object loadTime) {
        this.loadTime = loadTime;
    }

    public Object getUnloadName() {
        return unloadName;
    }

    public void setUnloadName(Object unloadName) {
        this.unloadName = unloadName;
    }

    public Object getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(Object unloadTime) {
        this.unloadTime = unloadTime;
    }

    public Object getCreateByName() {
        return createByName;
    }

    public void setCreateByName(Object createByName) {
        this.createByName = createByName;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Object carrierId) {
        this.carrierId = carrierId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this plan's
     * track.
     */
    public List<TrackListEntity> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<TrackListEntity> trackList) {
        this.trackList = trackList;
    }

    /**
     * Every field is listed by hand, so a newly added field appears here only if it is added to
     * this method too. The three String fields are wrapped in single quotes and the others are
     * not. A null carNum therefore prints as carNum='null', while a null taskNum prints as
     * taskNum=null.
     */
    @Override
    public String toString() {
        return "DispatchPlanDetailModel{" +
                "id=" + id +
                ", taskId='" + taskId + '\'' +
                ", taskNum=" + taskNum +
                ", createTime=" + createTime +
                ", carId=" + carId +
                ", carNum='" + carNum + '\'' +
                ", entName='" + entName + '\'' +
                ", fleetName=" + fleetName +
                ", status=" + status +
                ", statusName=" + statusName +
                ", locationName=" + locationName +
                ", taskLine=" + taskLine +
                ", prevMedium=" + prevMedium +
                ", trailerNum=" + trailerNum +
                ", tankNum=" + tankNum +
                ", mainId=" + mainId +
                ", mainName=" + mainName +
                ", mainTelephone=" + mainTelephone +
                ", mainCard=" + mainCard +
                ", assistantId=" + assistantId +
                ", assistantName=" + assistantName +
                ", assistantTelephone=" + assistantTelephone +
                ", assistantCard=" + assistantCard +
                ", escortId=" + escortId +
                ", escortName=" + escortName +
                ", escortTelephone=" + escortTelephone +
                ", escortCard=" + escortCard +
                ", mediName=" + mediName +
                ", entrustAmount=" + entrustAmount +
                ", loadAmount=" + loadAmount +
                ", unloadAmount=" + unloadAmount +
                ", load=" + load +
                ", loadName=" + loadName +
                ", loadTime=" + loadTime +
                ", unloadName=" + unloadName +
                ", unloadTime=" + unloadTime +
                ", createByName=" + createByName +
                ", updateTime=" + updateTime +
                ", remark=" + remark +
                ", carrierId=" + carrierId +
                ", trackList=" + trackList +
                '}';
    }

    /**
     * One entry of trackList. All its fields are Strings except subtaskId, which is Object. Its
     * status is a String, unlike the outer plan's int status, so a numeric JSON value arrives as
     * text, for example "1" rather than 1.
     */
    public static class TrackListEntity implements Serializable {
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("addressType")
        private String addressType;
        @SerializedName("name")
        private String name;
        /**
         * Declared Object, so a numeric id arrives as a Double, for example 3 becomes 3.0, while a
         * quoted one stays a String.
         */
        @SerializedName("subtaskId")
        private Object subtaskId;
        /**
         * Both time fields keep the raw text the JSON sent. Nothing here parses or checks their
         * format, so sorting or comparing entries by time needs parsing by the caller.
         */
        @SerializedName("time")
        private String time;
        @SerializedName("label")
        private String label;
        @SerializedName("status")
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getSubtaskId() {
            return subtaskId;
        }

        public void setSubtaskId(Object subtaskId) {
            this.subtaskId = subtaskId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Returns the status text as received. It is never converted to a number here, so compare
         * it as a String.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
