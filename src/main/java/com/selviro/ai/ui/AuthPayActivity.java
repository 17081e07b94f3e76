/*
 * Runs a device activation purchase screen: it reads the device's identity from the launching
 * intent, loads charge plans through AuthPayViewModel, shows four of them as price rows and starts
 * a WeChat SDK payment for the selected plan. Plan lists reach bindChargeList through the view
 * model observer. bindChargeList tags each row with its plan and selects one through
 * selectOneCharge, which sets chargeInfo, the field confirmPayment later reads. discountReceived
 * decides whether rows show plans 0–3 or 4–7 of the list. startWechatPay and onResume share
 * paymentInProgress, paymentStartTime and paymentTimeoutTask to watch a pending payment for 60
 * seconds.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;

import app.assistant.ConfirmDialog;
import app.assistant.DiscountDialog;
import app.assistant.LoadingDialog;
import app.audio.FeatureLog;
import app.audio.ServiceHolder;
import app.chat.AuthPayViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.interp.binding.ActionHandler;
import app.listeners.AuthPayClickListener;
import app.listeners.AuthPayTask;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiModeCallback;
import app.listeners.NoOpEventListener;
import app.listeners.TaskRunnable;
import app.manager.AppConfig;

import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.PayData;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;

import events.CallbackAction;

import app.device.AppContext;
import com.selviro.lib.util.AnimUtil;

import app.binding.BaseBinding;

import app.display.DisplayUtils;

import app.util.StringUtils;

import databinding.AuthPayBinding;

import app.global.AppGlobals;

import java.util.List;

public class AuthPayActivity extends BaseActivity<AuthPayBinding> {

    /**
     * Offset of the first plan block, used by bindChargeList when no discount has been received.
     */
    public static final int defaultIndex = 0;

    /**
     * Created and registered in initData; confirmPayment and startWechatPay call it, so they
     * depend on initData having run past its early finish.
     */
    public IWXAPI wxApi;
    public AuthPayViewModel viewModel;
    /**
     * deviceBid and devicePid start as "" and are reset to "" after reading the extras, so the
     * view model never gets null for them; deviceName and deviceMac have no default because
     * initData finishes the activity without them.
     */
    public String deviceName, deviceMac, deviceBid = "", devicePid = "";

    public final DiscountDialog discountDialog = new DiscountDialog();
    /**
     * Posted with a 60000 ms delay after a payment request is sent; the same instance is removed
     * before each post, so at most one copy waits in the queue.
     */
    public final TaskRunnable paymentTimeoutTask = new TaskRunnable(1, this);

    public final LoadingDialog payingDialog = new LoadingDialog();
    public final ConfirmDialog tipDialog = new ConfirmDialog();
    /**
     * Plan that is currently selected, assigned only in selectOneCharge; stays null until a list
     * of at least eight plans has been bound.
     */
    public ChargeInfo chargeInfo;
    /**
     * When true, the rows show plans 4–7 instead of 0–3; loaded from a per-user preference in
     * initData and set in showDiscountIfAvailable.
     */
    public boolean discountReceived = false;
    /**
     * Set only after sendReq succeeds and cleared on send failure or on a late resume; onResume
     * acts only while it is true.
     */
    public boolean paymentInProgress;
    /**
     * Wall-clock millis taken when the payment request is sent, compared with the current time in
     * onResume.
     */
    public long paymentStartTime;

    public final g0_2 onBackPressedCallback = new g0_2(this, 2, true);

    @Override
    public final BaseBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the returned root is the layout's own
        // top view, later cast to ConstraintLayout for the binding.
        View root = getLayoutInflater().inflate(com.dallavio.audio.R.layout.ai_activity_auth_pay, null, false);
        // id of the view being looked up; names the first missing view in the exception below
        int id;
        // Any null result leaves this block with a break and skips the return, so the binding is
        // built only when every lookup succeeds.
        bindViews:
        {
            id = com.dallavio.audio.R.id.cb_user_agree_check;
            ActivationAgreementCheckBox cbUserAgreeCheck = (ActivationAgreementCheckBox) c_2.t(root, id);
            if (cbUserAgreeCheck == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.cl_title_bar;
            // Title bar and tv_title are checked for presence but not passed to the binding, so
            // the layout must still contain them.
            if ((ConstraintLayout) c_2.t(root, id) == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(root, id);
            if (ivBack == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.ll_demo_video;
            LinearLayout llDemoVideo = (LinearLayout) c_2.t(root, id);
            if (llDemoVideo == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.ll_price_1;
            LinearLayout llPrice1 = (LinearLayout) c_2.t(root, id);
            if (llPrice1 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.ll_price_2;
            LinearLayout llPrice2 = (LinearLayout) c_2.t(root, id);
            if (llPrice2 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.ll_price_3;
            LinearLayout llPrice3 = (LinearLayout) c_2.t(root, id);
            if (llPrice3 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.ll_price_4;
            LinearLayout llPrice4 = (LinearLayout) c_2.t(root, id);
            if (llPrice4 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_activate_now;
            TextView tvActivateNow = (TextView) c_2.t(root, id);
            if (tvActivateNow == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_device_info;
            TextView tvDeviceInfo = (TextView) c_2.t(root, id);
            if (tvDeviceInfo == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_1;
            TextView tvPrice1 = (TextView) c_2.t(root, id);
            if (tvPrice1 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_2;
            TextView tvPrice2 = (TextView) c_2.t(root, id);
            if (tvPrice2 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_3;
            TextView tvPrice3 = (TextView) c_2.t(root, id);
            if (tvPrice3 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_4;
            TextView tvPrice4 = (TextView) c_2.t(root, id);
            if (tvPrice4 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_old_1;
            TextView tvPriceOld1 = (TextView) c_2.t(root, id);
            if (tvPriceOld1 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_old_2;
            TextView tvPriceOld2 = (TextView) c_2.t(root, id);
            if (tvPriceOld2 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_old_3;
            TextView tvPriceOld3 = (TextView) c_2.t(root, id);
            if (tvPriceOld3 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_old_4;
            TextView tvPriceOld4 = (TextView) c_2.t(root, id);
            if (tvPriceOld4 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_time_1;
            TextView tvPriceTime1 = (TextView) c_2.t(root, id);
            if (tvPriceTime1 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_time_2;
            TextView tvPriceTime2 = (TextView) c_2.t(root, id);
            if (tvPriceTime2 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_time_3;
            TextView tvPriceTime3 = (TextView) c_2.t(root, id);
            if (tvPriceTime3 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_price_time_4;
            TextView tvPriceTime4 = (TextView) c_2.t(root, id);
            if (tvPriceTime4 == null) {
                break bindViews;
            }
            id = com.dallavio.audio.R.id.tv_title;
            if ((TextView) c_2.t(root, id) == null) {
                break bindViews;
            }
            // Argument order must match the AuthPayBinding constructor exactly; swapping two views
            // of the same type would compile and bind the wrong rows.
            return new AuthPayBinding((ConstraintLayout) root, cbUserAgreeCheck, ivBack, llDemoVideo,
                    llPrice1, llPrice2, llPrice3, llPrice4, tvActivateNow, tvDeviceInfo,
                    tvPrice1, tvPrice2, tvPrice3, tvPrice4,
                    tvPriceOld1, tvPriceOld2, tvPriceOld3, tvPriceOld4,
                    tvPriceTime1, tvPriceTime2, tvPriceTime3, tvPriceTime4);
        }
        // getResourceName returns the full "package:type/entry" name, which makes the exception
        // name the view that is missing.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        AppGlobals.instance.init();
        Intent indent = getIntent();
        deviceName = indent.getStringExtra("device_name");
        deviceMac = indent.getStringExtra("device_mac");
        deviceBid = indent.getStringExtra("device_bid");
        devicePid = indent.getStringExtra("device_pid");
        // Name and MAC are required both for the device label and for startPay, so without either
        // the screen closes before any SDK or view model setup.
        if (StringUtils.isEmpty(deviceName) || StringUtils.isEmpty(deviceMac)) {
            finish();
            return;
        }
        if (deviceBid == null) {
            deviceBid = "";
        }
        if (devicePid == null) {
            devicePid = "";
        }

        // Fills the device_name_mac_format string with the name and MAC, in that order.
        binding.tvDeviceInfo.setText(getString(com.dallavio.audio.R.string.device_name_mac_format, deviceName, deviceMac));

        r_2 userState = c_2.j;
        if (userState.z()) {
            UserInfo userInfo = userState.u();
            // The preference key comes from the user's uid, the same key showDiscountIfAvailable
            // writes, so a discount taken once keeps showing the second plan block on later
            // launches; it defaults to false.
            discountReceived = ActionHandler.getInstance().getBooleanPref(c_2.I(userInfo.getUid()), false);
        }
        // The same AppConfig token is used to create the API and to register the app.
        wxApi = WXAPIFactory.createWXAPI(AuthPayActivity.this, AppConfig.getInstance().getToken());
        wxApi.registerApp(AppConfig.getInstance().getToken());
        viewModel = new ViewModelProvider(this).get(AuthPayViewModel.class);

        // The observer rebinds the rows each time the plan list changes; the cast is unchecked, so
        // a list of another element type would fail inside bindChargeList.
        viewModel.getPayResult().observe(this, dataChargeInfoList -> bindChargeList((List<ChargeInfo>) dataChargeInfoList));
        viewModel.loadDeviceCharges(deviceBid, devicePid);
        viewModel.loadPayInfo();
    }

    @Override
    public final void initView() {
        StringUtils.setTransparentStatusBar(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);

        // OR-ing the strike-through flag keeps the flags already set on each old-price view.
        binding.tvPriceOld1.setPaintFlags(binding.tvPriceOld1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvPriceOld2.setPaintFlags(binding.tvPriceOld2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvPriceOld3.setPaintFlags(binding.tvPriceOld3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvPriceOld4.setPaintFlags(binding.tvPriceOld4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public final void initListeners() {
        // Registered with the activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        // The back button and the four price rows share AuthPayClickListener and are told apart by
        // index 0–4; rows 1–4 match llPrice1–llPrice4.
        binding.ivBack.setOnClickListener(new AuthPayClickListener(this,0));
        // The activate button (index 0) and the demo video row (index 1) share AuthPayTask.
        binding.tvActivateNow.setOnClickListener(new AuthPayTask(this,0));
        binding.llPrice1.setOnClickListener(new AuthPayClickListener(this,1));
        binding.llPrice2.setOnClickListener(new AuthPayClickListener(this,2));
        binding.llPrice3.setOnClickListener(new AuthPayClickListener(this,3));
        binding.llPrice4.setOnClickListener(new AuthPayClickListener(this,4));
        binding.llDemoVideo.setOnClickListener(new AuthPayTask(this,1));
    }

    public final void confirmPayment() {
        // Three checks, in order: agreement ticked, WeChat installed, a plan selected; each
        // failure returns before any order is requested.
        if (!binding.cbUserAgreeCheck.isChecked()) {
            AnimUtil.jitterView(binding.cbUserAgreeCheck);
            DisplayUtils.showToast(this, getString(com.dallavio.audio.R.string.activation_agreement_warn));
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            DisplayUtils.showToast(this, getString(com.dallavio.audio.R.string.wechat_not_install));
            return;
        }
        // Null here means no list of eight or more plans has been bound yet, so the error is only
        // logged and no order is requested.
        if (chargeInfo == null) {
            FeatureLog.logError(tag, "selectedChargeInfo is null");
            return;
        }
        String chargeId = chargeInfo.getChargeId();
        // Pay type is passed as the string "1".
        String payType = String.valueOf(1);
        viewModel.startPay(chargeId, payType, deviceBid, devicePid, deviceMac, deviceName, new MultiModeCallback(6, this));
    }

    /**
     * Synchronized on the activity, so two order results cannot interleave their dialog, timer and
     * flag updates.
     */
    public final synchronized void startWechatPay(PayDataInfo info) {
        String orderId = info.getOrderId();
        PayData payData = info.getPayData();

        // An empty order id or missing pay data shows the failure tip without sending anything to
        // the SDK.
        if (StringUtils.isEmpty(orderId) || payData == null) {
            showTipDialog(getString(com.dallavio.audio.R.string.payment_failed));
        } else {
            CallbackAction.getInstance().register(tag, new NoOpEventListener());
            PayReq request = new PayReq();
            request.appId = payData.getAppId();
            request.partnerId = payData.getPartnerId();
            request.prepayId = payData.getPrepayId();
            request.packageValue = payData.getPackageValue();
            request.nonceStr = payData.getNonceStr();
            request.timeStamp = payData.getTimeStamp();
            request.sign = payData.getSign();
            // sendReq returns false when the request could not be handed to the WeChat app; that
            // path clears the flag and timer and shows the failure tip instead.
            if (wxApi.sendReq(request)) {
                // The paying dialog is shown only once and made non-cancelable, so the user cannot
                // dismiss it while the payment is pending.
                if (!payingDialog.isShowing()) {
                    payingDialog.setCancelable(false);
                    payingDialog.show(getSupportFragmentManager(), tag);
                }
                // Removing before posting restarts the 60000 ms (60 s) window for a repeated
                // payment instead of stacking two timers.
                ActionHandler.getHolder().removeCallback(paymentTimeoutTask);
                ActionHandler.getHolder().postDelayed(paymentTimeoutTask, 60000L);
                paymentInProgress = true;
                paymentStartTime = System.currentTimeMillis();
                return;
            }
            paymentInProgress = false;
            ActionHandler.getHolder().removeCallback(paymentTimeoutTask);
            showTipDialog(getString(com.dallavio.audio.R.string.payment_failed));
        }
    }

    public final void bindChargeList(List<ChargeInfo> chargeInfo) {
        // Fewer than eight plans, or a null list, binds nothing and leaves the current selection
        // unchanged.
        if (chargeInfo != null && chargeInfo.size() >= 8) {
            // Example: discountReceived false gives indices 0,1,2,3; true gives 4,5,6,7. The first
            // plan of the block (info0) goes to the fourth row, the other three to rows 1–3.
            int offset = discountReceived ? 4 : defaultIndex;
            int index = discountReceived ? 5 : 1;
            int index2 = discountReceived ? 6 : 2;
            int index3 = discountReceived ? 7 : 3;
            ChargeInfo info0 = chargeInfo.get(offset);
            ChargeInfo info1 = chargeInfo.get(index);
            ChargeInfo info2 = chargeInfo.get(index2);
            ChargeInfo info3 = chargeInfo.get(index3);

            // Tags store each row's plan so selectOneCharge can read it back from the clicked
            // view.
            binding.llPrice1.setTag(info1);
            binding.llPrice2.setTag(info2);
            binding.llPrice3.setTag(info3);
            binding.llPrice4.setTag(info0);

            // The span covers only character 0, the "¥" sign, shrinking it to half size; a sale
            // price of "98" shows as "¥98" with a small currency sign.
            SpannableString span1 = new SpannableString("¥" + info1.getSalePrice());
            span1.setSpan((new RelativeSizeSpan(0.5f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString span11 = new SpannableString("¥" + info1.getOldPrice());
            span11.setSpan((new RelativeSizeSpan(0.5f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvPriceTime1.setText(formatTimeType(info1));
            binding.tvPrice1.setText(span1);
            String isDiscount = info1.getIsDiscount();
            // The struck-through old price shows only when isDiscount is "1"; "1".equals also
            // handles a null flag by hiding it.
            binding.tvPriceOld1.setVisibility("1".equals(isDiscount) ? View.VISIBLE : View.GONE);
            binding.tvPriceOld1.setText(span11);

            SpannableString span2 = new SpannableString("¥" + info2.getSalePrice());
            span2.setSpan((new RelativeSizeSpan(0.5f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString span22 = new SpannableString("¥" + info2.getOldPrice());
            span22.setSpan((new RelativeSizeSpan(0.5f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvPriceTime2.setText(formatTimeType(info2));
            binding.tvPrice2.setText(span2);
            String isDiscount2 = info2.getIsDiscount();
            binding.tvPriceOld2.setVisibility("1".equals(isDiscount2) ? View.VISIBLE : View.GONE);
            binding.tvPriceOld2.setText(span22);

            SpannableString span3 = new SpannableString("¥" + info3.getSalePrice());
            span3.setSpan((new RelativeSizeSpan(0.5f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString span33 = new SpannableString("¥" + info3.getOldPrice());
            span33.setSpan((new RelativeSizeSpan(0.5f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvPriceTime3.setText(formatTimeType(info3));
            binding.tvPrice3.setText(span3);
            String isDiscount3 = info3.getIsDiscount();
            binding.tvPriceOld3.setVisibility("1".equals(isDiscount3) ? View.VISIBLE : View.GONE);
            binding.tvPriceOld3.setText(span33);

            SpannableString span = new SpannableString("¥" + info0.getSalePrice());
            span.setSpan((new RelativeSizeSpan(0.5f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString span00 = new SpannableString("¥" + info0.getOldPrice());
            span00.setSpan((new RelativeSizeSpan(0.5f)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvPriceTime4.setText(formatTimeType(info0));
            binding.tvPrice4.setText(span);
            String isDiscount0 = info0.getIsDiscount();
            binding.tvPriceOld4.setVisibility("1".equals(isDiscount0) ? View.VISIBLE : View.GONE);
            binding.tvPriceOld4.setText(span00);

            // Initial selection prefers the first discounted plan in the order row 4, row 1, row
            // 2, row 3, and falls back to row 1; e.g. if only info2 is discounted, row 2 is
            // selected.
            if ("1".equals(info0.getIsDiscount())) {
                selectOneCharge(binding.llPrice4);
            } else if ("1".equals(info1.getIsDiscount())) {
                selectOneCharge(binding.llPrice1);
            } else if ("1".equals(info2.getIsDiscount())) {
                selectOneCharge(binding.llPrice2);
            } else if ("1".equals(info3.getIsDiscount())) {
                selectOneCharge(binding.llPrice3);
            } else {
                selectOneCharge(binding.llPrice1);
            }
        }
    }

    /**
     * timeType "1" gives the free-forever text, "2"/"3"/"4" format timeCount as days, months or
     * years, and any other value or null gives ""; e.g. type "3" with count "6" fills
     * months_format with "6".
     */
    public final String formatTimeType(ChargeInfo chargeInfo) {
        String timeType = chargeInfo.getTimeType();
        String timeCount = chargeInfo.getTimeCount();
        String res = "";
        if ("1".equals(timeType)) {
            res = getString(com.dallavio.audio.R.string.free_forever);
        } else if ("2".equals(timeType)) {
            res = getString(com.dallavio.audio.R.string.days_format, timeCount);
        } else if ("3".equals(timeType)) {
            res = getString(com.dallavio.audio.R.string.months_format, timeCount);
        } else if ("4".equals(timeType)) {
            res = getString(com.dallavio.audio.R.string.years_format, timeCount);
        }
        return res;
    }

    /**
     * Views without a ChargeInfo tag, such as rows clicked before a list is bound, change nothing;
     * otherwise all four rows are cleared first so exactly one stays selected.
     */
    public void selectOneCharge(View v) {
        Object tag = v.getTag();
        if (tag instanceof ChargeInfo) {
            chargeInfo = (ChargeInfo) tag;
            binding.llPrice1.setSelected(false);
            binding.llPrice2.setSelected(false);
            binding.llPrice3.setSelected(false);
            binding.llPrice4.setSelected(false);
            v.setSelected(true);
        }
    }

    /**
     * Offers the discount at most once: if it was already received the activity just finishes,
     * otherwise the first discounted plan among indices 4–7 is looked for.
     */
    public final void showDiscountIfAvailable() {
        if (!discountReceived) {
            ChargeInfo chargeKey = null;
            List<ChargeInfo> dataChargeInfoList = (List<ChargeInfo>) viewModel.getPayResult().getValue();
            
            // With fewer than eight plans chargeKey stays null, so nothing happens and the
            // activity stays open.
            if (dataChargeInfoList != null && dataChargeInfoList.size() >= 8) {
            ChargeInfo chargeInfo0 = dataChargeInfoList.get(4);
            ChargeInfo chargeInfo1 = dataChargeInfoList.get(5);
            ChargeInfo chargeInfo2 = dataChargeInfoList.get(6);
            ChargeInfo chargeInfo3 = dataChargeInfoList.get(7);
            if ("1".equals(chargeInfo0.getIsDiscount())) {
                chargeKey = chargeInfo0;
            } else if ("1".equals(chargeInfo1.getIsDiscount())) {
                chargeKey = chargeInfo1;
            } else if ("1".equals(chargeInfo2.getIsDiscount())) {
                chargeKey = chargeInfo2;
            } else if ("1".equals(chargeInfo3.getIsDiscount())) {
                chargeKey = chargeInfo3;
            }
            }
            if (chargeKey != null) {
                // Set before rebinding so bindChargeList switches the rows to the 4–7 block and
                // reselects from it.
                discountReceived = true;
                List<ChargeInfo> data = (List<ChargeInfo>) viewModel.getPayResult().getValue();
                bindChargeList(data);
                // Stores the flag under the same per-user key that initData reads.
                r_2 userState = c_2.j;
                if (userState.z()) {
                    UserInfo userKey = userState.u();
                    ActionHandler prefs = ActionHandler.getInstance();
                    String key = c_2.I(userKey.getUid());
                    ((SharedPreferences.Editor) prefs.context).putBoolean(key, true);
                    ((SharedPreferences.Editor) prefs.context).apply();
                }
                // The hint combines the plan's period text from formatTimeType with its sale
                // price.
                String hint = getString(com.dallavio.audio.R.string.discount_format, formatTimeType(chargeKey), chargeKey.getSalePrice());
                // While the discount dialog is already showing, a second call sets neither hint
                // nor callback and shows nothing.
                if (!discountDialog.isShowing()) {
                    discountDialog.hint = hint;
                    discountDialog.callback = new CallbackDispatcher(2, this);
                    discountDialog.show(getSupportFragmentManager(), tag);
                }
            }
        } else {
            finish();
        }
    }

    public final void showTipDialog(String msg) {
        // A message that arrives while the tip dialog is showing is dropped; each call resets
        // icon, cancel button and callback so no earlier setup carries over.
        if (!tipDialog.isShowing()) {
            tipDialog.iconRes = 0;
            tipDialog.showCancel = false;
            tipDialog.title = getString(com.dallavio.audio.R.string.tip);
            tipDialog.message = msg;
            tipDialog.callback = null;
            tipDialog.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Example of the late case: resuming 75 s after sending gives 75000 > 60000, so the
        // payment is treated as failed, the timer is removed, the paying dialog closes and the
        // failure tip appears.
        if (paymentInProgress) {
            long duration = System.currentTimeMillis() - paymentStartTime;
            if (duration > 60000L) {
                paymentInProgress = false;
                ServiceHolder.shared.removeCallback(paymentTimeoutTask);
                if (payingDialog.isShowing()) {
                    payingDialog.dismiss();
                }
                showTipDialog(getString(com.dallavio.audio.R.string.payment_failed));
            } else if (duration > 0) {
                ActionHandler actionHandler = ServiceHolder.shared;
                actionHandler.removeCallback(paymentTimeoutTask);
                actionHandler.postDelayed(paymentTimeoutTask, duration);
            }
        }
    }
}
