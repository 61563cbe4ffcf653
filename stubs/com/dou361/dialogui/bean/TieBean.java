// Stand-in for com.dou361.dialogui.bean.TieBean: one row of a bottom-sheet item list.
package com.dou361.dialogui.bean;

public class TieBean {

    private String title;

    public TieBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
