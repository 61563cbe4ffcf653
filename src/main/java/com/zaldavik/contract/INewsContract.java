/*
 * Declares the news and home-page contract: the model fetches news lists and details, banners,
 * capacity and supply statistics, news types, notices and app icons as RxJava Observables.
 * Presenter methods take fewer or simpler arguments than the model and return void, so results
 * come back through the view's tagged callbacks.
 */
package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.AppIconModel;
import com.zaldavik.model.reponseModel.BannerModel;
import com.zaldavik.model.reponseModel.HomeDataStatisticsModel;
import com.zaldavik.model.reponseModel.NewListModel;
import com.zaldavik.model.reponseModel.NewsModel;
import com.zaldavik.model.reponseModel.NewsTypeModel;
import com.zaldavik.model.reponseModel.NoticeModel;
import com.zaldavik.model.requestModel.AfficheListRequest;
import com.zaldavik.model.requestModel.BannerRequest;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

public interface INewsContract {

    interface IUserModel {
        Observable<Response<NewListModel>> findNews(String newType, int pageNum, int pageSize);

        Observable<Response<NewsModel>> findNewsDetail(String id);

        Observable<Response<BannerModel>> findBanner(BannerRequest request);

        /**
         * capacityStatistics and supplyStatistics both yield HomeDataStatisticsModel, so the view
         * needs the tag to know which set of figures it received.
         */
        Observable<Response<HomeDataStatisticsModel>> capacityStatistics();

        Observable<Response<HomeDataStatisticsModel>> supplyStatistics();

        Observable<ResponseArray<NewsTypeModel>> getNewsType(String shipperEntId);

        Observable<ResponseArray<NoticeModel>> getNotice(AfficheListRequest afficheListRequest);

        Observable<ResponseArray<AppIconModel>> getAppIcon();
    }

    interface Presenter {
        void findNews(String newType, int pageNum, int pageSize);

        void findNewsDetail(String id);

        /**
         * The int district is turned by the presenter into a BannerRequest; the model only ever
         * receives the request object.
         */
        void findBanner(int district);

        void capacityStatistics();

        void supplyStatistics();

        void getNewsType(String shipperEntId);

        /**
         * Takes no arguments, though the model's getNotice needs an AfficheListRequest, so that
         * request has to be built without any input from the caller.
         */
        void getNotice();

        void getAppIcon();
    }

    interface View {
        void onSuccess(String tag, Object data);

        void onFail(String tag, String msg);
    }
}
