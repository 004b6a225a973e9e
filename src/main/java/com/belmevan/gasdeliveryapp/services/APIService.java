/*
 * Declares the backend's HTTP calls as a Retrofit 1 interface, and Retrofit builds the
 * implementation at run time from these annotations when ServiceFactory passes this type to
 * RestAdapter.create. Each path is appended to the endpoint the adapter was built with, so a
 * method reaches its resource only when the service was created against the matching base. Every
 * method returns void and takes a Callback last, which makes the call asynchronous: the request
 * runs off the calling thread, and the parsed result or a RetrofitError comes back through success
 * or failure, on Android on the main thread. Objects passed with @Body are serialized by the
 * adapter's converter (Gson by default), and each response is parsed into the Callback's type
 * parameter.
 */
package com.belmevan.gasdeliveryapp.services;

import com.belmevan.gasdeliveryapp.chat.bin.BinResChatListStatus;
import com.belmevan.gasdeliveryapp.chat.bin.BinResChatSendMsg;
import com.belmevan.gasdeliveryapp.model.BinGetAppLikeCountRes;
import com.belmevan.gasdeliveryapp.model.BinManageAppLikeReq;
import com.belmevan.gasdeliveryapp.model.request.BinAddCardDetailsRequest;
import com.belmevan.gasdeliveryapp.model.request.BinCustomerIdRequest;
import com.belmevan.gasdeliveryapp.model.request.BinGetCmsHtmlById;
import com.belmevan.gasdeliveryapp.model.request.BinGetVehicleByYearMakeModelTrimRequest;
import com.belmevan.gasdeliveryapp.model.request.BinInsertUpdateUserVehicleRequest;
import com.belmevan.gasdeliveryapp.model.request.BinIsMobileNumberUniqueRequest;
import com.belmevan.gasdeliveryapp.model.request.BinRegister;
import com.belmevan.gasdeliveryapp.model.request.BinRemoveCardRequest;
import com.belmevan.gasdeliveryapp.model.request.BinRetrievePassword;
import com.belmevan.gasdeliveryapp.model.request.BinSendFillUpRequest;
import com.belmevan.gasdeliveryapp.model.request.BinSetDefaultCardReq;
import com.belmevan.gasdeliveryapp.model.request.BinSocialNetworkLogin;
import com.belmevan.gasdeliveryapp.model.request.BinUpdateFillUpRequestStatusRequest;
import com.belmevan.gasdeliveryapp.model.request.BinUserIdRequest;
import com.belmevan.gasdeliveryapp.model.request.BinVerifyPromoCodeRequest;
import com.belmevan.gasdeliveryapp.model.request.chat.BinDeleteUserVehicleReq;
import com.belmevan.gasdeliveryapp.model.request.chat.BinGetConverReq;
import com.belmevan.gasdeliveryapp.model.request.chat.BinSendChatMessageReq;
import com.belmevan.gasdeliveryapp.model.responce.BinAddCardDetailResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGasTypeResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetCancellationReasons;
import com.belmevan.gasdeliveryapp.model.responce.BinGetCardsByUserResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetCmsHtmlByIdResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetDefaultCardResp;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOpenOrderCountOfCustomer;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOpenOrderOfCustomerResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetOrderHistoryByUser;
import com.belmevan.gasdeliveryapp.model.responce.BinGetPushNotificationsByUserId;
import com.belmevan.gasdeliveryapp.model.responce.BinGetRainOutOrderStatusResp;
import com.belmevan.gasdeliveryapp.model.responce.BinGetReferralByUserIdResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetServicedZipcodes;
import com.belmevan.gasdeliveryapp.model.responce.BinGetUserVehicleByUserIdResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetVehicleByYearMakeModelResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinGetVehicleYear;
import com.belmevan.gasdeliveryapp.model.responce.BinInsertUserVehicleRespose;
import com.belmevan.gasdeliveryapp.model.responce.BinIsMobileNumberUniqueResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinLoginRegisterResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinSentFillUpResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinSucess;
import com.belmevan.gasdeliveryapp.model.responce.BinUpdateUserProfileResponse;
import com.belmevan.gasdeliveryapp.model.responce.BinVerifyPromoCodeResponse;
import com.belmevan.gasdeliveryapp.model.twillio.BinRespTwillio;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.MultipartTypedOutput;

/**
 * Retrofit API Communication Interface
 */
public interface APIService {

    /**
     * Base for the v1 calls, handed to ServiceFactory.createRetrofitService. That method keeps the
     * path but can swap the scheme, host and port through the gasdelivery.api system property, so
     * the same interface can point at another server without code changes.
     */
    String SERVICE_ENDPOINT = "https://backend.example/api/v1/WebService";
    /**
     * The same service under the v2 path. The interface names neither constant, so which calls go
     * to v2 depends only on which constant the caller builds the adapter from.
     */
    String SERVICE_ENDPOINTV2 = "https://backend.example/api/v2/WebService";

    /**
     * POST with the card details serialized as the JSON body. The reply is parsed as
     * BinAddCardDetailResponse and delivered to the callback.
     */
    @POST("/AddCard")
    void addCard(@Body BinAddCardDetailsRequest mBinAddCardDetailsRequest, Callback<BinAddCardDetailResponse> mBinAddCardDetailResponseCallback);

    /**
     * Many mutating calls parse their reply into the shared BinSucess type: this one,
     * updateUserVehicle, removeCard, setDefaultCard, retrievePassword, updateFillUpRequestStatus,
     * logout and manageAppLike. A caller checks the outcome of each through that one type.
     */
    @POST("/DeleteUserVehicle")
    void deleteUserVehicle(@Body BinDeleteUserVehicleReq mBinDeleteUserVehicle, Callback<BinSucess> mBinDeleteUserVehicleCallback);

    @POST("/GetCmsHtmlById")
    void getCmsHtmlById(@Body BinGetCmsHtmlById binGetCmsHtmlById, Callback<BinGetCmsHtmlByIdResponse> binGetCmsHtmlByIdResponse);

    /**
     * GET calls without parameters send no body and no query string. Only the path is requested,
     * and the whole reply is parsed into the callback type.
     */
    @GET("/GetGasTypes")
    void getGasTypes(Callback<BinGasTypeResponse> mBinGasTypes);

    @GET("/GetServicedZipcodes")
    void getServicedZipcodes(Callback<BinGetServicedZipcodes> binGetServicedZipcodesCallback);

    /**
     * Year, make and model lists all parse into BinGetVehicleYear, so getVehicleMakeByYear and
     * getVehicleModelByYearMake reuse this response type for their lists.
     */
    @GET("/GetVehicleYear")
    void getVehicleYear(Callback<BinGetVehicleYear> binGetVehicleYearCallback);

    /**
     * The three vehicle lookups below all send BinGetVehicleByYearMakeModelTrimRequest. The fields
     * the caller fills in decide what the server filters on.
     */
    @POST("/GetVehicleMakeByYear")
    void getVehicleMakeByYear(@Body BinGetVehicleByYearMakeModelTrimRequest binGetVehicleByYearMakeModelTrimRequest,
                              Callback<BinGetVehicleYear> binGetVehicleMakeByYearCallback);

    @POST("/GetVehicleModelByYearMake")
    void getVehicleModelByYearMake(@Body BinGetVehicleByYearMakeModelTrimRequest binGetVehicleByYearMakeModelTrimRequest,
                                   Callback<BinGetVehicleYear> binGetVehicleModelByYearMakeCallback);

    /**
     * Same request type as the two lookups above, but the result is parsed as
     * BinGetVehicleByYearMakeModelResponse rather than the list type.
     */
    @POST("/GetVehicleByYearMakeModel")
    void getVehicleByYearMakeModel(@Body BinGetVehicleByYearMakeModelTrimRequest binGetVehicleByYearMakeModelTrimRequest,
                                   Callback<BinGetVehicleByYearMakeModelResponse> binGetVehicleByYearMakeModelResponseCallback);

    @GET("/GetCancellationReasons")
    void getCancellationReasons(Callback<BinGetCancellationReasons> binGetCancellationReasonsCallback);

    /**
     * BinUserIdRequest is the body for the per-user reads and for logout. The user is identified
     * inside the JSON body, not in the URL or a header.
     */
    @POST("/GetReferralByUserId")
    void getReferralByUserId(@Body BinUserIdRequest binUserIdRequest, Callback<BinGetReferralByUserIdResponse> binGetReferralByUserIdResponseCallback);

    @POST("/GetUserVehicleByUserId")
    void getUserVehicleByUserId(@Body BinUserIdRequest binUserIdRequest, Callback<BinGetUserVehicleByUserIdResponse> binGetUserVehicleByUserIdResponseCallback);

    /**
     * Same request and response types as getUserVehicleByUserId and only the path differs, so
     * which vehicles come back is decided by the server.
     */
    @POST("/GetFreeUserVehicleByUserId")
    void getFreeUserVehicleByUserId(@Body BinUserIdRequest binUserIdRequest, Callback<BinGetUserVehicleByUserIdResponse> binGetUserVehicleByUserIdResponseCallback);

    /**
     * Insert and update share BinInsertUpdateUserVehicleRequest as the body. Insert returns
     * BinInsertUserVehicleRespose, while update returns only BinSucess.
     */
    @POST("/InsertUserVehicle")
    void insertUserVehicle(@Body BinInsertUpdateUserVehicleRequest binInsertUpdateUserVehicleRequest, Callback<BinInsertUserVehicleRespose> binInsertUserVehicleResposeCallback);

    @POST("/UpdateUserVehicle")
    void updateUserVehicle(@Body BinInsertUpdateUserVehicleRequest binInsertUpdateUserVehicleRequest, Callback<BinSucess> binSucessCallback);

    @POST("/VerifyPromoCode")
    void verifyPromoCode(@Body BinVerifyPromoCodeRequest binVerifyPromoCodeRequest, Callback<BinVerifyPromoCodeResponse> binVerifyPromoCodeResponseCallback);

    @POST("/GetCardsByUser")
    void getCardsByUser(@Body BinUserIdRequest binUserIdRequest, Callback<BinGetCardsByUserResponse> binGetCardsByUserResponseCallback);

    @POST("/GetDefaultCard")
    void getDefaultCard(@Body BinUserIdRequest binUserIdRequest, Callback<BinGetDefaultCardResp> binGetDefaultCardReproCallback);

    /**
     * Login and Register post the same BinRegister body and parse the same
     * BinLoginRegisterResponse. socialNetworkLogin also returns that type, though it sends its own
     * request type.
     */
    @POST("/Login")
    void loginUser(@Body BinRegister binRegisterReq, Callback<BinLoginRegisterResponse> binLoginRegisterResponseCallback);

    @POST("/Register")
    void registerUser(@Body BinRegister binRegisterReq, Callback<BinLoginRegisterResponse> binLoginRegisterResponseCallback);

    @POST("/SocialNetworkLogin")
    void socialNetworkLogin(@Body BinSocialNetworkLogin binSocialNetworkLoginReq, Callback<BinLoginRegisterResponse> binLoginSocialRegisterResponseCallback);

    @POST("/RemoveCard")
    void removeCard(@Body BinRemoveCardRequest binRemoveCardRequest, Callback<BinSucess> binSucessCallback);

    @POST("/SetDefaultCard")
    void setDefaultCard(@Body BinSetDefaultCardReq binSetDefaultCardReq, Callback<BinSucess> binSucessCallback);

    @POST("/RetrievePassword")
    void retrievePassword(@Body BinRetrievePassword binRetrievePassword, Callback<BinSucess> binSucessCallback);

    /**
     * The request is posted as JSON and the reply is parsed as BinSentFillUpResponse.
     * updateFillUpRequestStatus below answers with BinSucess instead.
     */
    @POST("/SendFillUpRequest")
    void sendFillUpRequest(@Body BinSendFillUpRequest binSendFillUpRequest, Callback<BinSentFillUpResponse> binSendFillUpResoponseCallback);

    @POST("/UpdateFillUpRequestStatus")
    void updateFillUpRequestStatus(@Body BinUpdateFillUpRequestStatusRequest binUpdateFillUpRequestStatusRequest, Callback<BinSucess> binSucessCallback);

    @POST("/GetPushNotificationsByUserId")
    void getPushNotificationsByUserId(@Body BinUserIdRequest binUserIdRequest, Callback<BinGetPushNotificationsByUserId> binGetPushNotificationsByUserIdResponseCallback);

    @POST("/GetOrderHistoryByUser")
    void getOrderHistoryByUser(@Body BinUserIdRequest binUserIdRequest, Callback<BinGetOrderHistoryByUser> binGetOrderHistoryByUserResponseCallback);

    @GET("/GetRainOutOrderStatus")
    void getRainOutOrderStatus(Callback<BinGetRainOutOrderStatusResp> binGetRainOutOrderStatusRespCallback);

    /**
     * Parses into BinGetRainOutOrderStatusResp as well, so both this check and
     * getRainOutOrderStatus are read through the same response type.
     */
    @GET("/IsClockInDriverAvailable")
    void isClockInDriverAvailable(Callback<BinGetRainOutOrderStatusResp> binGetRainOutOrderStatusRespCallback);

    @POST("/Logout")
    void logout(@Body BinUserIdRequest binUserIdRequest, Callback<BinSucess> binSucessCallback);

    @GET("/GetAppLikeCount")
    void getAppLikeCount(Callback<BinGetAppLikeCountRes> binGetAppLikeCountResCallback);

    @POST("/ManageAppLike")
    void manageAppLike(@Body BinManageAppLikeReq binManageAppLikeReq, Callback<BinSucess> binSucessCallback);

    /**
     * Sends the number inside BinIsMobileNumberUniqueRequest. The answer comes back as
     * BinIsMobileNumberUniqueResponse.
     */
    @POST("/IsMobileNumberUnique")
    void isMobileNumberUnique(@Body BinIsMobileNumberUniqueRequest binIsMobileNumberRequest, Callback<BinIsMobileNumberUniqueResponse> binIsMobileNumberUniqueResponseCallback);

    /**
     * The two open-order calls identify the caller with BinCustomerIdRequest rather than
     * BinUserIdRequest.
     */
    @POST("/GetOpenOrderCountOfCustomer")
    void getOpenOrderCountOfCustomer(@Body BinCustomerIdRequest binCustomerIdRequest, Callback<BinGetOpenOrderCountOfCustomer> binGetOpenOrderCountOfCustomerCallback);

    @POST("/GetOpenOrderOfCustomer")
    void getOpenOrderOfCustomer(@Body BinCustomerIdRequest binCustomerIdRequest, Callback<BinGetOpenOrderOfCustomerResponse> binGetOpenOrderOfCustomerResponseCallback);

    /**
     * MultipartTypedOutput is written as the body unchanged instead of going through the
     * converter. It supplies its own multipart content type and boundary, so text parts and file
     * parts travel in one request.
     */
    @POST("/UpdateUserProfile")
    void updateUserProfile(@Body MultipartTypedOutput typedFile, Callback<BinUpdateUserProfileResponse> profileResponseCallback);

    /**
     * Chat messages go through the same REST service as everything else. The reply is parsed as
     * BinResChatSendMsg.
     */
    @POST("/SendChatMessage")
    void sendChatMessage(@Body BinSendChatMessageReq binSendChatMessageReq, Callback<BinResChatSendMsg> binResChatSendMsgCallback);

    /**
     * The whole conversation for the order in BinGetConverReq comes back as BinResChatListStatus.
     */
    @POST("/GetConversationByOrderId")
    void getConversationByOrderId(@Body BinGetConverReq binGetConverReq, Callback<BinResChatListStatus> binResChatListStatusCallback);

    /**
     * Form-encoded POST to an SMS Messages resource: To, From and Body become URL-encoded form
     * fields, sid fills the {SID} path segment, and the caller passes the complete Authorization
     * header value on every call. The path is relative to the host root, so this works only on a
     * service built by ServiceFactory.createTwillioRetrofitService, not on one built from
     * SERVICE_ENDPOINT.
     */
    @FormUrlEncoded
    @POST("/2010-04-01/Accounts/{SID}/Messages.json")
    void twillio_send_sms(
            @Header("Authorization") String auth,
            @Path("SID") String sid,
            @Field("To") String userTo,
            @Field("From") String userFrom,
            @Field("Body") String body, Callback<BinRespTwillio> respTwillioCallback);

}
