/*
 * Fetches three publish listings and forwards each to the view under a string flag. Unlike the
 * other presenters in this package, it extends BasePresenter and receives an ActivityEvent
 * LifecycleProvider, which it passes to super instead of calling BasePresenter.clearOnDestroy.
 * Each chain composes the lifecycle binding first, then a ResponseTransformer, then the shared
 * schedulers, before the results and errors are routed to iMvpView.
 */
package com.zaldavik.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zaldavik.contract.IPublishContract;
import com.zaldavik.model.PublishModelNetImpl;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * getMyPublishSource, getMyPublishTransport and getMyPublishSourcePerson bind to the lifecycle from BasePresenter.
 * mDisposable also holds each subscription.
 */
public class PublishPresent extends BasePresenter<IPublishContract.View> implements IPublishContract.Presenter{
    /**
     * Used for every callback in this class. The constructor sets it after super(provider) has
     * run.
     */
    private IPublishContract.View iMvpView;
    private PublishModelNetImpl publishModel ;
    private CompositeDisposable mDisposable;

    public PublishPresent(IPublishContract.View iMvpView, LifecycleProvider<ActivityEvent> provider) {
        // Java requires super(provider) first. The request methods later obtain the lifecycle
        // through getProvider() from BasePresenter.
        super(provider);
        this.iMvpView = iMvpView;
        publishModel = new PublishModelNetImpl();
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getMyPublishSource() {
        // Of the three methods, only getMyPublishSource uses handleResult. The other two use
        // handleResultArray.
        Disposable disposable = publishModel.getMyPublishSource()
                .compose(getProvider().bindToLifecycle())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    if (model!= null) {
                        LogUtils.e("getMyPublishSource"+model);
                    }
                    iMvpView.onSuccess("flag_home_publish",model);
                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getMyPublishTransport() {
        Disposable disposable = publishModel.getMyPublishTransport()
                .compose(getProvider().bindToLifecycle())
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    if (ObjectUtils.isNull(model)) {
                        LogUtils.e("getMyPublishTransport"+model);
                    }
                    // Shares flag_home_publish with getMyPublishSource, so the view receives both
                    // results under one flag and must tell them apart by their type.
                    iMvpView.onSuccess("flag_home_publish",model);
                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getMyPublishSourcePerson() {
        Disposable disposable = publishModel. getMyPublishSourcePerson()
                .compose(getProvider().bindToLifecycle())
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    if (model!= null) {
                        LogUtils.e("getMyPublishSourcePerson"+model);
                    }
                    // flag_home_publish_person is the only flag in this class that the other two
                    // methods do not share.
                    iMvpView.onSuccess("flag_home_publish_person",model);
                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });

        mDisposable.add(disposable);
    }
}
