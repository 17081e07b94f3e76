/*
 * Handles clicks on the phone binding screen by action code: 0 and 1 close the activity, 2 opens
 * the country code picker, 3 submits the phone number with its verification code, and any other
 * value requests a verification code. Both the submit and the request path accept only an 11-digit
 * number and otherwise show the phone format tip. Results come back through callback objects built
 * with the activity, so the listener keeps no state of its own.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.BindPhoneActivity;

import app.assistant.CountryCodeDialogFragment;
import app.chat.EditUserCallback;
import app.chat.RegisterViewModel;
import app.display.DisplayUtils;
import app.device.AppContext;
import app.language.LanguageCodes;
import app.util.StringUtils;
import databinding.ActivityBinding2;

public final class BindPhoneClickListener implements View.OnClickListener {
    public final int action;
    public final BindPhoneActivity activity;

    public BindPhoneClickListener(BindPhoneActivity bindPhoneActivity, int i) {

        this.action = i;
        this.activity = bindPhoneActivity;
    }

    @Override
    public final void onClick(View view) {

        int i = this.action;

        BindPhoneActivity bindPhoneActivity = this.activity;

        switch (i) {
            case 0:
                bindPhoneActivity.finish();
                return;

            case 1:
                bindPhoneActivity.finish();
                return;

            case 2:
                // The picker fragment is created once and kept on the activity, so later taps
                // reuse the same instance.
                if (bindPhoneActivity.phoneHelper == null) {
                    bindPhoneActivity.phoneHelper = new CountryCodeDialogFragment();
                }

                if (!bindPhoneActivity.phoneHelper.isShowing()) {
                    CountryCodeDialogFragment countryCodeDialogFragment = bindPhoneActivity.phoneHelper;
                    // The listener is reassigned before each show, using selector 7.
                    countryCodeDialogFragment.listener = new MultiModeCallback(7, bindPhoneActivity);
                    countryCodeDialogFragment.show(bindPhoneActivity.getSupportFragmentManager(), bindPhoneActivity.tag);
                    return;
                }
                return;

            case 3:
                String countryCode = String.valueOf(((ActivityBinding2) bindPhoneActivity.binding).tvPhoneCode.getText());
                String phone = String.valueOf(((ActivityBinding2) bindPhoneActivity.binding).tvUserId.getText());
                String code = String.valueOf(((ActivityBinding2) bindPhoneActivity.binding).tvVcode.getText());

                // The code is checked before the phone, so an empty code together with a bad
                // number reports the missing code first.
                if (StringUtils.isBlank(code)) {
                    bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.please_input_vcode), null);
                } else if (StringUtils.matches(phone, "^\\d{11}$")) {
                    RegisterViewModel registerViewModel = bindPhoneActivity.viewModel;
                    MultiCallbackHandler activityClickCallback = new MultiCallbackHandler(1, bindPhoneActivity);
                    registerViewModel.getClass();
                    // The country code is sent without its leading "+"
                    String countryCodeDigits = countryCode.replace("+", "");
                    // A country code shown as +44 is sent as 44; the phone and code go as read
                    // from the fields, and EditUserCallback gets the phone along with the handler
                    // built with selector 1.
                    registerViewModel.api.editAccount(countryCodeDigits, phone, code).enqueue(new EditUserCallback(activityClickCallback, phone, 0));
                } else {
                    bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.phone_format_error), null);
                }
                return;

            default:
                String str5 = String.valueOf(((ActivityBinding2) bindPhoneActivity.binding).tvUserId.getText());
                if (StringUtils.matches(str5, "^\\d{11}$")) {
                    // Sends an empty first argument, the phone, the fixed type 3 and the current
                    // locale's language code; the reply goes to a CallbackDispatcher with selector
                    // 7.
                    bindPhoneActivity.viewModel.sendVerifyCode("", str5, String.valueOf(3), String.valueOf(LanguageCodes.getLanguageCode(AppContext.getCurrentLocale())), new CallbackDispatcher(7, bindPhoneActivity));
                } else {
                    bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.phone_format_error), null);
                }
                return;
        }
    }
}
