/*
 * Defines how car-source screens, their presenter and their data layer talk to each other. The
 * screen calls Presenter methods, which return nothing. Results come back only through the two
 * View callbacks. The model runs each request as an RxJava Observable wrapped in Response. Model
 * methods take request objects with no separate page number.
 */
package com.zaldavik.contract

import com.zaldavik.model.reponseModel.CarSourceListModel
import com.zaldavik.model.reponseModel.CarSourceModel
import com.zaldavik.model.reponseModel.CarSourceStatisticsModel
import com.zaldavik.model.requestModel.AddCarSourceRequest
import com.zaldavik.model.requestModel.CarSourceListRequest
import com.zaldavik.model.requestModel.FindCarSourceByIdRequest
import com.zaldavik.model.requestModel.MyCarSourceListRequest
import com.zaldavik.network.response.Response

import io.reactivex.Observable

interface ICarSourceContract {
    interface View {
        fun onFail(code: String, errorMsg: String)
        /**
         * One callback serves every operation. The type string tells which call finished. model is
         * Any, so the receiver must cast it to the type that call yields.
         */
        fun onSuccess(type: String, model: Any)
    }

    interface Presenter {
        //车源统计
        fun carSourceStatistics()
        //我的车源列表
        fun myCarSourceList(request: MyCarSourceListRequest, pageNum: Int)
        //大厅车源
        fun carSourceList(request: CarSourceListRequest, pageNum: Int)
        //新增车源
        fun addCarSource(request: AddCarSourceRequest)
        //查询车源
        fun findCarSourceById(id: String)
        //删除车源
        fun deleteCarSource(id: String)
    }

    /**
     * deleteCarSource reuses FindCarSourceByIdRequest, the same request type as the lookup, so
     * delete and find carry the same request shape.
     */
    interface ICarSourceModel {
        //车源统计
        fun carSourceStatistics(): Observable<Response<CarSourceStatisticsModel>>
        //大厅车源
        fun carSourceList(request: CarSourceListRequest): Observable<Response<CarSourceListModel>>
        //我的车源列表
        fun myCarSourceList(request: MyCarSourceListRequest): Observable<Response<CarSourceListModel>>
        //新增车源
        fun addCarSource(request: AddCarSourceRequest): Observable<Response<Any>>
        //查询车源
        fun findCarSourceById(request: FindCarSourceByIdRequest): Observable<Response<CarSourceModel>>
        //删除车源
        fun deleteCarSource(request: FindCarSourceByIdRequest): Observable<Response<Any>>
    }
}
