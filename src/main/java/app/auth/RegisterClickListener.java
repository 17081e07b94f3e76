/*
 * Handles clicks on the registration screen, and the int type chosen at construction decides which
 * action an instance performs. Types 0 and 1 switch the activity's mode, 2 closes it, 3 checks the
 * account and requests a verification code, and 4 checks the whole form and submits the
 * registration. Any other value passes the user agreement check and then goes to the home screen.
 * Field values are read from the activity's RegisterBinding at click time, and network replies go
 * to a RegisterResponseCallback that reports back to the same activity.
 */
package app.auth;

import android.view.View;

import app.device.binding.RegisterBinding;
import app.language.LanguageCodes;
import viewmodel.LoginCallback;
import viewmodel.LoginViewModel;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.HomeActivity;
import com.dallavio.audio.ui.RegisterActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;

public final class RegisterClickListener
implements View.OnClickListener {
    public final RegisterActivity activity;
    /**
     * Fixed for the life of the listener and read on every click to choose the branch, so each
     * button needs its own instance with its own value.
     */
    public final int type;

    public RegisterClickListener(RegisterActivity registerActivity, int type) {
        this.type = type;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RegisterActivity registerActivity = this.activity;
        switch (type) {
            case 0: {
                int defaultValue = RegisterActivity.DEFAULT;
                // Types 0 and 1 differ only in the flag passed to switchMode, which later branches
                // see through isPhoneMode.
                registerActivity.switchMode(true);
                return;
            }
            case 1: {
                int defaultValue = RegisterActivity.DEFAULT;
                registerActivity.switchMode(false);
                return;
            }
            case 2: {
                int defaultValue = RegisterActivity.DEFAULT;
                registerActivity.finish();
                return;
            }
            case 3: {
                int defaultValue = RegisterActivity.DEFAULT;
                // Reads the field at click time, so validation sees whatever is on screen when the
                // button is tapped.
                String account = String.valueOf(((RegisterBinding)registerActivity.binding).etPhoneEmail.getText());
                // Registration sends code type 1, where the retrieve-password listener sends 2 for
                // the same request.
                String codeType = String.valueOf(1);
                // The language code comes from the app's locale, not from a form field.
                String language = String.valueOf(LanguageCodes.getLanguageCode(MultiLanguageUtils.getAppLocale(registerActivity)));
                String countryCode = String.valueOf(86);
                // Checks run in order and stop at the first failure, so the user sees one tip
                // dialog per tap: empty account first, then the phone or email format chosen by
                // isPhoneMode.
                if (StringUtil.isNullOrEmpty(account)) {
                    registerActivity.showTipDialog(false, registerActivity.getString(registerActivity.isPhoneMode ? R.string.please_input_phone : R.string.please_input_email), null);
                    return;
                }
                // Phone accounts must be exactly 11 digits: "13800000000" passes, and the same
                // number with one digit fewer fails.
                if (registerActivity.isPhoneMode && !StringUtil.isMatch(account, "^\\d{11}$")) {
                    registerActivity.showTipDialog(false, registerActivity.getString(R.string.please_input_correct_format_phone), null);
                    return;
                }
                if (!registerActivity.isPhoneMode && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    registerActivity.showTipDialog(false, registerActivity.getString(R.string.please_input_correct_format_email), null);
                    return;
                }
                ((RegisterBinding)registerActivity.binding).tvGetVcode.setEnabled(false);
                // The button is disabled before the request so repeated taps cannot send several
                // requests. Callback type 0 routes the reply to the verification-code handling,
                // which enables the button again on failure.
                RegisterResponseCallback registerResponseCallback = new RegisterResponseCallback(registerActivity, 0);
                registerActivity.viewModel.sendVerifyCode(countryCode, account, codeType, language, registerResponseCallback);
                return;
            }
            case 4: {
                int defaultValue = RegisterActivity.DEFAULT;
                // Callback type 1 selects the registration-reply handling.
                RegisterResponseCallback registerResponseCallback = new RegisterResponseCallback(registerActivity, 1);
                String countryCode = String.valueOf(86);
                String account = String.valueOf(((RegisterBinding)registerActivity.binding).etPhoneEmail.getText());
                String verifyCode = String.valueOf(((RegisterBinding)registerActivity.binding).etVcode.getText());
                String password = String.valueOf(((RegisterBinding)registerActivity.binding).etPassword.getText());
                String confirmPassword = String.valueOf(((RegisterBinding)registerActivity.binding).etPasswordAgain.getText());
                if (StringUtil.isNullOrEmpty(account)) {
                    registerActivity.showTipDialog(false, registerActivity.getString(registerActivity.isPhoneMode ? R.string.please_input_phone : R.string.please_input_email), null);
                    return;
                }
                if (registerActivity.isPhoneMode && !StringUtil.isMatch(account, "^\\d{11}$")) {
                    registerActivity.showTipDialog(false, registerActivity.getString(R.string.please_input_correct_format_phone), null);
                    return;
                }
                if (!registerActivity.isPhoneMode && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    registerActivity.showTipDialog(false, registerActivity.getString(R.string.please_input_correct_format_email), null);
                    return;
                }
                // The code must be non-empty and at least four characters long, with no upper
                // limit: "123" fails, "1234" and "123456" pass.
                if (StringUtil.isNullOrEmpty(verifyCode) || verifyCode.length() < 4) {
                    registerActivity.showTipDialog(false, registerActivity.getString(R.string.please_input_correct_format_vcode), null);
                    return;
                }
                if (StringUtil.isNullOrEmpty(password)) {
                    registerActivity.showTipDialog(false, registerActivity.getString(R.string.please_input_password), null);
                    return;
                }
                // A letter first, then 5 to 15 letters or digits, so 6 to 16 characters in all:
                // "a12345" passes, "1abcde" and "abc12" fail.
                if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    registerActivity.showTipDialog(false, registerActivity.getString(R.string.password_format_error), null);
                    return;
                }
                // Compared as typed, before the digest replaces password.
                if (!password.equals(confirmPassword)) {
                    registerActivity.showTipDialog(false, registerActivity.getString(R.string.two_password_input_diff), null);
                    return;
                }
                // The agreement box is checked last, so a form with other errors reports those
                // first; shaking the box points the user to it.
                if (!((RegisterBinding)registerActivity.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((RegisterBinding)registerActivity.binding).cbUserAgreeCheck);
                    ToastUtil.showToast(registerActivity, registerActivity.getString(R.string.agree_policy_tip));
                    return;
                }
                LoginViewModel loginViewModel = registerActivity.viewModel;
                // The password is replaced by its HMAC-SHA1 digest under a fixed key string, so
                // only the digest is sent. The retrieve-password listener uses the same key
                // string.
                password = SecretUtil.genHmacSha1(password, "YOUR_PASSWORD_HMAC_KEY");
                // Strips any plus sign; with the fixed value above, the string stays unchanged.
                countryCode = countryCode.replace("+", "");
                // The reply reaches registerResponseCallback through a LoginCallback wrapper built
                // with 0.
                loginViewModel.repository.registerUser(countryCode, account, verifyCode, password).enqueue(new LoginCallback(registerResponseCallback, 0));
                return;
            }
        }
        // Reached for any type other than 0 to 4.
        int defaultValue = RegisterActivity.DEFAULT;
        if (!((RegisterBinding)registerActivity.binding).cbUserAgreeCheck.isChecked()) {
            AnimUtil.jitterView(((RegisterBinding)registerActivity.binding).cbUserAgreeCheck);
            ToastUtil.showToast(registerActivity, registerActivity.getString(R.string.agree_policy_tip));
            return;
        }
        // Finishing after the jump removes registration from the back stack, so back does not
        // return to it.
        ActivityUtil.jump(registerActivity, HomeActivity.class);
        registerActivity.finish();
    }
}
