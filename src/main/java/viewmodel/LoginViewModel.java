package viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selviro.ai.data.response.CommonResponse;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Callback;

/**
 * The account screens' view model (login, register, password reset, profile): the server API
 * and the verification code requests.
 */
public final class LoginViewModel extends ViewModel {
    public final ApiService repository = ApiClient.getApiService();

    /** Sends a verification code to a phone (country code) or an e-mail; codeType 1 register, 2 reset, 3 change. */
    public final void sendVerifyCode(String countryCode, String account, String codeType, String language,
            Callback<CommonResponse<JsonObject>> callback) {
        repository.sendVerifyCode(countryCode, account, codeType, language).enqueue(callback);
    }

    /** The same request for the screens that take the reply through af.i_2. */
    public final void sendVerificationCode(String countryCode, String account, String codeType, String language,
            af.i_2<CommonResponse<JsonObject>> callback) {
        repository.sendVerificationCode(countryCode, account, codeType, language).enqueue(callback);
    }
}
