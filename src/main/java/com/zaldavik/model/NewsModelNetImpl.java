/*
 * Data access for news and home-page content that delegates to NetWorkManager.getRequest() and
 * returns each Observable unchanged. Only findNews does work of its own: it packs its three loose
 * arguments into a NewsListRequest before delegating. The other calls pass their argument, or
 * nothing, straight through. No fields are kept, so calls are independent.
 */
package com.zaldavik.model;

import com.zaldavik.contract.INewsContract;
import com.zaldavik.model.reponseModel.AppIconModel;
import com.zaldavik.model.reponseModel.BannerModel;
import com.zaldavik.model.reponseModel.HomeDataStatisticsModel;
import com.zaldavik.model.reponseModel.NewListModel;
import com.zaldavik.model.reponseModel.NewsModel;
import com.zaldavik.model.reponseModel.NewsTypeModel;
import com.zaldavik.model.reponseModel.NoticeModel;
import com.zaldavik.model.requestModel.AfficheListRequest;
import com.zaldavik.model.requestModel.BannerRequest;
import com.zaldavik.model.requestModel.NewsListRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

public class NewsModelNetImpl implements INewsContract.IUserModel {

    @Override
    public Observable<ResponseArray<NewsTypeModel>> getNewsType(String module) {
        return NetWorkManager.getRequest().getNewsType(module);
    }

    /**
     * capacityStatistics and supplyStatistics take no arguments and share the
     * HomeDataStatisticsModel result type; only the remote call differs.
     */
    @Override
    public Observable<Response<HomeDataStatisticsModel>> capacityStatistics() {
        return NetWorkManager.getRequest().capacityStatistics();
    }

    @Override
    public Observable<Response<HomeDataStatisticsModel>> supplyStatistics() {
        return NetWorkManager.getRequest().supplyStatistics();
    }

    @Override
    public Observable<Response<BannerModel>> findBanner(BannerRequest request) {
        return NetWorkManager.getRequest().findBanner(request);
    }

    /**
     * Builds a fresh NewsListRequest on each call, so paging values are not carried over between
     * calls. For example, findNews("2", 1, 10) sends type "2", page 1 and size 10. Values are not
     * checked, so a null type or a zero page size is sent as given.
     */
    @Override
    public Observable<Response<NewListModel>> findNews(String type, int pageNum, int pageSize) {
        NewsListRequest request = new NewsListRequest();
        request.setType(type);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        return NetWorkManager.getRequest().findNews(request);
    }

    @Override
    public Observable<Response<NewsModel>> findNewsDetail(String id) {
        return NetWorkManager.getRequest().findNewsDetail(id);
    }

    @Override
    public Observable<ResponseArray<NoticeModel>> getNotice(AfficheListRequest request) {
        return NetWorkManager.getRequest().getNotice(request);
    }

    @Override
    public Observable<ResponseArray<AppIconModel>> getAppIcon() {
        return NetWorkManager.getRequest().getAppIcon();
    }
}
