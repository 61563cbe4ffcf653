/*
 * Keeps the page's lifecycle provider for subclasses to bind requests with. Also offers a static
 * hook that empties a CompositeDisposable when a lifecycle-aware page is destroyed.
 */
package com.zaldavik.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.CompositeDisposable;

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

    /**
     * 页面（Activity/Fragment）销毁时清掉未完成的请求，不再回调已关闭的页面
     */
    public static void clearOnDestroy(Object view, CompositeDisposable disposable) {
        // Views that are not a LifecycleOwner get no observer, so their disposable is left alone.
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // clear() disposes the held requests but keeps the composite usable for later
                    // additions.
                    disposable.clear();
                }
            });
        }
    }
}
