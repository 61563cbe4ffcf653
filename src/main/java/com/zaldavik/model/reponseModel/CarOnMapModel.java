/*
 * Map summary: a total and four status tallies, all held as strings, plus the record list in data.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class CarOnMapModel  implements Serializable {
    public String total;
    public String onLineStop; //在线停车
    public String onLineMove; //在线移动
    public String offLine; //离线
    public String noData; //无数据

    public List<CarGpsModel> data; //列表
}
