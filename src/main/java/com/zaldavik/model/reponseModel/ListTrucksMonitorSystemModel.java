/*
 * Serializable list of monitoring items; the list is null until set.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ListTrucksMonitorSystemModel implements Serializable {
    private List<ListTrucksMonitorSystemItemModel> list;
}
