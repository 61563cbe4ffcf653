/*
 * Request fields for a source list, adding load and unload address codes, start and end cities and
 * a tag to those inherited from NewBaseListRequest.
 */
package com.zaldavik.model;

import com.zaldavik.model.requestModel.NewBaseListRequest;

public class SourceListPageModel extends NewBaseListRequest {

    /**
     * 装货地
     */
    public String loadAddressCode;

    /**
     * 卸货地
     */
    public String unloadAddressCode;

    /**
     * 起始市
     */
    public String startCity;

    /**
     * 目标市
     */
    public String endCity;

    public String tag;
}
