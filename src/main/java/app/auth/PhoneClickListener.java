/*
 * Handles the change phone screen's buttons and the reply to the binding request. Sending a code
 * and binding both check the number with checkPhone first. Binding also needs a code of at least 4
 * characters and is enqueued with this listener as the reply target, so its result ends in
 * onSuccess or onFail, which show a dialog without closing the screen.
 */
package app.auth;

import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.EditPhoneActivity;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;

import app.chat.UserResultCallback;
import app.device.binding.EditPhoneBinding;
import app.language.LanguageCodes;
import app.listeners.CallbackDispatcher;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import viewmodel.UserCallback;

/**
 * The change phone screen: 0 closes it, 1 sends a verification code to the new number (code type
 * 3), 2 binds the number with its code. The binding result comes back to this listener.
 */
public final class PhoneClickListener implements View.OnClickListener, UserResultCallback {
    public final int action;
    public final EditPhoneActivity activity;

    public PhoneClickListener(EditPhoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPhoneBinding binding = activity.binding;
        // The field is read before the switch, so it is read even when the action only closes the
        // screen.
        String phone = String.valueOf(binding.etPhoneEmail.getText());
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                if (!checkPhone(phone)) {
                    return;
                }
                // The button is disabled before the request so it cannot be tapped twice; nothing
                // in this class enables it again.
                binding.tvGetVcode.setEnabled(false);
                // The code is requested in the language of the app's locale.
                String language = String.valueOf(LanguageCodes.getLanguageCode(MultiLanguageUtils.getAppLocale(activity)));
                activity.viewModel.sendVerificationCode(String.valueOf(86), phone, String.valueOf(3), language,
                        new CallbackDispatcher(3, activity));
                return;
            }
            // Every action other than 0 and 1 binds the number.
            default: {
                if (!checkPhone(phone)) {
                    return;
                }
                String code = String.valueOf(binding.etVcode.getText());
                // An empty code or one shorter than 4 characters, such as "123", is refused before
                // any request is made.
                if (StringUtil.isNullOrEmpty(code) || code.length() < 4) {
                    activity.showResultDialog(activity.getString(R.string.please_input_correct_format_vcode), false);
                    return;
                }
                activity.viewModel.repository.bindEmail(String.valueOf(86), phone, code).enqueue(new UserCallback(this, 0));
            }
        }
    }

    /**
     * Shows the matching dialog and returns false for an empty number or one that is not exactly
     * 11 digits, so "1380000000" (10 digits) fails; returns true otherwise.
     */
    private boolean checkPhone(String phone) {
        if (StringUtil.isNullOrEmpty(phone)) {
            activity.showResultDialog(activity.getString(R.string.please_input_phone), false);
            return false;
        }
        if (!StringUtil.isMatch(phone, "^\\d{11}$")) {
            activity.showResultDialog(activity.getString(R.string.please_input_correct_format_phone), false);
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
        // Error code 0 is success; any other code is shown through ResponseCode's message for it.
        if (response.getErrorCode() == 0) {
            activity.showResultDialog(activity.getString(R.string.modification_successful), true);
        } else {
            activity.showResultDialog(ResponseCode.getCodeString(activity, response.getErrorCode()), false);
        }
    }

    @Override
    public void onFail() {
        activity.showResultDialog(activity.getString(R.string.modification_failed), false);
    }
}
