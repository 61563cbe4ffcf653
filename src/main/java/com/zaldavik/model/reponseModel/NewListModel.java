/*
 * Adds the NewsModel rows of one page to the fields of BaseListModel.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of news.
 */
@Data
public class NewListModel extends BaseListModel implements Serializable {
    private List<NewsModel> list;
}
