/*
 * Supplies the RxJava schedulers through one shared instance; applySchedulers, used via compose,
 * runs the upstream work on io and delivers results on the Android main thread.
 */
package com.zaldavik.network.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes on io and observes on the main thread.
 */
public class SchedulerProvider implements BaseSchedulerProvider {

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // observeOn affects only what comes after it, so operators added after compose also run on
        // the main thread.
        return upstream -> upstream.subscribeOn(io()).observeOn(ui());
    }
}
