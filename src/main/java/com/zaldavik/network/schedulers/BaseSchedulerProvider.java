/*
 * Supplies schedulers for computation, I/O and UI work, and a same-type transformer for Observable
 * chains.
 */
package com.zaldavik.network.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    <T> ObservableTransformer<T, T> applySchedulers();
}
