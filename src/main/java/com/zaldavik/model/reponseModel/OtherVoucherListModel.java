/*
 * Groups loading and unloading proof for one task and plate number: single load and unload
 * tickets, lists of load and unload vouchers, a general list, and weight and deficit figures. The
 * weights and deficits are Strings, and nothing here computes a deficit from loadWeight and
 * unloadWeight, so any arithmetic must parse them first.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class OtherVoucherListModel implements Serializable {

    private String taskId;

    private String plateNumber;
    /**
     * The list setters store the caller's reference and the getters return it, so changes made
     * through either side show up in this model; a null list stays null.
     */
    private List<OtherCertificateModel> list;
    private String loadWeight;
    private String unloadWeight;
    /**
     * actualDeficit and deficit are separate fields; with loadWeight "30" and unloadWeight "29",
     * neither is filled in automatically.
     */
    private String actualDeficit;
    private String deficit;
    /**
     * loadTicket and unloadTicket each hold one certificate, beside the loadVoucher and
     * unloadVoucher lists of the same type.
     */
    private OtherCertificateModel loadTicket;
    private OtherCertificateModel unloadTicket;
    private List<OtherCertificateModel> loadVoucher;
    private List<OtherCertificateModel> unloadVoucher;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public List<OtherCertificateModel> getList() {
        return list;
    }

    public void setList(List<OtherCertificateModel> list) {
        this.list = list;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getUnloadWeight() {
        return unloadWeight;
    }

    public void setUnloadWeight(String unloadWeight) {
        this.unloadWeight = unloadWeight;
    }

    public String getActualDeficit() {
        return actualDeficit;
    }

    public void setActualDeficit(String actualDeficit) {
        this.actualDeficit = actualDeficit;
    }

    public String getDeficit() {
        return deficit;
    }

    public void setDeficit(String deficit) {
        this.deficit = deficit;
    }

    public OtherCertificateModel getLoadTicket() {
        return loadTicket;
    }

    public void setLoadTicket(OtherCertificateModel loadTicket) {
        this.loadTicket = loadTicket;
    }

    public OtherCertificateModel getUnloadTicket() {
        return unloadTicket;
    }

    public void setUnloadTicket(OtherCertificateModel unloadTicket) {
        this.unloadTicket = unloadTicket;
    }

    public List<OtherCertificateModel> getLoadVoucher() {
        return loadVoucher;
    }

    public void setLoadVoucher(List<OtherCertificateModel> loadVoucher) {
        this.loadVoucher = loadVoucher;
    }

    public List<OtherCertificateModel> getUnloadVoucher() {
        return unloadVoucher;
    }

    public void setUnloadVoucher(List<OtherCertificateModel> unloadVoucher) {
        this.unloadVoucher = unloadVoucher;
    }
}
