/*
 * Holds public keyWords and type filters with paging numbers: pageNum starts at 0 and pageSize at
 * Constants.DEFAULT_PAGE_SIZE.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.constants.Constants;

import java.io.Serializable;

public class UnRequest implements Serializable {



    public String keyWords;
    public String type;
    public int pageNum;
    public int pageSize = Constants.DEFAULT_PAGE_SIZE ;

}
