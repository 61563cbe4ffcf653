/*
 * The provider is final and set only in the constructor, so a presenter stays bound to the one
 * page it was created for.
 */
package com.zaldavik.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 持有页面生命周期，供子类用 getProvider().bindToLifecycle() 绑定请求
 */
public class BasePresenter<V> {
    private final LifecycleProvider<ActivityEvent> provider;

    public BasePresenter(LifecycleProvider<ActivityEvent> provider) {
        this.provider = provider;
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return provider;
    }
}
