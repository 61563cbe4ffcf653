/*
 * Data access for the member centre. Each method hands its arguments to the matching call on
 * NetWorkManager.getRequest() and returns the Observable unchanged, with no state kept between
 * calls. Three response wrappers appear: Response for one record, ResponseArray for a list and
 * ResponseOtherOne for the paged experience query.
 */
package com.zaldavik.model;

import com.zaldavik.contract.IMemberCenterContract;
import com.zaldavik.model.reponseModel.EnterpriseModel;
import com.zaldavik.model.reponseModel.ExperienceModel;
import com.zaldavik.model.reponseModel.VipCenterInfoModel;
import com.zaldavik.model.requestModel.ExperienceGetRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;
import com.zaldavik.network.response.ResponseOtherOne;

import io.reactivex.Observable;

public class MemberCenterNetImpl implements IMemberCenterContract.IUserModel {

    @Override
    public Observable<Response<EnterpriseModel>> enterprise(String enterpriseId) {
        return NetWorkManager.getRequest().enterprise(enterpriseId);
    }

    @Override
    public Observable<Response<Object>> getExperience(ExperienceGetRequest request) {
        return NetWorkManager.getRequest().getExperience(request);
    }

    @Override
    public Observable<ResponseArray<VipCenterInfoModel>> experienceCount() {
        return NetWorkManager.getRequest().experienceCount();
    }

    /**
     * Passes the four paging and filter values straight through in the same order. There is no
     * range check, so a zero or negative pageIndex or pageSize reaches the server as is.
     */
    @Override
    public Observable<ResponseOtherOne<ExperienceModel>> myExperienceInfo(int pageIndex, String reviewStatus, String status, int pageSize) {
        return NetWorkManager.getRequest().myExperienceInfo(pageIndex,reviewStatus,status,pageSize);
    }
}
