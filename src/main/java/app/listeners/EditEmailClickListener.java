/*
 * Handles the three buttons of the email-change screen, chosen by the constructor's action: 0
 * finishes, 1 submits the new email with its code, and any other value asks for a code. Both
 * request paths read tvUserId from the binding and check it against the same email pattern before
 * calling the view model. Results reach CallbackDispatcher with id 4, through EditUserCallback, or
 * with id 8.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.EditEmailActivity;
import app.chat.RegisterViewModel;
import app.chat.EditUserCallback;
import app.display.DisplayUtils;
import app.device.AppContext;
import app.language.LanguageCodes;
import app.util.StringUtils;
import databinding.EditEmailBinding;

/**
 * 编辑邮箱点击事件处理器
 *
 * <p>处理邮箱修改页面的所有交互，包括验证码获取、邮箱修改和返回按钮。</p>
 */
public final class EditEmailClickListener implements View.OnClickListener {

    /** 操作类型 */
    private final int action;

    /** 编辑邮箱 Activity 主实例 */
    private final EditEmailActivity activity;

    /**
     * 构造 EditEmailClickListener 处理器
     *
     * @param activity Activity 实例
     * @param action 操作类型标识
     */
    public EditEmailClickListener(EditEmailActivity activity, int action) {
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
                // 返回逻辑
                onBackClick();
                break;
            case 1:
                // 修改邮箱逻辑
                onConfirmClick();
                break;
            default:
                // 获取验证码逻辑
                onSendCodeClick();
                break;
        }
    }

    /**
     * 返回操作的具体逻辑
     *
     * <p>关闭页面并返回上级。</p>
     */
    private void onBackClick() {
        activity.finish();
    }

    /**
     * 修改邮箱的具体逻辑
     *
     * <p>获取输入框中的新邮箱和验证码，验证格式后调用 API 更新邮箱。</p>
     */
    private void onConfirmClick() {
        String email = String.valueOf(((EditEmailBinding) activity.binding).tvUserId.getText());
        String vcode = String.valueOf(((EditEmailBinding) activity.binding).tvVcode.getText());
        // The code is only checked for being empty, and it is checked before the email. So an
        // empty code is reported even when the email is also malformed.
        if (StringUtils.isEmpty(vcode)) {
            activity.showTipDialog(activity.getString(R.string.please_input_vcode), null);
        } else if (!StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            activity.showTipDialog(activity.getString(R.string.email_format_error), null);
        } else {
            RegisterViewModel viewModel = activity.viewModel;
            CallbackDispatcher callback = new CallbackDispatcher(4, activity);
            String countryCode = "".replace("+", "");
            // The outcome is reported through EditUserCallback, which is given the submitted email
            // and CallbackDispatcher id 4.
            viewModel.api.editAccount(countryCode, email, vcode).enqueue(new EditUserCallback(callback, email, 1));
        }
    }

    /**
     * 获取验证码的具体逻辑
     *
     * <p>验证邮箱格式后，调用 API 向新邮箱发送验证码。</p>
     */
    private void onSendCodeClick() {
        String email = String.valueOf(((EditEmailBinding) activity.binding).tvUserId.getText());
        // No code is needed here; only the email format gates the request.
        if (!StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            activity.showTipDialog(activity.getString(R.string.email_format_error), null);
        } else {
            // The account is sent with an empty country code, type "3" and the current locale's
            // language code.
            activity.viewModel.sendVerifyCode("", email, String.valueOf(3), String.valueOf(LanguageCodes.getLanguageCode(AppContext.getCurrentLocale())), new CallbackDispatcher(8, activity));
        }
    }
}
