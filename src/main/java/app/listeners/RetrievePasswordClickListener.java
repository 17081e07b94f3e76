/*
 * Runs the three buttons of the forgotten-password screen, selected by the action given at
 * construction: 0 shows the country-code picker, 1 asks for a verification code, and any other
 * value submits a new password. The send and reset paths read fields from RetrievePasswordBinding
 * and run ordered checks, each failure ending in a tip dialog whose text depends on isPhoneMode.
 * Passing input goes to the view model with RetrievePasswordCallback id 0 for the code or id 1 for
 * the reset. The picker lives in activity.codeTimer, so it is built once and reused.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.RetrievePasswordActivity;
import app.assistant.CountryCodeDialogFragment;
import app.display.DisplayUtils;
import app.device.AppContext;
import app.language.LanguageCodes;
import app.util.StringUtils;
import databinding.RetrievePasswordBinding;

/**
 * 找回密码点击事件处理器
 *
 * <p>处理密码找回页面的所有交互，包括验证码获取、密码重置和国家码选择。</p>
 */
public final class RetrievePasswordClickListener implements View.OnClickListener {

    /** 操作类型 */
    private final int action;

    /** 找回密码 Activity 主实例 */
    private final RetrievePasswordActivity activity;

    /**
     * 构造 RetrievePasswordClickListener 处理器
     *
     * @param activity Activity 实例
     * @param action 操作类型标识
     */
    public RetrievePasswordClickListener(RetrievePasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 处理视图点击事件，根据 action 分发到具体逻辑
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Values other than 0 and 1, negatives included, all reach the reset path.
        switch (action) {
            case 0:
                // 国家码选择逻辑
                onCountryCodeClick(v);
                break;
            case 1:
                // 获取验证码逻辑
                onSendCodeClick(v);
                break;
            default:
                // 重置密码逻辑
                onConfirmClick(v);
                break;
        }
    }

    /**
     * 国家码选择的具体逻辑
     *
     * <p>显示国家码选择对话框，并设置选择回调。</p>
     */
    private void onCountryCodeClick(View v) {
        // The first tap creates the picker and stores it on the activity. MultiModeCallback id 13
        // is set as the listener before every show, and an attached dialog is not shown a second
        // time.
        if (activity.codeTimer == null) {
            activity.codeTimer = new CountryCodeDialogFragment();
        }
        if (!activity.codeTimer.isAdded()) {
            activity.codeTimer.listener = new MultiModeCallback(13, activity);
            activity.codeTimer.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * 获取验证码的具体逻辑
     *
     * <p>验证邮箱或手机号格式后，调用 API 发送验证码。</p>
     */
    private void onSendCodeClick(View v) {
        String account = String.valueOf(((RetrievePasswordBinding) activity.binding).tvUserId.getText());
        String type = String.valueOf(2);
        // Type is the string "2" and appId is the current locale's language code. The country code
        // is the raw tvPhoneCode text, sent even for email accounts.
        String appId = String.valueOf(LanguageCodes.getLanguageCode(AppContext.getCurrentLocale()));
        String countryCode = String.valueOf(((RetrievePasswordBinding) activity.binding).tvPhoneCode.getText());
        // An empty account is caught first and nothing is sent. The tip asks for a phone or email
        // in phone mode, and for an email otherwise.
        if (StringUtils.isEmpty(account)) {
            if (activity.isPhoneMode) {
                activity.showTipDialog(activity.getString(R.string.please_input_phone_or_email), null);
            } else {
                activity.showTipDialog(activity.getString(R.string.please_input_email), null);
            }
        } else {
            // Either an email or exactly 11 digits is accepted in both modes; isPhoneMode only
            // changes the tip text. The button is disabled first so repeated taps do not resend.
            // RetrievePasswordCallback id 0 receives the result.
            if (StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                    || StringUtils.matches(account, "^\\d{11}$")) {
                ((RetrievePasswordBinding) activity.binding).tvGetVcode.setEnabled(false);
                activity.updateConfirmTextColor();
                activity.viewModel.sendVerifyCode(countryCode, account, type, appId, new RetrievePasswordCallback(activity, 0));
                return;
            }
            // Reached only when the account is neither an email nor eleven digits, such as 12345
            // or a@b.
            if (activity.isPhoneMode) {
                activity.showTipDialog(activity.getString(R.string.phone_or_email_format_error), null);
            } else {
                activity.showTipDialog(activity.getString(R.string.email_format_error), null);
            }
        }
    }

    /**
     * 重置密码的具体逻辑
     *
     * <p>验证所有输入字段后，调用 API 重置密码。</p>
     */
    private void onConfirmClick(View v) {
        // All five fields are read before any check, so each tap validates what is on screen at
        // that moment.
        String countryCode = String.valueOf(((RetrievePasswordBinding) activity.binding).tvPhoneCode.getText());
        String account = String.valueOf(((RetrievePasswordBinding) activity.binding).tvUserId.getText());
        String vcode = String.valueOf(((RetrievePasswordBinding) activity.binding).tvVcode.getText());
        String newPassword = String.valueOf(((RetrievePasswordBinding) activity.binding).tvPassword.getText());
        String repeatPwd = String.valueOf(((RetrievePasswordBinding) activity.binding).tvPasswordAgain.getText());
        if (StringUtils.isEmpty(account)) {
            if (activity.isPhoneMode) {
                activity.showTipDialog(activity.getString(R.string.please_input_phone_or_email), null);
            } else {
                activity.showTipDialog(activity.getString(R.string.please_input_email), null);
            }
        } else {
            if (StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                    || StringUtils.matches(account, "^\\d{11}$")) {
                // Both passwords must be 6 to 16 non-whitespace characters. For example, pass1
                // fails at five characters and pass word fails on the space. Either failure shows
                // password_format_error.
                if (StringUtils.matches(newPassword, "^[^\\s]{6,16}$")) {
                    if (StringUtils.matches(repeatPwd, "^[^\\s]{6,16}$")) {
                        // Equality is compared only once both passwords pass the format check. So
                        // a short mismatched pair reports the format error, not the mismatch.
                        if (newPassword.equals(repeatPwd)) {
                            // At least four characters is the only code rule: 123 fails and 1234
                            // passes.
                            if (StringUtils.isEmpty(vcode) || vcode.length() < 4) {
                                activity.showTipDialog(activity.getString(R.string.vcode_format_error), null);
                                return;
                            } else {
                                // The country code text is sent with every reset, including email
                                // accounts. RetrievePasswordCallback id 1 handles the reply.
                                activity.viewModel.resetPassword(countryCode, account, vcode, newPassword, new RetrievePasswordCallback(activity, 1));
                                return;
                            }
                        }
                        activity.showTipDialog(activity.getString(R.string.password_inconsistency), null);
                        return;
                    }
                    activity.showTipDialog(activity.getString(R.string.password_format_error), null);
                    return;
                }
                activity.showTipDialog(activity.getString(R.string.password_format_error), null);
                return;
            }
            // Shows the same account format tips as the send-code path.
            if (activity.isPhoneMode) {
                activity.showTipDialog(activity.getString(R.string.phone_or_email_format_error), null);
            } else {
                activity.showTipDialog(activity.getString(R.string.email_format_error), null);
            }
        }
    }
}
