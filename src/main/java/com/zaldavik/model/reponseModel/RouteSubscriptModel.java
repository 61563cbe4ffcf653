/*
 * Holds start and end as strings and the count of new supplies as an int.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A subscribed route with its count of new supplies.
 */
@Data
public class RouteSubscriptModel implements Serializable {
    private String start;
    private String end;
    private int num;
}
