/*
 * Each constructor fills only one half. The data form leaves code and type at 0 and msg null, and
 * the other form leaves data null.
 */
package com.zaldavik.model.event;

/**
 * RxBus 事件：要么带一个数据对象 data，要么带 code/type/msg（按 type 区分消息）
 */
public class MsgEvent<T> {
    private int code;
    private int type;
    private String msg;
    private T data;

    public MsgEvent(T data) {
        this.data = data;
    }

    // msg 声明为 T，Kotlin 调用处 MsgEvent(1, 2000, "success") 才能推断出 T
    public MsgEvent(int code, int type, T msg) {
        this.code = code;
        this.type = type;
        // Stores the string form of msg; a null msg stays null.
        this.msg = msg == null ? null : msg.toString();
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
