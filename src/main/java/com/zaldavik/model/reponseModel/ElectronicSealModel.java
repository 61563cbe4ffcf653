/*
 * Pairs a mileage total string with its ElectronicSealListModel records, exposing public fields
 * plus Lombok accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ElectronicSealModel implements Serializable {
    public String mileageTotal;
    public List<ElectronicSealListModel> antankerElsSwitchcover;
}
