/*
 * Implements the car source model by forwarding each call to the request interface from
 * NetWorkManager.getRequest() and returning its RxJava Observable directly. The two list calls
 * first overwrite the request's pageSize with Constants.DEFAULT_PAGE_SIZE, so a page size set by
 * the caller is discarded. The other calls pass their argument as given. Every result is wrapped
 * in Response.
 */
package com.zaldavik.model

import com.zaldavik.constants.Constants
import com.zaldavik.contract.ICarSourceContract
import com.zaldavik.model.reponseModel.CarSourceListModel
import com.zaldavik.model.reponseModel.CarSourceModel
import com.zaldavik.model.reponseModel.CarSourceStatisticsModel
import com.zaldavik.model.requestModel.AddCarSourceRequest
import com.zaldavik.model.requestModel.CarSourceListRequest
import com.zaldavik.model.requestModel.FindCarSourceByIdRequest
import com.zaldavik.model.requestModel.MyCarSourceListRequest
import com.zaldavik.network.NetWorkManager
import com.zaldavik.network.response.Response

import io.reactivex.Observable

class CarSourceModelNetImpl : ICarSourceContract.ICarSourceModel {
    override fun carSourceStatistics(
    ): Observable<Response<CarSourceStatisticsModel>> {
        // The statistics call takes no caller input, so a new EmptyModel is passed as its request
        // argument.
        return NetWorkManager.getRequest().carSourceStatistics(EmptyModel())
    }

    override fun carSourceList(
        request: CarSourceListRequest
    ): Observable<Response<CarSourceListModel>> {
        // This mutates the caller's object: after the call, its pageSize holds DEFAULT_PAGE_SIZE
        // whatever it held before.
        request.pageSize = Constants.DEFAULT_PAGE_SIZE
        return NetWorkManager.getRequest().carSourceList(request)
    }

    override fun myCarSourceList(
        request: MyCarSourceListRequest
    ): Observable<Response<CarSourceListModel>> {
        // As in carSourceList, the caller's pageSize is replaced before sending.
        request.pageSize = Constants.DEFAULT_PAGE_SIZE
        return NetWorkManager.getRequest().myCarSourceList(request)
    }

    override fun findCarSourceById(
        request: FindCarSourceByIdRequest
    ): Observable<Response<CarSourceModel>> {
        return NetWorkManager.getRequest().findCarSourceById(request)
    }

    override fun addCarSource(request: AddCarSourceRequest): Observable<Response<Any>> {
        return NetWorkManager.getRequest().addCarSource(request)
    }

    /**
     * Delete reuses FindCarSourceByIdRequest, so it names the car source the same way
     * findCarSourceById does.
     */
    override fun deleteCarSource(request: FindCarSourceByIdRequest): Observable<Response<Any>> {
        return NetWorkManager.getRequest().deleteCarSource(request)
    }
}
