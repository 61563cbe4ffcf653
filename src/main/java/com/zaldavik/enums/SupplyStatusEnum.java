/*
 * Maps each supply status code from 1 to 9 to its display label. getNameByValue turns a stored
 * number into that label.
 */
package com.zaldavik.enums;

public enum SupplyStatusEnum {
    PendingOrder("待报价", 1),
    Bidding("竞价中", 2),
    UnLoading("待装货", 3),
    Transportation("运输中", 4),
    Signed("已完成", 5),
    Invalid("TMS中止", 6),
    Overdue("已过期",7),
    Obsolete("危品汇作废",8),
    TMSObsolete("TMS作废",9);

    private String name;
    private int value;

    private SupplyStatusEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose value matches. Any
     * number outside 1 to 9, such as 0 or 10, returns null.
     */
    public static String getNameByValue(int value){
        for(SupplyStatusEnum e: SupplyStatusEnum.values()){
            if(e.getValue()==value){
                return e.getName();
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }


}
