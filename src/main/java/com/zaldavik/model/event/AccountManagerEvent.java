/*
 * An immutable pair of the chosen person's display name and account name, set once in the
 * constructor and only read afterwards.
 */
package com.zaldavik.model.event;

/**
 * 选中的客户负责人（姓名、账号）
 */
public class AccountManagerEvent {
    private String name;
    private String userName;

    public AccountManagerEvent(String name, String userName) {
        this.name = name;
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }
}
