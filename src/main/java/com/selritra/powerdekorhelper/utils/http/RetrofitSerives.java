/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface that InitRetrofit.getRetrofit
 * turns into a proxy bound to one base URL. Every method only builds a Call, and nothing is sent
 * until the caller runs execute or enqueue on it. Relative paths resolve against the base URL, so
 * the same method reaches a different place when getRetrofit is given a different base. Most
 * methods post a prebuilt RequestBody unchanged, and the response is read by Gson into the named
 * model, or returned as raw text when the type is String.
 */
package com.selritra.powerdekorhelper.utils.http;

import com.selritra.powerdekorhelper.model.ActivityDetail;
import com.selritra.powerdekorhelper.model.ActivityInfo;
import com.selritra.powerdekorhelper.model.ActivityList;
import com.selritra.powerdekorhelper.model.ActivityModel;
import com.selritra.powerdekorhelper.model.ActivityProcess;
import com.selritra.powerdekorhelper.model.AppVersion;
import com.selritra.powerdekorhelper.model.ArticleComment;
import com.selritra.powerdekorhelper.model.BrandDetials;
import com.selritra.powerdekorhelper.model.Card;
import com.selritra.powerdekorhelper.model.CardDetail;
import com.selritra.powerdekorhelper.model.CardShop;
import com.selritra.powerdekorhelper.model.CommunicateInfo;
import com.selritra.powerdekorhelper.model.CreateOrder;
import com.selritra.powerdekorhelper.model.CustomerActivity;
import com.selritra.powerdekorhelper.model.CustomerActivityDetail;
import com.selritra.powerdekorhelper.model.CustomerDetail;
import com.selritra.powerdekorhelper.model.CustomerList;
import com.selritra.powerdekorhelper.model.ImgCode;
import com.selritra.powerdekorhelper.model.JHelpAndFeedback;
import com.selritra.powerdekorhelper.model.JVcodeUser;
import com.selritra.powerdekorhelper.model.MinePoint2;
import com.selritra.powerdekorhelper.model.NewsInfo;
import com.selritra.powerdekorhelper.model.NewsInfoDetial;
import com.selritra.powerdekorhelper.model.Order;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.PastActivityList;
import com.selritra.powerdekorhelper.model.PresentManagerTask;
import com.selritra.powerdekorhelper.model.Product;
import com.selritra.powerdekorhelper.model.ProductClassify;
import com.selritra.powerdekorhelper.model.Result;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.model.ResultMessage2;
import com.selritra.powerdekorhelper.model.ResultMessage3;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.model.ShopActive;
import com.selritra.powerdekorhelper.model.ShopActiveDetail;
import com.selritra.powerdekorhelper.model.SignUpList;
import com.selritra.powerdekorhelper.model.TodayData;
import com.selritra.powerdekorhelper.model.User;
import com.selritra.powerdekorhelper.model.UserManagerTask;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Method names begin with get even for endpoints that post or change data, so the annotation, not
 * the name, shows the HTTP verb and path; editing a path string here changes the URL with no
 * compile-time check against the server.
 */
public interface RetrofitSerives {

    /**
     * 用户登录
     */
    @POST("sellerLogin")
    Call<User> getLoginResult(@Body RequestBody map);

    /**
     * 获取验证码登录-发送验证码
     * @param map
     */
    @POST("resetpassword1")
    Call<JVcodeUser> getForgetPassword(@Body RequestBody map);

    /**
     * The RequestBody is passed through as it is, so its content type and encoding are whatever
     * the caller built, and Retrofit adds no JSON wrapping around a RequestBody parameter.
     */
    @POST("resetpassword2")
    Call<ResultMessage3>getResetPassword(@Body RequestBody map);

    /**
     * A Call<String> gives back the response body as plain text, because the scalars converter,
     * added before Gson in InitRetrofit, claims String, so callers must parse any JSON in it
     * themselves.
     */
    @POST("registEasemob")
    Call<String>getRegistEasemob(@Body RequestBody map);

    @POST("shopGuiderCertificate")
    Call<ResultMessage2>getShopGuiderCertificate(@Body RequestBody map);

    @POST("saveuserequipmentinfo")
    Call<String> getSaveuserequipmentinfo(@Body RequestBody map);
    @POST("publishservice")
    Call<String>getPublishservice(@Body RequestBody map);

    @POST("sellerlogout")
    Call<String>getSellerlogout(@Body RequestBody map);

    /**
     * 查询当前显示的活动
     */
    @POST("selectActivityInfo")
    Call<ActivityInfo> getActivityInfo(@Body RequestBody map);

    /**
     * 获取验证码
     */
    @POST("imgverificationcode")
    Call<ImgCode> getImgCode();

    /**
     * 发送验证码
     * @param map
     */
    @POST("sendSMS")
    Call<String>getMesvcode(@Body RequestBody map);

    /**
     * "." posts to the base URL itself, so the endpoint this reaches depends only on the base URL
     * the caller passes in.
     */
    @POST(".")
    Call<BrandDetials> getBrandDetials(@Body RequestBody map);

    /**
     * 修改头像上传
     * @param map
     */
    @POST("updoadimgbase64")
    Call<String> getUploadImg(@Body RequestBody map);

    /**
     * 降到履约
     * @param map
     */
    @POST("uptdateHelperActivityOrder")
    Call<ResultMessage> getOffCoupons(@Body RequestBody map);

    /**
     * 建材签订合同签名上传
     * @param map
     */
    @POST("updoadimgbase64ForImgList")
    Call<String> getUploadImgs(@Body RequestBody map);

    /**
     * 进度
     * @param map
     */
    @POST("selectHelperActivityAll")
    Call<ActivityDetail>getActivityDetail(@Body RequestBody map);

    @POST("selectHelperActivityUser")
    Call<ActivityProcess>getActivityProcess(@Body RequestBody map);
    /**
     * 活动
     * @param map
     */
    @POST("selectActivityPage")
    Call<ActivityModel>getActivityModel(@Body RequestBody map);

    /**
     * A path with slashes but no leading slash is appended under the base URL's path: a base path
     * of /app/ yields /app/seller/isaccountexists, while a leading slash would drop the base path
     * and resolve from the host root.
     */
    @POST("seller/isaccountexists")
    Call<String>getIsAccountExists(@Body RequestBody map);

    @POST("resetAccount")
    Call<ResultMessage2>getChangeAccount(@Body RequestBody map);

    @POST("modifyworkingstate")
    Call<String>getModifyworkingstate(@Body RequestBody map);

    @POST("jumpconnnection")
    Call<Result>getJumpconnnection(@Body RequestBody map);

    @POST("modifyconstructorinfo")
    Call<String>getConstructorinfo(@Body RequestBody map);

    @POST("selectHelperActivityPage")
    Call<ActivityList>getCurrentActivityList(@Body RequestBody map);
    @POST("selectHelperHistoryActivityPage")
    Call<PastActivityList>getPastActivityList(@Body RequestBody map);
    @POST("addIntegral")
    Call<ResultMessage>getAddIntegral(@Body RequestBody map);

    @POST("querynews")
    Call<NewsInfo>getNewsInfo(@Body RequestBody map);

    @POST("queryarticledetails")
    Call<NewsInfoDetial>getNewsInfoDetails(@Body RequestBody map);

    @POST("queryapparticleevaluation")
    Call<ArticleComment>getArticleComment(@Body RequestBody map);

    @POST("constructchangestate")
    Call<String>getConstructchangestate(@Body RequestBody map);

    @POST("selectUerManagerTask")
    Call<UserManagerTask>getUserManagerTask(@Body RequestBody map);

    @POST("selectPresentUerManagerTask")
    Call<PresentManagerTask>getPresentUerManagerTask(@Body RequestBody map);

    @POST("closeOrder")
    Call<ResultMessage>getCloseOrder(@Body RequestBody map);

    @POST("updateOrder")
    Call<ResultMessage>getEditOrder(@Body RequestBody map);

    @POST("selectNode3Image")
    Call<ResultMessage4>getNode3Image(@Body RequestBody map);

    @POST("selectCustomerActivity")
    Call<CustomerActivity>getCustomerActivity(@Body RequestBody map);

    @POST("selectHelperActivityDetails")
    Call<CustomerActivityDetail>getCustomerActivityDetail(@Body RequestBody map);

    /**
     * The int id is the whole relative path, so the request goes to the base URL with the id
     * appended as one segment; a base path of /activity/ and id 42 gives /activity/42. getSign,
     * getIsSign and getTotalPoint use the same template and differ only in how the body is
     * decoded, so the base URL passed to getRetrofit decides which resource is read.
     */
    @GET("{id}")
    Call<ShopActiveDetail>getShopActiveDetail(@Path("id") int id);

    @POST("auv")
    Call<AppVersion>getAppVersion(@Body RequestBody map);

    @POST("selectSellerCustomerDetail")
    Call<CustomerDetail>getCustomerDetail(@Body RequestBody map);

    /**
     * Shares the {id} template with getShopActiveDetail, and only the ResultMessage4 decoding
     * differs, so the caller's base URL alone selects the intended endpoint.
     */
    @GET("{id}")
    Call<ResultMessage4>getSign(@Path("id") int id);

    @POST("uploadsellerheadimg")
    Call<String>getUploadsellerheadimg(@Body RequestBody map);

    @POST("addOrder")
    Call<ResultMessage>getAddOrder(@Body RequestBody map);

    @POST("selectStatistics")
    Call<TodayData>getTodayData(@Body RequestBody map);

    @POST("articlePromotionUsers/selectAppArticlePromotions")
    Call<ShopActive>getShopActive(@Body RequestBody map);

    @POST("selectSellerCustomer")
    Call<CustomerList>getCustomerList(@Body RequestBody map);

    @POST("createOrder")
    Call<CreateOrder>getCreateOrder(@Body RequestBody map);

    @POST("refreshOrder")
    Call<ResultMessage>getRefreshOrder(@Body RequestBody map);

    @POST("checkOrder")
    Call<OrderDetial>getCheckOrder(@Body RequestBody map);

    @POST("drawandverifymoney")
    Call<ResultMessage2>getDrawandverifymoney(@Body RequestBody map);

    @POST("updateSellerPhone")
    Call<ResultMessage>getChangeBindPhone2(@Body RequestBody map);

    @POST("verifyCode")
    Call<String>getChangeBindPhone(@Body RequestBody map);

    @GET("{id}")
    Call<ResultMessage3>getIsSign(@Path("id") int id);

    @POST("uptdateSign")
    Call<ResultMessage>getSignUp(@Body RequestBody map);

    @POST("selectSignGo")
    Call<SignUpList>getSignUpList(@Body RequestBody map);

    /**
     * Same {id} template again; the id is written in decimal, so a negative id puts a minus sign
     * into the path segment.
     */
    @GET("{id}")
    Call<ResultMessage2>getTotalPoint(@Path("id") int id);

    @POST("selectUserManagerIntegralManagement")
    Call<MinePoint2>getMinePoint(@Body RequestBody map);

    @POST("related/addCustomerReport")
    Call<ResultMessage>getCustomerReport(@Body RequestBody map);

    @POST("uptdateCard")
    Call<ResultMessage>getSureBuy(@Body RequestBody map);

    @POST("queryOneFirstPageCoupons")
    Call<CardDetail>getCardDetial(@Body RequestBody map);

    @POST("queryOneFirstPageCouponsShops")
    Call<CardShop>getCardUser(@Body RequestBody map);

    @POST("related/customer/addCommunicate")
    Call<ResultMessage>getAddCommunicate(@Body RequestBody map);

    @POST("related/customer/selectCommunicate")
    Call<CommunicateInfo>getCommunicateInfo(@Body RequestBody map);

    /**
     * The part name embeds a filename into the Content-Disposition header: Retrofit writes
     * form-data; name="file"; filename="image.jpg", so the server sees every upload as image.jpg
     * whatever the file really is. The token is sent verbatim as the Authorization header, so any
     * scheme prefix must already be in the string, and a null token makes Retrofit leave the
     * header out.
     */
    @Multipart
    @POST("chatfiles")
    Call<ResultMessage2>getMassChatUpload(@Header("Authorization") String token, @Part("file\"; filename=\"image.jpg\"")RequestBody file);


    @POST("queryFirstPageCouponsList")
    Call<Card> getFirstPageCouponsList(@Body RequestBody map);

    @POST("boundzhifubao")
    Call<String>getBindAlipay(@Body RequestBody map);

    @POST("selectOrderDetail")
    Call<OrderDetial>getOrderDetail(@Body RequestBody map);

    @POST("getshopcustomcategory")
    Call<ProductClassify> getProductClassify(@Body RequestBody map);

    @POST("queryshopallproducts")
    Call<Product>getProductList(@Body RequestBody map);

    @POST("selectSellerOrderPage")
    Call<Order>getOrder(@Body RequestBody map);

    @POST("IncomeDetailCell")
    Call<String> getIncomeDetials(@Body RequestBody map);

    @POST("makeQRCode")
    Call<ResultMessage4> getQrcode(@Body RequestBody map);

    /**
     * Like getImgCode, this takes no parameters, so the POST carries no data from the caller and
     * the server answers from the path alone.
     */
    @POST("queryquestionsintypes")
    Call<JHelpAndFeedback> getJHelpAndFeedback();

    @POST("publishAskForHelp")
    Call<String> getpublishAskForHelp(@Body RequestBody map);

    /**
     * Unlike getSaveuserequipmentinfo, which returns String, this reply is decoded by Gson into
     * ResultMessage2, so a body that is not JSON makes the call fail with a conversion error
     * instead of returning text.
     */
    @POST("savesellerlog")
    Call<ResultMessage2>getSavesellerlog(@Body RequestBody map);
}
