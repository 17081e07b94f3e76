package viewmodel;

import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account replies of the login screens. Kind 0 (register) hands the reply to the screen's
 * callback. Kind 1 (login) first records a successful login and the account in the earbuds app's
 * login manager, then hands the reply on.
 */
public final class LoginCallback implements Callback, af.i_2 {
    public final Object target;
    public final int kind;

    public LoginCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        LogUtil.info("LoginViewModel", "register = " + response.body());
        ((Callback) target).onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LogUtil.error("LoginViewModel", "register error " + t.getMessage());
        ((Callback) target).onFailure(call, t);
    }

    @Override
    public void f(af.f_2 call, Throwable t) {
        LogUtil.error("LoginViewModel", "login error " + t.getMessage());
        ((af.i_2) target).f(call, t);
    }

    @Override
    public void g(af.f_2 call, af.s0_2 response) {
        if (response.a() && response.b instanceof LoginResponse) {
            LoginResponse login = (LoginResponse) response.b;
            LogUtil.info("LoginViewModel", "login = " + login);
            if (login.getErrorCode() == 0) {
                com.bumptech.glide.e_2.k.I(true);
                UserInfo userInfo = login.getData();
                if (userInfo != null) {
                    // Kept like the profile the login manager loads, also as JSON under "user_info".
                    com.bumptech.glide.e_2.k.d = userInfo;
                    SpUtil.getInstance().putString("user_info", GsonUtil.toJson(userInfo));
                }
            }
        }
        ((af.i_2) target).g(call, response);
    }
}
