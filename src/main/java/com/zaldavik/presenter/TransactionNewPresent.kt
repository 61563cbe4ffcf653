/*
 * Sends transaction-related requests to a network model and passes each outcome back to a single
 * view. Each public method wraps its arguments in a request object and calls the matching method
 * on one shared TransactionModelNewNetImpl. The returned observable goes through a
 * ResponseTransformer step, then through SchedulerProvider's schedulers, and the subscription is
 * added to a shared CompositeDisposable. Success reaches the view as onSuccess with a string flag
 * and the payload. Failure reaches it as onFail with the ApiException's code and display message.
 * Calls do not depend on each other, so several can be in flight at once, each answering under its
 * own flag.
 */
package com.zaldavik.presenter

import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.TransactionModelNewNetImpl
import com.zaldavik.model.requestModel.ConfirmAssignOrderModel
import com.zaldavik.model.requestModel.ConfirmAssignRequest
import com.zaldavik.model.requestModel.ConfirmationRequest
import com.zaldavik.model.requestModel.DemandObsoleteRequest
import com.zaldavik.model.requestModel.DispatchOrdeDetailRequest
import com.zaldavik.model.requestModel.DispatchOrderListRequest
import com.zaldavik.model.requestModel.DispatchStatusRequest
import com.zaldavik.model.requestModel.FindVehicleByResourceIdRequest
import com.zaldavik.model.requestModel.GetTruckTimeRequest
import com.zaldavik.model.requestModel.OrderDetailRequest
import com.zaldavik.model.requestModel.OrderInvalidRequest
import com.zaldavik.model.requestModel.OrderListRequest
import com.zaldavik.model.requestModel.OrderRefuseRequest
import com.zaldavik.model.requestModel.SavaOrUpdatSupplyRequest
import com.zaldavik.model.requestModel.StatusListRequest
import com.zaldavik.model.requestModel.SupplyDetailRequest
import com.zaldavik.model.requestModel.TradeByTypeListRequest
import com.zaldavik.network.Exception.ApiException
import com.zaldavik.network.response.ResponseTransformer
import com.zaldavik.network.schedulers.SchedulerProvider
import com.zaldavik.utils.LogUtils

import io.reactivex.disposables.CompositeDisposable

/**
 * Every method reports to this one view through the same onSuccess, so the flag string is the only
 * thing that tells the view which request a payload belongs to. Changing a flag changes what the
 * view receives.
 */
class TransactionNewPresent(var iMvpView: ITransactionContractNew.View) :
    ITransactionContractNew.Presenter {

    /**
     * One model instance is created with the presenter, takes no arguments, and is shared by every
     * method.
     */
    private val transactionModel = TransactionModelNewNetImpl()
    /**
     * Collects every subscription made here. It is a public var: init registered the instance held
     * at construction, while each method adds to whatever instance the field holds when that
     * method runs.
     */
    var mDisposable = CompositeDisposable()

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so mDisposable
        // already exists when it is handed over together with the view.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable)
    }


    /**
     * Takes a caller-built request and passes it on unchanged. The success flag is the same as the
     * method name.
     */
    override fun saveOrUpdateSupply(request: SavaOrUpdatSupplyRequest) {
        // This pattern is shared by every method. The model call goes first through
        // ResponseTransformer.handleResult, then through the schedulers from SchedulerProvider,
        // and only then is it subscribed. The returned Disposable goes into mDisposable.
        mDisposable.add(
            transactionModel.saveOrUpdateSupply(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        // The if has no braces, so the null check covers only this log line.
                        LogUtils.e("saveOrUpdateSupply$t")
                    // Runs for every emitted value, null or not. The error branch after it casts
                    // the Throwable to ApiException, so an error must arrive as that type for
                    // onFail to be reached.
                    iMvpView.onSuccess("saveOrUpdateSupply", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )
    }

    /**
     * Uses handleResultArray instead of handleResult. The other list-style lookups here do the
     * same: orders, dispatch orders, both status axes and vehicles.
     */
    override fun transactionStatusListTrack(id: String) {
        mDisposable.add(
            transactionModel.transactionStatusListTrack(StatusListRequest(id))
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("transactionStatusListTrack$t")
                    iMvpView.onSuccess("flag_demand_status_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )
    }

    /**
     * Only the id is wrapped, in ConfirmationRequest, and the result is reported as
     * flag_confirmation_new.
     */
    override fun confirmation(id: String) {
        mDisposable.add(
            transactionModel.confirmation(ConfirmationRequest(id))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("confirmation$t")
                    iMvpView.onSuccess("flag_confirmation_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )
    }

    /**
     * Passes a caller-built DemandObsoleteRequest through unchanged. Success is reported as
     * flag_demand_invalid_new, not under a name containing obsolete.
     */
    override fun obsolete(request: DemandObsoleteRequest) {
        mDisposable.add(
            transactionModel.obsolete(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("obsolete$t")
                    iMvpView.onSuccess("flag_demand_invalid_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )
    }

    /**
     * The supply id goes into SupplyDetailRequest. The single result is reported as
     * findSupplyDetail, without the New suffix of the method name.
     */
    override fun findSupplyDetailNew(supplyId: String) {
        mDisposable.add(
            transactionModel.findSupplyDetailNew(SupplyDetailRequest(supplyId))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findSupplyDetailNew$t")
                    iMvpView.onSuccess("findSupplyDetail", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )
    }

    /**
     * The argument is a supply id, wrapped in OrderListRequest, and the result list goes out as
     * flag_supply_order_new.
     */
    override fun findOrderList(supplyId: String) {
        mDisposable.add(
            transactionModel.findOrderList(OrderListRequest(supplyId))
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findOrderList$t")
                    iMvpView.onSuccess("flag_supply_order_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )
    }

    /**
     * Same shape as findOrderList but keyed by an order id. The view receives
     * flag_supply_dispatch_order_new.
     */
    override fun findDispatchOrderList(orderId: String) {
        mDisposable.add(
            transactionModel.findDispatchOrderList(DispatchOrderListRequest(orderId))
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findDispatchOrderList$t")
                    iMvpView.onSuccess("flag_supply_dispatch_order_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )

    }

    /**
     * Builds the same OrderDetailRequest type as findOrderStatusAxis. The two differ only in the
     * model method, the transformer (single result here, array there) and the flag.
     */
    override fun findOrderDetail(orderId: String) {
        mDisposable.add(
            transactionModel.findOrderDetail(OrderDetailRequest(orderId))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findOrderDetail$t")
                    iMvpView.onSuccess("flag_order_detail_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )

    }

    /**
     * The task id is wrapped in DispatchOrdeDetailRequest, and the single result is reported as
     * flag_dispatch_car_detail_new.
     */
    override fun findTaskByDetail(taskId: String) {
        mDisposable.add(
            transactionModel.findTaskByDetail(DispatchOrdeDetailRequest(taskId))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findTaskByDetail$t")
                    iMvpView.onSuccess("flag_dispatch_car_detail_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )

    }

    /**
     * Reuses OrderDetailRequest but expects a list, so it goes through handleResultArray and
     * reports as flag_order_status_list_new.
     */
    override fun findOrderStatusAxis(orderId: String) {
        mDisposable.add(
            transactionModel.findOrderStatusAxis(OrderDetailRequest(orderId))
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findOrderStatusAxis$t")
                    iMvpView.onSuccess("flag_order_status_list_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )

    }

    /**
     * Task-level counterpart of findOrderStatusAxis. It uses DispatchStatusRequest and an array
     * result.
     */
    override fun findTaskStatusAxis(taskId: String) {
        mDisposable.add(
            transactionModel.findTaskStatusAxis(DispatchStatusRequest(taskId))
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findTaskStatusAxis$t")
                    iMvpView.onSuccess("flag_find_dispatch_status_list_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )

    }

    /**
     * The request is built from type alone, and pageNum is set afterwards, so both values travel
     * in one request object. Every page arrives under the same findTradeByType flag, so the flag
     * alone does not tell pages apart.
     */
    override fun findTradeByType(type: String,pageNum:Int) {
        val request = TradeByTypeListRequest(type)
        // Must be set before the request reaches the model below; pageNum is a mutable property,
        // not a constructor argument.
        request.pageNum = pageNum
        mDisposable.add(
            transactionModel.findTradeByType(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findTradeByType$t")
                    iMvpView.onSuccess("findTradeByType", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )
    }

    /**
     * Takes no argument and builds no request object here. The result arrives as
     * flag_trade_num_new.
     */
    override fun findTradeCount() {
        mDisposable.add(
            transactionModel.findTradeCount()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null)
                        LogUtils.e("findTradeCount$t")
                    iMvpView.onSuccess("flag_trade_num_new", t)
                }, { e ->
                    iMvpView.onFail(
                        (e as ApiException).code,
                        e.displayMessage
                    )
                })
        )
    }

    /**
     * Like obsolete, this passes a caller-built request through unchanged and reports as
     * flag_order_invalid_new.
     */
    override fun orderInvalid(request: OrderInvalidRequest) {
        mDisposable.add(
            transactionModel.orderInvalid(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null) {
                        LogUtils.e("orderInvalid$t")
                    }
                    iMvpView.onSuccess("flag_order_invalid_new", t)
                }, { e ->
                    iMvpView.onFail((e as ApiException).code, e.displayMessage)
                })
        )

    }

    /**
     * orderAccept and orderRefuse both build OrderRefuseRequest from the order id plus a fixed
     * text literal. Only that literal, the model method called and the flag differ between them.
     */
    override fun orderAccept(orderId: String) {
        mDisposable.add(
            transactionModel.orderAccept(OrderRefuseRequest(orderId, "同意"))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null) {
                        LogUtils.e("orderAccept$t")
                    }
                    iMvpView.onSuccess("FLAG_ORDER_ACCEPT_NEW", t)
                }, { e ->
                    iMvpView.onFail((e as ApiException).code, e.displayMessage)
                })
        )
    }

    /**
     * The flag is lower-case flag_order_refuse_new, while orderAccept uses upper-case
     * FLAG_ORDER_ACCEPT_NEW. Code that compares these flags must use each exact casing.
     */
    override fun orderRefuse(orderId: String) {
        mDisposable.add(
            transactionModel.orderRefuse(OrderRefuseRequest(orderId, "拒绝"))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null) {
                        LogUtils.e("orderRefuse$t")
                    }
                    iMvpView.onSuccess("flag_order_refuse_new", t)
                }, { e ->
                    iMvpView.onFail((e as ApiException).code, e.displayMessage)
                })
        )
    }

    /**
     * The task id goes into GetTruckTimeRequest, and the single result is reported as
     * FLAG_GET_TRUCK_TIME_NEW.
     */
    override fun getTruckTime(taskId: String) {
        mDisposable.add(
            transactionModel.getTruckTime(GetTruckTimeRequest(taskId))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null) {
                        LogUtils.e("getTruckTime$t")
                    }
                    iMvpView.onSuccess("FLAG_GET_TRUCK_TIME_NEW", t)
                }, { e ->
                    iMvpView.onFail((e as ApiException).code, e.displayMessage)
                })
        )
    }

    /**
     * A lookup by resource id that yields a list, so it uses handleResultArray and reports as
     * flag_find_vehicle_by_resource_id_new.
     */
    override fun findVehicleByResourceId(resourceId: String) {
        mDisposable.add(
            transactionModel.findVehicleByResourceId(FindVehicleByResourceIdRequest(resourceId))
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null) {
                        LogUtils.e("findVehicleByResourceId$t")
                    }
                    iMvpView.onSuccess("flag_find_vehicle_by_resource_id_new", t)
                }, { e ->
                    iMvpView.onFail((e as ApiException).code, e.displayMessage)
                })
        )
    }

    /**
     * The caller's list is wrapped in ConfirmAssignRequest as given. Nothing here checks its size,
     * so an empty list is still sent. The flag flag_confirm_assign has no _new suffix.
     */
    override fun confirmAssign(order: MutableList<ConfirmAssignOrderModel>) {
        mDisposable.add(
            transactionModel.confirmAssign(ConfirmAssignRequest(order))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe({ t ->
                    if (t != null) {
                        LogUtils.e("confirmAssign$t")
                    }
                    iMvpView.onSuccess("flag_confirm_assign", t)
                }, { e ->
                    iMvpView.onFail((e as ApiException).code, e.displayMessage)
                })
        )
    }
}
