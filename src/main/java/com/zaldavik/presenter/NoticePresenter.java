/*
 * Handles notices: fetching a notice count, listing notices by type and start row, updating a
 * notice, marking one read, and creating short links for a resource. Each method builds a
 * NoticeModelNetImpl call, unwraps the response with a ResponseTransformer, applies the shared
 * schedulers, and reports to iMvpView under a string flag. The CompositeDisposable made in the
 * constructor collects every subscription and is handed to BasePresenter.clearOnDestroy together
 * with the view. Calls are independent of each other and may overlap.
 */
package com.zaldavik.presenter;

import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.NoticeModelNetImpl;
import com.zaldavik.model.requestModel.NoticeListRequest;
import com.zaldavik.model.requestModel.ShortLinkRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class NoticePresenter implements INoticeContract.Presenter {
    /**
     * Receives every result and error. It is set once in the constructor.
     */
    private INoticeContract.View iMvpView;
    /**
     * The single model that every method in this class calls. It is created in the constructor and
     * never reassigned.
     */
    private NoticeModelNetImpl messageModel;
    private CompositeDisposable mDisposable;

    public NoticePresenter(INoticeContract.View iMvpView) {
        this.iMvpView = iMvpView;
        messageModel = new NoticeModelNetImpl();
        mDisposable = new CompositeDisposable();
        // Registers the composite with the view through BasePresenter before any method can add to
        // it, so every later subscription falls under the same registration.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }

    @Override
    public void getNoticeNum() {
        Disposable disposable = messageModel.getNoticeNum()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        // Only the activity notify count is logged, but the whole model is passed
                        // to the view.
                        LogUtils.e("getActivityNotifyNum" + model.getActivityNotifyNum());
                    }
                    // flag_home_news is the same flag NewsPresenter uses for its news-type list. A
                    // view receiving from both presenters would have to tell the payloads apart by
                    // their type.
                    iMvpView.onSuccess("flag_home_news", model);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void findNotice(int type, int startRow) {
        // The request object is filled with the start row, a page size of 10 and the token, but
        // only type, startRow and 10 are passed to the model. The request itself is never
        // sent.
        NoticeListRequest request = new NoticeListRequest(type);
        request.setStartRow(startRow);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        request.setToken(Constants.token);
        // type is turned into a string by concatenating it with "". The page size of 10 must
        // match the one set on the request above.
        Disposable disposable = messageModel.findNotice(type+"",startRow,Constants.DEFAULT_PAGE_SIZE)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("findNotice" + model);
                    }
                    // The whole response model, not a list taken out of it, goes to the view under
                    // flag_message_list.
                    iMvpView.onSuccess("flag_message_list", model);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);

    }

    @Override
    public void updateNotice(String id, String type) {
        // Both strings go to the model unchanged, and the result is reported under
        // flag_message_delete.
        Disposable disposable = messageModel.updateNotice(id, type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("updateNotice" + model);
                    }
                    iMvpView.onSuccess("flag_message_delete", model);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void markAlreadyRead(String id) {
        Disposable disposable = messageModel.markAlreadyRead(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("markAlreadyRead" + model);
                    }
                    // Reported under flag_message_update, which differs from updateNotice's flag,
                    // so the view can tell these two results apart.
                    iMvpView.onSuccess("flag_message_update", model);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void generateShortLink(String id, String type) {
        // The request is filled by setters: id becomes the resource id and type is copied as
        // given.
        ShortLinkRequest request = new ShortLinkRequest();
        request.setResourceId(id);
        request.setType(type);
        // handleResultPublic is used here instead of handleResult, and the view receives
        // model.getData() rather than the model itself.
        Disposable disposable = messageModel.generateShortLink(request)
                .compose(ResponseTransformer.handleResultPublic())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("generateShortLink" + model);
                    }
                    iMvpView.onSuccess("flag_generate_short_link", model.getData());
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });

        mDisposable.add(disposable);
    }

    @Override
    public void generateShortLinkNew(String id, String type) {
        ShortLinkRequest request = new ShortLinkRequest();
        request.setResourceId(id);
        request.setType(type);
        // Sends the same request as generateShortLink, but through generateShortLinkNew with
        // handleResult, and the view gets model.getUrl(). Both methods report under
        // flag_generate_short_link, so the view cannot tell from the flag which call produced the
        // value.
        Disposable disposable = messageModel.generateShortLinkNew(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("generateShortLink" + model);
                    }
                    iMvpView.onSuccess("flag_generate_short_link", model.getUrl());
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }
}
