/*
 * Reuses SubscriptionListAdapter unchanged for the home-page subscription list; the constructor
 * only forwards the rows and the tab position.
 */
package com.zaldavik.activity.business.shangyoulaidan;

import com.zaldavik.lipengtest.SubscriptionListAdapter;
import com.zaldavik.model.reponseModel.SubscriptModel;

import java.util.List;

/**
 * 首页订阅列表：与订阅列表页同一 adapter（按 tab 配色，删除图标隐藏）
 */
public class HomeSubscribeAdapter extends SubscriptionListAdapter {

    public HomeSubscribeAdapter(List<SubscriptModel> list, int tabPosition) {
        super(list, tabPosition);
    }
}
