/*
 * Defines the contract for order, supply and dispatch transactions, split into a View, a Presenter
 * and a model. The screen calls Presenter methods, which return nothing. Each Presenter method
 * maps onto a model method of the same name. The model returns an RxJava Observable of Response or
 * ResponseArray. Every outcome, success or failure, comes back through one of the two View
 * callbacks.
 */
package com.zaldavik.contract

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
import com.zaldavik.network.response.Response
import com.zaldavik.network.response.ResponseArray

import io.reactivex.Observable

interface ITransactionContractNew {
    interface View {
        fun onFail(code: String, errorMsg: String)
        /**
         * A single success callback covers all nineteen Presenter operations. The type string is
         * the only thing telling them apart, and ob must be cast to that call's result type.
         */
        fun onSuccess(type: String, ob: Any)
    }

    /**
     * Most methods take a bare id. obsolete, orderInvalid and saveOrUpdateSupply take the very
     * request type their model method uses. findTradeCount takes nothing. findTradeByType takes a
     * page number that the model signature has no slot for, so it must travel inside
     * TradeByTypeListRequest. confirmAssign takes a list of ConfirmAssignOrderModel, while the
     * model takes a ConfirmAssignRequest.
     */
    interface Presenter {
        //查询订单明细
        fun findOrderDetail(orderId: String)
        //确认成交
        fun confirmation(id: String)
        //拒绝成交
        fun orderRefuse(orderId: String)
        //接受成交
        fun orderAccept(orderId: String)
        //查询订单列表
        fun findOrderList(supplyId: String)
        //派单列表
        fun findDispatchOrderList(orderId: String)
        //交易状态轴
        fun findOrderStatusAxis(orderId: String)
        //作废
        fun obsolete(request: DemandObsoleteRequest)
        //拒单和无效需求
        fun orderInvalid(request: OrderInvalidRequest)
        //找车详情-新
        fun findSupplyDetailNew(supplyId: String)
        //修改找车
        fun saveOrUpdateSupply(request: SavaOrUpdatSupplyRequest)
        //获取手机服务时间
        fun getTruckTime(taskId: String)
        //交易管理数量查询
        fun findTradeCount()
        //交易管理列表查询
        fun findTradeByType(type: String, pageNum: Int)
        //组合派单
        fun confirmAssign(order: MutableList<ConfirmAssignOrderModel>)
        //查询派单明细
        fun findTaskByDetail(taskId: String)
        //查询状态轴
        fun findTaskStatusAxis(taskId: String)
        //交易状态流转
        fun transactionStatusListTrack(id: String)
        //查询车辆
        fun findVehicleByResourceId(resourceId: String)
    }

    /**
     * Request types are shared across calls. orderRefuse and orderAccept both take
     * OrderRefuseRequest. findOrderDetail and findOrderStatusAxis both take OrderDetailRequest.
     * For each pair, the method chosen is what sets the action. Lists come back as ResponseArray:
     * orders, dispatch orders, status axes and vehicle ids. findOrderStatusAxis and
     * transactionStatusListTrack both yield arrays of TransactionTrackModel, though their request
     * types differ.
     */
    interface ITransactionModel {
        //查询订单明细
        fun findOrderDetail(request: OrderDetailRequest): Observable<Response<OrderDetailModel>>
        //确认成交
        fun confirmation(request: ConfirmationRequest): Observable<Response<Any>>
        //拒绝成交
        fun orderRefuse(request: OrderRefuseRequest): Observable<Response<Any>>
        //接受成交
        fun orderAccept(request: OrderRefuseRequest): Observable<Response<Any>>
        //查询订单列表
        fun findOrderList(request: OrderListRequest): Observable<ResponseArray<KOrderModel>>
        //派单列表
        fun findDispatchOrderList(request: DispatchOrderListRequest): Observable<ResponseArray<KDispatchOrderModel>>
        //交易状态轴
        fun findOrderStatusAxis(request: OrderDetailRequest): Observable<ResponseArray<TransactionTrackModel>>
        //作废
        fun obsolete(request: DemandObsoleteRequest): Observable<Response<Any>>
        //拒单和无效需求
        fun orderInvalid(request: OrderInvalidRequest): Observable<Response<Any>>
        //找车详情-新
        fun findSupplyDetailNew(request: SupplyDetailRequest): Observable<Response<SupplyDetailModel>>
        //修改找车
        fun saveOrUpdateSupply(request: SavaOrUpdatSupplyRequest): Observable<Response<SaveSupplyModel>>
        //获取手机服务时间
        fun getTruckTime(request: GetTruckTimeRequest): Observable<Response<TruckTimeModel>>
        //交易管理数量查询
        fun findTradeCount(): Observable<Response<TransactionNumModel>>
        //交易管理列表
        fun findTradeByType(request: TradeByTypeListRequest): Observable<Response<TradeModelListModel>>
        //组合派单
        fun confirmAssign(request: ConfirmAssignRequest): Observable<Response<Any>>
        //查询派单明细
        fun findTaskByDetail(request: DispatchOrdeDetailRequest): Observable<Response<DispatchOrderDetailModel>>
        //查询状态轴
        fun findTaskStatusAxis(request: DispatchStatusRequest): Observable<ResponseArray<DispatchOrderStatusModel>>
        //交易状态流转
        fun transactionStatusListTrack(request: StatusListRequest): Observable<ResponseArray<TransactionTrackModel>>
        //查询车辆
        fun findVehicleByResourceId(request: FindVehicleByResourceIdRequest): Observable<ResponseArray<CarIdModel>>
    }
}
