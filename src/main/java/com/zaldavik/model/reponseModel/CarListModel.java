/*
 * Adds the CarModel rows of one page to whatever BaseListModel carries.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of cars.
 */
@Data
public class CarListModel extends BaseListModel implements Serializable {
    private List<CarModel> list;
}
