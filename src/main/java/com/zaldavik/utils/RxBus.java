/*
 * Carries events from post to every current subscriber of a matching type through a lazily created
 * singleton. doSubscribe builds a main-thread subscription and addSubscription files it under an
 * owner, so a caller subscribes, registers the Disposable and later calls unSubscribe with the
 * same owner.
 */
package com.zaldavik.utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus on a PublishSubject. Subscriptions are kept per owner so the owner can drop
 * them all in one call.
 */
public class RxBus {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from several threads at once; a PublishSubject delivers
     * only events posted after a subscription exists and replays nothing.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given type, on the posting thread.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Subscribes to events of the given type; they are handled on the main thread.
     */
    public <T> Disposable doSubscribe(Class<T> eventType, Consumer<T> next, Consumer<Throwable> error) {
        return toObservable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    public synchronized void addSubscription(Object owner, Disposable disposable) {
        CompositeDisposable composite = subscriptions.get(owner);
        if (composite == null) {
            composite = new CompositeDisposable();
            subscriptions.put(owner, composite);
        }
        composite.add(disposable);
    }

    public synchronized void unSubscribe(Object owner) {
        CompositeDisposable composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.dispose();
        }
    }
}
