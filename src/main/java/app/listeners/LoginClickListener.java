/*
 * Handles LoginActivity's buttons, chosen by the int passed in: password retrieval, registration,
 * account login, country-code picking, and by default WeChat login. Account login checks the typed
 * account and then the agreement checkbox, and stops at the first failure with a tip dialog or
 * toast. Only after both checks pass is the login request sent through the view model's API, and
 * its reply comes back through a kind-10 CallbackDispatcher. WeChat login registers the activity's
 * listener with the shared WeChatManager, then sends the auth request and shows a non-cancelable
 * loading dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.assistant.CountryCodeDialogFragment;
import app.assistant.LoadingDialog;
import app.device.AppContext;
import com.selviro.lib.util.AnimUtil;
import databinding.LoginBinding;
import app.chat.RegisterLoginCallback;
import app.chat.RegisterViewModel;
import app.display.DisplayUtils;
import app.manager.WeChatHolder;
import app.manager.WeChatManager;
import app.util.StringUtils;
import com.dallavio.audio.R;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 retrieve password, 1 register, 2 account login, 3 country code, any other value WeChat
     * login.
     */
    public final int switching_field;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.switching_field = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                com.bumptech.glide.d_2.T(loginActivity, RetrievePasswordActivity.class);
                break;
            case 1:
                Intent intent = new Intent(loginActivity, RegisterActivity.class);
                // Forwards the activity's isAutoJumpAi flag so the register screen gets the same
                // setting.
                intent.putExtra("is_auto_jump_ai", loginActivity.isAutoJumpAi);
                loginActivity.startActivity(intent);
                break;
            case 2:
                String account = String.valueOf(((LoginBinding) loginActivity.binding).tvUserId.getText());
                String password = String.valueOf(((LoginBinding) loginActivity.binding).tvPassword.getText());
                String countryCode = String.valueOf(((LoginBinding) loginActivity.binding).tvPhoneCode.getText());
                // Checks run in the order empty account, account format, agreement, and only the
                // first that fails is reported; the tip wording depends on isPhoneMode.
                if (StringUtils.isEmpty(account)) {
                    if (loginActivity.isPhoneMode) {
                        loginActivity.showTipDialog(loginActivity.getString(R.string.please_input_phone_or_email), false);
                    } else {
                        loginActivity.showTipDialog(loginActivity.getString(R.string.please_input_email), false);
                    }
                } else if (!StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !StringUtils.matches(account, "^\\d{11}$")) {
                    if (loginActivity.isPhoneMode) {
                        loginActivity.showTipDialog(loginActivity.getString(R.string.phone_or_email_format_error), false);
                    } else {
                        loginActivity.showTipDialog(loginActivity.getString(R.string.email_format_error), false);
                    }
                } else if (!((LoginBinding) loginActivity.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) loginActivity.binding).cbUserAgreeCheck);
                    DisplayUtils.showToast(loginActivity, loginActivity.getString(R.string.agree_policy_tip));
                } else {
                    // The login type sent for this path is always "1".
                    String loginType = String.valueOf(1);
                    RegisterViewModel registerViewModel = loginActivity.viewModel;
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(10, loginActivity);
                    // Every plus sign is removed, not only the leading one, so "+86" is sent as
                    // "86".
                    String code = countryCode.replace("+", "");
                    // The typed password itself is not sent; only the value returned by e_2.p goes
                    // to the API.
                    String encryptedPassword = com.bumptech.glide.e_2.p(password, "YOUR_AES_KEY");
                    // The reply is delivered through RegisterLoginCallback with mode 1 to the
                    // kind-10 dispatcher on the same activity.
                    registerViewModel.api.login(loginType, code, account, encryptedPassword).enqueue(new RegisterLoginCallback(callbackDispatcher, 1));
                }
                break;
            case 3:
                // Created on first use and kept on the activity, so later clicks reuse one dialog;
                // the listener is reassigned before each show.
                if (loginActivity.countryCodeDialog == null) {
                    loginActivity.countryCodeDialog = new CountryCodeDialogFragment();
                }
                if (!loginActivity.countryCodeDialog.isAdded()) {
                    CountryCodeDialogFragment countryCodeDialogFragment = loginActivity.countryCodeDialog;
                    // The kind-7 dispatcher routes the chosen country code back to the login
                    // activity.
                    countryCodeDialogFragment.listener = new CallbackDispatcher(7, loginActivity);
                    countryCodeDialogFragment.show(loginActivity.getSupportFragmentManager(), loginActivity.tag);
                }
                break;
            default:
                // WeChat login also requires the agreement and fails with the same shake and
                // toast.
                if (!((LoginBinding) loginActivity.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) loginActivity.binding).cbUserAgreeCheck);
                    DisplayUtils.showToast(loginActivity, loginActivity.getString(R.string.agree_policy_tip));
                } else {
                    WeChatManager weChatManager = WeChatHolder.instance;
                    if (!weChatManager.isWxAppInstalled()) {
                        DisplayUtils.showToast(loginActivity, loginActivity.getString(R.string.wechat_not_install));
                    } else {
                        MultiModeCallback wxResponseListener = loginActivity.listener;
                        if (wxResponseListener != null) {
                            // Registered before the auth request is sent, so it is in place when
                            // the reply arrives; a null listener is skipped rather than added.
                            weChatManager.pendingSet.add(wxResponseListener);
                        }
                        // The loading dialog appears only when sendAuthRequest returns true; on
                        // false nothing further is shown.
                        if (weChatManager.sendAuthRequest()) {
                            LoadingDialog loadingDialog = loginActivity.loadingDialog;
                            if (!loadingDialog.isAdded()) {
                                loadingDialog.setCancelable(false);
                                loadingDialog.show(loginActivity.getSupportFragmentManager(), loginActivity.tag);
                            }
                        }
                    }
                }
                break;
        }
    }
}
