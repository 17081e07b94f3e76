/*
 * Handles the login page's buttons by action code: switching between login modes, opening
 * registration or password recovery, validating and submitting a login, and going straight to the
 * home page. A submission checks the inputs in a fixed order and stops at the first failure with
 * an error dialog, or with a shake and a toast for the agreement box. Only when every check passes
 * does it hash the password and call the repository with a LoginCallback, which reports back to
 * the activity through a dispatcher.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import app.device.binding.LoginBinding;
import app.listeners.CallbackDispatcher;
import viewmodel.LoginCallback;
import viewmodel.LoginViewModel;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.HomeActivity;
import com.dallavio.audio.ui.LoginActivity;
import com.dallavio.audio.ui.RegisterActivity;
import com.dallavio.audio.ui.RetrievePasswordActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LoginActivity loginActivity = this.activity;
        switch (action) {
            case 0:
                // Codes 0 and 1 call setLoginMode with true and false; the activity decides which
                // mode each flag means.
                loginActivity.setLoginMode(true);
                return;
            case 1:
                loginActivity.setLoginMode(false);
                return;
            case 2:
                ActivityUtil.jump(loginActivity, RegisterActivity.class);
                return;
            case 3:
                Intent intent = new Intent(loginActivity, RetrievePasswordActivity.class);
                // Recovery gets the current mode as the boolean extra is_phone.
                intent.putExtra("is_phone", loginActivity.isPhoneLogin);
                loginActivity.startActivity(intent);
                return;
            case 4:
                String account = String.valueOf(((LoginBinding) loginActivity.binding).etPhoneEmail.getText());
                String password = String.valueOf(((LoginBinding) loginActivity.binding).etPassword.getText());
                // The country code is fixed at 86, and the later replace of a plus sign leaves it
                // as "86".
                String countryCode = String.valueOf(86);
                if (StringUtil.isNullOrEmpty(account)) {
                    loginActivity.showErrorDialog(loginActivity.getString(loginActivity.isPhoneLogin ? R.string.please_input_phone : R.string.please_input_email), false);
                    return;
                } else if (loginActivity.isPhoneLogin && !StringUtil.isMatch(account, "^\\d{11}$")) {
                    loginActivity.showErrorDialog(loginActivity.getString(R.string.please_input_correct_format_phone), false);
                    return;
                } else if (!loginActivity.isPhoneLogin && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    loginActivity.showErrorDialog(loginActivity.getString(R.string.please_input_correct_format_email), false);
                    return;
                } else if (StringUtil.isNullOrEmpty(password)) {
                    loginActivity.showErrorDialog(loginActivity.getString(R.string.please_input_password), false);
                    return;
                } else if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    loginActivity.showErrorDialog(loginActivity.getString(R.string.password_format_error), false);
                    return;
                } else if (!((LoginBinding) loginActivity.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) loginActivity.binding).cbUserAgreeCheck);
                    ToastUtil.showToast(loginActivity, loginActivity.getString(R.string.agree_policy_tip));
                    return;
                } else {
                    // The login type is sent as "1", and the password goes out as an HMAC-SHA1
                    // from SecretUtil rather than as typed. The result goes to LoginCallback code
                    // 1, which wraps a dispatcher built with code 4 and this activity.
                    String loginType = String.valueOf(1);
                    LoginViewModel loginViewModel = loginActivity.viewModel;
                    CallbackDispatcher resultDispatcher = new CallbackDispatcher(4, loginActivity);
                    loginViewModel.repository.login(loginType, countryCode.replace("+", ""), account, SecretUtil.genHmacSha1(password, "YOUR_PASSWORD_HMAC_KEY")).T(new LoginCallback(resultDispatcher, 1));
                    return;
                }
            default:
                // Code 5 and above, and any negative code, enter the home page only when the
                // agreement is checked. The login activity is then finished so that back does not
                // return to it.
                if (!((LoginBinding) loginActivity.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) loginActivity.binding).cbUserAgreeCheck);
                    ToastUtil.showToast(loginActivity, loginActivity.getString(R.string.agree_policy_tip));
                    return;
                }
                ActivityUtil.jump(loginActivity, HomeActivity.class);
                loginActivity.finish();
                return;
        }
    }
}
