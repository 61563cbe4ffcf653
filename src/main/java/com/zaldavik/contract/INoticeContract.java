/*
 * Declares the notice contract for listing notices, updating them, marking them read, fetching a
 * notice count and producing short links. The model returns RxJava Observables, and the
 * presenter's void methods report back through the view's tagged callbacks.
 */
package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.model.reponseModel.NoticeNumModel;
import com.zaldavik.model.reponseModel.ShortUrlModel;
import com.zaldavik.model.requestModel.ShortLinkRequest;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface INoticeContract {

    interface IModel {
        Observable<Response<NoticeListModel>> findNotice(String isTop, int pageNum, int pageSize);

        Observable<Response<Object>> updateNotice(String id, String type);

        @POST("/wph-platform/base/notice/getUnReadMessageTotal")
        Observable<Response<NoticeNumModel>> getNoticeNum();

        Observable<Response<Object>> markAlreadyRead(String id);

        /**
         * Returns a bare ShortUrlModel, while generateShortLinkNew wraps the same model in a
         * Response, so the two results have to be read differently.
         */
        Observable<ShortUrlModel> generateShortLink(ShortLinkRequest request);

        Observable<Response<ShortUrlModel>> generateShortLinkNew(ShortLinkRequest request);
    }

    interface Presenter {
        /**
         * Takes an int type and a start row, which have to be mapped onto the model's String
         * isTop, pageNum and pageSize.
         */
        void findNotice(int type, int startRow);

        void updateNotice(String id, String type);

        void getNoticeNum();

        void markAlreadyRead(String id);

        void generateShortLink(String id, String type);

        void generateShortLinkNew(String id, String type);
    }

    interface View {
        void onSuccess(String tag, Object data);

        void onFail(String tag, String msg);
    }
}
