/*
 * Implements the publish model contract by forwarding three argument-free queries to the service
 * from getRequest() and returning each Observable unchanged. getMyPublishSource yields one
 * PublishSourceModel in Response, while the transport and person-source calls yield lists in
 * ResponseArray.
 */
package com.zaldavik.model;

import com.zaldavik.contract.IPublishContract;
import com.zaldavik.model.reponseModel.PublishSourceModel;
import com.zaldavik.model.reponseModel.SourceNewModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import static com.zaldavik.network.NetWorkManager.getRequest;

public class PublishModelNetImpl implements IPublishContract.IPublishModel {

    @Override
    public Observable<Response<PublishSourceModel>> getMyPublishSource() {
        return getRequest().getMyPublishSource();
    }

    @Override
    public Observable<ResponseArray<TransportModel>> getMyPublishTransport() {
        return getRequest().getMyPublishTransport();
    }

    @Override
    public Observable<ResponseArray<SourceNewModel>> getMyPublishSourcePerson() {
        return getRequest().getMyPublishSourcePerson();
    }
}
