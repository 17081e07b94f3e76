/*
 * Handles the email edit screen's buttons by action code. Code 0 closes the screen. Code 1 checks
 * the entered email and requests a verification code. Any other code checks the email and the
 * code, then binds the email through the repository. Invalid input is reported through the
 * activity's result dialog, and nothing is sent.
 */
package app.auth;

import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.EditEmailActivity;
import app.device.binding.EditEmailBinding;
import app.language.LanguageCodes;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import app.dispatch.CallbackAdapter;
import app.listeners.CallbackDispatcher;
import viewmodel.LoginViewModel;
import viewmodel.UserCallback;

public final class EditEmailClickListener implements View.OnClickListener {
  public final int action;
  public final EditEmailActivity activity;

  public EditEmailClickListener(EditEmailActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {  final EditEmailActivity activity=this.activity;
                final int i=EditEmailActivity.INITIAL_INDEX;
                activity.finish();
		    } break;
            case 1: {  final EditEmailActivity activity=this.activity;
                final int i=EditEmailActivity.INITIAL_INDEX;
                String s=String.valueOf(((EditEmailBinding)activity.binding).etPhoneEmail.getText());
                // The code request sends the fixed values 3 and 86 as strings, together with the
                // app locale's language code.
                final String s2 = String.valueOf(3);
                final String s3 = String.valueOf(LanguageCodes.getLanguageCode(MultiLanguageUtils.getAppLocale(activity)));
                final String s4 = String.valueOf(86);

                // Emptiness is checked before format, so an empty field shows the input prompt
                // rather than the format error.
                if (StringUtil.isNullOrEmpty(s)) {
                    String i2=activity.getString(R.string.please_input_email);
                    activity.showResultDialog(i2, false);
                }else{
                    // The pattern needs word characters, optionally joined by -, + or ., then an
                    // @, then a domain with at least one dot part. Text with no dot after the @ is
                    // rejected.
                    if (!StringUtil.isMatch(s, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                        String i3=activity.getString(R.string.please_input_correct_format_email);
                        activity.showResultDialog(i3, false);
                    }else{
                        ((EditEmailBinding)activity.binding).tvGetVcode.setEnabled(false);
                        LoginViewModel loginViewModel=activity.viewModel;
                        loginViewModel.sendVerificationCode(s4, s, s2, s3, new CallbackDispatcher(2, activity));
                    }
                }
		    } break;
            default: {  final EditEmailActivity activity=this.activity;
                final int i=EditEmailActivity.INITIAL_INDEX;
                String s=String.valueOf(((EditEmailBinding)activity.binding).etPhoneEmail.getText());
                String s2=String.valueOf(((EditEmailBinding)activity.binding).etVcode.getText());
                // The checks run in order: empty email, empty code, email format, then code
                // length. The first failure shows its message and stops.
                if (StringUtil.isNullOrEmpty(s)) {
                    String i2=activity.getString(R.string.email_empty_error);
                    activity.showResultDialog(i2, false);
                    return;
                }else{
                    if (StringUtil.isNullOrEmpty(s2)) {
                        String i3=activity.getString(R.string.vcode_empty_error);
                        activity.showResultDialog(i3, false);
                        return;
                    }else{
                        if (!StringUtil.isMatch(s, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                            String i4=activity.getString(R.string.please_input_correct_format_email);
                            activity.showResultDialog(i4, false);
                        }else{
                            // The code must have at least 4 characters; for example, 123 is
                            // rejected and 1234 is sent.
                            if (!StringUtil.isNullOrEmpty(s2) && s2.length()>= 4) {
                                LoginViewModel loginViewModel=activity.viewModel;
                                CallbackAdapter callbackAdapter=new CallbackAdapter(16, activity);
                                // The bind call passes an empty string first, then the email and
                                // the code. Its reply goes to a UserCallback wrapping
                                // CallbackAdapter code 16.
                                loginViewModel.repository.bindEmail("", s, s2).enqueue(new UserCallback(callbackAdapter, 0));
                            }else{
                                String i5=activity.getString(R.string.please_input_correct_format_vcode);
                                activity.showResultDialog(i5, false);
                            }
                        }
                    }
                }
		    } break;
        }
    }
}
