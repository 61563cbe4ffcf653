/*
 * Pairs a list of SourceModel rows with whatever BaseListModel declares; list is null until
 * assigned.
 */
package com.zaldavik.model.reponseModel;

import java.util.List;

public class SourceListModel extends BaseListModel{
    public List<SourceModel> list;
}
