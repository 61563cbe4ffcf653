/*
 * Runs the enterprise management screens by sending each request through
 * ManagerEnterpriseModelNetImpl. Each call unwraps the result with ResponseTransformer and moves
 * it onto the schedulers from SchedulerProvider. It then reports to the single view as onSuccess
 * with an operation flag, or as onFail with the ApiException code and display message. All
 * subscriptions share one CompositeDisposable, which the constructor passes to
 * BasePresenter.clearOnDestroy with the view. As with the car source presenter, several calls can
 * be in flight at once, and only the flag tells their results apart.
 */
package com.zaldavik.presenter

import com.zaldavik.contract.IManagerEnterpriseContract
import com.zaldavik.model.ManagerEnterpriseModelNetImpl
import com.zaldavik.model.reponseModel.EnterpriseListModel
import com.zaldavik.model.reponseModel.EnterpriseNewModel
import com.zaldavik.model.requestModel.FindCarSourceByIdRequest
import com.zaldavik.model.requestModel.KeywordListRequest
import com.zaldavik.model.requestModel.KeywordRequest
import com.zaldavik.model.requestModel.SaveEnterpriseRequest
import com.zaldavik.network.Exception.ApiException
import com.zaldavik.network.response.ResponseTransformer
import com.zaldavik.network.schedulers.SchedulerProvider
import com.zaldavik.utils.LogUtils

import io.reactivex.disposables.CompositeDisposable

class ManagerEnterprisePresent(var iMvpView: IManagerEnterpriseContract.View) : IManagerEnterpriseContract.Presenter {
    private val managerEnterprise: ManagerEnterpriseModelNetImpl = ManagerEnterpriseModelNetImpl()
    /**
     * Holds every subscription; once disposed, later adds are disposed immediately and deliver no
     * callbacks.
     */
    var mDisposable: CompositeDisposable = CompositeDisposable()

    init {
        BasePresenter.clearOnDestroy(iMvpView, mDisposable)
    }

    override fun findEnterpriseList(request: KeywordListRequest, pageNum: Int) {
        // Overwrites pageNum on the caller's request object before sending, so the request
        // reflects the last page asked for.
        request.pageNum = pageNum
        val disposable = managerEnterprise.findEnterpriseList(request)
                .compose(ResponseTransformer.handleResult<EnterpriseListModel>())
                .compose(SchedulerProvider.getInstance().applySchedulers<EnterpriseListModel>())
                .subscribe(
                        { model ->
                            if (null != model) {
                                LogUtils.e("findEnterpriseList$model")
                            }
                            // Called even when model is null; the null test only decides whether
                            // to log.
                            iMvpView.onSuccess("flag_find_enterprise_list", model)
                        }
                ) { e -> iMvpView.onFail((e as ApiException).code, e.getDisplayMessage()) }
        mDisposable.add(disposable)
    }

    override fun saveEnterprise(enterpriseIds: String) {
        // The argument is passed unchanged as one String into SaveEnterpriseRequest; this
        // presenter does not split or check it.
        val disposable = managerEnterprise.saveEnterprise(SaveEnterpriseRequest(enterpriseIds))
                .compose(ResponseTransformer.handleResult<Any>())
                .compose(SchedulerProvider.getInstance().applySchedulers<Any>())
                .subscribe(
                        { o ->
                            if (null != o) {
                                LogUtils.e("saveEnterprise$o")
                            }
                            iMvpView.onSuccess("flag_save_enterprise", o)
                        }
                ) { e -> iMvpView.onFail((e as ApiException).code, e.getDisplayMessage()) }
        mDisposable.add(disposable)
    }

    override fun findEnterprise(request: KeywordRequest) {
        val disposable = managerEnterprise.findEnterprise(request)
                .compose<List<EnterpriseNewModel>>(ResponseTransformer.handleResultArray<EnterpriseNewModel>())
                .compose<List<EnterpriseNewModel>>(SchedulerProvider.getInstance().applySchedulers<List<EnterpriseNewModel>>())
                .subscribe(
                        { list ->
                            if (null != list) {
                                LogUtils.e("findEnterprise$list")
                            }
                            // The list goes to the view under flag_find_enterprise whatever its
                            // size; the null check above affects only logging.
                            iMvpView.onSuccess("flag_find_enterprise", list)
                        }
                ) { e -> iMvpView.onFail((e as ApiException).code, e.getDisplayMessage()) }
        mDisposable.add(disposable)

    }

    override fun deleteEnterprise(id: String) {
        // The enterprise id travels in a FindCarSourceByIdRequest, the same wrapper the car source
        // lookup uses.
        val disposable = managerEnterprise.deleteEnterprise(FindCarSourceByIdRequest(id))
                .compose(ResponseTransformer.handleResult<Any>())
                .compose(SchedulerProvider.getInstance().applySchedulers<Any>())
                .subscribe(
                        { o ->
                            if (null != o) {
                                LogUtils.e("deleteEnterprise$o")
                            }
                            iMvpView.onSuccess("flag_delete_enterprise", o)
                        }
                ) { e -> iMvpView.onFail((e as ApiException).code, e.getDisplayMessage()) }
        // Added last, so the subscription is disposed along with the others when the container is
        // cleared.
        mDisposable.add(disposable)
    }

}
