/*
 * Implements the transaction model contract by handing each request object to the method of the
 * same name on the object from NetWorkManager.getRequest(), and returning that call's Observable
 * unchanged. The methods form the three groups marked in the comments: task handling, supply (货源)
 * handling and assigned-supply (指派货源) queries. Queries for a single object use the Response
 * wrapper and multi-entry queries use ResponseArray. Accept, refuse, confirm-style calls are typed
 * Response<Any>. The class keeps no state, so calls may come in any order, and findTradeByType is
 * the only method that changes its argument before sending it.
 */
package com.zaldavik.model

import com.zaldavik.constants.Constants
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.reponseModel.CarIdModel
import com.zaldavik.model.reponseModel.DispatchOrderDetailModel
import com.zaldavik.model.reponseModel.DispatchOrderStatusModel
import com.zaldavik.model.reponseModel.KDispatchOrderModel
import com.zaldavik.model.reponseModel.KOrderModel
import com.zaldavik.model.reponseModel.OrderDetailModel
import com.zaldavik.model.reponseModel.SaveSupplyModel
import com.zaldavik.model.reponseModel.SupplyDetailModel
import com.zaldavik.model.reponseModel.TradeModelListModel
import com.zaldavik.model.reponseModel.TransactionNumModel
import com.zaldavik.model.reponseModel.TransactionTrackModel
import com.zaldavik.model.reponseModel.TruckTimeModel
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
import com.zaldavik.network.NetWorkManager
import com.zaldavik.network.response.Response
import com.zaldavik.network.response.ResponseArray
import io.reactivex.Observable

/**
 * 任务交易
 */
class TransactionModelNewNetImpl : ITransactionContractNew.ITransactionModel {
    /**
     * 任务模块
     */
    //派单方接单
    override fun orderAccept(request:OrderRefuseRequest): Observable<Response<Any>> {
        // getRequest() is looked up again on every call rather than held in a field, so this class
        // keeps no reference to the network layer between calls.
        return NetWorkManager.getRequest().orderAccept(request)
    }

    //派单方拒绝
    override fun orderRefuse(request: OrderRefuseRequest): Observable<Response<Any>> {
        return NetWorkManager.getRequest().orderRefuse(request)
    }

    //派单方失效
    override fun orderInvalid(request: OrderInvalidRequest): Observable<Response<Any>> {
        return NetWorkManager.getRequest().orderInvalid(request)
    }

    //根据车长分别查询各状态的任务数量
    override fun findTradeCount(): Observable<Response<TransactionNumModel>> {
        // This is the only call here with no request argument, so nothing from this side narrows
        // which counts come back.
        return NetWorkManager.getRequest().findTradeCount()
    }

    //根据车长分别筛选不同状态的任务
    override fun findTradeByType(request: TradeByTypeListRequest): Observable<Response<TradeModelListModel>> {
        // This overwrites whatever pageSize the caller set. Because the caller's own object is
        // changed, the caller also sees Constants.DEFAULT_PAGE_SIZE afterwards, and the page size
        // cannot be chosen through this method.
        request.pageSize = Constants.DEFAULT_PAGE_SIZE
        return NetWorkManager.getRequest().findTradeByType(request)
    }

    /**
     * 货源模块
     */
    override fun saveOrUpdateSupply(request: SavaOrUpdatSupplyRequest): Observable<Response<SaveSupplyModel>> {
        return NetWorkManager.getRequest().saveOrUpdateSupply(request)
    }

    /**
     * This uses the ResponseArray wrapper, as do the other multi-entry queries below, while the
     * single-object calls use Response.
     */
    override fun transactionStatusListTrack(request: StatusListRequest): Observable<ResponseArray<TransactionTrackModel>> {
        return NetWorkManager.getRequest().transactionStatusListTrack(request)
    }

    override fun confirmation(request: ConfirmationRequest): Observable<Response<Any>> {
        return NetWorkManager.getRequest().confirmation(request)
    }

    override fun obsolete(request: DemandObsoleteRequest): Observable<Response<Any>> {
        return NetWorkManager.getRequest().obsolete(request)
    }

    /**
     * It shares its path with saveOrUpdateSupply and the other supply calls: the request passes
     * straight through and the typed body comes back inside Response.
     */
    override fun findSupplyDetailNew(request: SupplyDetailRequest): Observable<Response<SupplyDetailModel>> {
        return NetWorkManager.getRequest().findSupplyDetailNew(request)
    }

    /**
     * 指派货源接口
     */
    override fun findOrderList(request: OrderListRequest): Observable<ResponseArray<KOrderModel>> {
        return NetWorkManager.getRequest().findOrderList(request)
    }

    override fun findDispatchOrderList(request: DispatchOrderListRequest): Observable<ResponseArray<KDispatchOrderModel>> {
        return NetWorkManager.getRequest().findDispatchOrderList(request)
    }

    override fun findOrderDetail(request: OrderDetailRequest): Observable<Response<OrderDetailModel>> {
        return NetWorkManager.getRequest().findOrderDetail(request)
    }

    override fun findTaskByDetail(request: DispatchOrdeDetailRequest): Observable<Response<DispatchOrderDetailModel>> {
        return NetWorkManager.getRequest().findTaskByDetail(request)
    }

    /**
     * This reuses the OrderDetailRequest type taken by findOrderDetail, so one request object can
     * fetch both an order's detail and its status axis. The entries share the
     * TransactionTrackModel type with transactionStatusListTrack.
     */
    override fun findOrderStatusAxis(request: OrderDetailRequest): Observable<ResponseArray<TransactionTrackModel>> {
        return NetWorkManager.getRequest().findOrderStatusAxis(request)
    }

    /**
     * This is the dispatch-task counterpart of findOrderStatusAxis. It takes DispatchStatusRequest
     * and yields DispatchOrderStatusModel entries rather than TransactionTrackModel.
     */
    override fun findTaskStatusAxis(request: DispatchStatusRequest): Observable<ResponseArray<DispatchOrderStatusModel>> {
        return NetWorkManager.getRequest().findTaskStatusAxis(request)
    }

    override fun getTruckTime(request: GetTruckTimeRequest): Observable<Response<TruckTimeModel>> {
        return NetWorkManager.getRequest().getTruckTime(request)
    }

    /**
     * The CarIdModel entries returned here carry the id and carSourceEnterpriseId fields, which a
     * later assignment step such as confirmAssign can draw from.
     */
    override fun findVehicleByResourceId(request: FindVehicleByResourceIdRequest): Observable<ResponseArray<CarIdModel>> {
        return NetWorkManager.getRequest().findVehicleByResourceId(request)
    }

    override fun confirmAssign(request: ConfirmAssignRequest): Observable<Response<Any>> {
        return NetWorkManager.getRequest().confirmAssign(request)
    }

}
