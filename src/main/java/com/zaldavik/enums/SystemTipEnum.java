/*
 * Holds the same nine label and code pairs as SupplyStatusEnum, numbered 1 to 9. getNameByValue
 * looks up a label by its number.
 */
package com.zaldavik.enums;

public enum SystemTipEnum {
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

    private SystemTipEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan over values(). For example, 4 yields the in-transit label, and an unknown code
     * yields null, so callers must handle null.
     */
    public static String getNameByValue(int value){
        for(SystemTipEnum e: SystemTipEnum.values()){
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
