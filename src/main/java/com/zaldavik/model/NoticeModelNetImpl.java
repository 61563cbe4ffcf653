/*
 * Data access for notices. Each method forwards to the matching call on
 * NetWorkManager.getRequest() and returns the Observable as is. The calls cover notice counts,
 * paged notice lists and read state. The two short-link calls differ in wrapping:
 * generateShortLink yields a bare ShortUrlModel, and generateShortLinkNew yields one inside
 * Response.
 */
package com.zaldavik.model;

import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.model.reponseModel.NoticeNumModel;
import com.zaldavik.model.reponseModel.ShortUrlModel;
import com.zaldavik.model.requestModel.ShortLinkRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.request.BaseRequest;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

public class NoticeModelNetImpl implements INoticeContract.IModel {

    @Override
    public Observable<Response<NoticeNumModel>> getNoticeNum() {

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(Constants.token);
        return NetWorkManager.getRequest().getNoticeNum();
    }

    @Override
    public Observable<Response<NoticeListModel>> findNotice(String isRead, int pageNum, int pageSize) {
        return NetWorkManager.getRequest().findNotice(isRead, pageNum, pageSize);
    }

    /**
     * id and readFlag pass through as strings unchanged; nothing here limits readFlag to any set
     * of values.
     */
    @Override
    public Observable<Response<Object>> updateNotice(String id, String readFlag) {
        return NetWorkManager.getRequest().updateNotice(id, readFlag);
    }

    @Override
    public Observable<Response<Object>> markAlreadyRead(String id) {
        return NetWorkManager.getRequest().markAlreadyRead(id);
    }

    /**
     * The result is not wrapped in Response, so callers read ShortUrlModel directly and get no
     * status wrapper from this call.
     */
    @Override
    public Observable<ShortUrlModel> generateShortLink(ShortLinkRequest request) {
        return NetWorkManager.getRequest().generateShortLink(request);
    }

    @Override
    public Observable<Response<ShortUrlModel>> generateShortLinkNew(ShortLinkRequest request) {
        return NetWorkManager.getRequest().generateShortLinkNew(request);
    }
}
