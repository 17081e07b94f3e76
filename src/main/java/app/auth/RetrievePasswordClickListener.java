/*
 * Handles clicks on the retrieve-password screen, and the type decides the action. Type 0 closes
 * the activity, 1 checks the account and requests a verification code, and any other value checks
 * the full form and submits a password reset. Inputs are read from the activity's
 * RetrievePasswordBinding at click time and checked in the same order and with the same patterns
 * as registration. Replies go to a RetrievePasswordResponseCallback on the same activity.
 */
package app.auth;

import android.view.View;

import app.device.binding.RetrievePasswordBinding;
import app.language.LanguageCodes;
import viewmodel.LoginViewModel;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.RetrievePasswordActivity;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;

public final class RetrievePasswordClickListener
implements View.OnClickListener {
    public final RetrievePasswordActivity activity;
    /**
     * Fixed at construction; it chooses the branch in onClick.
     */
    public final int type;

    public RetrievePasswordClickListener(RetrievePasswordActivity retrievePasswordActivity, int type) {
        this.type = type;
        this.activity = retrievePasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RetrievePasswordActivity retrievePasswordActivity = this.activity;
        switch (type) {
            // Though written first, this block runs for every type except 0 and 1.
            default: {
                int defaultValue = RetrievePasswordActivity.DEFAULT;
                String countryCode = String.valueOf(86);
                String account = String.valueOf(((RetrievePasswordBinding)retrievePasswordActivity.binding).etPhoneEmail.getText());
                String verifyCode = String.valueOf(((RetrievePasswordBinding)retrievePasswordActivity.binding).etVcode.getText());
                String password = String.valueOf(((RetrievePasswordBinding)retrievePasswordActivity.binding).etPassword.getText());
                String confirmPassword = String.valueOf(((RetrievePasswordBinding)retrievePasswordActivity.binding).etPasswordAgain.getText());
                // Each check stops at the first failure, so only one tip dialog shows per tap.
                if (StringUtil.isNullOrEmpty(account)) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(retrievePasswordActivity.isPhoneMode ? R.string.please_input_phone : R.string.please_input_email), null);
                    return;
                }
                // Exactly 11 digits; a number with 10 or 12 digits fails.
                if (retrievePasswordActivity.isPhoneMode && !StringUtil.isMatch(account, "^\\d{11}$")) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.please_input_correct_format_phone), null);
                    return;
                }
                if (!retrievePasswordActivity.isPhoneMode && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.please_input_correct_format_email), null);
                    return;
                }
                // At least four characters, with no upper limit: "123" fails, "1234" passes.
                if (StringUtil.isNullOrEmpty(verifyCode) || verifyCode.length() < 4) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.please_input_correct_format_vcode), null);
                    return;
                }
                if (StringUtil.isNullOrEmpty(password)) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.please_input_password), null);
                    return;
                }
                // A letter followed by 5 to 15 letters or digits, 6 to 16 in all: "Abc123" passes,
                // "Abc12" is one character short.
                if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.password_format_error), null);
                    return;
                }
                // Compared as typed, before the digest replaces password.
                if (!password.equals(confirmPassword)) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.two_password_input_diff), null);
                    return;
                }
                // Callback type 1 selects the reset-reply handling.
                RetrievePasswordResponseCallback retrievePasswordResponseCallback = new RetrievePasswordResponseCallback(retrievePasswordActivity, 1);
                LoginViewModel loginViewModel = retrievePasswordActivity.viewModel;
                countryCode = countryCode.replace("+", "");
                // Hashed with HMAC-SHA1 under the same key string as registration, so both flows
                // send a digest made the same way.
                password = SecretUtil.genHmacSha1(password, "YOUR_PASSWORD_HMAC_KEY");
                // The digest is passed for two arguments. Unlike registration, this path checks no
                // agreement box before sending.
                loginViewModel.repository.resetPassword(countryCode, account, verifyCode, password, password).enqueue(retrievePasswordResponseCallback);
                return;
            }
            case 1: {
                int defaultValue = RetrievePasswordActivity.DEFAULT;
                String account = String.valueOf(((RetrievePasswordBinding)retrievePasswordActivity.binding).etPhoneEmail.getText());
                // This flow sends code type 2, where registration sends 1.
                String codeType = String.valueOf(2);
                String language = String.valueOf(LanguageCodes.getLanguageCode(MultiLanguageUtils.getAppLocale(retrievePasswordActivity)));
                String countryCode = String.valueOf(86);
                if (StringUtil.isNullOrEmpty(account)) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(retrievePasswordActivity.isPhoneMode ? R.string.please_input_phone : R.string.please_input_email), null);
                    return;
                }
                if (retrievePasswordActivity.isPhoneMode && !StringUtil.isMatch(account, "^\\d{11}$")) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.please_input_correct_format_phone), null);
                    return;
                }
                if (!retrievePasswordActivity.isPhoneMode && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    retrievePasswordActivity.showTipDialog(false, retrievePasswordActivity.getString(R.string.please_input_correct_format_email), null);
                    return;
                }
                ((RetrievePasswordBinding)retrievePasswordActivity.binding).tvGetVcode.setEnabled(false);
                // The button was disabled just before, so taps during the request do nothing.
                // Callback type 0 handles the code reply and enables the button again on failure.
                RetrievePasswordResponseCallback retrievePasswordResponseCallback = new RetrievePasswordResponseCallback(retrievePasswordActivity, 0);
                retrievePasswordActivity.viewModel.sendVerifyCode(countryCode, account, codeType, language, retrievePasswordResponseCallback);
                return;
            }
            // Type 0 falls out of the switch and finishes the activity.
            case 0: 
        }
        int defaultValue = RetrievePasswordActivity.DEFAULT;
        retrievePasswordActivity.finish();
    }
}
