/*
 * Builds a phone-binding screen. createBinding inflates the layout and collects its views into an
 * ActivityBinding2. initView fixes the shown country code to +86 and hides the row that holds it,
 * initData obtains a RegisterViewModel, and initListeners attaches BindPhoneClickListener
 * instances (told apart by the ints 0 to 4) and a text watcher on the number field. The static
 * refreshConfirmColor takes the activity and recolors the get-code button from the current input.
 * showTipDialog shows one reused ConfirmDialog with no cancel button.
 */
package com.selviro.ai.ui;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;
import app.assistant.CountryCodeDialogFragment;
import app.auth.VcodeCountDownTimer;
import app.chat.RegisterViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.listeners.BindPhoneClickListener;

import app.binding.BaseBinding;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.util.StringUtils;

import databinding.ActivityBinding2;

import app.device.AppContext;

public class BindPhoneActivity extends BaseActivity<ActivityBinding2> {
    /**
     * A blank final constant that the static block below sets to 0.
     */
    public static final int TYPE_DEFAULT;

    public RegisterViewModel viewModel;
    public ConfirmDialog tipDialog;
    public CountryCodeDialogFragment phoneHelper = new CountryCodeDialogFragment();
    /**
     * Built once with this activity and the int 4, and kept final, so the same instance lives as
     * long as the activity.
     */
    public final VcodeCountDownTimer clickListener = new VcodeCountDownTimer(this, 4);

    static {
        TYPE_DEFAULT = 0;
    }

    public static void refreshConfirmColor(BindPhoneActivity ct) {
        String phone = ct.binding.tvUserId.getText().toString();
        // The number must be exactly eleven digits and nothing else: "12345678901" matches, while
        // "1234567890" (ten digits) or "+8612345678901" fail.
        boolean legalPhone = StringUtils.matches(phone, "^\\d{11}$");
        // The primary color is used only when the number is valid and the button is enabled; a
        // valid number on a disabled button still gets the hint color.
        ct.binding.tvGetVcode.setTextColor(ct.getColor(legalPhone && ct.binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    @Override
    public final void initView() {
        StringUtils.setStatusBarTransparent(getWindow());

        StringUtils.setStatusBarLightMode(getWindow(), true);

        // The label is always set to +86 here; nothing in this class changes it afterwards.
        binding.tvPhoneCode.setText("+86");


        // With the row set to GONE, the click listener added to llPhoneCode in initListeners
        // cannot be reached by a tap.
        binding.llPhoneCode.setVisibility(View.GONE);

    }

    @Override
    public final void initData() {
        // A provider scoped to this activity returns the same RegisterViewModel instance when the
        // activity is recreated, so its state survives a configuration change.
        ViewModelProvider vmProvider = new ViewModelProvider(this);
        viewModel = vmProvider.get(RegisterViewModel.class);
    }

    @Override
    public final void initListeners() {
        // 退出页面
        binding.ivBack.setOnClickListener(new BindPhoneClickListener(this, 0));
        // All five click listeners share one class, and the second argument selects which action
        // each performs.
        binding.tvNotBind.setOnClickListener(new BindPhoneClickListener(this, 1));
        binding.llPhoneCode.setOnClickListener(new BindPhoneClickListener(this, 2));
        binding.tvChange.setOnClickListener(new BindPhoneClickListener(this, 3));
        // 获取验证码
        binding.tvGetVcode.setOnClickListener(new BindPhoneClickListener(this, 4));

        // 账号监听
        TextWatcher userId = new l2_2(this, 5);
        binding.tvUserId.addTextChangedListener(userId);

    }



    @Override
    public final BaseBinding createBinding() {
        // The layout is inflated with no parent, and its root is cast to ConstraintLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_bind_phone, null, false);
        // missingId is set before each lookup, so when a lookup yields null the nested checks fall
        // through and the exception names that first absent view.
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            missingId = R.id.cl_user_id;
            if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_user_id) != null) {
                missingId = R.id.cl_vcode;
                if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_vcode) != null) {
                    missingId = R.id.iv_back;
                    ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
                    if (ivBack != null) {
                        missingId = R.id.ll_phone_code;
                        LinearLayout llPhoneCode = (LinearLayout) c_2.t(view, R.id.ll_phone_code);
                        if (llPhoneCode != null) {
                            missingId = R.id.tv_change;
                            TextView tvChange = (TextView) c_2.t(view, R.id.tv_change);
                            if (tvChange != null) {
                                missingId = R.id.tv_get_vcode;
                                TextView tvGetVcode = (TextView) c_2.t(view, R.id.tv_get_vcode);
                                if (tvGetVcode != null) {
                                    missingId = R.id.tv_not_bind;
                                    TextView tvNotBind = (TextView) c_2.t(view, R.id.tv_not_bind);
                                    if (tvNotBind != null) {
                                        missingId = R.id.tv_phone_code;
                                        TextView tvPhoneCode = (TextView) c_2.t(view, R.id.tv_phone_code);
                                        if (tvPhoneCode != null) {
                                            missingId = R.id.tv_title;
                                            if ((TextView) c_2.t(view, R.id.tv_title) != null) {
                                                missingId = R.id.tv_user_id;
                                                EditText tvUserId = (EditText) c_2.t(view, R.id.tv_user_id);
                                                if (tvUserId != null) {
                                                    missingId = R.id.tv_vcode;
                                                    EditText tvVcode = (EditText) c_2.t(view, R.id.tv_vcode);
                                                    if (tvVcode != null) {
                                                        // Only nine views reach the binding; cl_title_bar,
                                                        // cl_user_id, cl_vcode and tv_title are checked for
                                                        // presence but are not kept.
                                                        return new ActivityBinding2((ConstraintLayout) view, ivBack, llPhoneCode, tvChange,
                                                                tvGetVcode, tvNotBind, tvPhoneCode, tvUserId, tvVcode);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown only when one of the required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * One dialog instance is reused. A call made while tipDialog.isAdded() is true is dropped entirely,
     * including its message and callback.
     */
    public final void showTipDialog(String msg, ConfirmCallback callback) {
        // The dialog is created lazily on the first call and reused afterwards.
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog();
        }

        if (tipDialog.isAdded()) {
            return;
        }

        tipDialog.title = getString(R.string.tip);
        tipDialog.showCancel = false;
        tipDialog.message = msg;
        // A null callback leaves the callback from an earlier call in place, so a later show can
        // still run an older callback.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
