/*
 * Holds one step of a track: status and creation time, a list of content lines, a nested
 * TransactionDataModel, and weights, deficits, prices and driver names as strings.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One step of the status track of a supply, order or dispatch; sourceId, word, date and time are filled by the screens.
 */
@Data
public class TransactionTrackModel implements Serializable {
    public int status;
    public String statusName;
    public String createTime;
    /**
     * content is a list, so one step can carry several text lines; it stays null until set.
     */
    public List<String> content;
    public String word;
    public int sourceId;
    public String date;
    public String time;
    public TransactionDataModel transactionDataModel;
    public String entrustWeight;
    public String loadWeight;
    public String unloadWeight;
    public String deficit;
    public String actualDeficit;
    public String actualDeficitPrice;
    public String actualPrice;
    public String settlementPrice;
    public String settlementRemark;
    public String mainDriverName;
    public String subDriverName;
    public String location;
}
