/*
 * Adds the page's place list to the size count inherited from BaseListModel; @Data adds accessors
 * for list, which is also public.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of saved places.
 */
@Data
public class AddressListModel extends BaseListModel implements Serializable {
    public List<PlaceModel> list;
}
