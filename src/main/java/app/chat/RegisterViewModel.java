package app.chat;

import androidx.lifecycle.ViewModel;

import app.remote.OriginalSoundClient;
import app.remote.UserService;
import mapping.ResponseCallback;

/**
 * View model of the account screens (login, register, password, phone, email, profile). It holds
 * the account API; the screens make their calls on it and get the replies through their callbacks.
 */
public final class RegisterViewModel extends ViewModel {
    public final UserService api = OriginalSoundClient.getApi();

    /**
     * Asks the server to send a verification code to userName (phone or email). vcodeType tells
     * the purpose, for example "2" for the password screens and "3" for a phone or email change.
     */
    public final void sendVerifyCode(String areaCode, String userName, String vcodeType, String lang, af.i_2 callback) {
        api.sendVerifyCode(areaCode, userName, vcodeType, lang).enqueue(callback);
    }

    /** The same request, for a screen whose callback takes the reply as an ApiResponse. */
    public final void sendVerifyCode(String areaCode, String userName, String vcodeType, String lang,
            ResponseCallback callback) {
        sendVerifyCode(areaCode, userName, vcodeType, lang, new RegisterLoginCallback(callback, 0));
    }

    /**
     * Sets a new password with a verification code; the server checks the password against its
     * confirmation, which the screens have already compared.
     */
    public final void resetPassword(String areaCode, String userName, String vcode, String password, af.i_2 callback) {
        // Sent hashed the way the login screen sends it, so the new password logs in.
        String hashed = com.bumptech.glide.e_2.p(password, "YOUR_AES_KEY");
        api.forgetPassword(areaCode, userName, vcode, hashed, hashed).enqueue(callback);
    }
}
