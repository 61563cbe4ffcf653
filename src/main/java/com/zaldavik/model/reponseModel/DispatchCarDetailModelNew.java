/*
 * Holds only three lists for a dispatched vehicle: position history, seal records and safety
 * events, each behind a plain getter and setter. The seal and event lists use the same element
 * types as DispatchCarDetailModel. History uses HistoryPositionModel instead of that class's
 * nested HistoryPositionBean.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class DispatchCarDetailModelNew implements Serializable {
    //历史轨迹集合
    private List<HistoryPositionModel> historyPosition;
    //电子地锁
    private List<ElectronicSealListModel> antankerElsSwitchcover;
    //报警信息
    private List<SafeInfoModel> safeEventList;

    public List<ElectronicSealListModel> getAntankerElsSwitchcover() {
        return antankerElsSwitchcover;
    }

    public void setAntankerElsSwitchcover(List<ElectronicSealListModel> antankerElsSwitchcover) {
        this.antankerElsSwitchcover = antankerElsSwitchcover;
    }

    public List<SafeInfoModel> getSafeEventList() {
        return safeEventList;
    }

    public void setSafeEventList(List<SafeInfoModel> safeEventList) {
        this.safeEventList = safeEventList;
    }

    public List<HistoryPositionModel> getHistoryPosition() {
        return historyPosition;
    }

    public void setHistoryPosition(List<HistoryPositionModel> historyPosition) {
        this.historyPosition = historyPosition;
    }


}
