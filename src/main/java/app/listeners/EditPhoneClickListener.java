/*
 * Handles clicks on several buttons of the phone-editing screen, with the mode fixed at
 * construction choosing the branch. Mode 0 closes the screen and mode 1 opens a reused
 * country-code picker. Mode 2 checks the verification code and phone number, then sends an account
 * edit. Every other mode checks only the phone number and requests a verification code. Each
 * request's result is routed back through a callback object bound to the same activity.
 */
package app.listeners;

import android.view.View;

import app.assistant.CountryCodeDialogFragment;
import app.chat.EditUserCallback;
import app.chat.RegisterViewModel;
import com.dallavio.audio.R;
import com.selviro.ai.ui.EditPhoneActivity;
import app.display.DisplayUtils;
import app.device.AppContext;
import app.language.LanguageCodes;
import databinding.EditPhoneBinding;
import app.util.StringUtils;

public final class EditPhoneClickListener
implements View.OnClickListener {
    /**
     * Selects which branch onClick runs. One instance serves one button for its whole life.
     */
    public final int mode;
    public final EditPhoneActivity activity;

    public EditPhoneClickListener(EditPhoneActivity editPhoneActivity, int mode) {
        this.mode = mode;
        this.activity = editPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.mode;
        EditPhoneActivity editPhoneActivity = this.activity;
        switch (which) {
            case 0: {
                int defaultType = EditPhoneActivity.DEFAULT_TYPE;
                editPhoneActivity.finish();
                return;
            }
            case 1:
                // The picker is created once and reused. It is set up and shown only when its isAdded()
                // returns false.
                if (editPhoneActivity.countryCodeDialog == null) {
                    editPhoneActivity.countryCodeDialog = new CountryCodeDialogFragment();
                }
                if (!editPhoneActivity.countryCodeDialog.isAdded()) {
                    CountryCodeDialogFragment countryCodeDialogFragment = editPhoneActivity.countryCodeDialog;
                    // A new MultiActionCallback (selector 6, bound to the activity) is attached
                    // before every show, so the listener never refers to an older activity state.
                    countryCodeDialogFragment.listener = new MultiActionCallback(6, editPhoneActivity);
                    countryCodeDialogFragment.show(editPhoneActivity.getSupportFragmentManager(), editPhoneActivity.tag);
                    return;
                }
                return;
            case 2: {
                int defaultType = EditPhoneActivity.DEFAULT_TYPE;
                // The area-code view may hold a leading "+". It is stripped before sending, so
                // "+86" goes out as "86".
                String areaCode = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvPhoneCode.getText());
                String phone = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvUserId.getText());
                String code = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvVcode.getText());
                // The checks run in order, so when both the code and the phone are empty, only the
                // missing-code tip is shown.
                if (StringUtils.isBlank(code)) {
                    editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.please_input_vcode), null);
                    return;
                } else if (!StringUtils.matches(phone, "^\\d{11}$")) {
                    editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.phone_format_error), null);
                    return;
                } else {
                    RegisterViewModel registerViewModel = editPhoneActivity.viewModel;
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(5, editPhoneActivity);
                    registerViewModel.getClass();
                    // The edit is queued asynchronously. EditUserCallback receives the dispatcher
                    // (selector 5), the submitted phone number and 0, and the click returns at
                    // once.
                    registerViewModel.api.editAccount(areaCode.replace("+", ""), phone, code).enqueue(new EditUserCallback(callbackDispatcher, phone, 0));
                    return;
                }
            }
            // Covers every mode other than 0, 1 and 2. The code field is not read here because the
            // code is what is being requested.
            default: {
                int defaultType = EditPhoneActivity.DEFAULT_TYPE;
                String phone = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvUserId.getText());
                if (!StringUtils.matches(phone, "^\\d{11}$")) {
                    editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.phone_format_error), null);
                    return;
                }
                RegisterViewModel registerViewModel = editPhoneActivity.viewModel;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(9, editPhoneActivity);
                // Passes an empty first argument and the type "3". The language code is derived
                // from the current locale and sent as a string. The outcome is reported through a
                // dispatcher with selector 9.
                registerViewModel.sendVerifyCode("", phone, String.valueOf(3), String.valueOf(LanguageCodes.getLanguageCode(AppContext.getCurrentLocale())), callbackDispatcher);
                return;
            }
        }
    }
}
