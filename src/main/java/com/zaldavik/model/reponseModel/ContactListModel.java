/*
 * Adds the ContactModel rows of one page to the fields of BaseListModel.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of contacts.
 */
@Data
public class ContactListModel extends BaseListModel implements Serializable {
    private List<ContactModel> list;
}
