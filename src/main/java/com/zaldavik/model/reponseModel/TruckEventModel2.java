/*
 * One page of truck events: paging counts held as Strings, plus a list that starts empty rather
 * than null.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TruckEventModel2 implements Serializable {
    public String pageSize;
    public String pages;
    public String size;
    /**
     * Initialised at construction, so callers can iterate or add without a null check unless the
     * field is reassigned.
     */
    public List<TruckEventModelItem> list=new ArrayList<>();
}
