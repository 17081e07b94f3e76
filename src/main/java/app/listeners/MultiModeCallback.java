/*
 * Implements many unrelated callback interfaces in one class, with a mode number and a target
 * object set at construction. The switch-based methods (onResult, onCountrySelected, onCancel,
 * onConfirm, onCancel2) branch on the mode and cast the target to the type that mode expects.
 * onFail, onSuccess, showPaymentError, onConfirm(String), the query methods and convert ignore the
 * mode and cast the target directly. Calling a method on an instance built for a different target
 * type therefore throws ClassCastException. The connection-pool constructors always end in mode 18
 * with a ConnectionPoolCore target.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import ai.DataCallback;
import ai.RtasrManager;
import app.assistant.ConfirmCallback;
import app.assistant.CountryCodeDialogFragment;
import app.assistant.CountrySelectionListener;
import app.assistant.EditCallback;
import app.audio.FeatureLog;
import app.chat.AiChatController;
import app.chat.FreeTalkViewModel;
import app.chat.RecordViewModel;
import app.chat.SimulInterpViewModel;
import app.interp.binding.ActionHandler;
import app.manager.AppConfigHolder;
import app.manager.AuthManagerHolder;
import app.manager.LicenseListener;
import app.manager.ResultCallback;
import app.manager.SpeechHolder;
import app.media.DeferredCall;
import app.worker.DispatchTask;
import com.bumptech.glide.d_2;
import com.bumptech.glide.manager.r_2;
import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.base.BaseActivity;
import app.display.DisplayUtils;
import databinding.ActivityBinding;
import databinding.ActivityBinding2;
import databinding.RecordBinding;
import databinding.RetrievePasswordBinding;
import app.global.AppGlobals;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import pool.ConnectionPoolCore;
import tasks.TaskScheduler;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class MultiModeCallback
implements UiCallback, EditCallback, ConfirmCallback, CountrySelectionListener, LicenseListener, SearchView.OnQueryTextListener, DataCallback, ResultCallback, Converter {

    // Selects the behaviour of each callback; target holds the object that behaviour acts on.
    public int mode = 18;
    /**
     * The meaning of target depends on the mode. Modes 0 to 5 drive onReady, 6 and 16 drive
     * onResult, 7 drives onCountrySelected, 8 and 9 drive onCancel and onConfirm, 15 drives the
     * search queries, and 18 holds a ConnectionPoolCore.
     */
    public final Object target;

    public MultiModeCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Login constructor: mode 11 with the LoginActivity as target.
     */
    public MultiModeCallback(LoginActivity loginActivity) {
        this.mode = 11;
        this.target = loginActivity;
    }

    /**
     * Java requires this(...) to come first, so the pool is built before timeUnit is null-checked.
     * The scheduler is always TaskScheduler.INSTANCE.
     */
    public MultiModeCallback(int maxIdle, long keepAlive, TimeUnit timeUnit) {
        this(new ConnectionPoolCore(TaskScheduler.INSTANCE, maxIdle, keepAlive, timeUnit));
        StringUtils.checkNotNull(timeUnit, "timeUnit");
        this.mode = 18;
    }

    public MultiModeCallback(ConnectionPoolCore pool) {
        this.mode = 18;
        this.target = pool;
    }

    /**
     * Defaults: at most 5 idle connections, each kept for 5 minutes.
     */
    public MultiModeCallback() {
        this(5, 5L, TimeUnit.MINUTES);
        this.mode = 18;
    }

    @Override
    public final void onFail(int code, String message) {
        // The target must be an ActivityTask holding a UserInfoActivity. AuthPayActivity is opened
        // with four device extras taken from the app config and the auth manager, and code and
        // message are not read.
        Object obj = this.target;
        ((UserInfoActivity) ((ActivityTask) obj).activity).startActivity(new Intent(((UserInfoActivity) ((ActivityTask) obj).activity), (Class<?>) AuthPayActivity.class).putExtra("device_name", AppConfigHolder.config.deviceId).putExtra("device_mac", AuthManagerHolder.instance.deviceId).putExtra("device_bid", AppConfigHolder.config.userId).putExtra("device_pid", AppConfigHolder.config.appVersion));
    }

    @Override
    public final void onSuccess() {
        // The target must be an ActivityTask holding a UserInfoActivity; AuthDeviceListActivity is
        // passed to d_2.T.
        d_2.T(((UserInfoActivity) ((ActivityTask) this.target).activity), AuthDeviceListActivity.class);
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.mode) {
            case 6:
                // Mode 6: the result is payment data and the target an AuthPayActivity, which
                // starts WeChat payment with it.
                PayDataInfo payDataInfo = (PayDataInfo) obj;
                int defaultIndex = AuthPayActivity.defaultIndex;
                ((AuthPayActivity) this.target).startWechatPay(payDataInfo);
                return;
            case 16:
                // Mode 16 publishes the recognition result with postValue, which LiveData accepts
                // from any thread.
                ASRData asrData = (ASRData) obj;
                ((AiChatController) this.target).itemLiveData.postValue(asrData);
                return;
            // Any other mode treats the result as the saved record's Long id and the target as a
            // SimulInterpViewModel. It then clears the cached session in prefs, in memory and in
            // LiveData, resetting the next index to 1 and the record time to 0.
            default:
                FeatureLog.logDebug("SimulInterpViewModel", "数据已保存 id = " + ((Long) obj));
                SimulInterpViewModel simulInterpViewModel = (SimulInterpViewModel) this.target;
                simulInterpViewModel.getClass();
                ActionHandler.getInstance().putStringPref("simul_interp_cache", "");
                simulInterpViewModel.cachedItems.clear();
                simulInterpViewModel.nextIndex = 1;
                simulInterpViewModel.getItems().postValue(new ArrayList());
                simulInterpViewModel.recordTime = 0L;
                ActionHandler.getInstance().putStringPref("si_record_time", String.valueOf(0L));
                simulInterpViewModel.getRecordTimeData().postValue(0L);
                return;
        }
    }

    /**
     * Ignores the mode; the target must be an AuthPayActivity.
     */
    public final void showPaymentError() {
        AuthPayActivity authPayActivity = (AuthPayActivity) this.target;
        String string = ((AuthPayActivity) this.target).getString(R.string.payment_info_get_error);
        int defaultIndex = AuthPayActivity.defaultIndex;
        authPayActivity.showTipDialog(string);
    }

    @Override
    public final void onCountrySelected(String str) {
        // Mode 7 writes to the bind-phone screen and any other mode to the retrieve-password
        // screen. Both add a "+", so "86" is shown as "+86".
        switch (this.mode) {
            case 7:
                BaseActivity bindActivity = (BindPhoneActivity) this.target;
                int defaultType = BindPhoneActivity.TYPE_DEFAULT;
                ((ActivityBinding2) bindActivity.binding).tvPhoneCode.setText("+" + str);
                return;
            default:
                BaseActivity retrieveActivity = (RetrievePasswordActivity) this.target;
                int defaultFlag = RetrievePasswordActivity.DEFAULT_FLAG;
                ((RetrievePasswordBinding) retrieveActivity.binding).tvPhoneCode.setText("+" + str);
                return;
        }
    }

    @Override
    public final void onCancel() {
        // In modes 8 and 9 the target is a CallbackDispatcher whose own target is the screen to
        // close; other modes ignore cancel.
        switch (this.mode) {
            case 8:
                ((EditEmailActivity) ((CallbackDispatcher) this.target).target).finish();
                return;
            case 9:
                ((EditPhoneActivity) ((CallbackDispatcher) this.target).target).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onConfirm2() {
    }

    @Override
    public final void onConfirm() {
        // Modes 8 and 9 close the screen on confirm just as on cancel, so either dialog button
        // leaves the screen.
        switch (this.mode) {
            case 8:
                ((EditEmailActivity) ((CallbackDispatcher) this.target).target).finish();
                return;
            case 9:
                ((EditPhoneActivity) ((CallbackDispatcher) this.target).target).finish();
                return;
            default:
                // Any other mode clears the free-talk history: the cached pref, the in-memory map
                // and the posted list, then shows a success toast.
                FreeTalkActivity freeTalkActivity = (FreeTalkActivity) this.target;
                FreeTalkViewModel freeTalkViewModel = freeTalkActivity.viewModel;
                freeTalkViewModel.getClass();
                ActionHandler.getInstance().putStringPref("free_talk_cache", "");
                freeTalkViewModel.itemsById.clear();
                freeTalkViewModel.chatListLiveData.postValue(new ArrayList());
                DisplayUtils.showToast(freeTalkActivity, freeTalkActivity.getString(R.string.delete_success));
                return;
        }
    }

    @Override
    public final void onCancel2() {
        // The selectors 0, 1, 3, 4 and 5 used here are the ones HomeActionHandler assigns. For
        // those selectors the target is that handler.
        switch (this.mode) {
            case 0:
                d_2.T(((HomeActionHandler) this.target).activity, SimulInterpActivity.class);
                return;
            case 1:
                if (!AppConfigHolder.config.useDomesticServer) {
                    d_2.T(((HomeActionHandler) this.target).activity, AIDrawActivity.class);
                    return;
                }
                return;
            case 2: {
                // Mode 2 reaches the home activity through two hops: a CallbackDispatcher, then
                // its ActivityTask.
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                AIHomeActivity homeActivity = (AIHomeActivity) ((ActivityTask) callbackDispatcher.target).activity;
                int defaultState = AIHomeActivity.DEFAULT_STATE;
                homeActivity.getClass();
                // When the guide flag is off or an HFP headset is connected, the tip is hidden and
                // the assistant switched off. Otherwise only a use-earphone toast appears.
                // Recognition starts in both cases.
                if (!AppConfigHolder.config.showGuide || SpeechHolder.instance.isHfpConnected()) {
                    ((ActivityBinding) homeActivity.binding).llVoiceAssistantTip.setVisibility(View.INVISIBLE);
                    homeActivity.toggleVoiceAssistant(false);
                } else {
                    DisplayUtils.showToast(homeActivity, homeActivity.getString(R.string.use_earphone_tip));
                }
                ((AIHomeActivity) ((ActivityTask) callbackDispatcher.target).activity).startRecognition();
                return;
            }
            case 3:
                d_2.T(((HomeActionHandler) this.target).activity, RecordListActivity.class);
                return;
            case 4: {
                HomeActionHandler homeActionHandler = (HomeActionHandler) this.target;
                AIHomeActivity homeActivity = homeActionHandler.activity;
                int defaultState = AIHomeActivity.DEFAULT_STATE;
                homeActivity.toggleVoiceAssistant(true);
                return;
            }
            default:
                d_2.T(((HomeActionHandler) this.target).activity, ConvTranslationActivity.class);
                return;
        }
    }

    @Override
    public final void onConfirm(String str) {
        // Ignores the mode; the target must be a RecordActivity. A blank name is replaced by the
        // current time formatted by StringUtils.formatTime.
        RecordActivity recordActivity = (RecordActivity) this.target;
        RecordViewModel recordViewModel = recordActivity.viewModel;
        app.decode.queue.CallbackDispatcher callbackTask = new app.decode.queue.CallbackDispatcher(24, this);
        if (StringUtils.isBlank(str)) {
            recordViewModel.getClass();
            str = StringUtils.formatTime(System.currentTimeMillis());
        }
        RtasrManager rtasrManager = recordViewModel.recorder;
        // The save is handed to the recorder's executor as a DispatchTask with selector 28 when
        // the recorder's mode is 0, and 29 otherwise. The result comes back through the dispatcher
        // (selector 24) bound to this object.
        DeferredCall deferredCall = new DeferredCall(recordViewModel, str, callbackTask, 9);
        int managerMode = rtasrManager.mode;
        Executor executor = rtasrManager.executor;
        switch (managerMode) {
            case 0:
                executor.execute(new DispatchTask(rtasrManager, deferredCall, 28));
                break;
            default:
                executor.execute(new DispatchTask(rtasrManager, deferredCall, 29));
                break;
        }
        r_2 analyticsState = AppGlobals.analytics;
        // Recording duration in whole seconds since elapsedTime, sent only when analytics is
        // enabled.
        long duration = (System.currentTimeMillis() - recordActivity.elapsedTime) / 1000;
        if (analyticsState.b) {
            HashMap hashMap = new HashMap();
            hashMap.put("duration", Long.valueOf(duration));
            MobclickAgent.onEventObject((Context) analyticsState.d, "recording_summary_duration", hashMap);
        }
        // The model and screen are reset right after the save is handed over, without waiting for
        // the task's result.
        recordViewModel.reset();
        ((RecordBinding) recordActivity.binding).tvRecordMsg.setText(R.string.click_start_record);
        ((RecordBinding) recordActivity.binding).llSave.setVisibility(View.GONE);
        ((RecordBinding) recordActivity.binding).llNoRecord.setVisibility(View.VISIBLE);
        ((RecordBinding) recordActivity.binding).ivControl.setImageResource(R.drawable.ai_ic_resume);
        ((RecordBinding) recordActivity.binding).tvControl.setText(R.string.ai_start);
    }

    /**
     * Mode 15: the country-code dialog's search box. Each edit filters the list at once, so a
     * submit only filters again and keeps the keyboard's default action.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        CountryCodeDialogFragment.filterCountryCodes((CountryCodeDialogFragment) this.target, newText);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        CountryCodeDialogFragment.filterCountryCodes((CountryCodeDialogFragment) this.target, query);
        return false;
    }

    @Override
    public final Object convert(Object obj) throws java.io.IOException {
        // Delegates to the Converter held in target and wraps its result, so a null conversion
        // becomes an empty Optional.
        ResponseBody payload = (ResponseBody) obj;
        return Optional.ofNullable(((Converter) this.target).convert(payload));
    }
}
