/*
 * Manages subscription lines: listing a user's subscriptions, switching reminders, saving a line,
 * three lookup forms, and deleting. Each method calls SubscribeModelNetImpl, unwraps the response
 * with a ResponseTransformer, applies the shared schedulers, and reports to iMvpView under a flag
 * starting with flag_home_subscribe. Subscriptions collect in a CompositeDisposable that the
 * constructor hands to BasePresenter.clearOnDestroy together with the view. Methods are
 * independent, and any number of requests may be outstanding at once.
 */
package com.zaldavik.presenter;

import com.zaldavik.contract.ISubscribeContract;
import com.zaldavik.model.SubscribeModelNetImpl;
import com.zaldavik.model.requestModel.SubscriptAddRequest;
import com.zaldavik.model.requestModel.SubscriptDetailRequest;
import com.zaldavik.model.requestModel.SubscriptLineRequest;
import com.zaldavik.model.requestModel.SubscriptRemindRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SubscribePrensent implements ISubscribeContract.Presenter {

    /**
     * Receives every result and every error. It is set once in the constructor.
     */
    private ISubscribeContract.View iMvpView;
    private SubscribeModelNetImpl subscribeModel;
    private CompositeDisposable mDisposable;

    public SubscribePrensent(ISubscribeContract.View iMvpView) {
        this.iMvpView = iMvpView;
        subscribeModel = new SubscribeModelNetImpl();
        mDisposable = new CompositeDisposable();
        // The composite is registered before any request can run, since every method adds its
        // subscription to it.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }

    /**
     * 首页 我的订阅列表
     *
     */
    @Override
    public void getMySubscribe(String userId) {
        SubscriptLineRequest request = new SubscriptLineRequest(userId);
        // Only userId is passed to the model. The result comes through handleResultArray and is
        // treated as a list, so its size is logged before it reaches the view.
        Disposable disposable = subscribeModel.getMySubscribe(userId)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    LogUtils.e("getMySubscribe"+model.size());
                    iMvpView.onSuccess("flag_home_subscribe",model);

                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });

        mDisposable.add(disposable);
    }

    /**
     * 开关（关闭/开启）消息提醒
     *
     *  参数 id:订阅线路id
     */
    @Override
    public void changeMessageReminding(String id) {
        SubscriptRemindRequest request = new SubscriptRemindRequest(id);
        // The id is wrapped in a SubscriptRemindRequest, and the result goes to the view under
        // flag_home_subscribe_remind.
        Disposable disposable = subscribeModel.changeMessageReminding(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    LogUtils.e("changeMessageReminding"+model);
                    iMvpView.onSuccess("flag_home_subscribe_remind",model);
                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });

         mDisposable.add(disposable);
    }


    /**
     *  保存订阅线路
     *
     */
    @Override
    public void saveSubscribeLine(SubscriptAddRequest request) {
        // The caller's request is sent as it is, and this presenter does not build or check it.
        // The log tag reads addSubscribeLine, but the view flag is flag_home_subscribe_add.
        Disposable disposable = subscribeModel.saveSubscribeLine(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    LogUtils.e("addSubscribeLine"+model);
                    iMvpView.onSuccess("flag_home_subscribe_add",model);

                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });

       mDisposable.add(disposable);
    }

    /**
     * 根据订阅线路id查询订阅信息 和后续的车源车源列表
     *
     *  参数 id:订阅线路id
     */
    @Override
    public void findSubscribeLineById(String id) {
        // This overload wraps only the id, and no page number is set here, unlike the paged
        // overload below.
        SubscriptDetailRequest request =new SubscriptDetailRequest(id);
        Disposable disposable =subscribeModel.findSubscribeLineById(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    LogUtils.e("findSubscribeLineById"+model);
                    iMvpView.onSuccess("flag_home_subscribe_detail",model);
                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void findSubscribeLineById(SubscriptDetailRequest request,int pageNum) {
        // The page number is written into pageNum, which changes the caller's request object.
        // Reusing that request later keeps this page number.
        request.setPageNum(pageNum);
        // The two findSubscribeLineById overloads and findSubscribeLineByIdCar all report under
        // flag_home_subscribe_detail. The view cannot tell from the flag which of the three
        // produced a result.
        Disposable disposable =subscribeModel.findSubscribeLineById(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    LogUtils.e("findSubscribeLineById"+model);
                    iMvpView.onSuccess("flag_home_subscribe_detail",model);
                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void findSubscribeLineByIdCar(SubscriptDetailRequest request,int pageNum) {
        // This makes the same change as the paged findSubscribeLineById: pageNum is written into
        // the caller's request. For example, calling with 3 leaves that request's page number at 3
        // afterwards.
        request.setPageNum(pageNum);
        // Only the model call differs from the paged findSubscribeLineById, and the log tag also
        // reads findSubscribeLineById.
        Disposable disposable =subscribeModel.findSubscribeLineByIdCar(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    LogUtils.e("findSubscribeLineById"+model);
                    iMvpView.onSuccess("flag_home_subscribe_detail",model);
                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }


    /**
     * 删除订阅线路
     *
     *  参数 id:订阅线路id
     */
    @Override
    public void deleteSubscribeLine(String id) {
        // The id goes to the model as a plain string, unlike changeMessageReminding and
        // findSubscribeLineById, which wrap their id in a request object.
        Disposable disposable =subscribeModel.deleteSubscribeLine(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model-> {
                    LogUtils.e("deleteSubscribeLine"+model);
                    // The result is reported under flag_home_subscribea_delete, so a view matching
                    // on flags must use this exact spelling.
                    iMvpView.onSuccess("flag_home_subscribea_delete",model);
                },throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }
}
