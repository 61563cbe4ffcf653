/*
 * Maps one transport order record from JSON through Gson @SerializedName keys and lets it be
 * written with Java serialization. Only a few fields have concrete types: id, tranNum, createTime,
 * statusName, mediName, amount, loadName, loadTime, unloadName and createByName as String,
 * orderType and status as int, and remainingFlag as boolean. Every other field is Object, so its
 * runtime type is whatever the JSON value produced. The accessors read and write fields directly,
 * without conversion or validation, and toString lists every field in declaration order.
 */
package com.zaldavik.activity.business._model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable covers the whole object, so any value stored in an Object field must itself be
 * serializable, or writing the object throws NotSerializableException.
 */
public class TransportOrderModel implements Serializable {
    /**
     * id and tranNum are Strings, so comparing two orders by them must use equals rather than ==.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("tranNum")
    private String tranNum;
    /**
     * createTime is stored exactly as received; no date parsing happens in this class.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("statusName")
    private String statusName;
    /**
     * orderType and status are primitive ints. A missing or null JSON value leaves them at 0,
     * which cannot be told apart from an explicit 0.
     */
    @SerializedName("orderType")
    private int orderType;
    @SerializedName("status")
    private int status;
    /**
     * The customer fields are Object, so names and phone numbers arrive as String only when the
     * JSON holds strings. A numeric value would arrive as a Double.
     */
    @SerializedName("custId")
    private Object custId;
    @SerializedName("custName")
    private Object custName;
    @SerializedName("custContacts")
    private Object custContacts;
    @SerializedName("custTelephone")
    private Object custTelephone;
    @SerializedName("goodsId")
    private Object goodsId;
    /**
     * mediName and amount are Strings, unlike the other quantities below. A JSON number for amount
     * such as 12.5 is read as the text "12.5".
     */
    @SerializedName("mediName")
    private String mediName;
    @SerializedName("amount")
    private String amount;
    @SerializedName("unit")
    private Object unit;
    @SerializedName("shipType")
    private Object shipType;
    @SerializedName("shipTypeName")
    private Object shipTypeName;
    /**
     * The amount and count fields are Object. A JSON number such as 40 arrives as Double 40.0, so
     * code that needs an int must convert it, for example with ((Number) value).intValue().
     */
    @SerializedName("orderAmount")
    private Object orderAmount;
    @SerializedName("entrustAmount")
    private Object entrustAmount;
    @SerializedName("ignoreAmount")
    private Object ignoreAmount;
    @SerializedName("entrustCount")
    private Object entrustCount;
    /**
     * remainAmount, taskAmounts and finishedAmounts are all untyped, so no relation between them,
     * such as remaining plus finished making up a total, is enforced here.
     */
    @SerializedName("remainAmount")
    private Object remainAmount;
    @SerializedName("taskAmounts")
    private Object taskAmounts;
    @SerializedName("taskCount")
    private Object taskCount;
    @SerializedName("finishedAmounts")
    private Object finishedAmounts;
    @SerializedName("remainTaskCount")
    private Object remainTaskCount;
    /**
     * The settlement code and name are separate fields, and neither is checked against the other.
     */
    @SerializedName("settlType")
    private Object settlType;
    @SerializedName("settlTypeName")
    private Object settlTypeName;
    /**
     * price and unitPrice are both Object. A quoted price such as "3.5" stays a String, while an
     * unquoted 3.5 becomes a Double, so callers must handle both.
     */
    @SerializedName("price")
    private Object price;
    @SerializedName("inteCode")
    private Object inteCode;
    @SerializedName("type")
    private Object type;
    @SerializedName("sortPack")
    private Object sortPack;
    @SerializedName("sortPackCode")
    private Object sortPackCode;
    @SerializedName("goodsSortNormName")
    private Object goodsSortNormName;
    @SerializedName("goodsSortNorm")
    private Object goodsSortNorm;
    @SerializedName("loss")
    private Object loss;
    @SerializedName("unitPrice")
    private Object unitPrice;
    @SerializedName("loadAmount")
    private Object loadAmount;
    @SerializedName("unloadAmount")
    private Object unloadAmount;
    @SerializedName("deficitAmount")
    private Object deficitAmount;
    /**
     * On the load side, only loadName and loadTime are Strings; the id, address, contacts and
     * telephone are Object.
     */
    @SerializedName("loadId")
    private Object loadId;
    @SerializedName("loadName")
    private String loadName;
    @SerializedName("loadAddress")
    private Object loadAddress;
    @SerializedName("loadContacts")
    private Object loadContacts;
    @SerializedName("loadTelephone")
    private Object loadTelephone;
    @SerializedName("loadTime")
    private String loadTime;
    /**
     * The unload side mirrors the load side, except that unloadTime is Object while loadTime is a
     * String.
     */
    @SerializedName("unloadId")
    private Object unloadId;
    @SerializedName("unloadName")
    private String unloadName;
    @SerializedName("unloadAddress")
    private Object unloadAddress;
    @SerializedName("unloadContacts")
    private Object unloadContacts;
    @SerializedName("unloadTelephone")
    private Object unloadTelephone;
    @SerializedName("unloadTime")
    private Object unloadTime;
    @SerializedName("createByName")
    private String createByName;
    /**
     * remark and no stay Object. A free-text remark arrives as a String, and a JSON null as null.
     */
    @SerializedName("remark")
    private Object remark;
    @SerializedName("no")
    private Object no;
    /**
     * trackList and entrustList are Object, so a JSON array arrives as a List of maps rather than
     * typed entries. OrderMapModel's typed trackList is a separate field.
     */
    @SerializedName("trackList")
    private Object trackList;
    @SerializedName("entrustList")
    private Object entrustList;
    /**
     * businessType, source and supplyId keep whatever JSON form the server sends; no enum or code
     * lookup is applied.
     */
    @SerializedName("businessType")
    private Object businessType;
    @SerializedName("source")
    private Object source;
    @SerializedName("supplyId")
    private Object supplyId;
    /**
     * customer is Object, so a nested JSON object here becomes a map rather than a typed customer
     * model.
     */
    @SerializedName("customer")
    private Object customer;
    /**
     * A missing or null JSON value leaves this false.
     */
    @SerializedName("remainingFlag")
    private boolean remainingFlag;

    public String getId() {
        return id;
    }

    /**
     * Setters store the given value directly, with no null or format check; the same holds for
     * every setter in this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTranNum() {
        return tranNum;
    }

    public void setTranNum(String tranNum) {
        this.tranNum = tranNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Object getters return the stored value as it is. Test it with instanceof before casting,
     * since a mismatched cast throws ClassCastException.
     */
    public Object getCustId() {
        return custId;
    }

    public void setCustId(Object custId) {
        this.custId = custId;
    }

    public Object getCustName() {
        return custName;
    }

    public void setCustName(Object custName) {
        this.custName = custName;
    }

    public Object getCustContacts() {
        return custContacts;
    }

    public void setCustContacts(Object custContacts) {
        this.custContacts = custContacts;
    }

    public Object getCustTelephone() {
        return custTelephone;
    }

    public void setCustTelephone(Object custTelephone) {
        this.custTelephone = custTelephone;
    }

    public Object getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Object goodsId) {
        this.goodsId = goodsId;
    }

    public String getMediName() {
        return mediName;
    }

    public void setMediName(String mediName) {
        this.mediName = mediName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Object getUnit() {
        return unit;
    }

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public Object getShipType() {
        return shipType;
    }

    public void setShipType(Object shipType) {
        this.shipType = shipType;
    }

    public Object getShipTypeName() {
        return shipTypeName;
    }

    public void setShipTypeName(Object shipTypeName) {
        this.shipTypeName = shipTypeName;
    }

    /**
     * For example, an orderAmount read from 250 is Double 250.0: ((Number)
     * getOrderAmount()).doubleValue() gives 250.0, while a cast to Integer fails.
     */
    public Object getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Object orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * This uses the same key as OrderMapModel's entrustAmount but is typed Object here, so the
     * same JSON value ends up as a Double in this model and a double there.
     */
    public Object getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(Object entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public Object getIgnoreAmount() {
        return ignoreAmount;
    }

    public void setIgnoreAmount(Object ignoreAmount) {
        this.ignoreAmount = ignoreAmount;
    }

    public Object getEntrustCount() {
        return entrustCount;
    }

    public void setEntrustCount(Object entrustCount) {
        this.entrustCount = entrustCount;
    }

    public Object getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(Object remainAmount) {
        this.remainAmount = remainAmount;
    }

    public Object getTaskAmounts() {
        return taskAmounts;
    }

    public void setTaskAmounts(Object taskAmounts) {
        this.taskAmounts = taskAmounts;
    }

    /**
     * taskCount and remainTaskCount hold counts yet are Object, so a JSON 3 comes back as Double
     * 3.0, not Integer 3.
     */
    public Object getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(Object taskCount) {
        this.taskCount = taskCount;
    }

    public Object getFinishedAmounts() {
        return finishedAmounts;
    }

    public void setFinishedAmounts(Object finishedAmounts) {
        this.finishedAmounts = finishedAmounts;
    }

    public Object getRemainTaskCount() {
        return remainTaskCount;
    }

    public void setRemainTaskCount(Object remainTaskCount) {
        this.remainTaskCount = remainTaskCount;
    }

    public Object getSettlType() {
        return settlType;
    }

    public void setSettlType(Object settlType) {
        this.settlType = settlType;
    }

    public Object getSettlTypeName() {
        return settlTypeName;
    }

    public void setSettlTypeName(Object settlTypeName) {
        this.settlTypeName = settlTypeName;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getInteCode() {
        return inteCode;
    }

    public void setInteCode(Object inteCode) {
        this.inteCode = inteCode;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getSortPack() {
        return sortPack;
    }

    public void setSortPack(Object sortPack) {
        this.sortPack = sortPack;
    }

    public Object getSortPackCode() {
        return sortPackCode;
    }

    public void setSortPackCode(Object sortPackCode) {
        this.sortPackCode = sortPackCode;
    }

    public Object getGoodsSortNormName() {
        return goodsSortNormName;
    }

    public void setGoodsSortNormName(Object goodsSortNormName) {
        this.goodsSortNormName = goodsSortNormName;
    }

    public Object getGoodsSortNorm() {
        return goodsSortNorm;
    }

    public void setGoodsSortNorm(Object goodsSortNorm) {
        this.goodsSortNorm = goodsSortNorm;
    }

    /**
     * loss, like the load, unload and deficit amounts after it, is untyped, and no arithmetic
     * between them happens here.
     */
    public Object getLoss() {
        return loss;
    }

    public void setLoss(Object loss) {
        this.loss = loss;
    }

    public Object getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Object unitPrice) {
        this.unitPrice = unitPrice;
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

    public Object getDeficitAmount() {
        return deficitAmount;
    }

    public void setDeficitAmount(Object deficitAmount) {
        this.deficitAmount = deficitAmount;
    }

    public Object getLoadId() {
        return loadId;
    }

    public void setLoadId(Object loadId) {
        this.loadId = loadId;
    }

    public String getLoadName() {
        return loadName;
    }

    public void setLoadName(String loadName) {
        this.loadName = loadName;
    }

    public Object getLoadAddress() {
        return loadAddress;
    }

    public void setLoadAddress(Object loadAddress) {
        this.loadAddress = loadAddress;
    }

    public Object getLoadContacts() {
        return loadContacts;
    }

    public void setLoadContacts(Object loadContacts) {
        this.loadContacts = loadContacts;
    }

    public Object getLoadTelephone() {
        return loadTelephone;
    }

    public void setLoadTelephone(Object loadTelephone) {
        this.loadTelephone = loadTelephone;
    }

    /**
     * Returns the raw time text; formatting is left to callers.
     */
    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public Object getUnloadId() {
        return unloadId;
    }

    public void setUnloadId(Object unloadId) {
        this.unloadId = unloadId;
    }

    public String getUnloadName() {
        return unloadName;
    }

    public void setUnloadName(String unloadName) {
        this.unloadName = unloadName;
    }

    public Object getUnloadAddress() {
        return unloadAddress;
    }

    public void setUnloadAddress(Object unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public Object getUnloadContacts() {
        return unloadContacts;
    }

    public void setUnloadContacts(Object unloadContacts) {
        this.unloadContacts = unloadContacts;
    }

    public Object getUnloadTelephone() {
        return unloadTelephone;
    }

    public void setUnloadTelephone(Object unloadTelephone) {
        this.unloadTelephone = unloadTelephone;
    }

    /**
     * Unlike getLoadTime, this returns Object, so a time string must be cast to String after an
     * instanceof check.
     */
    public Object getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(Object unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getNo() {
        return no;
    }

    public void setNo(Object no) {
        this.no = no;
    }

    /**
     * When the JSON held an array, this is a List whose object elements are maps keyed by JSON
     * field name, not typed track objects.
     */
    public Object getTrackList() {
        return trackList;
    }

    public void setTrackList(Object trackList) {
        this.trackList = trackList;
    }

    public Object getEntrustList() {
        return entrustList;
    }

    public void setEntrustList(Object entrustList) {
        this.entrustList = entrustList;
    }

    public Object getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Object businessType) {
        this.businessType = businessType;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(Object supplyId) {
        this.supplyId = supplyId;
    }

    public Object getCustomer() {
        return customer;
    }

    public void setCustomer(Object customer) {
        this.customer = customer;
    }

    /**
     * Gson binds this by field name, so the is-prefixed getter name has no effect on the JSON key.
     */
    public boolean isRemainingFlag() {
        return remainingFlag;
    }

    public void setRemainingFlag(boolean remainingFlag) {
        this.remainingFlag = remainingFlag;
    }

    /**
     * String fields are wrapped in single quotes and Object fields are not, so a null id prints as
     * id='null' while a null remark prints as remark=null.
     */
    @Override
    public String toString() {
        // Every field appears once, in declaration order. A newly added field must also be added
        // here, or it will be missing from this text.
        return "TransportOrderModel{" +
                "id='" + id + '\'' +
                ", tranNum='" + tranNum + '\'' +
                ", createTime='" + createTime + '\'' +
                ", statusName='" + statusName + '\'' +
                ", orderType=" + orderType +
                ", status=" + status +
                ", custId=" + custId +
                ", custName=" + custName +
                ", custContacts=" + custContacts +
                ", custTelephone=" + custTelephone +
                ", goodsId=" + goodsId +
                ", mediName='" + mediName + '\'' +
                ", amount='" + amount + '\'' +
                ", unit=" + unit +
                ", shipType=" + shipType +
                ", shipTypeName=" + shipTypeName +
                ", orderAmount=" + orderAmount +
                ", entrustAmount=" + entrustAmount +
                ", ignoreAmount=" + ignoreAmount +
                ", entrustCount=" + entrustCount +
                ", remainAmount=" + remainAmount +
                ", taskAmounts=" + taskAmounts +
                ", taskCount=" + taskCount +
                ", finishedAmounts=" + finishedAmounts +
                ", remainTaskCount=" + remainTaskCount +
                ", settlType=" + settlType +
                ", settlTypeName=" + settlTypeName +
                ", price=" + price +
                ", inteCode=" + inteCode +
                ", type=" + type +
                ", sortPack=" + sortPack +
                ", sortPackCode=" + sortPackCode +
                ", goodsSortNormName=" + goodsSortNormName +
                ", goodsSortNorm=" + goodsSortNorm +
                ", loss=" + loss +
                ", unitPrice=" + unitPrice +
                ", loadAmount=" + loadAmount +
                ", unloadAmount=" + unloadAmount +
                ", deficitAmount=" + deficitAmount +
                ", loadId=" + loadId +
                ", loadName='" + loadName + '\'' +
                ", loadAddress=" + loadAddress +
                ", loadContacts=" + loadContacts +
                ", loadTelephone=" + loadTelephone +
                ", loadTime='" + loadTime + '\'' +
                ", unloadId=" + unloadId +
                ", unloadName='" + unloadName + '\'' +
                ", unloadAddress=" + unloadAddress +
                ", unloadContacts=" + unloadContacts +
                ", unloadTelephone=" + unloadTelephone +
                ", unloadTime=" + unloadTime +
                ", createByName='" + createByName + '\'' +
                ", remark=" + remark +
                ", no=" + no +
                ", trackList=" + trackList +
                ", entrustList=" + entrustList +
                ", businessType=" + businessType +
                ", source=" + source +
                ", supplyId=" + supplyId +
                ", customer=" + customer +
                ", remainingFlag=" + remainingFlag +
                '}';
    }
}
