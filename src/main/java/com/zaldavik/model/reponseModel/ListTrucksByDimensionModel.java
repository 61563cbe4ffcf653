/*
 * Wraps truck position records in one list field, null until set.
 */
package com.zaldavik.model.reponseModel;

import java.util.List;

import lombok.Data;

@Data
public class ListTrucksByDimensionModel {
    private List<ListTrucksByDimensionGPSModel> list;
}
