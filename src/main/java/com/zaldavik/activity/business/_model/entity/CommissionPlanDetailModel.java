/*
 * Holds one record as a flat, mutable, serializable bean in which every private field is reached
 * only through a plain getter/setter pair that stores or returns the value unchanged, with no
 * validation, defaulting or copying. Most fields are typed Object, so whatever value a caller or a
 * deserializer puts in comes back as the same reference and must be cast by the reader. Only id,
 * createTime, statusName and carrierName are String, status is int, and amount and price are
 * double. toString is the one method that reads every field at once, producing a single-line dump
 * of the whole record.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java serialization derives the
 * version id from the class structure, and adding, removing or retyping a field changes that id.
 * Any Object field that holds a value whose class is not Serializable makes writing this instance
 * throw NotSerializableException.
 */
public class CommissionPlanDetailModel implements Serializable {

    /**
     * Declared String while most neighbours are Object; it stays null until setId is called, and
     * toString prints it unquoted, so a null id and the literal text null look identical in the
     * dump.
     */
    private String id;
    /**
     * Object-typed fields such as this one accept any value, including numbers, strings, maps or
     * lists produced by a parser. The getter returns that exact reference, so code reading it must
     * check the runtime type before casting or risk a ClassCastException.
     */
    private Object entrNum;
    private Object entrustType;
    private Object entrustTypeName;
    /**
     * Plain text with no date parsing or format check here; toString wraps it in single quotes, so
     * an unset value prints as createTime='null'.
     */
    private String createTime;
    private Object tranId;
    private Object tranNum;
    /**
     * Primitive int, so an instance whose setStatus was never called reports 0, and a reader
     * cannot tell an unset status from a real 0. statusName is stored independently and is never
     * derived from status here, so the two can disagree.
     */
    private int status;
    private String statusName;
    private Object dispatchStatusName;
    private Object shippingScheduleStatus;
    private Object mediName;
    /**
     * Primitive double: when unset it reads 0.0 and prints as amount=0.0, and NaN or infinite
     * values are stored without complaint.
     */
    private double amount;
    private Object entrustAmount;
    private Object entrustNum;
    private Object remainTaskCount;
    private Object ignoreAmount;
    private Object remainAmount;
    private Object finishedAmounts;
    private Object unit;
    /**
     * Each code/name pair, such as shipType and shipTypeName, settlType and settlTypeName,
     * entrustType and entrustTypeName, or goodsSortNorm and goodsSortNormName, is stored
     * separately. The name is never looked up from the code here, so callers must set both.
     */
    private Object shipType;
    private Object shipTypeName;
    private Object settlType;
    private Object settlTypeName;
    /**
     * price is a double while unitPrice and deficitPrice are Object; the class performs no
     * arithmetic between them, so any relationship among these values is kept only by callers.
     */
    private double price;
    private Object custId;
    private Object custName;
    private Object custContacts;
    private Object custTelephone;
    private Object carrierId;
    /**
     * The only carrier field typed String; carrierId, carrierContacts and carrierTelephone stay
     * Object, so a value set there is not guaranteed to be text.
     */
    private String carrierName;
    private Object carrierContacts;
    private Object carrierTelephone;
    private Object goodsId;
    private Object inteCode;
    private Object type;
    private Object goodsSortNorm;
    private Object goodsSortNormName;
    private Object loss;
    private Object unitPrice;
    private Object loadId;
    private Object loadName;
    private Object loadAddress;
    private Object loadContacts;
    private Object loadTelephone;
    /**
     * loadTime, unloadTime and orderTime are Object, unlike the String createTime, so a reader may
     * find a string, a number or null here depending on what was set.
     */
    private Object loadTime;
    /**
     * The GPS fields are opaque Object values; nothing in this class parses or checks coordinates.
     */
    private Object loadDetailGps;
    private Object unloadDetailGps;
    private Object unloadId;
    private Object unloadName;
    private Object unloadAddress;
    private Object unloadContacts;
    private Object unloadTelephone;
    private Object unloadTime;
    private Object orderTime;
    private Object createByName;
    private Object remark;
    /**
     * Kept as a raw Object rather than a typed list, so its element type is not fixed by this
     * class.
     */
    private Object trackList;

    /**
     * These load-side location fields mirror the unload-side group starting at unloadCityCode.
     * Each is set independently, so nothing keeps them consistent with loadAddress or loadName
     * above.
     */
    private Object loadCityCode;
    private Object loadCityName;
    private Object loadDetailAddress;
    private Object loadDuration;
    private Object loadFence;

    private Object unloadCityCode;
    private Object unloadCityName;
    private Object unloadDetailAddress;
    private Object unloadDuration;
    private Object unloadFence;
    /**
     * loadAmount and unloadAmount are Object and separate from the double amount field; no code
     * here compares or sums them.
     */
    private Object loadAmount;
    private Object unloadAmount;
    private Object deficitPrice;
    private Object fare;
    private Object no;

    /**
     * customer is a separate Object from custId and custName; setting one does not update the
     * others.
     */
    private Object customer;
    private Object lineId;
    private Object orderByName;

    public String getId() {
        return id;
    }

    /**
     * No trimming or emptiness check: an empty string is stored and printed as id=, which differs
     * from an unset id that prints id=null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public Object getEntrNum() {
        return entrNum;
    }

    public void setEntrNum(Object entrNum) {
        this.entrNum = entrNum;
    }

    public Object getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(Object entrustType) {
        this.entrustType = entrustType;
    }

    public Object getEntrustTypeName() {
        return entrustTypeName;
    }

    public void setEntrustTypeName(Object entrustTypeName) {
        this.entrustTypeName = entrustTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getTranId() {
        return tranId;
    }

    public void setTranId(Object tranId) {
        this.tranId = tranId;
    }

    public Object getTranNum() {
        return tranNum;
    }

    public void setTranNum(Object tranNum) {
        this.tranNum = tranNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Object getDispatchStatusName() {
        return dispatchStatusName;
    }

    public void setDispatchStatusName(Object dispatchStatusName) {
        this.dispatchStatusName = dispatchStatusName;
    }

    public Object getShippingScheduleStatus() {
        return shippingScheduleStatus;
    }

    public void setShippingScheduleStatus(Object shippingScheduleStatus) {
        this.shippingScheduleStatus = shippingScheduleStatus;
    }

    public Object getMediName() {
        return mediName;
    }

    public void setMediName(Object mediName) {
        this.mediName = mediName;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Accepts any double, including negatives and NaN, without rounding, so binary floating-point
     * results such as 0.1 + 0.2 = 0.30000000000000004 carry through into toString.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Object getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(Object entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public Object getEntrustNum() {
        return entrustNum;
    }

    public void setEntrustNum(Object entrustNum) {
        this.entrustNum = entrustNum;
    }

    public Object getRemainTaskCount() {
        return remainTaskCount;
    }

    public void setRemainTaskCount(Object remainTaskCount) {
        this.remainTaskCount = remainTaskCount;
    }

    public Object getIgnoreAmount() {
        return ignoreAmount;
    }

    public void setIgnoreAmount(Object ignoreAmount) {
        this.ignoreAmount = ignoreAmount;
    }

    public Object getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(Object remainAmount) {
        this.remainAmount = remainAmount;
    }

    public Object getFinishedAmounts() {
        return finishedAmounts;
    }

    public void setFinishedAmounts(Object finishedAmounts) {
        this.finishedAmounts = finishedAmounts;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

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

    public Object getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Object carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public Object getCarrierContacts() {
        return carrierContacts;
    }

    public void setCarrierContacts(Object carrierContacts) {
        this.carrierContacts = carrierContacts;
    }

    public Object getCarrierTelephone() {
        return carrierTelephone;
    }

    public void setCarrierTelephone(Object carrierTelephone) {
        this.carrierTelephone = carrierTelephone;
    }

    public Object getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Object goodsId) {
        this.goodsId = goodsId;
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

    public Object getGoodsSortNorm() {
        return goodsSortNorm;
    }

    public void setGoodsSortNorm(Object goodsSortNorm) {
        this.goodsSortNorm = goodsSortNorm;
    }

    public Object getGoodsSortNormName() {
        return goodsSortNormName;
    }

    public void setGoodsSortNormName(Object goodsSortNormName) {
        this.goodsSortNormName = goodsSortNormName;
    }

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

    public Object getLoadId() {
        return loadId;
    }

    public void setLoadId(Object loadId) {
        this.loadId = loadId;
    }

    public Object getLoadName() {
        return loadName;
    }

    public void setLoadName(Object loadName) {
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

    public Object getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(Object loadTime) {
        this.loadTime = loadTime;
    }

    public Object getLoadDetailGps() {
        return loadDetailGps;
    }

    public void setLoadDetailGps(Object loadDetailGps) {
        this.loadDetailGps = loadDetailGps;
    }

    public Object getUnloadDetailGps() {
        return unloadDetailGps;
    }

    public void setUnloadDetailGps(Object unloadDetailGps) {
        this.unloadDetailGps = unloadDetailGps;
    }

    public Object getUnloadId() {
        return unloadId;
    }

    public void setUnloadId(Object unloadId) {
        this.unloadId = unloadId;
    }

    public Object getUnloadName() {
        return unloadName;
    }

    public void setUnloadName(Object unloadName) {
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

    public Object getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(Object unloadTime) {
        this.unloadTime = unloadTime;
    }

    public Object getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Object orderTime) {
        this.orderTime = orderTime;
    }

    public Object getCreateByName() {
        return createByName;
    }

    public void setCreateByName(Object createByName) {
        this.createByName = createByName;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored reference itself, not a copy: if it is a mutable collection, modifying
     * the result changes this model's state.
     */
    public Object getTrackList() {
        return trackList;
    }

    /**
     * Keeps the caller's object, so later changes the caller makes to it also show through
     * getTrackList and toString.
     */
    public void setTrackList(Object trackList) {
        this.trackList = trackList;
    }

    public Object getLoadCityCode() {
        return loadCityCode;
    }

    public void setLoadCityCode(Object loadCityCode) {
        this.loadCityCode = loadCityCode;
    }

    public Object getLoadCityName() {
        return loadCityName;
    }

    public void setLoadCityName(Object loadCityName) {
        this.loadCityName = loadCityName;
    }

    public Object getLoadDetailAddress() {
        return loadDetailAddress;
    }

    public void setLoadDetailAddress(Object loadDetailAddress) {
        this.loadDetailAddress = loadDetailAddress;
    }

    public Object getLoadDuration() {
        return loadDuration;
    }

    public void setLoadDuration(Object loadDuration) {
        this.loadDuration = loadDuration;
    }

    public Object getLoadFence() {
        return loadFence;
    }

    public void setLoadFence(Object loadFence) {
        this.loadFence = loadFence;
    }

    public Object getUnloadCityCode() {
        return unloadCityCode;
    }

    public void setUnloadCityCode(Object unloadCityCode) {
        this.unloadCityCode = unloadCityCode;
    }

    public Object getUnloadCityName() {
        return unloadCityName;
    }

    public void setUnloadCityName(Object unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public Object getUnloadDetailAddress() {
        return unloadDetailAddress;
    }

    public void setUnloadDetailAddress(Object unloadDetailAddress) {
        this.unloadDetailAddress = unloadDetailAddress;
    }

    public Object getUnloadDuration() {
        return unloadDuration;
    }

    public void setUnloadDuration(Object unloadDuration) {
        this.unloadDuration = unloadDuration;
    }

    public Object getUnloadFence() {
        return unloadFence;
    }

    public void setUnloadFence(Object unloadFence) {
        this.unloadFence = unloadFence;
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

    public Object getDeficitPrice() {
        return deficitPrice;
    }

    public void setDeficitPrice(Object deficitPrice) {
        this.deficitPrice = deficitPrice;
    }

    public Object getFare() {
        return fare;
    }

    public void setFare(Object fare) {
        this.fare = fare;
    }

    public Object getNo() {
        return no;
    }

    public void setNo(Object no) {
        this.no = no;
    }

    public Object getCustomer() {
        return customer;
    }

    public void setCustomer(Object customer) {
        this.customer = customer;
    }

    public Object getLineId() {
        return lineId;
    }

    public void setLineId(Object lineId) {
        this.lineId = lineId;
    }

    public Object getOrderByName() {
        return orderByName;
    }

    public void setOrderByName(Object orderByName) {
        this.orderByName = orderByName;
    }

    /**
     * Concatenates every field in declaration order into one line. Object fields go through
     * String.valueOf, so each prints its own toString or the word null, and nested collections
     * such as trackList expand inline, which can make the result very long.
     */
    @Override
    public String toString() {
        // Only createTime, statusName and carrierName are wrapped in single quotes; id is printed
        // bare even though it is also a String. For example, with only id "A1" and amount 12.5
        // set, the output starts CommissionPlanDetailModel{id=A1, entrNum=null and contains
        // amount=12.5 and statusName='null'.
        return "CommissionPlanDetailModel{" +
                "id=" + id +
                ", entrNum=" + entrNum +
                ", entrustType=" + entrustType +
                ", entrustTypeName=" + entrustTypeName +
                ", createTime='" + createTime + '\'' +
                ", tranId=" + tranId +
                ", tranNum=" + tranNum +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", dispatchStatusName=" + dispatchStatusName +
                ", shippingScheduleStatus=" + shippingScheduleStatus +
                ", mediName=" + mediName +
                ", amount=" + amount +
                ", entrustAmount=" + entrustAmount +
                ", entrustNum=" + entrustNum +
                ", remainTaskCount=" + remainTaskCount +
                ", ignoreAmount=" + ignoreAmount +
                ", remainAmount=" + remainAmount +
                ", finishedAmounts=" + finishedAmounts +
                ", unit=" + unit +
                ", shipType=" + shipType +
                ", shipTypeName=" + shipTypeName +
                ", settlType=" + settlType +
                ", settlTypeName=" + settlTypeName +
                ", price=" + price +
                ", custId=" + custId +
                ", custName=" + custName +
                ", custContacts=" + custContacts +
                ", custTelephone=" + custTelephone +
                ", carrierId=" + carrierId +
                ", carrierName='" + carrierName + '\'' +
                ", carrierContacts=" + carrierContacts +
                ", carrierTelephone=" + carrierTelephone +
                ", goodsId=" + goodsId +
                ", inteCode=" + inteCode +
                ", type=" + type +
                ", goodsSortNorm=" + goodsSortNorm +
                ", goodsSortNormName=" + goodsSortNormName +
                ", loss=" + loss +
                ", unitPrice=" + unitPrice +
                ", loadId=" + loadId +
                ", loadName=" + loadName +
                ", loadAddress=" + loadAddress +
                ", loadContacts=" + loadContacts +
                ", loadTelephone=" + loadTelephone +
                ", loadTime=" + loadTime +
                ", loadDetailGps=" + loadDetailGps +
                ", unloadDetailGps=" + unloadDetailGps +
                ", unloadId=" + unloadId +
                ", unloadName=" + unloadName +
                ", unloadAddress=" + unloadAddress +
                ", unloadContacts=" + unloadContacts +
                ", unloadTelephone=" + unloadTelephone +
                ", unloadTime=" + unloadTime +
                ", orderTime=" + orderTime +
                ", createByName=" + createByName +
                ", remark=" + remark +
                ", trackList=" + trackList +
                ", loadCityCode=" + loadCityCode +
                ", loadCityName=" + loadCityName +
                ", loadDetailAddress=" + loadDetailAddress +
                ", loadDuration=" + loadDuration +
                ", loadFence=" + loadFence +
                ", unloadCityCode=" + unloadCityCode +
                ", unloadCityName=" + unloadCityName +
                ", unloadDetailAddress=" + unloadDetailAddress +
                ", unloadDuration=" + unloadDuration +
                ", unloadFence=" + unloadFence +
                ", loadAmount=" + loadAmount +
                ", unloadAmount=" + unloadAmount +
                ", deficitPrice=" + deficitPrice +
                ", fare=" + fare +
                ", no=" + no +
                ", customer=" + customer +
                ", lineId=" + lineId +
                ", orderByName=" + orderByName +
                '}';
    }
}
