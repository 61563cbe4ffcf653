package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Defaults to status 0 and the given activity id; change them before sending to ask for another
 * activity or state.
 */
public class ActivityRulesRequest implements Serializable {
    public int status = 0;// 	0：待生效 1：已生效 4 已取消 5 已锁定
    public String activityId = "100011";//    活动ID
}
