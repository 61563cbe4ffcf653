// Stand-in for com.zzhoujay.richtext.callback.OnUrlClickListener: told about a tapped link; true means handled.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    boolean urlClicked(String url);
}
