/*
 * Implements the enterprise management model as thin forwards to the request interface from
 * NetWorkManager.getRequest(). findEnterpriseList is the only call that rewrites its request,
 * setting pageSize to Constants.DEFAULT_PAGE_SIZE before sending. findEnterprise yields a
 * ResponseArray of EnterpriseNewModel, while the other three calls yield Response.
 */
package com.zaldavik.model

import com.zaldavik.constants.Constants
import com.zaldavik.contract.IManagerEnterpriseContract
import com.zaldavik.model.reponseModel.EnterpriseListModel
import com.zaldavik.model.reponseModel.EnterpriseNewModel
import com.zaldavik.model.requestModel.FindCarSourceByIdRequest
import com.zaldavik.model.requestModel.KeywordListRequest
import com.zaldavik.model.requestModel.KeywordRequest
import com.zaldavik.model.requestModel.SaveEnterpriseRequest
import com.zaldavik.network.NetWorkManager
import com.zaldavik.network.response.Response
import com.zaldavik.network.response.ResponseArray

import io.reactivex.Observable

class ManagerEnterpriseModelNetImpl : IManagerEnterpriseContract.IManagerEnterpriseModel {
    /**
     * The enterprise to delete is identified through a FindCarSourceByIdRequest.
     */
    override fun deleteEnterprise(request: FindCarSourceByIdRequest): Observable<Response<Any>> {
        return NetWorkManager.getRequest().deleteEnterprise(request)
    }

    override fun findEnterpriseList(request: KeywordListRequest)
            : Observable<Response<EnterpriseListModel>> {
        // This overwrites any page size the caller chose, so every page requested here uses the
        // default size and the caller's object keeps that value afterwards.
        request.pageSize = Constants.DEFAULT_PAGE_SIZE
        return NetWorkManager.getRequest().findEnterpriseList(request)
    }

    override fun saveEnterprise(request : SaveEnterpriseRequest)
            : Observable<Response<Any>>{
        return NetWorkManager.getRequest().saveEnterprise(request)
    }

    /**
     * Unlike the other calls, this one returns a ResponseArray, so callers receive a collection of
     * EnterpriseNewModel.
     */
    override fun findEnterprise(request: KeywordRequest): Observable<ResponseArray<EnterpriseNewModel>> {
        return NetWorkManager.getRequest().findEnterprise(request)
    }
}
