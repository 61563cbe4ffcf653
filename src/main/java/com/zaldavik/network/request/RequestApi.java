/*
 * Declares the server endpoints, which Retrofit turns into the shared implementation
 * NetWorkManager hands out. Each method returns a cold Observable: nothing is sent until
 * subscription, and every subscription sends a fresh request. The adapter has no scheduler, so a
 * call runs on the thread that subscribes. A 2xx body is parsed by Gson into the declared type and
 * emitted once, and a non-2xx status arrives on onError as an HttpException. @Query values go in
 * the URL even on POST and are dropped when null. @Body objects become JSON without their null
 * fields, and @PartMap entries become multipart parts.
 */
package com.zaldavik.network.request;

import com.zaldavik.activity.business._model.entity.AddressFromAndToList;
import com.zaldavik.activity.business._model.entity.BusinessOrderCountModel;
import com.zaldavik.activity.business._model.entity.CarModel1;
import com.zaldavik.activity.business._model.entity.CommissionOrderInfoModel;
import com.zaldavik.activity.business._model.entity.CommissionOrderList;
import com.zaldavik.activity.business._model.entity.CommissionPlanList;
import com.zaldavik.activity.business._model.entity.CooperationCompanyNewModel;
import com.zaldavik.activity.business._model.entity.DisPatchOrderList;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business._model.entity.DispatchCarInfoModel;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.entity.FleetModel;
import com.zaldavik.activity.business._model.entity.GoodsDetailModel;
import com.zaldavik.activity.business._model.entity.MessageModel;
import com.zaldavik.activity.business._model.entity.MyOfferGoodsModel;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityDetailModel;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityModel;
import com.zaldavik.activity.business._model.entity.MyReleaseGoodsModel;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.activity.business._model.entity.OrderFromUpStreamList;
import com.zaldavik.activity.business._model.entity.TransportOrderList;
import com.zaldavik.activity.business._model.entity.WXAccessTokenEntity;
import com.zaldavik.activity.business._model.entity.WXUserInfo;
import com.zaldavik.activity.business._model.entity.WeixinModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.activity.business._model.request.OrderFromUpStreamRequest;
import com.zaldavik.activity.business._model.request.TransportOrderRequest;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.DispatchOrderDetailModel2;
import com.zaldavik.model.EmptyModel;
import com.zaldavik.model.reponseModel.ActivityRulesModel;
import com.zaldavik.model.reponseModel.AdInfoInModel;
import com.zaldavik.model.reponseModel.AddressListModel;
import com.zaldavik.model.reponseModel.AnpeiStatusModel;
import com.zaldavik.model.reponseModel.AntankerElsSwitchcoverModel;
import com.zaldavik.model.reponseModel.AppIconModel;
import com.zaldavik.model.reponseModel.BannerModel;
import com.zaldavik.model.reponseModel.BdAccessTokenModel;
import com.zaldavik.model.reponseModel.BoundVoucherModel;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.CarGpsModel;
import com.zaldavik.model.reponseModel.CarIdModel;
import com.zaldavik.model.reponseModel.CarListModel;
import com.zaldavik.model.reponseModel.CarModel;
import com.zaldavik.model.reponseModel.CarMonitorInfoModel;
import com.zaldavik.model.reponseModel.CarOnMapModel;
import com.zaldavik.model.reponseModel.CarOrderModel;
import com.zaldavik.model.reponseModel.CarSourceListModel;
import com.zaldavik.model.reponseModel.CarSourceModel;
import com.zaldavik.model.reponseModel.CarSourceStatisticsModel;
import com.zaldavik.model.reponseModel.CarStatisticsModel;
import com.zaldavik.model.reponseModel.ContactListModel;
import com.zaldavik.model.reponseModel.ContactModel;
import com.zaldavik.model.reponseModel.ContractDetailModel;
import com.zaldavik.model.reponseModel.ContractModel;
import com.zaldavik.model.reponseModel.CooperationOrderModel;
import com.zaldavik.model.reponseModel.CountCarInfoModel;
import com.zaldavik.model.reponseModel.CustomerManagerModel;
import com.zaldavik.model.reponseModel.DateTimeIntervalInTaskModel;
import com.zaldavik.model.reponseModel.DictModel;
import com.zaldavik.model.reponseModel.DispatchAmountModel;
import com.zaldavik.model.reponseModel.DispatchCarDetailModel;
import com.zaldavik.model.reponseModel.DispatchCarListModel;
import com.zaldavik.model.reponseModel.DispatchOrderDetailModel;
import com.zaldavik.model.reponseModel.DispatchOrderStatusModel;
import com.zaldavik.model.reponseModel.DriverListModel;
import com.zaldavik.model.reponseModel.DriverModel;
import com.zaldavik.model.reponseModel.DriverStatisticsModel;
import com.zaldavik.model.reponseModel.ElectronicSealModel;
import com.zaldavik.model.reponseModel.EntInfoModel;
import com.zaldavik.model.reponseModel.EnterpriseListModel;
import com.zaldavik.model.reponseModel.EnterpriseModel;
import com.zaldavik.model.reponseModel.EnterpriseNewModel;
import com.zaldavik.model.reponseModel.EvaluationModel;
import com.zaldavik.model.reponseModel.ExperienceModel;
import com.zaldavik.model.reponseModel.FindEntInfoModel;
import com.zaldavik.model.reponseModel.FirmEleContractInfoModel;
import com.zaldavik.model.reponseModel.GPSAndMonitorInfoModel;
import com.zaldavik.model.reponseModel.GoodsModel;
import com.zaldavik.model.reponseModel.GoodsTypeModel;
import com.zaldavik.model.reponseModel.HistoryContactModel;
import com.zaldavik.model.reponseModel.HistoryLocationModel;
import com.zaldavik.model.reponseModel.HistoryPositionModel;
import com.zaldavik.model.reponseModel.HistoryPositionModelNew;
import com.zaldavik.model.reponseModel.HomeDataStatisticsModel;
import com.zaldavik.model.reponseModel.IntegralModel;
import com.zaldavik.model.reponseModel.KDispatchOrderModel;
import com.zaldavik.model.reponseModel.KDriveInfoModel;
import com.zaldavik.model.reponseModel.KOrderModel;
import com.zaldavik.model.reponseModel.KSmartFleetTruckLocationModel;
import com.zaldavik.model.reponseModel.KSmartFleetVehicleModel;
import com.zaldavik.model.reponseModel.ListTrucksByDimensionModel;
import com.zaldavik.model.reponseModel.ListTrucksMonitorSystemModel;
import com.zaldavik.model.reponseModel.LiveVideoModel;
import com.zaldavik.model.reponseModel.LoginUserModel;
import com.zaldavik.model.reponseModel.NearbyCarModel;
import com.zaldavik.model.reponseModel.NewListModel;
import com.zaldavik.model.reponseModel.NewsModel;
import com.zaldavik.model.reponseModel.NewsTypeModel;
import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.model.reponseModel.NoticeModel;
import com.zaldavik.model.reponseModel.NoticeNumModel;
import com.zaldavik.model.reponseModel.OfferListModel;
import com.zaldavik.model.reponseModel.OrderDetailModel;
import com.zaldavik.model.reponseModel.OtherVoucherListModel;
import com.zaldavik.model.reponseModel.OwnerCarModel;
import com.zaldavik.model.reponseModel.PlaceModel;
import com.zaldavik.model.reponseModel.PlayVideoModel;
import com.zaldavik.model.reponseModel.PlaybackListModel;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.model.reponseModel.PublishSourceModel;
import com.zaldavik.model.reponseModel.RecommendTransModel;
import com.zaldavik.model.reponseModel.SafeEventModel;
import com.zaldavik.model.reponseModel.SafeInfoModel;
import com.zaldavik.model.reponseModel.SaveSupplyModel;
import com.zaldavik.model.reponseModel.ShortUrlModel;
import com.zaldavik.model.reponseModel.SmartCarListModel;
import com.zaldavik.model.reponseModel.SourceDetailModel;
import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SourceNewModel;
import com.zaldavik.model.reponseModel.SourceTypeModel;
import com.zaldavik.model.reponseModel.SubscriptModel;
import com.zaldavik.model.reponseModel.SupplyCountModel;
import com.zaldavik.model.reponseModel.SupplyDetailModel;
import com.zaldavik.model.reponseModel.SupplyInfoModel;
import com.zaldavik.model.reponseModel.TradeCustomerModel;
import com.zaldavik.model.reponseModel.TradeModelListModel;
import com.zaldavik.model.reponseModel.TransactionDataModel;
import com.zaldavik.model.reponseModel.TransactionDealRecordModel;
import com.zaldavik.model.reponseModel.TransactionListModel;
import com.zaldavik.model.reponseModel.TransactionNumModel;
import com.zaldavik.model.reponseModel.TransactionTrackModel;
import com.zaldavik.model.reponseModel.TranscationOrderRemarkModel;
import com.zaldavik.model.reponseModel.TransportInvitationModel;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.model.reponseModel.TruckEventModel2;
import com.zaldavik.model.reponseModel.TruckEventModel;
import com.zaldavik.model.reponseModel.TruckTimeModel;
import com.zaldavik.model.reponseModel.UnDataModel;
import com.zaldavik.model.reponseModel.VersionInfoModel;
import com.zaldavik.model.reponseModel.VideoListModel;
import com.zaldavik.model.reponseModel.VipCenterInfoModel;
import com.zaldavik.model.requestModel.ActivityRulesRequest;
import com.zaldavik.model.requestModel.AddCarSourceRequest;
import com.zaldavik.model.requestModel.AddGoodsRequest;
import com.zaldavik.model.requestModel.AddTransportOrderRequest;
import com.zaldavik.model.requestModel.AfficheListRequest;
import com.zaldavik.model.requestModel.ApplyJtapAcountRequest;
import com.zaldavik.model.requestModel.AppointTradeRequest;
import com.zaldavik.model.requestModel.BannerRequest;
import com.zaldavik.model.requestModel.CapacitySaveRequest;
import com.zaldavik.model.requestModel.CarListPageRequest;
import com.zaldavik.model.requestModel.CarOnMapRequest;
import com.zaldavik.model.requestModel.CarSourceListRequest;
import com.zaldavik.model.requestModel.CertificationUpdateRequest;
import com.zaldavik.model.requestModel.ChangeCustomerRequest;
import com.zaldavik.model.requestModel.CompanyEleContractRequest;
import com.zaldavik.model.requestModel.ConfirmAssignRequest;
import com.zaldavik.model.requestModel.ConfirmationRequest;
import com.zaldavik.model.requestModel.ContractRequest;
import com.zaldavik.model.requestModel.CooperationCompanyRequest;
import com.zaldavik.model.requestModel.CooperationOrderRequest;
import com.zaldavik.model.requestModel.CustomerListRequest;
import com.zaldavik.model.requestModel.CustomerManagerListRequest;
import com.zaldavik.model.requestModel.CustomerRequest;
import com.zaldavik.model.requestModel.DemandObsoleteRequest;
import com.zaldavik.model.requestModel.DispatchOrdeDetailRequest;
import com.zaldavik.model.requestModel.DispatchOrderListRequest;
import com.zaldavik.model.requestModel.DispatchStatusRequest;
import com.zaldavik.model.requestModel.EleContractShortLinkRequest;
import com.zaldavik.model.requestModel.EntListRequest;
import com.zaldavik.model.requestModel.EvaluateListRequest;
import com.zaldavik.model.requestModel.EvaluateRequest;
import com.zaldavik.model.requestModel.ExperienceGetRequest;
import com.zaldavik.model.requestModel.FindCarSourceByIdRequest;
import com.zaldavik.model.requestModel.FindGPSListRequest;
import com.zaldavik.model.requestModel.FindVehicleByListRequest;
import com.zaldavik.model.requestModel.FindVehicleByResourceIdRequest;
import com.zaldavik.model.requestModel.GetCarGpsOneRequest;
import com.zaldavik.model.requestModel.GetDateTimeIntervalInTaskRequest;
import com.zaldavik.model.requestModel.GetGPSInfoRequest;
import com.zaldavik.model.requestModel.GetHistoryPositionRequest;
import com.zaldavik.model.requestModel.GetListTrucksByDimensionRequest;
import com.zaldavik.model.requestModel.GetLiveVideoRequest;
import com.zaldavik.model.requestModel.GetPlaybackListRequest;
import com.zaldavik.model.requestModel.GetQuerySafeEventRequest;
import com.zaldavik.model.requestModel.GetQuerySealEventRequest;
import com.zaldavik.model.requestModel.GetTruckTimeRequest;
import com.zaldavik.model.requestModel.GetlistTruckSignCodeRequest;
import com.zaldavik.model.requestModel.GoodsRequest;
import com.zaldavik.model.requestModel.IntegralRequest;
import com.zaldavik.model.requestModel.KeywordListRequest;
import com.zaldavik.model.requestModel.KeywordRequest;
import com.zaldavik.model.requestModel.ListCarGpsPageRequest;
import com.zaldavik.model.requestModel.ListTrucksMonitorRequest;
import com.zaldavik.model.requestModel.LoginRequest;
import com.zaldavik.model.requestModel.MyCarSourceListRequest;
import com.zaldavik.model.requestModel.NewsListRequest;
import com.zaldavik.model.requestModel.OfferDeleteRequest;
import com.zaldavik.model.requestModel.OfferInRequest;
import com.zaldavik.model.requestModel.OfferInvitationRequest;
import com.zaldavik.model.requestModel.OfferListRequest;
import com.zaldavik.model.requestModel.OrderCarOnMapRequest;
import com.zaldavik.model.requestModel.OrderDetailRequest;
import com.zaldavik.model.requestModel.OrderInvalidRequest;
import com.zaldavik.model.requestModel.OrderListRequest;
import com.zaldavik.model.requestModel.OrderRefuseRequest;
import com.zaldavik.model.requestModel.PersonEleContractRequest;
import com.zaldavik.model.requestModel.PlayBackListRequest;
import com.zaldavik.model.requestModel.PlayBackRequest;
import com.zaldavik.model.requestModel.PublicGoodsRequest;
import com.zaldavik.model.requestModel.RegisterRequest;
import com.zaldavik.model.requestModel.SavaOrUpdatSupplyRequest;
import com.zaldavik.model.requestModel.SaveEnterpriseRequest;
import com.zaldavik.model.requestModel.SaveTransportCompanyModel;
import com.zaldavik.model.requestModel.SealQueryRequest;
import com.zaldavik.model.requestModel.SendCarsRequestModel;
import com.zaldavik.model.requestModel.ShortLinkRequest;
import com.zaldavik.model.requestModel.SignContractModel;
import com.zaldavik.model.requestModel.SourceContactAddRequest;
import com.zaldavik.model.requestModel.SourceDeleteRequest;
import com.zaldavik.model.requestModel.SourceHistoryPlaceOrContactRequest;
import com.zaldavik.model.requestModel.SourceInvitationRequest;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.model.requestModel.SourcePlaceAddRequest;
import com.zaldavik.model.requestModel.SourcePublishNewRequest;
import com.zaldavik.model.requestModel.SourceTypeListRequest;
import com.zaldavik.model.requestModel.StatusListRequest;
import com.zaldavik.model.requestModel.SubscriptAddRequest;
import com.zaldavik.model.requestModel.SubscriptDetailRequest;
import com.zaldavik.model.requestModel.SubscriptRemindRequest;
import com.zaldavik.model.requestModel.SupplyDetailRequest;
import com.zaldavik.model.requestModel.SupplyInfoRequest;
import com.zaldavik.model.requestModel.TradeByTypeListRequest;
import com.zaldavik.model.requestModel.TransactionConfirmRequest;
import com.zaldavik.model.requestModel.TransactionDataRequest;
import com.zaldavik.model.requestModel.TransactionDealRecordRequest;
import com.zaldavik.model.requestModel.TransactionListRequest;
import com.zaldavik.model.requestModel.TransactionModifyRequest;
import com.zaldavik.model.requestModel.TransactionTrackRequest;
import com.zaldavik.model.requestModel.TranscationOrderRemarkRequest;
import com.zaldavik.model.requestModel.TransportListRequest;
import com.zaldavik.model.requestModel.TruckEventRequest;
import com.zaldavik.model.requestModel.TruckLocationRequest;
import com.zaldavik.model.requestModel.TrucksMonitorSystemRequest;
import com.zaldavik.model.requestModel.UnRequest;
import com.zaldavik.model.requestModel.UpdateEnterpriseInfoRequest;
import com.zaldavik.model.requestModel.UpdatePasswordRequest;
import com.zaldavik.model.requestModel.VerificationCodeContractRequest;
import com.zaldavik.model.requestModel.adress.AddressDeleteRequest;
import com.zaldavik.model.requestModel.adress.AddressListRequest;
import com.zaldavik.model.requestModel.adress.AddressUpdateRequest;
import com.zaldavik.model.requestModel.car.CarDeleteRequest;
import com.zaldavik.model.requestModel.car.CarDispatchListRequest;
import com.zaldavik.model.requestModel.car.CarListRequest;
import com.zaldavik.model.requestModel.car.CarStandardLoadRequest;
import com.zaldavik.model.requestModel.car.NearbyCarRequest;
import com.zaldavik.model.requestModel.contacts.ContactsDeleteRequest;
import com.zaldavik.model.requestModel.contacts.ContactsListRequest;
import com.zaldavik.model.requestModel.contacts.ContactsUpdateRequest;
import com.zaldavik.model.requestModel.dispatchCar.DeleteTaskRequest;
import com.zaldavik.model.requestModel.dispatchCar.DispatchInRequest;
import com.zaldavik.model.requestModel.dispatchCar.GetDispatchAmountRequest;
import com.zaldavik.model.requestModel.dispatchCar.GetDispatchTaskRequest;
import com.zaldavik.model.requestModel.dispatchCar.IgnoreSurplusRequest;
import com.zaldavik.model.requestModel.dispatchCar.RevokeDispatchRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoPlayBackObjectRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoPlayBackRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoRealTimeRequest;
import com.zaldavik.model.requestModel.driver.DriverDeleteRequest;
import com.zaldavik.model.requestModel.driver.DriverListRequest;
import com.zaldavik.model.requestModel.voucher.BdOcrPoundsModel;
import com.zaldavik.model.requestModel.voucher.BoundVoucherDeleteRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherListRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherUploadRequest;
import com.zaldavik.model.requestModel.voucher.VoucherListRequest;
import com.zaldavik.model.requestModel.voucher.VoucherNewListRequest;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;
import com.zaldavik.network.response.ResponseOtherOne;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The server's API as the models call it. Paths are absolute, under the base URL's host.
 */
public interface RequestApi {

    /**
     * A POST with no body: taskId is the only input, so taskId 42 gives ?taskId=42, and a null
     * taskId sends the request with no parameter at all.
     */
    @POST("/wph-transport/wphtTaskOrder/abort")
    Observable<Response<Object>> abortTaskOrder(@Query("taskId") String taskId);

    /**
     * Constants.acceptTask must be a compile-time constant String for use in the annotation; its
     * value is resolved against the base URL just as the literal paths are.
     */
    @POST(Constants.acceptTask)
    Observable<Response<Object>> acceptTask(@Query("taskId") String taskId);

    /**
     * Shares CommissionAndDispatchOrderRquest with the driver, fleet, change and paging calls, so
     * Gson sends only the fields the caller set and omits the null ones.
     */
    @POST("/wph-fleet/wphfCar/save")
    Observable<Response<Object>> addCar(@Body CommissionAndDispatchOrderRquest request);

    /**
     * Gson reads the request's fields directly, so private fields without getters are sent as
     * well.
     */
    @POST(Constants.addCarSource)
    Observable<Response<Object>> addCarSource(@Body AddCarSourceRequest request);

    @POST(Constants.addContact)
    Observable<Response<Object>> addContact(@Body SourceContactAddRequest request);

    /**
     * Same body type and envelope as addCar; only the path differs.
     */
    @POST("/wph-fleet/wphfDriver/save")
    Observable<Response<Object>> addDriver(@Body CommissionAndDispatchOrderRquest request);

    @POST("/wph-fleet/wphfFleet/save")
    Observable<Response<Object>> addFleet(@Body CommissionAndDispatchOrderRquest request);

    /**
     * The method name and the constant differ (addGoods versus Constants.goodsSave); the constant
     * alone decides the path.
     */
    @POST(Constants.goodsSave)
    Observable<Response<Object>> addGoods(@Body AddGoodsRequest request);

    @POST(Constants.addHistoryLocation)
    Observable<Response<Object>> addHistoryLocation(@Body SourcePlaceAddRequest request);

    /**
     * The key is entryID exactly as spelled, case included; the matching refuse call sends its id
     * under the different key entryrsId.
     */
    @POST("/wph-transport/wphtEntrustOrder/agree")
    Observable<Response<Object>> agreeOrderFromUpStreamByEntryID(@Query("entryID") String entryID);

    /**
     * Retrofit builds the Gson adapter from the full declared generic type, so subscribers receive
     * ResponseArray<AntankerElsSwitchcoverModel>, not a Response.
     */
    @POST(Constants.antankerElsSwitchcover)
    Observable<ResponseArray<AntankerElsSwitchcoverModel>> antankerElsSwitchcover(@Body GetQuerySealEventRequest request);

    /**
     * The whole SendCarsRequestModel goes as one JSON body in a single request, however many cars
     * it describes.
     */
    @POST("/wph-transport/wphtTaskOrder/batchDispatch")
    Observable<Response<Object>> batchDispatchApi(@Body SendCarsRequestModel request);

    /**
     * Yields the same Response<LoginUserModel> as login, quickLoginIn and userWechatBind, so one
     * handler can take any of their results.
     */
    @POST("/wph-auth/gatewayAction/wechatBindCheck")
    Observable<Response<LoginUserModel>> bindCheck(@Body WeixinModel request);

    /**
     * clientId travels in the query string, and Retrofit sends an empty body for this POST.
     */
    @POST("/wph-message/wphmMessage/bindClientId")
    Observable<Response<Object>> bindClientId(@Query("clientId") String clientId);

    /**
     * BoundVoucherDeleteRequest declares no fields, so Gson always writes this body as {}.
     */
    @POST(Constants.boundVoucherDelete)
    Observable<Response<Object>> boundVoucherDelete(@Body BoundVoucherDeleteRequest request);

    /**
     * The int type is always in the JSON, as 0 if never set, while null String fields such as
     * filePath are left out.
     */
    @POST(Constants.boundVoucherUpload)
    Observable<Response<Object>> boundVoucherUpload(@Body BoundVoucherUploadRequest request);

    /**
     * Each map key becomes a part name in the Content-Disposition header. A null map, key or value
     * makes Retrofit fail the call, and a part carries a filename only if its key spells one out.
     */
    @Multipart
    @POST(Constants.boundUpload)
    Observable<ResponseArray<BoundVoucherUploadModel>> boundVoucherUploadNew(@PartMap Map<String, RequestBody> params);

    /**
     * id is sent as a query parameter rather than in the body, even though the method is POST.
     */
    @POST(Constants.offerCancel)
    Observable<Response<Object>> cancelOffer(@Query("id") String id);

    /**
     * A GET with no parameters; the default OkHttpClient has no cache, so every subscription
     * fetches again.
     */
    @GET(Constants.capacityStatistics)
    Observable<Response<HomeDataStatisticsModel>> capacityStatistics();

    /**
     * A paging path ending in findPage, fed the same request type as the fleet, driver, message
     * and order paging calls.
     */
    @POST("/wph-fleet/wphfCar/app/findPage")
    Observable<Response<CarModel1>> carReportList(@Body CommissionAndDispatchOrderRquest request);

    @POST(Constants.carSourceList)
    Observable<Response<CarSourceListModel>> carSourceList(@Body CarSourceListRequest request);

    @POST(Constants.carSourceStatistics)
    Observable<Response<CarSourceStatisticsModel>> carSourceStatistics(@Body EmptyModel request);

    /**
     * carNum goes in the query, and any non-ASCII text in it is sent as UTF-8 percent escapes.
     */
    @GET(Constants.carVideoLiveVideo)
    Observable<ResponseArray<LiveVideoModel>> carVideoLiveVideo(@Query("carNum") String carNum);

    /**
     * Takes the same PlayBackRequest as playback but expects a ResponseArray of PlayVideoModel,
     * while playback expects a single model wrapped in Response.
     */
    @POST("/wph-external/wpheVideo/playback")
    Observable<ResponseArray<PlayVideoModel>> carVideoPlayback(@Body PlayBackRequest request);

    /**
     * Differs from carVideoPlayback only in its request type, PlayBackListRequest, and its path;
     * both yield lists of PlayVideoModel.
     */
    @POST("/wph-external/wpheVideo/playbackList")
    Observable<ResponseArray<PlayVideoModel>> carVideoPlayback2(@Body PlayBackListRequest request);

    /**
     * Same request and response types as getPlaybackList; only the path constant tells the two
     * apart.
     */
    @POST(Constants.carVideoPlaybackList)
    Observable<ResponseArray<PlaybackListModel>> carVideoPlaybackList(@Body GetPlaybackListRequest request);

    /**
     * The driver change is posted as JSON using the shared CommissionAndDispatchOrderRquest, so
     * only the fields set for this call are sent.
     */
    @POST("/wph-transport/wphtTaskOrder/changeDriver")
    Observable<Response<Object>> changeDriver(@Body CommissionAndDispatchOrderRquest request);

    @POST(Constants.changeMessageReminding)
    Observable<Response<Object>> changeMessageReminding(@Body SubscriptRemindRequest request);

    /**
     * Same body type as changeDriver, sent to the car-change path.
     */
    @POST("/wph-transport/wphtTaskOrder/changeCar")
    Observable<Response<Object>> changeTaskCar(@Body CommissionAndDispatchOrderRquest request);

    /**
     * Four query parameters in declared order; any null one is left out while the others are still
     * sent.
     */
    @POST("/wph-external/wpheVehicle/checkRoadTransportPermit")
    Observable<Response<Object>> checkRoadTransportPermit(@Query("vhclNo") String vhclNo, @Query("owner") String owner, @Query("permitNo") String permitNo, @Query("extra") String extra);

    @POST(Constants.confirmAssign)
    Observable<Response<Object>> confirmAssign(@Body ConfirmAssignRequest request);

    @POST(Constants.confirmation)
    Observable<Response<Object>> confirmation(@Body ConfirmationRequest request);

    /**
     * TransactionConfirmRequest becomes the JSON body, and the empty Response<Object> result
     * signals success or failure only.
     */
    @POST(Constants.confirmBidding)
    Observable<Response<Object>> confirmBidding(@Body TransactionConfirmRequest request);

    /**
     * A GET keyed by carId; a null carId is dropped, which leaves the request with no parameters.
     */
    @GET(Constants.countCarInfo)
    Observable<Response<CountCarInfoModel>> countCarInfo(@Query("carId") String carId);

    /**
     * Has the same no-argument GET shape as supplyStatistics and capacityStatistics, but parses
     * into SupplyCountModel.
     */
    @GET(Constants.countSupply)
    Observable<Response<SupplyCountModel>> countSupply();

    @POST(Constants.createJtapAccount)
    Observable<Response<Object>> createJtapAccount(@Body ApplyJtapAcountRequest request);

    /**
     * MyReleaseAndOfferRequest is also the body of editCapacity and of the three my-release and
     * my-offer paging calls.
     */
    @POST("/wph-transport/wphtSupplyBidding/deal")
    Observable<Response<Object>> dealWithTa(@Body MyReleaseAndOfferRequest request);

    /**
     * Overloaded with the query form below on the same path: an AddressDeleteRequest sends JSON, a
     * String sends addrIds in the URL, and a bare null argument is ambiguous and does not compile.
     */
    @POST(Constants.deleteAddress)
    Observable<Response<Object>> deleteAddress(@Body AddressDeleteRequest request);

    @POST(Constants.deleteAddress)
    Observable<Response<Object>> deleteAddress(@Query("addrIds") String addrIds);

    /**
     * The same overload pair as deleteAddress: a CarDeleteRequest is sent as a JSON body, a String
     * as carId in the query.
     */
    @POST(Constants.deleteCar)
    Observable<Response<Object>> deleteCar(@Body CarDeleteRequest request);

    @POST(Constants.deleteCar)
    Observable<Response<Object>> deleteCar(@Query("carId") String carId);

    /**
     * carrierId goes in the query string; the POST body is empty.
     */
    @POST("/wph-manage/wphmCarrier/delete")
    Observable<Response<Object>> deleteCarrier(@Query("carrierId") String carrierId);

    @POST(Constants.deleteCarSource)
    Observable<Response<Object>> deleteCarSource(@Body FindCarSourceByIdRequest request);

    @POST(Constants.deleteContacts)
    Observable<Response<Object>> deleteContacts(@Body ContactsDeleteRequest request);

    /**
     * The body form of the deleteDriver overload pair; the String form below sends the same
     * operation as id in the query.
     */
    @POST(Constants.deleteDriver)
    Observable<Response<Object>> deleteDriver(@Body DriverDeleteRequest request);

    @POST(Constants.deleteDriver)
    Observable<Response<Object>> deleteDriver(@Query("id") String id);

    /**
     * Posts a FindCarSourceByIdRequest to Constants.deleteCarSourceById, the same body type that
     * deleteCarSource sends to Constants.deleteCarSource.
     */
    @POST(Constants.deleteCarSourceById)
    Observable<Response<Object>> deleteEnterprise(@Body FindCarSourceByIdRequest request);

    @POST("/wph-fleet/wphfFleet/delete")
    Observable<Response<Object>> deleteFleet(@Query("id") String id);

    /**
     * Takes the same msgId and errandId pair as readMessage; a null errandId is dropped while
     * msgId is still sent.
     */
    @POST("/wph-message/wphmMessage/delete")
    Observable<Response<Object>> deleteMessage(@Query("msgId") String msgId, @Query("errandId") String errandId);

    @POST(Constants.deleteOffer)
    Observable<Response<Object>> deleteOffer(@Body OfferDeleteRequest request);

    /**
     * TransactionDataRequest is also the body of findOrderRemark, getTradeData, orderCancel and
     * tradeConfirmReceipt.
     */
    @POST(Constants.deleteOrder)
    Observable<Response<Object>> deleteOrder(@Body TransactionDataRequest request);

    /**
     * Same id-in-query shape as unsubscribe, but posted to Constants.deleteSubscribeLine.
     */
    @POST(Constants.deleteSubscribeLine)
    Observable<Response<Object>> deleteSubscribeLine(@Query("id") String id);

    @POST(Constants.deleteSupply)
    Observable<Response<Object>> deleteSupply(@Body SourceDeleteRequest request);

    /**
     * DeleteTaskRequest becomes the JSON body; no task id travels in the URL.
     */
    @POST(Constants.deleteTaskById)
    Observable<Response<Object>> deleteTaskById(@Body DeleteTaskRequest request);

    /**
     * The key is relId; the change counterpart, updateCustomer, sends a JSON body instead.
     */
    @POST(Constants.delTradeCustomer)
    Observable<Response<Object>> delTradeCustomer(@Query("relId") String relId);

    /**
     * Like acceptTask, the task is named only by taskId in the query string of a bodiless POST.
     */
    @POST(Constants.dispatchCar)
    Observable<Response<Object>> dispatchCar(@Query("taskId") String taskId);

    @POST(Constants.dispatchIn)
    Observable<Response<Object>> dispatchIn(@Body DispatchInRequest request);

    /**
     * Both customerCode and contractType go in the query, and a null one is simply omitted from
     * the URL.
     */
    @GET(Constants.downloadingContract)
    Observable<Response<ContractDetailModel>> downloadingContract(@Query("customerCode") String customerCode, @Query("contractType") String contractType);

    @POST("/wph-fleet/wphfCarSource/update")
    Observable<Response<Object>> editCapacity(@Body MyReleaseAndOfferRequest request);

    @POST("/wph-fleet/wphfDriver/update")
    Observable<Response<Object>> editDriver(@Body CommissionAndDispatchOrderRquest request);

    @POST("/wph-fleet/wphfFleet/update")
    Observable<Response<Object>> editFleet(@Body CommissionAndDispatchOrderRquest request);

    /**
     * enterpriseId is the only input, sent as a GET parameter.
     */
    @GET(Constants.enterprise)
    Observable<Response<EnterpriseModel>> enterprise(@Query("enterpriseId") String enterpriseId);

    @POST(Constants.evaluateSave)
    Observable<Response<Object>> evaluateSave(@Body EvaluateRequest request);

    /**
     * No parameters; the result arrives as a list wrapper of VipCenterInfoModel.
     */
    @GET(Constants.experienceCount)
    Observable<ResponseArray<VipCenterInfoModel>> experienceCount();

    /**
     * Same multipart shape and result type as boundVoucherUploadNew, uploadFile and
     * voucherUploadNew; only the path differs.
     */
    @Multipart
    @POST(Constants.fileUpload)
    Observable<ResponseArray<BoundVoucherUploadModel>> fileUpload(@PartMap Map<String, RequestBody> params);

    /**
     * The method name says find while the constant says get; Constants.getActivityRules alone
     * decides the path.
     */
    @POST(Constants.getActivityRules)
    Observable<Response<ActivityRulesModel>> findActivityRules(@Body ActivityRulesRequest request);

    /**
     * Reuses AddressDeleteRequest as a lookup body, so the object that deletes an address also
     * fetches it.
     */
    @POST(Constants.findAddressById)
    Observable<Response<PlaceModel>> findAddressById(@Body AddressDeleteRequest request);

    @POST(Constants.findAddressByList)
    Observable<Response<AddressListModel>> findAddressByList(@Body AddressListRequest request);

    /**
     * Primitive ints are always sent: positionId 3 with siteId 0 gives ?positionId=3&siteId=0, and
     * 0 is never dropped.
     */
    @GET(Constants.findAdInfoInMobile)
    Observable<ResponseArray<AdInfoInModel>> findAdInfoInMobile(@Query("positionId") int positionId, @Query("siteId") int siteId);

    @POST(Constants.findBanner)
    Observable<Response<BannerModel>> findBanner(@Body BannerRequest request);

    /**
     * Parsed straight into BdAccessTokenModel, without the Response wrapper most calls use. The
     * snake_case keys are sent exactly as written.
     */
    @GET("/wph-external/wpheBaidu/accessToken")
    Observable<BdAccessTokenModel> findBdAccessToken(@Query("grant_type") String grant_type, @Query("client_id") String client_id, @Query("client_secret") String client_secret);

    /**
     * Returns the same BoundVoucherModel as findTicketByTaskId; this call sends an id and an int
     * taskId, while that one sends only a String taskId.
     */
    @POST(Constants.findBoundVoucherByList)
    Observable<Response<BoundVoucherModel>> findBoundVoucherByList(@Body BoundVoucherListRequest request);

    @POST(Constants.findCapacity)
    Observable<Response<TransportListModel>> findCapacity(@Body TransportListRequest request);

    /**
     * Constants.findCapacityDetail is shared with getMyPublishedCapacityDetail. This call sends id
     * and parses TransportModel, while that one sends usageId and parses a different model.
     */
    @GET(Constants.findCapacityDetail)
    Observable<Response<TransportModel>> findCapacityDetail(@Query("id") String id);

    /**
     * Reuses CarDeleteRequest as the lookup body, the same type the body form of deleteCar sends.
     */
    @POST(Constants.findCarById)
    Observable<Response<CarModel>> findCarById(@Body CarDeleteRequest request);

    @POST(Constants.findCarByList)
    Observable<Response<CarListModel>> findCarByList(@Body CarListRequest request);

    @POST(Constants.findCarSourceById)
    Observable<Response<CarSourceModel>> findCarSourceById(@Body FindCarSourceByIdRequest request);

    /**
     * SourceHistoryPlaceOrContactRequest is also the body of findHistoryLocation, which parses a
     * single HistoryLocationModel rather than a list.
     */
    @POST(Constants.findContact)
    Observable<ResponseArray<HistoryContactModel>> findContact(@Body SourceHistoryPlaceOrContactRequest request);

    @POST(Constants.findContactsById)
    Observable<Response<ContactModel>> findContactsById(@Body ContactsDeleteRequest request);

    @POST(Constants.findContactsByList)
    Observable<Response<ContactListModel>> findContactsByList(@Body ContactsListRequest request);

    /**
     * Same request and response types as getCooperativeOwnerList; only the path constant differs.
     */
    @POST(Constants.findContacts)
    Observable<Response<CooperationCompanyNewModel>> findContactsListByPage(@Body CooperationCompanyRequest request);

    @POST(Constants.findCustomerList)
    Observable<Response<TradeCustomerModel>> findCustomerList(@Body CustomerListRequest request);

    /**
     * dictType is a free string passed through unchanged; getTypeSupply takes the same key but
     * parses GoodsTypeModel.
     */
    @GET(Constants.findDict)
    Observable<ResponseArray<DictModel>> findDict(@Query("dictType") String dictType);

    @POST(Constants.findDispatchCarList)
    Observable<ResponseArray<CarModel>> findDispatchCarList(@Body CarDispatchListRequest request);

    /**
     * The method name and the constant differ (findDispatchOrderList versus
     * Constants.findTaskListByType); the constant decides the path.
     */
    @POST(Constants.findTaskListByType)
    Observable<ResponseArray<KDispatchOrderModel>> findDispatchOrderList(@Body DispatchOrderListRequest request);

    /**
     * GetDispatchTaskRequest also drives findHistoryPosition, findMonitorInfo, findSafeEventList,
     * findTaskById and findTaskInfo, each parsing its own model.
     */
    @POST(Constants.findDriveInfo)
    Observable<Response<KDriveInfoModel>> findDriveInfo(@Body GetDispatchTaskRequest request);

    @POST(Constants.findDriverById)
    Observable<Response<DriverModel>> findDriverById(@Body DriverDeleteRequest request);

    @POST(Constants.findDriverByList)
    Observable<Response<DriverListModel>> findDriverByList(@Body DriverListRequest request);

    /**
     * A KeywordRequest body returns the whole list at once; the paged variant, findEnterpriseList,
     * takes KeywordListRequest.
     */
    @POST(Constants.findEnterprise)
    Observable<ResponseArray<EnterpriseNewModel>> findEnterprise(@Body KeywordRequest request);

    /**
     * Sends token as a query parameter, whereas BaseRequest subclasses carry it inside their JSON
     * body.
     */
    @GET(Constants.findEnterpriseByToken)
    Observable<Response<EntInfoModel>> findEnterpriseByToken(@Query("token") String token);

    @POST(Constants.findEnterpriseList)
    Observable<Response<EnterpriseListModel>> findEnterpriseList(@Body KeywordListRequest request);

    @POST(Constants.findEnt)
    Observable<Response<FindEntInfoModel>> findEntList(@Body EntListRequest request);

    @POST(Constants.findGoods)
    Observable<Response<GoodsModel>> findGoods(@Body GoodsRequest request);

    /**
     * Yields the same HistoryPositionModelNew list as findHistoricalTraces and listCarGpsHis, so
     * one renderer can take results from any of them.
     */
    @POST(Constants.findGpsList)
    Observable<ResponseArray<HistoryPositionModelNew>> findGpsList(@Body FindGPSListRequest request);

    /**
     * The time bounds are passed through unchanged as strings, so their format is whatever the
     * caller builds; a space in them becomes %20 in the URL.
     */
    @GET(Constants.findHistoricalTraces)
    Observable<ResponseArray<HistoryPositionModelNew>> findHistoricalTraces(@Query("carNum") String carNum, @Query("startTm") String startTm, @Query("endTm") String endTm);

    @POST(Constants.findHistoryLocation)
    Observable<Response<HistoryLocationModel>> findHistoryLocation(@Body SourceHistoryPlaceOrContactRequest request);

    @POST(Constants.findHistoryPosition)
    Observable<ResponseArray<HistoryPositionModel>> findHistoryPosition(@Body GetDispatchTaskRequest request);

    @POST(Constants.findInvitationSupply)
    Observable<ResponseArray<TransportInvitationModel>> findInvitationSupply(@Body SourceInvitationRequest request);

    @POST(Constants.findMediumByList2)
    Observable<ResponseArray<SourceTypeModel>> findMediumByList2(@Body SourceTypeListRequest request);

    /**
     * Overloaded with the GET below on the same constant: a GetDispatchTaskRequest is POSTed and
     * parsed as ElectronicSealModel, while a String carNum is sent by GET and parsed as
     * CarMonitorInfoModel.
     */
    @POST(Constants.findMonitorInfo)
    Observable<Response<ElectronicSealModel>> findMonitorInfo(@Body GetDispatchTaskRequest request);

    @GET(Constants.findMonitorInfo)
    Observable<Response<CarMonitorInfoModel>> findMonitorInfo(@Query("carNum") String carNum);

    /**
     * The result type comes from com.zaldavik.model, not from the reponseModel package most
     * results use.
     */
    @GET(Constants.findMonitorInfoByCarNum)
    Observable<Response<DispatchOrderDetailModel2>> findMonitorInfoByCarNum(@Query("carNum") String carNum);

    @POST(Constants.findNews)
    Observable<Response<NewListModel>> findNews(@Body NewsListRequest request);

    @GET(Constants.findNewsDetail)
    Observable<Response<NewsModel>> findNewsDetail(@Query("id") String id);

    /**
     * isRead is a String, so null drops it; the int page values always appear, so (null, 1, 20)
     * gives ?pageNum=1&pageSize=20.
     */
    @GET(Constants.findNotice)
    Observable<Response<NoticeListModel>> findNotice(@Query("isRead") String isRead, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST(Constants.findOrderDetail)
    Observable<Response<OrderDetailModel>> findOrderDetail(@Body OrderDetailRequest request);

    /**
     * A literal path returning a list wrapper of KOrderModel for an OrderListRequest body.
     */
    @POST("/wph-platform/base/order/findOrderList")
    Observable<ResponseArray<KOrderModel>> findOrderList(@Body OrderListRequest request);

    @POST(Constants.findOrderRemark)
    Observable<Response<TranscationOrderRemarkModel>> findOrderRemark(@Body TransactionDataRequest request);

    /**
     * Takes the same OrderDetailRequest as findOrderDetail, but expects a list of
     * TransactionTrackModel.
     */
    @POST(Constants.findOrderStatusAxis)
    Observable<ResponseArray<TransactionTrackModel>> findOrderStatusAxis(@Body OrderDetailRequest request);

    @POST(Constants.findSafeEventList)
    Observable<ResponseArray<SafeInfoModel>> findSafeEventList(@Body GetDispatchTaskRequest request);

    /**
     * Same request as findSubscribeLineByIdCar; this one parses SourceListModel, the type
     * findSupply also yields.
     */
    @POST(Constants.findSubscribeLineById)
    Observable<Response<SourceListModel>> findSubscribeLineById(@Body SubscriptDetailRequest request);

    /**
     * Parses TransportListModel, the same type findCapacity returns for a subscription line.
     */
    @POST(Constants.findSubscribeLineByIdCar)
    Observable<Response<TransportListModel>> findSubscribeLineByIdCar(@Body SubscriptDetailRequest request);

    @POST(Constants.findSupply)
    Observable<Response<SourceListModel>> findSupply(@Body SourceListRequest request);

    /**
     * A GET by id returning SourceDetailModel; findSupplyDetailNew posts a body instead and parses
     * SupplyDetailModel.
     */
    @GET(Constants.findSupplyDetail)
    Observable<Response<SourceDetailModel>> findSupplyDetail(@Query("id") String id);

    @POST(Constants.findSupplyDetailNew)
    Observable<Response<SupplyDetailModel>> findSupplyDetailNew(@Body SupplyDetailRequest request);

    @POST(Constants.findSupplyInfoById)
    Observable<Response<SupplyInfoModel>> findSupplyInfoById(@Body SupplyInfoRequest request);

    @POST(Constants.findSysUserByList)
    Observable<Response<CustomerManagerModel>> findSysUserByList(@Body CustomerManagerListRequest request);

    /**
     * Takes a DispatchOrdeDetailRequest body, not the GetDispatchTaskRequest the other task
     * lookups use.
     */
    @POST(Constants.findTaskByDetail)
    Observable<Response<DispatchOrderDetailModel>> findTaskByDetail(@Body DispatchOrdeDetailRequest request);

    @POST(Constants.findTaskById)
    Observable<Response<DispatchCarDetailModel>> findTaskById(@Body GetDispatchTaskRequest request);

    /**
     * GetDispatchAmountRequest is shared with getDispatchAmount; this call expects a list, and
     * that one a single DispatchAmountModel.
     */
    @POST(Constants.findTaskByList)
    Observable<ResponseArray<DispatchCarListModel>> findTaskByList(@Body GetDispatchAmountRequest request);

    @POST(Constants.findTaskInfo)
    Observable<Response<DispatchCarDetailModel>> findTaskInfo(@Body GetDispatchTaskRequest request);

    @POST(Constants.findTaskStatusAxis)
    Observable<ResponseArray<DispatchOrderStatusModel>> findTaskStatusAxis(@Body DispatchStatusRequest request);

    /**
     * VoucherNewListRequest carries only taskId, so a null taskId posts the body {}.
     */
    @POST(Constants.findTicketByTaskId)
    Observable<Response<BoundVoucherModel>> findTicketByTaskId(@Body VoucherNewListRequest request);

    @POST(Constants.findTradeByStatus)
    Observable<Response<TransactionListModel>> findTradeByStatus(@Body TransactionListRequest request);

    @POST(Constants.findTradeByType)
    Observable<Response<TradeModelListModel>> findTradeByType(@Body TradeByTypeListRequest request);

    /**
     * Same result type as findTradeNum, with no parameters; only the path constants tell the two
     * apart.
     */
    @GET(Constants.findTradeCount)
    Observable<Response<TransactionNumModel>> findTradeCount();

    @GET(Constants.findTradeNum)
    Observable<Response<TransactionNumModel>> findTradeNum();

    @POST(Constants.findUN)
    Observable<Response<UnDataModel>> findUn(@Body UnRequest request);

    /**
     * A GET with no parameters, so the server decides which vehicles are returned.
     */
    @GET(Constants.findVehicleByEnterprise)
    Observable<Response<OwnerCarModel>> findVehicleByEnterprise();

    @POST(Constants.findVehicleByList)
    Observable<ResponseArray<KSmartFleetVehicleModel>> findVehicleByList(@Body FindVehicleByListRequest request);

    @POST(Constants.findVehicleByResourceId)
    Observable<ResponseArray<CarIdModel>> findVehicleByResourceId(@Body FindVehicleByResourceIdRequest request);

    /**
     * Returns a list of VersionInfoModel filtered by platform and channel; getVersionInfo takes
     * nothing and returns one model.
     */
    @GET(Constants.findVersion)
    Observable<ResponseArray<VersionInfoModel>> findVersionInfo(@Query("platform") String platform, @Query("channel") String channel);

    /**
     * VoucherListRequest sends a String id and an int taskId; the int appears in the JSON even as
     * 0.
     */
    @POST(Constants.findVoucherByTaskId)
    Observable<Response<OtherVoucherListModel>> findVoucherByTaskId(@Body VoucherListRequest request);

    @POST(Constants.forgetPassword)
    Observable<Response<Object>> forgetPassword(@Body UpdatePasswordRequest request);

    /**
     * The method name is geIntegralInfo while the constant is getIntegralInfo; callers must use
     * the name as written.
     */
    @POST(Constants.getIntegralInfo)
    Observable<Response<IntegralModel>> geIntegralInfo(@Body IntegralRequest request);

    /**
     * Parsed straight into ShortUrlModel with no wrapper, unlike generateShortLinkNew, which takes
     * the same request and wraps the model in Response.
     */
    @POST(Constants.generateShortLink)
    Observable<ShortUrlModel> generateShortLink(@Body ShortLinkRequest request);

    @POST("/wph-platform/base/shortLink/v2/generateShortLink")
    Observable<Response<ShortUrlModel>> generateShortLinkNew(@Body ShortLinkRequest request);

    @GET(Constants.getAnpeiAccountStatus)
    Observable<Response<AnpeiStatusModel>> getAnpeiAccountStatus(@Query("customerCode") String customerCode);

    @GET(Constants.getAppIcon)
    Observable<ResponseArray<AppIconModel>> getAppIcon();

    /**
     * No parameters; the result is BusinessOrderCountModel from the business entity package.
     */
    @GET("/wph-transport/wphtTaskOrder/app/businessOrderCount")
    Observable<Response<BusinessOrderCountModel>> getBussinessOrderCount();

    @POST(Constants.getCarGpsOne)
    Observable<Response<CarGpsModel>> getCarGpsOne(@Body GetCarGpsOneRequest request);

    /**
     * Retrofit keeps the full generic type, so Gson builds a List of DisPatchOrderModel inside
     * Response; getOrderDispatchPlan has the same shape keyed by orderId.
     */
    @GET("/wph-transport/wphtTaskOrder/findByEntrustOrder")
    Observable<Response<List<DisPatchOrderModel>>> getCommissionOrderDispatchPlan(@Query("taskId") String taskId);

    /**
     * The key entrustTransportPlanId also appears in invalidateEntrustOrder and
     * withdrawEntrustOrder, alongside transportOrderId.
     */
    @GET("/wph-transport/wphtEntrustOrder/info")
    Observable<Response<CommissionOrderInfoModel>> getCommissionOrderInfo(@Query("entrustTransportPlanId") String entrustTransportPlanId);

    @POST("/wph-transport/wphtEntrustOrder/app/findPage")
    Observable<Response<CommissionOrderList>> getCommissionOrderList(@Body CommissionAndDispatchOrderRquest request);

    /**
     * The path comes from Constants.userContractSms, not Constants.getCode, which getValidateCode
     * and smsCaptcha use.
     */
    @POST(Constants.userContractSms)
    Observable<Response<Object>> getContractValidateCode(@Query("customerCode") String customerCode);

    @POST("/wph-transport/wphtcarrier/cooperationOrderList")
    Observable<Response<CooperationOrderModel>> getCooperationOrder(@Body CooperationOrderRequest request);

    @POST(Constants.getcooperativeOwnerList)
    Observable<Response<CooperationCompanyNewModel>> getCooperativeOwnerList(@Body CooperationCompanyRequest request);

    @POST(Constants.getDateTimeIntervalInTask)
    Observable<Response<DateTimeIntervalInTaskModel>> getDateTimeIntervalInTask(@Body GetDateTimeIntervalInTaskRequest request);

    @POST(Constants.getDispatchAmount)
    Observable<Response<DispatchAmountModel>> getDispatchAmount(@Body GetDispatchAmountRequest request);

    /**
     * A GET on a task-order path, keyed by orderId in the query.
     */
    @GET("/wph-transport/wphtTaskOrder/info")
    Observable<Response<CarOrderModel>> getDispatchOrderDetail(@Query("orderId") String orderId);

    @POST("/wph-transport/wphtTaskOrder/app/findPage")
    Observable<Response<DisPatchOrderList>> getDispatchOrderList(@Body CommissionAndDispatchOrderRquest request);

    @POST("/wph-fleet/wphfDriver/app/findPage")
    Observable<Response<DriverModel1>> getDriverList(@Body CommissionAndDispatchOrderRquest request);

    @GET(Constants.getEleContractAccountInfo)
    Observable<Response<FirmEleContractInfoModel>> getEleContractAccountInfo(@Query("customerCode") String customerCode);

    @POST(Constants.contractList)
    Observable<Response<ContractModel>> getEleContractList(@Body ContractRequest request);

    /**
     * Gson reads the wrapped data as a String rather than as a model.
     */
    @POST(Constants.createEleContractShortLink)
    Observable<Response<String>> getEleContractShortLink(@Body EleContractShortLinkRequest request);

    @POST(Constants.evaluateList)
    Observable<Response<EvaluationModel>> getEvaluate(@Body EvaluateListRequest request);

    @POST(Constants.getExperience)
    Observable<Response<Object>> getExperience(@Body ExperienceGetRequest request);

    @POST("/wph-fleet/wphfFleet/app/findPage")
    Observable<Response<FleetModel>> getFleetList(@Body CommissionAndDispatchOrderRquest request);

    /**
     * A POST carrying only customerCode in the query; the result is a String inside Response.
     */
    @POST(Constants.getIsOpenEleContract)
    Observable<Response<String>> getIsOpenEleContract(@Query("customerCode") String customerCode);

    @GET("/wph-transport/wphtTransportOrder/findAddressList")
    Observable<Response<AddressFromAndToList>> getLoadOrUnloadAddress(@Query("id") String id);

    @POST("/wph-message/wphmMessage/app/findPage")
    Observable<Response<MessageModel>> getMessageList(@Body CommissionAndDispatchOrderRquest request);

    @POST("/wph-transport/wphtSupplyBidding/app/myOfferPage")
    Observable<Response<MyOfferGoodsModel>> getMyOfferGoodsList(@Body MyReleaseAndOfferRequest request);

    @POST("/wph-fleet/wphfCarSource/app/myPublishPage")
    Observable<Response<MyReleaseCapacityModel>> getMyPublishedCapacity(@Body MyReleaseAndOfferRequest request);

    /**
     * Shares Constants.findCapacityDetail with findCapacityDetail, but sends the key usageId and
     * parses MyReleaseCapacityDetailModel.
     */
    @GET(Constants.findCapacityDetail)
    Observable<Response<MyReleaseCapacityDetailModel>> getMyPublishedCapacityDetail(@Query("usageId") String usageId);

    @GET(Constants.getMyPublish)
    Observable<Response<PublishSourceModel>> getMyPublishSource();

    /**
     * Yields a list directly, where getMyPublishSource wraps a single PublishSourceModel.
     */
    @GET("/wph-platform/app/publish/myPublishSourcePerson")
    Observable<ResponseArray<SourceNewModel>> getMyPublishSourcePerson();

    @GET("/wph-platform/app/publish/myPublishTransport")
    Observable<ResponseArray<TransportModel>> getMyPublishTransport();

    @POST("/wph-transport/wphtSupply/app/myReleasePage")
    Observable<Response<MyReleaseGoodsModel>> getMyReleaseGoodsList(@Body MyReleaseAndOfferRequest request);

    @GET("/wph-transport/wphtSupply/app/releaseOrOfferDetail")
    Observable<Response<MyReleaseOrOfferGoodsDetailModel>> getMyReleaseOrOfferGoodsList(@Query("id") String id);

    /**
     * queryType is passed through unchanged; null drops it and sends a GET with no parameters.
     */
    @GET(Constants.getMySubscribe)
    Observable<ResponseArray<SubscriptModel>> getMySubscribe(@Query("queryType") String queryType);

    /**
     * NearbyCarRequest is also the body of getRecommendTrans, which parses RecommendTransModel.
     */
    @POST(Constants.getNearbyCar)
    Observable<Response<NearbyCarModel>> getNearbyCar(@Body NearbyCarRequest request);

    @GET(Constants.getNewsType)
    Observable<ResponseArray<NewsTypeModel>> getNewsType(@Query("module") String module);

    /**
     * AfficheListRequest becomes the JSON body, and the notices come back as a list wrapper.
     */
    @POST(Constants.getNotice)
    Observable<ResponseArray<NoticeModel>> getNotice(@Body AfficheListRequest request);

    @GET(Constants.getNoticeNum)
    Observable<Response<NoticeNumModel>> getNoticeNum();

    /**
     * Returns CommissionOrderList, the same type getCommissionOrderList yields, but from a
     * different request type and path.
     */
    @POST("/wph-transport/wphtEntrustOrder/app/findCarOnMapPage")
    Observable<Response<CommissionOrderList>> getOrderCarOnMapList(@Body OrderCarOnMapRequest request);

    @POST("/wph-transport/wphtEntrustOrder/app/planPage")
    Observable<Response<CommissionPlanList>> getOrderCommissionPlan(@Body TransportOrderRequest request);

    /**
     * Same List-in-Response shape as getCommissionOrderDispatchPlan, with the key orderId instead
     * of taskId.
     */
    @GET("/wph-transport/wphtTaskOrder/findByTransportOrder")
    Observable<Response<List<DisPatchOrderModel>>> getOrderDispatchPlan(@Query("orderId") String orderId);

    @POST("/wph-transport/wphtEntrustOrder/app/upstreamPage")
    Observable<Response<OrderFromUpStreamList>> getOrderFromUpStreamList(@Body OrderFromUpStreamRequest request);

    @GET("/wph-transport/wphtTransportOrder/goodsInfo")
    Observable<Response<GoodsDetailModel>> getOrderGoodsInfo(@Query("goodsId") String goodsId);

    /**
     * Identical in shape to carVideoPlaybackList; the path constant alone differs.
     */
    @POST(Constants.getPlaybackList)
    Observable<ResponseArray<PlaybackListModel>> getPlaybackList(@Body GetPlaybackListRequest request);

    @POST(Constants.getRecommendTrans)
    Observable<Response<RecommendTransModel>> getRecommendTrans(@Body NearbyCarRequest request);

    @POST(Constants.getTradeData)
    Observable<Response<TransactionDataModel>> getTradeData(@Body TransactionDataRequest request);

    @POST(Constants.getTradeFinishedRecord)
    Observable<Response<TransactionDealRecordModel>> getTradeFinishedRecord(@Body TransactionDealRecordRequest request);

    /**
     * Names OrderDetailModel by its full package because the reponseModel class of that name is
     * already imported.
     */
    @POST("/wph-transport/wphtTransportOrder/info")
    Observable<Response<com.zaldavik.activity.business._model.entity.OrderDetailModel>> getTransportOrderInfo(@Body TransportOrderRequest request);

    /**
     * TransportOrderRequest also feeds getOrderCommissionPlan and getTransportOrderInfo.
     */
    @POST("/wph-transport/wphtTransportOrder/app/findPage")
    Observable<Response<TransportOrderList>> getTransportOrderList(@Body TransportOrderRequest request);

    @POST(Constants.getTruckTime)
    Observable<Response<TruckTimeModel>> getTruckTime(@Body GetTruckTimeRequest request);

    @GET(Constants.getTypeSupply)
    Observable<ResponseArray<GoodsTypeModel>> getTypeSupply(@Query("dictType") String dictType);

    /**
     * Shares Constants.getCode with smsCaptcha; this call sends the number under phone, while
     * smsCaptcha sends it under mobile.
     */
    @POST(Constants.getCode)
    Observable<Response<Object>> getValidateCode(@Query("phone") String phone);

    @POST("/wph-fleet/wphfCar/app/vehicleReportList")
    Observable<Response<DispatchCarInfoModel>> getVehicleReportList(@Body CommissionAndDispatchOrderRquest request);

    /**
     * No parameters; the result is a single VersionInfoModel inside Response.
     */
    @GET(Constants.getVersionInfo)
    Observable<Response<VersionInfoModel>> getVersionInfo();

    /**
     * Parsed straight into WXAccessTokenEntity with no wrapper; all four snake_case or lower-case
     * keys are sent exactly as written.
     */
    @GET("/wph-external/wpheWechat/accessToken")
    Observable<WXAccessTokenEntity> getWeChatAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Also unwrapped. access_token and openid go in the query, and a null one is omitted.
     */
    @GET("/wph-external/wpheWechat/userInfo")
    Observable<WXUserInfo> getWeChatUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    @POST(Constants.ignoreSurplus)
    Observable<Response<Object>> ignoreSurplus(@Body IgnoreSurplusRequest request);

    /**
     * Same two query keys as withdrawEntrustOrder on a different path; both keys are sent when
     * both are non-null.
     */
    @POST("/wph-transport/wphtEntrustOrder/invalidate")
    Observable<Response<Object>> invalidateEntrustOrder(@Query("transportOrderId") String transportOrderId, @Query("entrustTransportPlanId") String entrustTransportPlanId);

    @POST("/wph-transport/wphtTaskOrder/invalidate")
    Observable<Response<Object>> invalidateTaskOrder(@Query("taskId") String taskId);

    @POST("/wph-transport/wphtTransportOrder/invalidate")
    Observable<Response<Object>> invalidateTransportOrder(@Query("transportOrderId") String transportOrderId);

    @POST(Constants.invitation)
    Observable<Response<Object>> invitationOffer(@Body OfferInvitationRequest request);

    /**
     * Same GetHistoryPositionRequest as queryHistoryPosition, but parses HistoryPositionModelNew
     * instead of HistoryPositionModel.
     */
    @POST(Constants.listCarGpsHis)
    Observable<ResponseArray<HistoryPositionModelNew>> listCarGpsHis(@Body GetHistoryPositionRequest request);

    @POST(Constants.listCarGpsPage)
    Observable<Response<CarOnMapModel>> listCarGpsPage(@Body ListCarGpsPageRequest request);

    /**
     * Returns CarOnMapModel like listCarGpsPage, from a CarOnMapRequest body on a literal report
     * path.
     */
    @POST("/wph-report/wphrFleet/app/listCarOnMap")
    Observable<Response<CarOnMapModel>> listCarOnMap(@Body CarOnMapRequest request);

    /**
     * Parses TruckEventModel2 inside Response, whereas truckEvent parses a list of
     * TruckEventModel.
     */
    @POST(Constants.listPage)
    Observable<Response<TruckEventModel2>> listPage(@Body CarListPageRequest request);

    @POST(Constants.listTrucksByDimension)
    Observable<Response<ListTrucksByDimensionModel>> listTrucksByDimension(@Body GetListTrucksByDimensionRequest request);

    @POST(Constants.listTruckSignCode)
    Observable<ResponseArray<SmartCarListModel>> listTruckSignCode(@Body GetlistTruckSignCodeRequest request);

    /**
     * The list counterpart of getCarGpsOne; both parse CarGpsModel.
     */
    @POST(Constants.listTrucksMonitor)
    Observable<ResponseArray<CarGpsModel>> listTrucksMonitor(@Body ListTrucksMonitorRequest request);

    @POST(Constants.listTrucksMonitorSystem)
    Observable<Response<ListTrucksMonitorSystemModel>> listTrucksMonitorSystem(@Body TrucksMonitorSystemRequest request);

    @POST(Constants.liveVideo)
    Observable<ResponseArray<LiveVideoModel>> liveVideo(@Body GetLiveVideoRequest request);

    @POST(Constants.login)
    Observable<Response<LoginUserModel>> login(@Body LoginRequest request);

    /**
     * Sends the token in the query string; logout below sends nothing at all and posts an empty
     * body.
     */
    @POST(Constants.loginOut)
    Observable<Response<Object>> loginOut(@Query("token") String token);

    @POST("/wph-auth/gatewayAction/logout")
    Observable<Response<Object>> logout();

    @POST(Constants.markAlreadyRead)
    Observable<Response<Object>> markAlreadyRead(@Query("id") String id);

    @POST(Constants.myCarSourceList)
    Observable<Response<CarSourceListModel>> myCarSourceList(@Body MyCarSourceListRequest request);

    /**
     * The only call parsed through ResponseOtherOne. The int page values are always sent, while
     * null status strings are dropped.
     */
    @GET(Constants.myExperienceInfo)
    Observable<ResponseOtherOne<ExperienceModel>> myExperienceInfo(@Query("pageIndex") int pageIndex, @Query("reviewStatus") String reviewStatus, @Query("status") String status, @Query("pageSize") int pageSize);

    /**
     * Shares OfferListRequest and the nested OfferListModel.OfferListBean element type with
     * offerList; only the path constant differs.
     */
    @POST(Constants.myOfferList)
    Observable<ResponseArray<OfferListModel.OfferListBean>> myOfferList(@Body OfferListRequest request);

    @POST(Constants.obsolete)
    Observable<Response<Object>> obsolete(@Body DemandObsoleteRequest request);

    /**
     * Form-encoded: access_token goes in the query, image in the body. '+', '/' and '=' in image
     * are sent as %2B, %2F and %3D, and the result is BdOcrPoundsModel with no wrapper.
     */
    @FormUrlEncoded
    @POST("/wph-external/wpheBaidu/ocrPounds")
    Observable<BdOcrPoundsModel> ocrPounds(@Query("access_token") String access_token, @Field("image") String image);

    @POST(Constants.offerList)
    Observable<ResponseArray<OfferListModel.OfferListBean>> offerList(@Body OfferListRequest request);

    @POST("/wph-fleet/wphfCarSource/offShelf")
    Observable<Response<Object>> offShelfCapacity(@Query("usageId") String usageId);

    @POST("/wph-transport/wphtSupply/offShelf")
    Observable<Response<Object>> offShelfSource(@Query("id") String id);

    /**
     * OrderRefuseRequest is also the body of orderRefuse, so one object can drive either outcome.
     */
    @POST(Constants.orderAccept)
    Observable<Response<Object>> orderAccept(@Body OrderRefuseRequest request);

    @POST(Constants.orderCancel)
    Observable<Response<Object>> orderCancel(@Body TransactionDataRequest request);

    /**
     * money is written with String.valueOf, so 1500 gives money=1500.0, 12.5 gives 12.5, and 1e7
     * gives 1.0E7.
     */
    @POST(Constants.orderImmediately)
    Observable<Response<Object>> orderImmediately(@Query("nearbyCos") String nearbyCos, @Query("money") double money, @Query("carOwnerId") String carOwnerId);

    @POST(Constants.orderInvalid)
    Observable<Response<Object>> orderInvalid(@Body OrderInvalidRequest request);

    @POST(Constants.orderRefuse)
    Observable<Response<Object>> orderRefuse(@Body OrderRefuseRequest request);

    /**
     * Same PlayBackRequest as carVideoPlayback, but expects one PlayVideoModel rather than a list.
     */
    @POST(Constants.playback)
    Observable<Response<PlayVideoModel>> playback(@Body PlayBackRequest request);

    /**
     * The list counterpart of videoPlayback; both parse VideoListModel.
     */
    @POST(Constants.playbackList)
    Observable<ResponseArray<VideoListModel>> playbackList(@Body VideoPlayBackRequest request);

    @POST(Constants.qualificationCertification)
    Observable<Response<Object>> qualificationCertification(@Body CertificationUpdateRequest request);

    @POST(Constants.queryGPSAndMonitorInfo)
    Observable<Response<GPSAndMonitorInfoModel>> queryGPSAndMonitorInfo(@Body GetGPSInfoRequest request);

    /**
     * Parses HistoryPositionModel, the model findHistoryPosition also yields, though the request
     * type matches listCarGpsHis.
     */
    @POST(Constants.queryHistoryPosition)
    Observable<ResponseArray<HistoryPositionModel>> queryHistoryPosition(@Body GetHistoryPositionRequest request);

    @POST(Constants.querySafeEvent)
    Observable<ResponseArray<SafeEventModel>> querySafeEvent(@Body GetQuerySafeEventRequest request);

    /**
     * Takes the same LoginRequest and yields the same result as login; only the path constant
     * differs.
     */
    @POST(Constants.quickLoginIn)
    Observable<Response<LoginUserModel>> quickLoginIn(@Body LoginRequest request);

    @POST("/wph-message/wphmMessage/read")
    Observable<Response<Object>> readMessage(@Query("msgId") String msgId, @Query("errandId") String errandId);

    /**
     * The key is entryrsId as spelled, unlike the entryID key of agreeOrderFromUpStreamByEntryID.
     */
    @POST("/wph-transport/wphtEntrustOrder/refuse")
    Observable<Response<Object>> refuseOrderFromUpStreamByEntrId(@Query("entryrsId") String entryrsId);

    @POST(Constants.register)
    Observable<Response<Object>> register(@Body RegisterRequest request);

    /**
     * RevokeDispatchRequest also drives scrapDispatch; the path constant alone picks the
     * operation.
     */
    @POST(Constants.revokeDispatch)
    Observable<Response<Object>> revokeDispatch(@Body RevokeDispatchRequest request);

    /**
     * CARRIER_SAVE_CAPACITY is the only upper-case path constant here, but it is resolved the same
     * way as the others.
     */
    @POST(Constants.CARRIER_SAVE_CAPACITY)
    Observable<Response<Object>> saveCapacity(@Body CapacitySaveRequest request);

    @POST(Constants.saveCompanyOpenEleContract)
    Observable<Response<String>> saveCompanyOpenEleContract(@Body CompanyEleContractRequest request);

    @POST(Constants.saveCustomerData)
    Observable<Response<Object>> saveCustomerData(@Body CustomerRequest request);

    @POST(Constants.saveEnterprise)
    Observable<Response<Object>> saveEnterprise(@Body SaveEnterpriseRequest request);

    @POST(Constants.saveOffer)
    Observable<Response<Object>> saveOffer(@Body OfferInRequest request);

    @POST(Constants.saveOrderRemark)
    Observable<Response<Object>> saveOrderRemark(@Body TranscationOrderRemarkRequest request);

    @POST(Constants.saveOrUpdateAddress)
    Observable<Response<Object>> saveOrUpdateAddress(@Body AddressUpdateRequest request);

    /**
     * The part map is built by the caller; text values made with NetUtils.toRequestBody turn null
     * into an empty part.
     */
    @Multipart
    @POST(Constants.saveOrUpdateCar)
    Observable<Response<Object>> saveOrUpdateCar(@PartMap Map<String, RequestBody> params);

    @POST(Constants.saveOrUpdateContacts)
    Observable<Response<Object>> saveOrUpdateContacts(@Body ContactsUpdateRequest request);

    /**
     * Same multipart shape as saveOrUpdateCar; file parts made with NetUtils.toRequestImgBody are
     * always labelled image/png.
     */
    @Multipart
    @POST(Constants.saveOrUpdateDriver)
    Observable<Response<Object>> saveOrUpdateDriver(@PartMap Map<String, RequestBody> params);

    @POST(Constants.saveOrUpdateSupply)
    Observable<Response<SaveSupplyModel>> saveOrUpdateSupply(@Body SavaOrUpdatSupplyRequest request);

    /**
     * Returns the same SaveSupplyModel as saveOrUpdateSupply, but takes SourcePublishNewRequest on
     * a literal path.
     */
    @POST("/wph-platform/base/supply/v2/saveOrUpdate")
    Observable<Response<SaveSupplyModel>> saveOrUpdateSupplyNew(@Body SourcePublishNewRequest request);

    @POST(Constants.savePersonOpenEleContract)
    Observable<Response<String>> savePersonOpenEleContract(@Body PersonEleContractRequest request);

    @POST(Constants.saveSubscribeLine)
    Observable<Response<Object>> saveSubscribeLine(@Body SubscriptAddRequest request);

    @POST(Constants.saveSupply)
    Observable<Response<PublishGoodsSuccessModel>> saveSupply(@Body PublicGoodsRequest request);

    /**
     * A List body becomes a JSON array, so an empty list posts [] and two requests post a
     * two-element array.
     */
    @POST(Constants.saveInBatch)
    Observable<Response<Object>> saveTradeCompany(@Body List<AppointTradeRequest> request);

    @POST(Constants.saveTransportCompany)
    Observable<Response<Object>> saveTransportCompany(@Body SaveTransportCompanyModel request);

    /**
     * Shares PublishGoodsSuccessModel with saveSupply, so both publish flows can handle the result
     * the same way.
     */
    @POST(Constants.saveTransportOrder)
    Observable<Response<PublishGoodsSuccessModel>> saveTransportOrder(@Body AddTransportOrderRequest request);

    @POST(Constants.scrapDispatch)
    Observable<Response<Object>> scrapDispatch(@Body RevokeDispatchRequest request);

    /**
     * Gson reads the wrapped data as a String.
     */
    @POST(Constants.sealQuery)
    Observable<Response<String>> sealQuery(@Body SealQueryRequest request);

    /**
     * The map becomes a flat JSON object. Entries with null values are dropped because nulls are
     * not serialized.
     */
    @POST(Constants.sendVerificationContract)
    Observable<Response<Object>> sendVerificationContract(@Body Map<String, String> request);

    @POST(Constants.signContract)
    Observable<Response<Object>> signContract(@Body SignContractModel request);

    @POST(Constants.signUp)
    Observable<Response<Object>> signUp(@Query("id") String id);

    /**
     * Same path as getValidateCode, but sends the number under the key mobile.
     */
    @POST(Constants.getCode)
    Observable<Response<Object>> smsCaptcha(@Query("mobile") String mobile);

    @GET(Constants.statisticsCar)
    Observable<Response<CarStatisticsModel>> statisticsCar();

    @GET(Constants.statisticsDriver)
    Observable<Response<DriverStatisticsModel>> statisticsDriver();

    /**
     * Same HomeDataStatisticsModel as capacityStatistics; each call is a parameterless GET on its
     * own constant.
     */
    @GET(Constants.supplyStatistics)
    Observable<Response<HomeDataStatisticsModel>> supplyStatistics();

    @POST(Constants.tradeConfirmReceipt)
    Observable<Response<Object>> tradeConfirmReceipt(@Body TransactionDataRequest request);

    @POST(Constants.tradeStatusUpdate)
    Observable<Response<Object>> tradeStatusUpdate(@Body TransactionModifyRequest request);

    /**
     * Same result list as transactionStatusListTrack, built from a TransactionTrackRequest rather
     * than a StatusListRequest.
     */
    @POST(Constants.tradeTrack)
    Observable<ResponseArray<TransactionTrackModel>> tradeTrack(@Body TransactionTrackRequest request);

    @POST(Constants.track)
    Observable<ResponseArray<TransactionTrackModel>> transactionStatusListTrack(@Body StatusListRequest request);

    /**
     * Each element is a TruckEventModel, and the list is parsed whole before it is emitted.
     */
    @POST(Constants.truckEvent)
    Observable<ResponseArray<TruckEventModel>> truckEvent(@Body TruckEventRequest request);

    @POST(Constants.truckLocation)
    Observable<Response<KSmartFleetTruckLocationModel>> truckLocation(@Body TruckLocationRequest request);

    /**
     * Same id-in-query POST as deleteSubscribeLine, on Constants.unsubscribe.
     */
    @POST(Constants.unsubscribe)
    Observable<Response<Object>> unsubscribe(@Query("id") String id);

    /**
     * SourcePlaceAddRequest is also the body of addHistoryLocation; the constant chooses between
     * add and update.
     */
    @POST(Constants.updateAddress)
    Observable<Response<Object>> updateAddress(@Body SourcePlaceAddRequest request);

    /**
     * The method name and the constant differ (updateCustomer versus
     * Constants.updateTradeCustomer); the constant decides the path.
     */
    @POST(Constants.updateTradeCustomer)
    Observable<Response<Object>> updateCustomer(@Body ChangeCustomerRequest request);

    @POST(Constants.updateEnterpriseInfo)
    Observable<Response<Object>> updateEnterpriseInfo(@Body UpdateEnterpriseInfoRequest request);

    /**
     * EvaluateRequest also feeds evaluateSave; the path constant alone separates saving from
     * updating.
     */
    @POST(Constants.updateEvaluate)
    Observable<Response<Object>> updateEvaluate(@Body EvaluateRequest request);

    /**
     * Both values are strings, so readFlag is passed through as given, and a null one is omitted.
     */
    @POST(Constants.updateNotice)
    Observable<Response<Object>> updateNotice(@Query("id") String id, @Query("readFlag") String readFlag);

    @POST(Constants.updateStandardLoad)
    Observable<Response<Object>> updateStandardLoad(@Body CarStandardLoadRequest request);

    /**
     * A literal path with the same multipart map and result as fileUpload.
     */
    @Multipart
    @POST("/wph-file/uploadFile")
    Observable<ResponseArray<BoundVoucherUploadModel>> uploadFile(@PartMap Map<String, RequestBody> params);

    /**
     * Shares WeixinModel with bindCheck and returns the same login result type.
     */
    @POST("/wph-auth/gatewayAction/wechatBind")
    Observable<Response<LoginUserModel>> userWechatBind(@Body WeixinModel request);

    @POST(Constants.verificationCodeContract)
    Observable<Response<Object>> verificationCodeContract(@Body VerificationCodeContractRequest request);

    @POST(Constants.playbackVideo)
    Observable<Response<VideoListModel>> videoPlayback(@Body VideoPlayBackObjectRequest request);

    /**
     * VideoRealTimeRequest becomes the JSON body, and the result is a list of VideoListModel.
     */
    @POST(Constants.realtimeVideo)
    Observable<ResponseArray<VideoListModel>> videoRealtime(@Body VideoRealTimeRequest request);

    @POST(Constants.voucherUpload)
    Observable<ResponseArray<BoundVoucherUploadModel>> voucherUpload(@Body MultipartBody body);

    /**
     * Same multipart map shape as the other part-map uploads; it fails before sending if the map
     * or any entry is null.
     */
    @Multipart
    @POST(Constants.save_weight_ticket)
    Observable<ResponseArray<BoundVoucherUploadModel>> voucherUploadNew(@PartMap Map<String, RequestBody> params);

    /**
     * Shares its two query keys with invalidateEntrustOrder; a null entrustTransportPlanId is
     * dropped and transportOrderId is still sent.
     */
    @POST("/wph-transport/wphtEntrustOrder/withdraw")
    Observable<Response<Object>> withdrawEntrustOrder(@Query("transportOrderId") String transportOrderId, @Query("entrustTransportPlanId") String entrustTransportPlanId);
}
