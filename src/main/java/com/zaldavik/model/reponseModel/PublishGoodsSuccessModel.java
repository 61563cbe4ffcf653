/*
 * Exposes five public String fields with no accessors, which callers read and write directly.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class PublishGoodsSuccessModel implements Serializable {
    public String prince;
    public String startGps;
    public String supplyId;
    public String tranId;
    public String  tranNum;
}
