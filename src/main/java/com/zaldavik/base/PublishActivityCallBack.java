/*
 * Lets a component ask its host to open a screen by class with Bundle extras, optionally with a
 * request code for a result, or to set a success result.
 */
package com.zaldavik.base;

import android.os.Bundle;

public interface PublishActivityCallBack {

    public void openActivityForResult(Class<?> clz,int resId, Bundle extraBundle);

    public void startActivity(Class<?> clz, Bundle extraBundle);
    
    public void setResultOk(Bundle extraBundle);
}
