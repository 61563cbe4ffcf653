/*
 * Adds a DriverModel list to BaseListModel; Lombok generates only getters and setters here.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DriverListModel extends BaseListModel implements Serializable {

    private List<DriverModel> list;
}
