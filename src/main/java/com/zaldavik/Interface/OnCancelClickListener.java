/*
 * Callback with one method; implementers supply the action to run.
 */
package com.zaldavik.Interface;

/**
 * 超时提示框中“继续”按钮的回调
 */
public interface OnCancelClickListener {
    void continueHandle();
}
