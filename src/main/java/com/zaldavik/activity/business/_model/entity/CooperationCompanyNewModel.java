/*
 * Serializable holder of a CooperationCompanyModel list plus four public int fields, read and
 * written directly without accessors.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.CooperationCompanyModel;

import java.io.Serializable;
import java.util.List;

public class CooperationCompanyNewModel implements Serializable {

    public List<CooperationCompanyModel> list;
    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;

}
