/*
 * Holds a label's name and whether it is selected, each through a plain get/set pair; select
 * starts as false.
 */
package com.zaldavik.lipengtest;

/**
 * 网格标签：名称与是否选中
 */
public class GrideClickModel {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
