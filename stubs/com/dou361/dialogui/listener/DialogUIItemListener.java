// Stand-in for com.dou361.dialogui.listener.DialogUIItemListener: called with the item the user picked.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {

    public abstract void onItemClick(CharSequence text, int position);
}
