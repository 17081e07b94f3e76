/*
 * Acts as a shared callback adapter. Each instance holds an integer kind and a target object, and
 * most callback methods either switch on kind to choose how to cast and use target, or cast target
 * to one fixed type. The constructors set that pairing, and the Field, Fragment and ContextWrapper
 * overloads fix kind to 2, 5 and 10. Callers must pair each kind with a matching target, because
 * every branch casts without checking and a mismatch throws ClassCastException. Events from
 * network calls, audio recording, language-model streams, device data and dialogs flow through
 * here into activity UI updates, listeners, playback control and analytics.
 */
package com.google.android.material.internal;

import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;


import com.galvozo.devicemanager.models.VolumeLimitSetting;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.CommonResponse;
import com.dallavio.audio.database.entity.EqInfoEntity;
import com.dallavio.audio.ui.EditPhoneActivity;
import com.dallavio.audio.ui.EqSettingSpecialActivity;
import com.dallavio.audio.ui.FirmwareUpgradeActivity;
import com.dallavio.audio.ui.UserInfoActivity;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.ToastUtil;







import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.device.DeviceManager;




import com.selviro.lib.util.StringUtil;

import app.manager.AppConfig;
import app.manager.AppConfigHolder;


public final class b_2 implements app.manager.LicenseListener, app.chat.UserResultCallback,
        app.dialog.MessageDialogCallback, app.assistant.ConfirmCallback, app.listeners.UiCallback,
        app.audio.AudioCallback, app.device2.EqInfoCallback, Observer, LLMCallbacks {
    /**
     * Selects the branch in each switching method. Default branches take every value not listed,
     * so an unlisted kind is handled as whatever type that method's default branch expects.
     */
    public int kind;
    /**
     * The object the callbacks act on. Its runtime type must match the cast used by the branch
     * that kind selects, and the cast can differ from one callback method to another.
     */
    public final Object target;

    /**
     * General pairing for callers that choose the kind themselves, with no null or type check on
     * target.
     */
    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFail(int i, String s) {
        // Only logs. The integer and message arguments are ignored.
        com.selviro.lib.util.LogUtil.debug("AuthManager", "setDeviceId Auth onFail");
    }

    @Override
    public final void onFail() {
        // Kind 12 passes code 6 and the shared band and gain arrays to the target's h. Kind 14
        // shows a failed-edit dialog. Any other kind treats target as a holder of a
        // UserInfoActivity and reports a failed delete with no follow-up callback.
        switch (kind) {
            case 12:
                ((android.support.v4.media.p_2) target).h(6, com.bumptech.glide.e_2.d, com.bumptech.glide.e_2.e);
                return;
            case 14:
                {
                    EditPhoneActivity activity = (EditPhoneActivity) target;
                    String string = activity.getString(R.string.modification_failed);
                    activity.showResultDialog(string, false);
                    return;
                }
            default:
                {
                    UserInfoActivity activity = ((app.auth.UserInfoMediaCallback) target).activity;
                    String string = activity.getString(R.string.delete_failed);
                    activity.showResult(false, string, null);
                    return;
                }
        }
    }

    public b_2(Field b1) {
        this.kind = 2;
        // Rejects a null Field at construction, so toString for kind 2 can call target.toString
        // without a null check.
        Objects.requireNonNull(b1);
        target = b1;
    }

    public b_2(Fragment fragment) {
        // Delegates with kind 5. startActivityForResult depends on target being this Fragment.
        this(5, fragment);
    }

    public b_2(ContextWrapper b1) {
        this.kind = 10;
        target = b1;
    }

    @Override
    public final void onSuccess(EqInfoEntity entity) {
        // Copies exactly ten gains into a primitive array. A list shorter than ten throws
        // IndexOutOfBoundsException, entries past the tenth are ignored, and a null element fails
        // on unboxing.
        float[] gains = new float[10];
        for (int i = 0; i < 10; i++) {
            gains[i] = (Float) entity.getGain().get(i);
        }
        ((android.support.v4.media.p_2) target).h(6, com.bumptech.glide.e_2.d, gains);
    }

    @Override
    public final void onCancel() {}

    public final void onDone() {}

    @Override
    public final void onConfirm() {
        // Kind 15 re-sends the EQ preset, 17 does nothing, 19 opens location settings, 25 closes
        // the call screen, and any other kind stops the drawing screen's player.
        switch (kind) {
            case 15:
                {
                    EqSettingSpecialActivity activity = (EqSettingSpecialActivity) target;
                    CommonEqInfo info = (CommonEqInfo) activity.viewModel.getVersionLiveData().getValue();
                    // Only presets with index 32 or above are pushed. For example, index 31 does
                    // nothing, while index 32 sends and then applies the shared bands and gains. A
                    // null LiveData value also does nothing.
                    if (info != null && info.getIndex() >= 32) {
                        viewmodel.DeviceStatusViewModel viewModel = activity.viewModel;
                        int index = info.getIndex();
                        float[] gains = com.bumptech.glide.e_2.e;
                        int[] bands = com.bumptech.glide.e_2.d;
                        // Sends to the device first, then applies locally with the same index and
                        // arrays, so both sides receive identical values.
                        viewModel.dataSource.sendEqBands(index, bands, gains);
                        viewmodel.DeviceStatusViewModel viewModel2 = activity.viewModel;
                        int index2 = info.getIndex();
                        viewModel2.dataSource.applyEq(index2, bands, gains);
                    }
                    return;
                }
            case 17:
                break;
            case 19:
                // requireContext throws if the fragment is no longer attached when the dialog is
                // confirmed.
                LocationUtil.jumpLocationSetting(((home.DeviceListFragment) target).requireContext());
                break;
            case 25:
                ((AIChatCallActivity) target).finish();
                return;
            default:
                ((AIDrawActivity) target).viewModel.player.stop();
                return;
        }
    }

    @Override
    public final void onConfirm2() {
        // Only logs. The kind is included so the log shows which item was not opened.
        com.selviro.lib.util.LogUtil.debug("AIHomeActivity", "auth failed, item " + kind + " not opened");
    }

    public final void f() {
        // Runs the same kind dispatch as onCancel2.
        onCancel2();
    }

    @Override
    public final void onCancel2() {
        // Kind 16 finishes the upgrade UI, kinds 27 and 28 pass the home activity with the chat or
        // free-talk class to T, and any other kind tries to open the web page.
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    // Dismisses the downloader only while the activity is alive, but the button
                    // text is updated either way.
                    if (!activity.isDestroyed()) {
                        activity.downloader.dismiss();
                    }
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setText(activity.getString(R.string.upgrade_completed));
                    return;
                }
            case 27:
                // Kinds 27 and 28 differ only in the activity class they pass.
                com.bumptech.glide.d_2.T(((app.listeners.AiHomeListener) target).activity, AIChatActivity.class);
                return;
            case 28:
                com.bumptech.glide.d_2.T(((app.listeners.AiHomeListener) target).activity, FreeTalkActivity.class);
                return;
            default:
                {
                    AppConfig config = AppConfigHolder.config;
                    // When this config flag is off, the default branch does nothing at all: no
                    // toast and no log.
                    if (config.showDeepSeek) {
                        AIHomeActivity activity = ((app.listeners.AiHomeListener) target).activity;
                        Intent intent = new Intent(activity, WebActivity.class);
                        com.bumptech.glide.manager.r_2 userManager = com.bumptech.glide.c_2.j;
                        UserInfo info = userManager.u();
                        boolean loggedIn = userManager.z();
                        String tag = activity.tag;
                        // Both a logged-in state and a non-null UserInfo are needed. Otherwise the
                        // else branch logs and asks the user to log in.
                        if (loggedIn && info != null) {
                            String userName = info.getUserName();
                            String email = info.getEmail();
                            String openId = info.getOpenId();
                            String uuid = info.getUuid();
                            // Uses the first non-blank value among user name, email, open id and
                            // uuid. For example, a blank name and blank email with an open id set
                            // use the open id. If all four are blank, the value stays blank and
                            // the check below shows the login toast.
                            if (StringUtil.isBlank(userName)) {
                                if (!StringUtil.isBlank(email)) {
                                    userName = email;
                                } else if (!StringUtil.isBlank(openId)) {
                                    userName = openId;
                                } else if (!StringUtil.isBlank(uuid)) {
                                    userName = uuid;
                                } else {
                                    userName = "";
                                }
                            }
                            if (StringUtil.isBlank(userName)) {
                                com.selviro.lib.util.LogUtil.error(tag, "jumpDeepSeekPage userId is null");
                                ToastUtil.showToast(activity, activity.getString(R.string.please_log_in));
                            } else {
                                // The four format arguments are, in order, the identifier, the
                                // timestamp in seconds, the value from p, and the language.
                                // config.webUrlTemplate must consume them in that order.
                                Object[] args = new Object[4];
                                args[0] = userName;
                                String language = app.remote.LicenseApiClient.getLanguage();
                                // Converts milliseconds to whole seconds by integer division, so
                                // 1700000000123 ms becomes "1700000000".
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                                String signSource = "" + timestamp;
                                args[1] = timestamp;
                                args[2] = com.bumptech.glide.e_2.p(signSource, "");
                                args[3] = language;
                                // String.format throws if the template refers to more than four
                                // arguments. Unused trailing arguments are ignored.
                                String url = String.format(config.webUrlTemplate, args);
                                // Logs only that the URL was built, not the URL or its parameters.
                                com.selviro.lib.util.LogUtil.debug(tag, "jumpDeepSeekPage URL built");
                                // WebActivity receives the page title and the built URL through
                                // the "title" and "url" extras.
                                intent.putExtra("title", activity.getString(R.string.deepseek_title));
                                intent.putExtra("url", url);
                                activity.startActivity(intent);
                                com.bumptech.glide.manager.r_2 tracker = app.global.AppGlobals.analyticsState;
                                // Two separate count events, enter and use, are recorded on each
                                // successful open. Each is guarded by the same tracker field, and
                                // tracker.d is cast to Context for the analytics call.
                                if (tracker.b) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("count", 1);
                                    MobclickAgent.onEventObject((Context) tracker.d, "deepseek_enter", map);
                                }
                                if (tracker.b) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("count", 1);
                                    MobclickAgent.onEventObject((Context) tracker.d, "deepseek_use", map);
                                }
                            }
                        } else {
                            com.selviro.lib.util.LogUtil.error(tag, "jumpDeepSeekPage userInfo is null");
                            ToastUtil.showToast(activity, activity.getString(R.string.please_log_in));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onVolume(double volume) {
        // Kind 23 forwards to the free-talk model's listener, and any other kind forwards to the
        // record service's listener. Both skip silently when no listener is set.
        switch (kind) {
            case 23:
                {
                    ai.VolumeListener listener = ((ai.FreeTalkModelImpl) target).volumeListener;
                    if (listener != null) {
                        listener.onVolumeChanged(volume);
                    }
                    return;
                }
            default:
                {
                    audio.AudioCallback listener = ((AudioRecordService) target).listener;
                    if (listener != null) {
                        listener.onVolume(volume);
                    }
                    return;
                }
        }
    }

    /**
     * Always casts target to FirmwareUpgradeActivity, whatever kind is. The downloader is
     * dismissed first while the activity is alive. Codes 6 and 5 only show a tip toast and leave
     * the button unchanged. Any other code turns the button into a retry action and reveals the
     * failure tip.
     */
    public final void h(int code) {
        FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
        if (!activity.isDestroyed()) {
            activity.downloader.dismiss();
        }
        if (code == 6) {
            ToastUtil.showToast(activity, activity.getString(R.string.close_music_tip));
        } else if (code == 5) {
            ToastUtil.showToast(activity, activity.getString(R.string.low_battery_tip));
        } else {
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setText(activity.getString(R.string.retry));
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvUpgradeFailTip.setVisibility(View.VISIBLE);
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvUpgradeFailTip.setText(activity.getString(R.string.upgrade_failed));
        }
    }

    public final void i() {
        com.selviro.lib.util.LogUtil.error("AIDrawModelImplGpt", "ChatDraw onFailure result ");
        ((ai.GptDrawCallback) target).owner.drawing = false;
    }

    public final void j(File file) {
        // A null file returns before the flag is cleared, so the owner's drawing flag stays set.
        if (file == null) {
            return;
        }
        com.selviro.lib.util.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onFinish result " + file.getAbsolutePath());
        ai.GptDrawCallback task = (ai.GptDrawCallback) target;
        // Reports the result with code 0, the session id, the prompt and the absolute file path,
        // then clears the drawing flag.
        task.owner.onDrawResult(0, task.sessionId, task.prompt, file.getAbsolutePath());
        task.owner.drawing = false;
    }

    @Override
    public final void onStart() {
        // Kind 23 notifies the free-talk model that recording started. Other kinds report started
        // state to the record service's listener.
        switch (kind) {
            case 23:
                ((ai.FreeTalkModelImpl) target).notifyStateChanged(true);
                return;
            default:
                {
                    AudioRecordService service = (AudioRecordService) target;
                    audio.AudioCallback listener = service.listener;
                    if (listener != null) {
                        // Passes the service's current muted flag together with the running state.
                        // onStop sends the same call with false.
                        listener.onState(true, service.muted);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 16 shows progress in the button text and in two progress views. For example, 40 gives
     * the upgrading text followed by "40%", and both views are set to 40. Other kinds only log the
     * value.
     */
    public final void l(int progress) {
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setText(activity.getString(R.string.upgrading) + progress + "%");
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).piUpgrade.setProgress(progress);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).circleProgress.setProgress(progress);
                    return;
                }
            default:
                com.selviro.lib.util.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onProgress result " + progress);
                return;
        }
    }

    /**
     * Kind 16 locks the upgrade button by disabling it, removing its background and setting white
     * text after dismissing the downloader. Other kinds only log.
     */
    public final void o() {
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    if (!activity.isDestroyed()) {
                        activity.downloader.dismiss();
                    }
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setEnabled(false);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setBackground(null);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvUpgradeNow.setTextColor(activity.getColor(R.color.white));
                    return;
                }
            default:
                com.selviro.lib.util.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onStart result ");
                return;
        }
    }

    @Override
    public final void onLLMError(LLMError error, Object o) {
        // Always casts target to the chat-call model, whatever kind is.
        com.selviro.lib.util.LogUtil.debug("AIChatCallModelImpl", "");
        com.selviro.lib.util.LogUtil.debug("AIChatCallModelImpl", "" + error.getSid());
        com.selviro.lib.util.LogUtil.error("AIChatCallModelImpl", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        ((ai.AiChatCallModel) target).sessionActive = false;
    }

    @Override
    public final void onLLMEvent(LLMEvent event, Object o) {
        com.selviro.lib.util.LogUtil.debug("AIChatCallModelImpl", "");
        Log.w("AIChatCallModelImpl", "" + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public final void onLLMResult(LLMResult result, Object o) {
        result.getSid();
        String content = result.getContent();
        int status = result.getStatus();
        com.selviro.lib.util.LogUtil.debug("AIChatCallModelImpl", "" + status + " " + content);
        String userContext = (String) o;
        boolean blank = StringUtil.isBlank(content);
        ai.AiChatCallModel model = (ai.AiChatCallModel) target;
        // Blank chunks are skipped for buffering and speech, but a status of 2 still completes the
        // reply below.
        if (!blank) {
            // Each chunk goes into both buffers. questionBuilder holds text not yet spoken, and
            // answerBuilder accumulates the whole reply.
            model.questionBuilder.append(content);
            model.answerBuilder.append(content);
            // Speak the buffered text once the reply ends or a sentence is complete
            if ((status == 2 || model.questionBuilder.length() > 8
                    && "".indexOf(content.charAt(content.length() - 1)) != -1)
                    && model.isAiCall) {
                // Speaks the pending text only in call mode, then empties questionBuilder so the
                // next chunk starts a new spoken segment. answerBuilder keeps everything.
                app.manager.SpeechManagerHolder.speechManager.speak("AIChatCallModelImpl", model.questionBuilder.toString(), model.language);
                model.questionBuilder.setLength(0);
            }
        }
        // Status 2 ends the reply. The full answer is appended to the chat with 1 as the item
        // argument and the session is marked inactive, while answerBuilder is not reset here.
        if (status == 2) {
            ai.AiChatCallModel.appendChatItem(model, 1, model.answerBuilder.toString());
            model.sessionActive = false;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 14:
                {
                    CommonResponse response = (CommonResponse) o;
                    // Error code 0 counts as success. Any other code is turned into a message
                    // through ResponseCode and shown as a failure.
                    if (response.getErrorCode() == 0) {
                        EditPhoneActivity activity = (EditPhoneActivity) target;
                        String string = activity.getString(R.string.modification_successful);
                        activity.showResultDialog(string, true);
                    } else {
                        EditPhoneActivity activity = (EditPhoneActivity) target;
                        String codeString = ResponseCode.getCodeString(activity, response.getErrorCode());
                        activity.showResultDialog(codeString, false);
                    }
                    return;
                }
            default:
                {
                    Boolean deleted = (Boolean) o;
                    UserInfoActivity activity = ((app.auth.UserInfoMediaCallback) target).activity;
                    String string = activity.getString(R.string.delete_successfully);
                    // After a successful delete, the result dialog gets a follow-up handler of
                    // kind 21 that wraps this instance, unlike the failure path, which passes
                    // null.
                    app.callback.MultiCallbackHandler next = new app.callback.MultiCallbackHandler(21, this);
                    activity.showResult(true, string, next);
                    return;
                }
        }
    }

    @Override
    public final void onAudioData(int i, byte[] data) {
        switch (kind) {
            case 23:
                // Kind 23 writes only non-empty buffers to the recognizer. The record-service
                // branch forwards every array to its listener, including empty ones.
                if (data.length != 0) {
                    ai.FreeTalkModelImpl recorder = (ai.FreeTalkModelImpl) target;
                    recorder.asr.write(data);
                }
                return;
            default:
                {
                    audio.AudioCallback listener = ((AudioRecordService) target).listener;
                    if (listener != null) {
                        listener.onData(data);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onSuccess() {
        // Only logs the passed authorization. No state changes.
        com.selviro.lib.util.LogUtil.debug("AuthManager", "setDeviceId Auth onPass");
    }

    public final void startActivityForResult(Intent intent, int i) {
        ((Fragment) target).startActivityForResult(intent, i);
    }

    @Override
    public final String toString() {
        // Kind 2 prints the wrapped Field. Other kinds fall back to Object's class-and-hash
        // string.
        switch (kind) {
            case 2:
                return ((Field) target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onStop() {
        // Mirror of onStart: kind 23 notifies the free-talk model that recording stopped, and
        // other kinds report stopped state with the current muted flag.
        switch (kind) {
            case 23:
                ((ai.FreeTalkModelImpl) target).notifyStateChanged(false);
                return;
            default:
                {
                    AudioRecordService service = (AudioRecordService) target;
                    audio.AudioCallback listener = service.listener;
                    if (listener != null) {
                        listener.onState(false, service.muted);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onChanged(Object o) {
        VolumeLimitSetting setting = (VolumeLimitSetting) o;
        // Ignores null values and changes that arrive while no current device is set.
        if (setting != null && app.device.AppContext.INSTANCE.getCurrentDevice() != null) {
            app.device2.VolumeLimitListener listener = (app.device2.VolumeLimitListener) ((androidx.appcompat.widget.u_2) target).g;
            // Forwards only when the listener read from the target is non-null. Otherwise the
            // change is silently dropped.
            if (listener != null) {
                listener.onVolumeLimit(setting);
            }
        }
    }
}
