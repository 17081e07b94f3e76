/*
 * Shared TextWatcher where only afterTextChanged does work, dispatching on kind to one form. Kinds
 * 2 to 4 and 10 compute the button state here from the form's bound fields; the other kinds hand
 * off to refresh methods on the activity, which reread their own fields. The activity object must
 * be of the class that matches kind, or the cast throws ClassCastException at the first edit.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.device.binding.LoginBinding;
import app.device.binding.RegisterBinding;
import app.device.binding.RetrievePasswordBinding;

import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.MachineTranslationActivity;

import databinding.MachineTranslationBinding;

/**
 * The forms' text watcher: after each edit it refreshes the form's buttons. kind picks the form:
 * 2 login, 3 register, 4 password reset of the earbuds app; 5 bind phone, 6 edit email, 7 edit
 * password, 8 edit phone, 9 login, 10 text translation, 11 register, 12 password reset of the AI
 * module.
 */
public final class l2_2 implements TextWatcher {

    /**
     * Held as Object and cast per kind so one class serves every form; the caller must pair it
     * with the matching kind.
     */
    public final Object activity;

    public final int kind;

    public l2_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Left empty; the refresh waits until the edit has been applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 2: {
                // Login needs the account and the password.
                LoginBinding binding = (LoginBinding) ((com.dallavio.audio.ui.LoginActivity) this.activity).binding;
                // s is only the edited field, so both fields are read again; e.g. an account of
                // "a" with an empty password leaves the button disabled.
                binding.tvLogin.setEnabled(filled(binding.etPhoneEmail.getText())
                        && filled(binding.etPassword.getText()));
                return;
            }
            case 3: {
                // Registering needs all four fields.
                RegisterBinding binding = (RegisterBinding) ((com.dallavio.audio.ui.RegisterActivity) this.activity).binding;
                // All four must be non-empty; one empty field, such as the code, disables the
                // button even when both passwords are filled.
                binding.tvRegister.setEnabled(filled(binding.etPhoneEmail.getText()) && filled(binding.etVcode.getText())
                        && filled(binding.etPassword.getText()) && filled(binding.etPasswordAgain.getText()));
                return;
            }
            case 4: {
                // A password reset needs all four fields.
                RetrievePasswordBinding binding =
                        (RetrievePasswordBinding) ((com.dallavio.audio.ui.RetrievePasswordActivity) this.activity).binding;
                binding.tvConfirm.setEnabled(filled(binding.etPhoneEmail.getText()) && filled(binding.etVcode.getText())
                        && filled(binding.etPassword.getText()) && filled(binding.etPasswordAgain.getText()));
                return;
            }
            // Kinds 5, 6 and 8 go through static helpers that take the activity, while 7, 9, 11
            // and 12 call instance methods on it.
            case 5:
                BindPhoneActivity.refreshConfirmColor((BindPhoneActivity) this.activity);
                return;
            case 6:
                EditEmailActivity.refreshConfirmColor((EditEmailActivity) this.activity);
                return;
            // Both refreshes run on each edit, the get-code color first, then the button state.
            case 7: {
                EditPasswordActivity editPassword = (EditPasswordActivity) this.activity;
                editPassword.updateGetCodeColor();
                editPassword.updateButtonEnabled();
                return;
            }
            case 8:
                EditPhoneActivity.updateGetCodeColor((EditPhoneActivity) this.activity);
                return;
            case 9:
                ((com.selviro.ai.ui.LoginActivity) this.activity).updateLoginButtonState();
                return;
            case 10: {
                // The translate button shows as selected while there is text to translate.
                MachineTranslationActivity translation = (MachineTranslationActivity) this.activity;
                ((MachineTranslationBinding) translation.binding).tvTranslation.setSelected(filled(s));
                return;
            }
            case 11: {
                com.selviro.ai.ui.RegisterActivity register = (com.selviro.ai.ui.RegisterActivity) this.activity;
                register.updateGetVcodeColor();
                register.updateSubmitEnabled();
                return;
            }
            case 12: {
                com.selviro.ai.ui.RetrievePasswordActivity retrieve = (com.selviro.ai.ui.RetrievePasswordActivity) this.activity;
                retrieve.updateConfirmTextColor();
                retrieve.updateConfirmButtonEnabled();
                return;
            }
            default:
                // A kind with no form fails at the first edit, not at construction, since the
                // constructor does not check kind.
                throw new IllegalStateException("No form for kind " + this.kind);
        }
    }

    /**
     * True only for non-null text with at least one character; whitespace such as a single space
     * counts as filled.
     */
    private static boolean filled(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
