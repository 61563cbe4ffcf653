/*
 * Runs the car source screens by sending each request through CarSourceModelNetImpl. Each call
 * unwraps the response with ResponseTransformer, applies the schedulers from SchedulerProvider,
 * then subscribes. Results go back to the one view as onSuccess with a string flag that names the
 * operation. Failures go back as onFail with the ApiException code and display message. Every
 * subscription is added to one shared CompositeDisposable, which the constructor hands to
 * BasePresenter.clearOnDestroy together with the view.
 */
package com.zaldavik.presenter

import com.zaldavik.contract.ICarSourceContract
import com.zaldavik.model.CarSourceModelNetImpl
import com.zaldavik.model.reponseModel.CarSourceListModel
import com.zaldavik.model.reponseModel.CarSourceModel
import com.zaldavik.model.reponseModel.CarSourceStatisticsModel
import com.zaldavik.model.requestModel.AddCarSourceRequest
import com.zaldavik.model.requestModel.CarSourceListRequest
import com.zaldavik.model.requestModel.FindCarSourceByIdRequest
import com.zaldavik.model.requestModel.MyCarSourceListRequest
import com.zaldavik.network.Exception.ApiException
import com.zaldavik.network.response.ResponseTransformer
import com.zaldavik.network.schedulers.SchedulerProvider
import com.zaldavik.utils.LogUtils

import io.reactivex.disposables.CompositeDisposable

/**
 * Keeps one view for its whole life. Nothing here cancels or orders earlier requests when a new
 * one starts, so the view must tell results apart by the flag string alone.
 */
class CarSourcePresent(var iMvpView: ICarSourceContract.View) : ICarSourceContract.Presenter {
    private val carSourceModel: CarSourceModelNetImpl = CarSourceModelNetImpl()
    /**
     * Collects every subscription made by this presenter. After it is disposed, RxJava disposes
     * any later add at once, so calls made after teardown deliver nothing.
     */
    var mDisposable: CompositeDisposable = CompositeDisposable()

    init {
        // Registration runs at construction, so the container is tied to the view before any
        // request can subscribe.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable)
    }

    override fun carSourceList(request: CarSourceListRequest, pageNum: Int) {
        // Writes the page into the caller's own request object, so one instance can be reused
        // across pages; calling with 2 and then 3 leaves pageNum at 3.
        request.pageNum = pageNum
        val disposable = carSourceModel.carSourceList(request)
                .compose(ResponseTransformer.handleResult<CarSourceListModel>())
                .compose(SchedulerProvider.getInstance().applySchedulers<CarSourceListModel>())
                .subscribe({ model ->
                    if (null != model) {
                        LogUtils.e("carSourceList$model")
                    }
                    // onSuccess fires even when model is null; the null check above only guards
                    // the log line.
                    iMvpView.onSuccess("flag_car_source_list", model)
                }) { e -> iMvpView.onFail((e as ApiException).code, e.displayMessage) }
        // Added after subscribe, so the live subscription is what gets disposed with the
        // container.
        mDisposable.add(disposable)
    }

    override fun myCarSourceList(request: MyCarSourceListRequest, pageNum: Int) {
        // Same paging rule as carSourceList: the request's pageNum is overwritten before the call.
        request.pageNum = pageNum
        val disposable = carSourceModel.myCarSourceList(request)
                .compose(ResponseTransformer.handleResult<CarSourceListModel>())
                .compose(SchedulerProvider.getInstance().applySchedulers<CarSourceListModel>())
                .subscribe({ model ->
                    if (null != model) {
                        LogUtils.e("myCarSourceList$model")
                    }
                    // Uses the same flag as carSourceList, so the view cannot tell the two lists
                    // apart and handles both in one branch.
                    iMvpView.onSuccess("flag_car_source_list", model)
                }) { e -> iMvpView.onFail((e as ApiException).code, e.displayMessage) }
        mDisposable.add(disposable)

    }

    override fun findCarSourceById(id: String) {
        // The bare id is wrapped in FindCarSourceByIdRequest; deleteCarSource uses the same
        // request type.
        val disposable = carSourceModel.findCarSourceById(FindCarSourceByIdRequest(id))
                .compose(ResponseTransformer.handleResult<CarSourceModel>())
                .compose(SchedulerProvider.getInstance().applySchedulers<CarSourceModel>())
                .subscribe({ model ->
                    if (null != model) {
                        LogUtils.e("findCarSourceById$model")
                    }
                    iMvpView.onSuccess("flag_car_source_by_id", model)
                }) { e -> iMvpView.onFail((e as ApiException).code, e.displayMessage) }
        mDisposable.add(disposable)

    }

    override fun addCarSource(request: AddCarSourceRequest) {
        // The body is typed as Any, so the view gets it untyped under flag_add_car_source.
        val disposable = carSourceModel.addCarSource(request)
                .compose(ResponseTransformer.handleResult<Any>())
                .compose(SchedulerProvider.getInstance().applySchedulers<Any>())
                .subscribe({ o ->
                    if (null != o) {
                        LogUtils.e("addCarSource$o")
                    }
                    iMvpView.onSuccess("flag_add_car_source", o)
                }) { e -> iMvpView.onFail((e as ApiException).code, e.displayMessage) }
        mDisposable.add(disposable)
    }

    override fun deleteCarSource(id: String) {
        // Delete sends the id in a FindCarSourceByIdRequest, the same shape as the lookup.
        val disposable = carSourceModel.deleteCarSource(FindCarSourceByIdRequest(id))
                .compose(ResponseTransformer.handleResult<Any>())
                .compose(SchedulerProvider.getInstance().applySchedulers<Any>())
                .subscribe({ o ->
                    if (null != o) {
                        LogUtils.e("deleteCarSource$o")
                    }
                    iMvpView.onSuccess("flag_delete_car_source", o)
                }) { e -> iMvpView.onFail((e as ApiException).code, e.displayMessage) }
        mDisposable.add(disposable)
    }

    override fun carSourceStatistics() {
        // Takes no arguments, so the request carries no paging or filter.
        val disposable = carSourceModel.carSourceStatistics()
                .compose<CarSourceStatisticsModel>(ResponseTransformer.handleResult<CarSourceStatisticsModel>())
                .compose<CarSourceStatisticsModel>(SchedulerProvider.getInstance().applySchedulers<CarSourceStatisticsModel>())
                .subscribe({ model ->
                    if (null != model) {
                        LogUtils.e("carSourceStatistics$model")
                    }
                    iMvpView.onSuccess("flag_statistics_car_source", model)
                }) { e -> iMvpView.onFail((e as ApiException).code, e.displayMessage) }
        mDisposable.add(disposable)
    }
}
