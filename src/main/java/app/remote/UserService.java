package app.remote;

import cf.c_2;
import cf.e_2;
import cf.l_2;
import cf.o_2;
import cf.q_2;
import com.google.gson.p_2;
import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.SetInfo;
import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.ai.data.response.UserInfoResponse;
import java.util.List;
import le.x_2;

public interface UserService {

    @e_2
    @o_2("/index.php/home/account/sendVerify")
    af.f_2<CommonResponse<p_2>> sendVerifyCode(@c_2("areaCode") String areaCode,
                                               @c_2("userName") String userName,
                                               @c_2("vcodeType") String vcodeType,
                                               @c_2("lang") String lang);

    @e_2
    @o_2("/index.php/home/account/login")
    af.f_2<LoginResponse> login(@c_2("loginType") String loginType,
                                @c_2("areaCode") String areaCode,
                                @c_2("userName") String userName,
                                @c_2("password") String password);

    @e_2
    @o_2("/index.php/home/user/editAccount")
    af.f_2<CommonResponse<p_2>> editAccount(@c_2("areaCode") String areaCode,
                                            @c_2("userName") String userName,
                                            @c_2("vcode") String verifyCode);

    @o_2("/index.php/home/user/logoff")
    af.f_2<CommonResponse<p_2>> logoff();

    @o_2("/index.php/home/user/logout")
    af.f_2<CommonResponse<p_2>> logout();

    @e_2
    @o_2("/index.php/home/user/getOtherinfo")
    af.f_2<UserInfoResponse> getOtherInfo(@c_2("uid") String userId);

    @e_2
    @o_2("/index.php/home/user/editAccount")
    af.f_2<CommonResponse<p_2>> editAccountInfo(@c_2("areaCode") String areaCode,
                                                @c_2("userName") String userName,
                                                @c_2("vcode") String verifyCode);

    @e_2
    @o_2("/index.php/home/user/editUserinfo")
    af.f_2<CommonResponse<p_2>> editNickName(@c_2("nickName") String nickName);

    @e_2
    @o_2("/index.php/home/user/editUserinfo")
    af.f_2<CommonResponse<p_2>> editIcon(@c_2("iconUrl") String icon);

    @l_2
    @o_2("/index.php/home/system/picUpload")
    af.f_2<UploadFileResponse> uploadPicture(@q_2 x_2 file);

    @e_2
    @o_2("/index.php/home/account/forgetPwd")
    af.f_2<CommonResponse<p_2>> forgetPassword(@c_2("areaCode") String areaCode,
                                               @c_2("userName") String userName,
                                               @c_2("vcode") String verifyCode,
                                               @c_2("password") String password,
                                               @c_2("surePassword") String confirmPassword);

    @o_2("/index.php/home/system/getSetInfo")
    af.f_2<CommonResponse<SetInfo>> getSetInfo();

    @e_2
    @o_2("/index.php/home/account/register")
    af.f_2<CommonResponse<p_2>> register(@c_2("areaCode") String areaCode,
                                         @c_2("userName") String userName,
                                         @c_2("vcode") String verifyCode,
                                         @c_2("password") String password);

    @e_2
    @o_2("/index.php/home/order/getChargeList")
    af.f_2<ChargeListResponse> getChargeList(@c_2("bid") String brandId,
                                             @c_2("pid") String productId);

    @e_2
    @o_2("/index.php/home/order/getChargePayData")
    af.f_2<CommonResponse<PayDataInfo>> getChargePayData(@c_2("chargeId") String chargeId,
                                                         @c_2("payType") String payType,
                                                         @c_2("bid") String brandId,
                                                         @c_2("pid") String productId,
                                                         @c_2("mac") String macAddress,
                                                         @c_2("deviceName") String deviceName,
                                                         @c_2("osType") String osType);

    @o_2("/index.php/home/system/getDeviceList")
    af.f_2<CommonResponse<List<AuthDeviceInfo>>> getDeviceList();
}
