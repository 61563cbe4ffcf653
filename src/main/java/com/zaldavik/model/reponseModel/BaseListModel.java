/*
 * Holds a single size count that subclasses inherit. It has no setter, so code here can only read
 * it.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * Paging fields of the page answers; size is the count the lists show as their total.
 */
public class BaseListModel implements Serializable {

    private int size;

    public int getSize() {
        return size;
    }
}
