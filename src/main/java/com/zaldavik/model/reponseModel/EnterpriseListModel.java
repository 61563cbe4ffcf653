/*
 * Adds a public list of EnterpriseNewModel rows to the fields of BaseListModel.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of enterprises.
 */
@Data
public class EnterpriseListModel extends BaseListModel implements Serializable {
    public List<EnterpriseNewModel> list;
}
