/*
 * Drives the password-change screen: action 0 opens the country-code picker, 1 requests a
 * verification code, and any other value submits the new password. Both request paths read their
 * fields from EditPasswordBinding and stop at the first failing check with a tip dialog whose text
 * depends on isPhoneMode. Only then do they call the view model, with EditPasswordCallback id 0
 * for the code or id 1 for the reset. The picker dialog is created once and kept on the activity,
 * so later taps reuse it.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.EditPasswordActivity;
import app.assistant.CountryCodeDialogFragment;
import app.display.DisplayUtils;
import app.device.AppContext;
import app.language.LanguageCodes;
import app.util.StringUtils;
import databinding.EditPasswordBinding;

/**
 * 编辑密码点击事件处理器
 *
 * <p>处理密码修改页面的所有交互，包括国家码选择、验证码获取和密码修改。</p>
 */
public final class EditPasswordClickListener implements View.OnClickListener {

    /** 操作类型 */
    private final int action;

    /** 编辑密码 Activity 主实例 */
    private final EditPasswordActivity activity;

    /**
     * 构造 EditPasswordClickListener 处理器
     *
     * @param activity Activity 实例
     * @param action 操作类型标识
     */
    public EditPasswordClickListener(EditPasswordActivity activity, int action) {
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
                // 修改密码逻辑
                onConfirmClick(v);
                break;
        }
    }

    /**
     * The dialog is built on first use and stored in activity.countryCodeDialog. Each show
     * reassigns MultiCallbackHandler id 3 as its listener, and the isAdded check skips the show
     * while the dialog is already attached.
     */
    private void onCountryCodeClick(View v) {
        if (activity.countryCodeDialog == null) {
            activity.countryCodeDialog = new CountryCodeDialogFragment();
        }
        if (!activity.countryCodeDialog.isAdded()) {
            activity.countryCodeDialog.listener = new MultiCallbackHandler(3, activity);
            activity.countryCodeDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    private void onSendCodeClick(View v) {
        String account = String.valueOf(((EditPasswordBinding) activity.binding).tvUserId.getText());
        // Type is the string "2", and appId carries the language code of the current locale. Both
        // are sent unchanged to sendVerifyCode.
        String type = String.valueOf(2);
        String appId = String.valueOf(LanguageCodes.getLanguageCode(AppContext.getCurrentLocale()));
        String countryCode = String.valueOf(((EditPasswordBinding) activity.binding).tvPhoneCode.getText());
        if (StringUtils.isEmpty(account)) {
            if (activity.isPhoneMode) {
                activity.showTipDialog(activity.getString(R.string.please_input_phone_or_email), null);
            } else {
                activity.showTipDialog(activity.getString(R.string.please_input_email), null);
            }
        } else {
            // Either an email or exactly eleven digits is accepted in both modes. For example,
            // 12345678901 passes, while +8612345678901 fails on the plus sign and a ten-digit
            // number fails on length.
            if (StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                    || StringUtils.matches(account, "^\\d{11}$")) {
                ((EditPasswordBinding) activity.binding).tvGetVcode.setEnabled(false);
                // The button is disabled and its colour refreshed before the request is sent. This
                // class never enables it again.
                activity.updateGetCodeColor();
                activity.viewModel.sendVerifyCode(countryCode, account, type, appId, new EditPasswordCallback(activity, 0));
                return;
            }
            if (activity.isPhoneMode) {
                activity.showTipDialog(activity.getString(R.string.phone_or_email_format_error), null);
            } else {
                activity.showTipDialog(activity.getString(R.string.email_format_error), null);
            }
        }
    }

    /**
     * Checks run in a fixed order: account present, account format, new password, repeat password,
     * equality, then code length. The first failure shows its tip and returns, so only one message
     * appears per tap.
     */
    private void onConfirmClick(View v) {
        String countryCode = String.valueOf(((EditPasswordBinding) activity.binding).tvPhoneCode.getText());
        String account = String.valueOf(((EditPasswordBinding) activity.binding).tvUserId.getText());
        String vcode = String.valueOf(((EditPasswordBinding) activity.binding).tvVcode.getText());
        String newPassword = String.valueOf(((EditPasswordBinding) activity.binding).tvPassword.getText());
        String repeatPwd = String.valueOf(((EditPasswordBinding) activity.binding).tvPasswordAgain.getText());
        if (StringUtils.isEmpty(account)) {
            if (activity.isPhoneMode) {
                activity.showTipDialog(activity.getString(R.string.please_input_phone_or_email), null);
            } else {
                activity.showTipDialog(activity.getString(R.string.please_input_email), null);
            }
        } else {
            if (StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                    || StringUtils.matches(account, "^\\d{11}$")) {
                // Passwords must be 6 to 16 characters with no whitespace. For example, abc12
                // fails on length and abc 123 fails on the space. Both format checks show the same
                // password_format_error tip.
                if (StringUtils.matches(newPassword, "^[^\\s]{6,16}$")) {
                    if (StringUtils.matches(repeatPwd, "^[^\\s]{6,16}$")) {
                        if (newPassword.equals(repeatPwd)) {
                            // The code needs at least four characters, and nothing else about it
                            // is checked. For example, 123 fails, while 1234 and abcd both pass.
                            if (StringUtils.isEmpty(vcode) || vcode.length() < 4) {
                                activity.showTipDialog(activity.getString(R.string.vcode_format_error), null);
                                return;
                            } else {
                                activity.viewModel.resetPassword(countryCode, account, vcode, newPassword, new EditPasswordCallback(activity, 1));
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
            if (activity.isPhoneMode) {
                activity.showTipDialog(activity.getString(R.string.phone_or_email_format_error), null);
            } else {
                activity.showTipDialog(activity.getString(R.string.email_format_error), null);
            }
        }
    }
}
