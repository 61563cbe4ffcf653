/*
 * Pairs a display label with an int icon; both fields stay public and writable after construction.
 */
package com.zaldavik.model;

/**
 * @Describe class describe 首页九宫格
 */

public class HomeGridModel {
    public HomeGridModel(String functionName, int icon) {
        this.functionName = functionName;
        this.icon = icon;
    }

    public String functionName;
    public int icon;
}
