/*
 * Handles the registration screen's clicks by mode: 0 closes it, 1 opens the country code picker,
 * 2 requests a verification code, and any other value submits the registration. Mode 2 and the
 * default read the form fields from the activity's binding and validate them in order, stopping at
 * the first failure with a confirm dialog. phoneEnabled only changes the wording of those
 * messages, not which account formats pass. Only a form that passes every check reaches the view
 * model, and the result of that request goes to a RegisterCallback.
 */
package app.listeners;

import android.view.View;

import app.assistant.CountryCodeDialogFragment;
import app.chat.RegisterLoginCallback;
import app.chat.RegisterViewModel;
import app.device.AppContext;
import app.language.LanguageCodes;
import com.selviro.lib.util.AnimUtil;
import databinding.RegisterBinding;
import app.display.DisplayUtils;
import app.util.StringUtils;
import com.bumptech.glide.e_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.RegisterActivity;

public final class RegisterClickListener implements View.OnClickListener {

    public final int mode;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        RegisterActivity activity = this.activity;
        switch (mode) {
            case 0:
                int inputTypeAll = RegisterActivity.DEFAULT_MODE;
                activity.finish();
                return;
            case 1:
                // The picker is created on first use and kept on the activity for later taps.
                if (activity.countryCodeDialog == null) {
                    activity.countryCodeDialog = new CountryCodeDialogFragment();
                }
                // A picker that is already showing is left alone, so the fragment is not shown
                // twice.
                if (activity.countryCodeDialog.isShowing()) {
                    return;
                }
                CountryCodeDialogFragment countryCodeDialogFragment = activity.countryCodeDialog;
                // The listener is set anew before each show.
                countryCodeDialogFragment.listener = new MultiActionCallback(11, activity);
                countryCodeDialogFragment.show(activity.getSupportFragmentManager(), activity.tag);
                return;
            case 2:
                int inputType = RegisterActivity.DEFAULT_MODE;
                String account = String.valueOf(((RegisterBinding) activity.binding).tvUserId.getText());
                // The platform value "1" is sent with every request.
                String platform = String.valueOf(1);
                // This argument carries the language code of the current locale.
                String deviceId = String.valueOf(LanguageCodes.getLanguageCode(AppContext.getCurrentLocale()));
                // Sent exactly as it appears in the field, with any plus sign included.
                String countryCode = String.valueOf(((RegisterBinding) activity.binding).tvPhoneCode.getText());
                if (StringUtils.isEmpty(account)) {
                    if (activity.phoneEnabled) {
                        activity.showConfirm(activity.getString(R.string.please_input_phone_or_email), null);
                        return;
                    } else {
                        activity.showConfirm(activity.getString(R.string.please_input_email), null);
                        return;
                    }
                } else {
                    if (!StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !StringUtils.matches(account, "^\\d{11}$")) {
                        if (activity.phoneEnabled) {
                            activity.showConfirm(activity.getString(R.string.phone_or_email_format_error), null);
                        } else {
                            activity.showConfirm(activity.getString(R.string.email_format_error), null);
                        }
                        return;
                    }
                    ((RegisterBinding) activity.binding).tvGetVcode.setEnabled(false);
                    activity.updateGetVcodeColor();
                    activity.viewModel.sendVerifyCode(countryCode, account, platform, deviceId, new RegisterCallback(activity, 0));
                    return;
                }
            default:
                int registerInputType = RegisterActivity.DEFAULT_MODE;
                // The agreement checkbox is checked first: when it is unchecked, it is shaken, a
                // toast is shown, and no field is validated.
                if (!((RegisterBinding) activity.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((RegisterBinding) activity.binding).cbUserAgreeCheck);
                    DisplayUtils.showToast(activity, activity.getString(R.string.agree_policy_tip));
                    return;
                }
                String registerCountryCode = String.valueOf(((RegisterBinding) activity.binding).tvPhoneCode.getText());
                String registerAccount = String.valueOf(((RegisterBinding) activity.binding).tvUserId.getText());
                String vcode = String.valueOf(((RegisterBinding) activity.binding).tvVcode.getText());
                String password = String.valueOf(((RegisterBinding) activity.binding).tvPassword.getText());
                String confirmPassword = String.valueOf(((RegisterBinding) activity.binding).tvPasswordAgain.getText());
                if (StringUtils.isEmpty(registerAccount)) {
                    if (activity.phoneEnabled) {
                        activity.showConfirm(activity.getString(R.string.please_input_phone_or_email), null);
                        return;
                    } else {
                        activity.showConfirm(activity.getString(R.string.please_input_email), null);
                        return;
                    }
                }
                if (!StringUtils.matches(registerAccount, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !StringUtils.matches(registerAccount, "^\\d{11}$")) {
                    if (activity.phoneEnabled) {
                        activity.showConfirm(activity.getString(R.string.phone_or_email_format_error), null);
                    } else {
                        activity.showConfirm(activity.getString(R.string.email_format_error), null);
                    }
                    return;
                }
                // The code must be non-empty and at least 4 characters long; no upper bound or
                // digit check is made here.
                if (StringUtils.isEmpty(vcode) || vcode.length() < 4) {
                    activity.showConfirm(activity.getString(R.string.vcode_error), null);
                    return;
                } else if (!StringUtils.matches(password, "^[^\\s]{6,16}$")) {
                    activity.showConfirm(activity.getString(R.string.password_format_error), null);
                    return;
                } else if (!password.equals(confirmPassword)) {
                    activity.showConfirm(activity.getString(R.string.password_inconsistency), null);
                    return;
                } else {
                    RegisterCallback registerCallback = new RegisterCallback(activity, 1);
                    RegisterViewModel registerViewModel = activity.viewModel;
                    registerViewModel.getClass();
                    // The password goes through e_2.p with a fixed key string, and only that
                    // result is passed to the register call.
                    String encryptedPassword = e_2.p(password, "YOUR_AES_KEY");
                    // Every "+" is removed from the country code before sending, so "+86" becomes
                    // "86".
                    registerViewModel.api.register(registerCountryCode.replace("+", ""), registerAccount, vcode, encryptedPassword).enqueue(new RegisterLoginCallback(registerCallback, 0));
                    return;
                }
        }
    }
}
