/*
 * Requests news-related data (news types, two sets of statistics, banners, paged news, a news
 * detail, notices and app icons) and forwards each result to the view. Each public method asks
 * NewsModelNetImpl for an observable, unwraps the response with a ResponseTransformer, applies the
 * shared schedulers, and then calls iMvpView.onSuccess or onFail. The constructor must run first
 * because it creates the model and the CompositeDisposable that every method adds to. No method
 * depends on another having been called, and several may be in flight at once.
 */
package com.zaldavik.presenter;

import com.zaldavik.contract.INewsContract;
import com.zaldavik.model.NewsModelNetImpl;
import com.zaldavik.model.requestModel.AfficheListRequest;
import com.zaldavik.model.requestModel.BannerRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Each request method subscribes once and posts its result to the view under a string flag, so the
 * view must tell callers apart by that flag alone. Subscriptions go into mDisposable, which is
 * cleared when the view is destroyed.
 */
public class NewsPresenter implements INewsContract.Presenter {
    /**
     * The view that receives every result and every error. It is set once in the constructor and
     * never replaced.
     */
    private INewsContract.View iMvpView;
    private NewsModelNetImpl newsModel;
    /**
     * Collects the subscription of every request so that they can be disposed together. If this
     * composite has already been disposed, RxJava's add disposes a newly added subscription at
     * once.
     */
    private CompositeDisposable mDisposable;

    public NewsPresenter(INewsContract.View iMvpView) {
        this.iMvpView = iMvpView;
        newsModel = new NewsModelNetImpl();
        mDisposable = new CompositeDisposable();
        // Passes the view and the composite to BasePresenter.clearOnDestroy before any request can
        // run, so every subscription added later falls under the same registration.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }

    @Override
    public void getNewsType(String type) {
        // handleResultArray is used here, and in getNotice and getAppIcon, because the emitted
        // value is treated as a list (size() is called on it). The other methods use handleResult
        // and receive a single object.
        Disposable disposable = newsModel.getNewsType(type)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list != null) {
                        LogUtils.e("getNewsType" + list.size());
                    }
                    // The view gets the same instance the transformer emitted, whether or not it
                    // was logged.
                    iMvpView.onSuccess("flag_home_news", list);
                }, throwable -> {
                    // Every error handler in this class reads the code and display message by
                    // treating the throwable as an ApiException. No other detail reaches the view.
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void capacityStatistics() {
        // capacityStatistics and supplyStatistics differ only in the model call and the flag. The
        // view must switch on flag_home_nums versus flag_home_supply_nums to tell the two
        // statistics apart.
        Disposable disposable = newsModel.capacityStatistics()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("flag_home_nums", model),
                        throwable -> {
                            iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                        });
        mDisposable.add(disposable);
    }

    @Override
    public void supplyStatistics() {
        Disposable disposable = newsModel.supplyStatistics()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("flag_home_supply_nums", model),
                        throwable -> {
                            iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                        });
        mDisposable.add(disposable);
    }


    @Override
    public void findBanner(int type) {
        // The int type is wrapped in a BannerRequest before the model call, unlike getNewsType,
        // which passes its type string directly.
        BannerRequest request = new BannerRequest(type);
        Disposable disposable = newsModel.findBanner(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("flag_home_banner", model),
                        throwable -> {
                            iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                        });
        mDisposable.add(disposable);
    }

    @Override
    public void findNews(String newType, int pageNum, int pageSize) {
        // pageNum and pageSize go to the model without checks, so paging rules, such as where
        // numbering starts, are whatever the model expects. Only model.getList() reaches the view,
        // so any other fields of the page response are dropped here.
        Disposable disposable = newsModel.findNews(newType, pageNum, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("flag_home_news_list", model.getList()),
                        throwable -> {
                            iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                        });

        mDisposable.add(disposable);
    }

    @Override
    public void findNewsDetail(String id) {
        Disposable disposable = newsModel.findNewsDetail(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(object -> {
                    if (object != null) {
                        LogUtils.e("findNews" + object);
                    }
                    // The detail is reported under NEW_DETAIL. Like APP_ICON, this flag lacks the
                    // flag_ prefix the other methods use, so a view matching on flags must use
                    // this exact spelling.
                    iMvpView.onSuccess("NEW_DETAIL", object);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getNotice() {
        // The request is built from two fixed string arguments, so a caller of getNotice cannot
        // change what the notice query asks for.
        AfficheListRequest request=new AfficheListRequest("2","3");
        Disposable disposable = newsModel.getNotice(request)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list!=null) {
                        LogUtils.e("getNotice"+list);
                    }
                    iMvpView.onSuccess("flag_home_notice", list);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });

        mDisposable.add(disposable);
    }

    @Override
    public void getAppIcon() {
        Disposable disposable = newsModel.getAppIcon()
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list != null) {
                        LogUtils.e("getAppIcon" + list.size());
                    }
                    // The null check only guards the log call. The view is called with the list
                    // either way.
                    iMvpView.onSuccess("APP_ICON", list);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

}
