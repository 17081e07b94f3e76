/*
 * Declares the account, profile, purchase and device-list calls served through
 * OriginalSoundClient. Most of them send form-encoded fields, and every path starts with a slash.
 * getAuthDevices wraps getDeviceList and queues it with the given callback.
 */
package app.remote;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import com.google.gson.JsonObject;
import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.SetInfo;
import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.ai.data.response.UserInfoResponse;
import java.util.List;
import okhttp3.MultipartBody;

public interface UserService {

    /**
     * Asks for a verification code for an area code and user name. register, forgetPassword and
     * both editAccount calls take a vcode field.
     */
    @FormUrlEncoded
    @POST("/index.php/home/account/sendVerify")
    ServiceCall<CommonResponse<JsonObject>> sendVerifyCode(@Field("areaCode") String areaCode,
                                               @Field("userName") String userName,
                                               @Field("vcodeType") String vcodeType,
                                               @Field("lang") String lang);

    /**
     * Sends the credentials as plain form fields in the body, and the reply decodes into
     * LoginResponse rather than CommonResponse.
     */
    @FormUrlEncoded
    @POST("/index.php/home/account/login")
    ServiceCall<LoginResponse> login(@Field("loginType") String loginType,
                                @Field("areaCode") String areaCode,
                                @Field("userName") String userName,
                                @Field("password") String password);

    /**
     * Sends the same three fields to the same path as editAccountInfo, so the two calls produce
     * identical requests.
     */
    @FormUrlEncoded
    @POST("/index.php/home/user/editAccount")
    ServiceCall<CommonResponse<JsonObject>> editAccount(@Field("areaCode") String areaCode,
                                            @Field("userName") String userName,
                                            @Field("vcode") String verifyCode);

    /**
     * Neither logoff nor logout has fields or a body parameter, so Retrofit posts an empty body.
     */
    @POST("/index.php/home/user/logoff")
    ServiceCall<CommonResponse<JsonObject>> logoff();

    @POST("/index.php/home/user/logout")
    ServiceCall<CommonResponse<JsonObject>> logout();

    @FormUrlEncoded
    @POST("/index.php/home/user/getOtherinfo")
    ServiceCall<UserInfoResponse> getUserInfo(@Field("uid") String userId);

    @FormUrlEncoded
    @POST("/index.php/home/user/editAccount")
    ServiceCall<CommonResponse<JsonObject>> editAccountInfo(@Field("areaCode") String areaCode,
                                                @Field("userName") String userName,
                                                @Field("vcode") String verifyCode);

    /**
     * editNickName and editIcon share one path, and each posts only its own field, nickName or
     * iconUrl.
     */
    @FormUrlEncoded
    @POST("/index.php/home/user/editUserinfo")
    ServiceCall<CommonResponse<JsonObject>> editNickName(@Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("/index.php/home/user/editUserinfo")
    ServiceCall<CommonResponse<JsonObject>> editIcon(@Field("iconUrl") String icon);

    @Multipart
    @POST("/index.php/home/system/picUpload")
    ServiceCall<UploadFileResponse> uploadAvatar(@Part MultipartBody.Part file);

    /**
     * Both password and surePassword are sent as given. Nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("/index.php/home/account/forgetPwd")
    ServiceCall<CommonResponse<JsonObject>> forgetPassword(@Field("areaCode") String areaCode,
                                               @Field("userName") String userName,
                                               @Field("vcode") String verifyCode,
                                               @Field("password") String password,
                                               @Field("surePassword") String confirmPassword);

    /**
     * Also posts an empty body, and the reply carries a SetInfo inside CommonResponse.
     */
    @POST("/index.php/home/system/getSetInfo")
    ServiceCall<CommonResponse<SetInfo>> getSetInfo();

    @FormUrlEncoded
    @POST("/index.php/home/account/register")
    ServiceCall<CommonResponse<JsonObject>> register(@Field("areaCode") String areaCode,
                                         @Field("userName") String userName,
                                         @Field("vcode") String verifyCode,
                                         @Field("password") String password);

    /**
     * The brand and product ids go as bid and pid, the same field names the license check uses.
     */
    @FormUrlEncoded
    @POST("/index.php/home/order/getChargeList")
    ServiceCall<ChargeListResponse> getChargeList(@Field("bid") String brandId,
                                             @Field("pid") String productId);

    /**
     * Sends the chosen charge id and pay type with brand, product, MAC address, device name and OS
     * type, all as form fields.
     */
    @FormUrlEncoded
    @POST("/index.php/home/order/getChargePayData")
    ServiceCall<CommonResponse<PayDataInfo>> getChargePayData(@Field("chargeId") String chargeId,
                                                         @Field("payType") String payType,
                                                         @Field("bid") String brandId,
                                                         @Field("pid") String productId,
                                                         @Field("mac") String macAddress,
                                                         @Field("deviceName") String deviceName,
                                                         @Field("osType") String osType);

    @POST("/index.php/home/system/getDeviceList")
    ServiceCall<CommonResponse<List<AuthDeviceInfo>>> getDeviceList();

    /**
     * Loads the devices activated on the account and hands the reply to the callback.
     */
    default void getAuthDevices(af.i_2 callback) {
        // Each call to getDeviceList creates a new call object, so every getAuthDevices invocation
        // sends a fresh request.
        getDeviceList().enqueue(callback);
    }
}
