/*
 * Declares the Retrofit endpoints of the app server as paths resolved against the base URL that
 * ApiClient builds the service for. Form-encoded methods send each argument as the form field
 * named in its annotation. The return type sets what a caller gets back: af.f_2, HttpCall or a
 * plain Retrofit Call, the latter needing enqueue or execute by the caller.
 */
package app.network;

import com.dallavio.audio.data.response.AdListResponse;
import com.dallavio.audio.data.response.BannerListResponse;
import com.dallavio.audio.data.response.CommonProblemResponse;
import com.dallavio.audio.data.response.ProductInfoResponse;
import com.dallavio.audio.data.response.ProductListResponse;
import com.selviro.ai.data.response.UserInfoResponse;
import com.dallavio.audio.data.response.VideoListResponse;
import com.google.gson.JsonObject;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.UploadFileResponse;

import mapping.HttpCall;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The earbuds app's server API: adverts, discovery content, products, firmware, and the account.
 */
public interface ApiService {

    /**
     * Sends an empty POST; Gson parses the reply into AdListResponse.
     */
    @POST("index.php/home/index/getAdList")
    af.f_2<AdListResponse> getCall();

    /**
     * Like the following list calls, this posts no fields.
     */
    @POST("index.php/home/index/getBannerList")
    HttpCall<BannerListResponse> getBannerList();

    @POST("index.php/home/index/getProblemList")
    HttpCall<CommonProblemResponse> getProblemList();

    @POST("index.php/home/index/getVideoList")
    HttpCall<VideoListResponse> getVideoList();

    /**
     * Reads the product list path, not a device path.
     */
    @POST("index.php/home/index/getProductList")
    HttpCall<ProductListResponse> getDeviceList();

    /**
     * The product id goes as the form field "pid".
     */
    @FormUrlEncoded
    @POST("index.php/home/device/getOtaInfo")
    af.f_2<ProductInfoResponse> getOtaInfo(@Field("pid") String productId);

    @Streaming
    @GET
    HttpCall<ResponseBody> downloadFile(@Url String url);

    /** Checks the new earbuds name with the server before the earbuds are renamed. */
    @FormUrlEncoded
    @POST("index.php/home/device/checkDeviceName")
    HttpCall<CommonResponse<JsonObject>> updateName(@Field("deviceName") String deviceName);

    /**
     * The password is sent in the form field exactly as given.
     */
    @FormUrlEncoded
    @POST("index.php/home/account/login")
    af.f_2<LoginResponse> login(@Field("loginType") String loginType,
                                @Field("areaCode") String areaCode,
                                @Field("userName") String userName,
                                @Field("password") String password);

    /**
     * vcode is the code that sendVerifyCode requests with vcodeType 1.
     */
    @FormUrlEncoded
    @POST("index.php/home/account/register")
    Call<CommonResponse<JsonObject>> registerUser(@Field("areaCode") String areaCode,
                                                  @Field("userName") String userName,
                                                  @Field("vcode") String verifyCode,
                                                  @Field("password") String password);

    /**
     * Takes a code requested with vcodeType 2 and sends the new password twice, as password and
     * surePassword.
     */
    @FormUrlEncoded
    @POST("index.php/home/account/forgetPwd")
    Call<CommonResponse<JsonObject>> resetPassword(@Field("areaCode") String areaCode,
                                                   @Field("userName") String userName,
                                                   @Field("vcode") String verifyCode,
                                                   @Field("password") String password,
                                                   @Field("surePassword") String confirmPassword);

    /** Sends a verification code; vcodeType 1 register, 2 reset password, 3 change account. */
    @FormUrlEncoded
    @POST("index.php/home/account/sendVerify")
    Call<CommonResponse<JsonObject>> sendVerifyCode(@Field("areaCode") String areaCode,
                                                    @Field("userName") String userName,
                                                    @Field("vcodeType") String vcodeType,
                                                    @Field("lang") String lang);

    /** The same request for the screens that take their replies through af.i_2. */
    @FormUrlEncoded
    @POST("index.php/home/account/sendVerify")
    af.f_2<CommonResponse<JsonObject>> sendVerificationCode(@Field("areaCode") String areaCode,
                                                            @Field("userName") String userName,
                                                            @Field("vcodeType") String vcodeType,
                                                            @Field("lang") String lang);

    /** Binds a new e-mail address or phone number to the account, with its verification code. */
    @FormUrlEncoded
    @POST("index.php/home/user/editAccount")
    HttpCall<CommonResponse<JsonObject>> bindEmail(@Field("areaCode") String areaCode,
                                                   @Field("userName") String userName,
                                                   @Field("vcode") String verifyCode);

    /**
     * No account or verification field is sent, only the password twice.
     */
    @FormUrlEncoded
    @POST("index.php/home/user/editPassword")
    HttpCall<CommonResponse<JsonObject>> updatePassword(@Field("password") String password,
                                                        @Field("surePassword") String confirmPassword);

    /**
     * Posts to the same path as updateAvatar, each sending only its own field.
     */
    @FormUrlEncoded
    @POST("index.php/home/user/editUserinfo")
    HttpCall<CommonResponse<JsonObject>> updateNickname(@Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("index.php/home/user/editUserinfo")
    HttpCall<CommonResponse<JsonObject>> updateAvatar(@Field("iconUrl") String iconUrl);

    @Multipart
    @POST("index.php/home/system/picUpload")
    HttpCall<UploadFileResponse> uploadImage(@Part MultipartBody.Part file);

    /**
     * The user id goes as the field "uid".
     */
    @FormUrlEncoded
    @POST("index.php/home/user/getOtherinfo")
    HttpCall<UserInfoResponse> getUserInfo(@Field("uid") String userId);

    /**
     * Sends no fields.
     */
    @POST("index.php/home/user/logoff")
    HttpCall<CommonResponse<JsonObject>> deleteAccount();

    /**
     * Sends no fields, like deleteAccount, but returns af.f_2 rather than HttpCall.
     */
    @POST("index.php/home/user/logout")
    af.f_2<CommonResponse<JsonObject>> logout();
}
