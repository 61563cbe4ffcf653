/*
 * Banner query for one district that starts on page 1, uses the shared default page size and sends
 * a client type of android.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.constants.Constants;
import com.zaldavik.network.request.BaseRequest;

public class BannerRequest extends BaseRequest{
    public int pageNum=1;
    public int pageSize=Constants.DEFAULT_PAGE_SIZE;
    public int district;

    public BannerRequest(int district) {
        this.district = district;
    }
    public String clientType="android";
}
