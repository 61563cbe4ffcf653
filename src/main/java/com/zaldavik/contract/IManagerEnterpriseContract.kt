/*
 * Defines the contract between a related-enterprise screen, its presenter and a model that runs
 * requests as RxJava Observables. Presenter methods return nothing, so each result or error
 * reaches the screen only through the View callbacks. Presenter calls take ids or a request plus a
 * page number, while model calls take one request object each.
 */
package com.zaldavik.contract

import com.zaldavik.model.reponseModel.EnterpriseListModel
import com.zaldavik.model.reponseModel.EnterpriseNewModel
import com.zaldavik.model.requestModel.FindCarSourceByIdRequest
import com.zaldavik.model.requestModel.KeywordListRequest
import com.zaldavik.model.requestModel.KeywordRequest
import com.zaldavik.model.requestModel.SaveEnterpriseRequest
import com.zaldavik.network.response.Response
import com.zaldavik.network.response.ResponseArray

import io.reactivex.Observable

interface IManagerEnterpriseContract {
    interface View {
        fun onFail(code: String, errorMsg: String)
        /**
         * ob is typed Any, so the receiver uses the type string to pick the right cast.
         */
        fun onSuccess(type: String, ob: Any)
    }

    /**
     * List queries take the page number separately from the request, so paging is kept outside
     * the request object.
     */
    interface Presenter {
        //查询关联企业
        fun findEnterprise(request: KeywordRequest)
        //查询关联企业列表
        fun findEnterpriseList(request: KeywordListRequest, pageNum: Int)
        //删除关联企业
        fun deleteEnterprise(id: String)
        //保存关联企业
        fun saveEnterprise(enterpriseIds: String)
    }

    /**
     * findEnterprise yields a ResponseArray while findEnterpriseList yields a Response of
     * EnterpriseListModel. deleteEnterprise reuses the car-source id request type.
     */
    interface IManagerEnterpriseModel {
        //查询关联企业
        fun findEnterprise(request: KeywordRequest): Observable<ResponseArray<EnterpriseNewModel>>

        //查询关联企业列表
        fun findEnterpriseList(request: KeywordListRequest): Observable<Response<EnterpriseListModel>>

        //删除关联企业
        fun deleteEnterprise(request: FindCarSourceByIdRequest): Observable<Response<Any>>

        //保存关联企业
        fun saveEnterprise(request: SaveEnterpriseRequest): Observable<Response<Any>>
    }
}
