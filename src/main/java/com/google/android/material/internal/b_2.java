package com.google.android.material.internal;

import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.d0_2;

import app.listeners.HomeClickCallback;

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

import app.assistant.DialogCallback;

import app.callback.KindDispatcher;

import ha.ActivityClickCallback;
import ha.ResultListener;

import hb.StatusListener;

import lb.ActionListener;

import t8.FailListener;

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

import app.device2.UpgradeCallback;

import app.auth.UserInfoPresenter;

import viewmodel.EqCallback;

import com.selviro.lib.util.StringUtil;

import app.manager.AiConfig;

import ai.DrawTask;
import ai.VoiceRecorder;
import ai.VolumeListener;

public final class b_2 implements FailListener, ResultListener, ActivityClickCallback, ActionListener, StatusListener,
        d0_2, UpgradeCallback, EqCallback, app.dialog.RequestCallback, app.manager.DrawCallback, LLMCallbacks,
        app.audio.RecordCallback, DialogCallback, HomeClickCallback {
    public int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFail(int i, String s) {
        com.selviro.lib.util.LogUtil.debug("AuthManager", "setDeviceId Auth onFail");
    }

    @Override
    public final void onFail() {
        switch (kind) {
            case 12:
                ((android.support.v4.media.p_2) target).h(6, com.bumptech.glide.e_2.d, com.bumptech.glide.e_2.e);
                return;
            case 14:
                {
                    EditPhoneActivity activity = (EditPhoneActivity) target;
                    String string = activity.getString(R.string.modification_failed);
                    activity.showResult(string, false);
                    return;
                }
            default:
                {
                    UserInfoActivity activity = ((UserInfoPresenter) target).activity;
                    String string = activity.getString(R.string.delete_failed);
                    activity.showResult(false, string, null);
                    return;
                }
        }
    }

    public b_2(Field b1) {
        this.kind = 2;
        Objects.requireNonNull(b1);
        target = b1;
    }

    public b_2(Fragment fragment) {
        this(5, fragment);
    }

    public b_2(ContextWrapper b1) {
        this.kind = 10;
        target = b1;
    }

    @Override
    public final void onSuccess3(EqInfoEntity entity) {
        float[] gains = new float[10];
        for (int i = 0; i < 10; i++) {
            gains[i] = (Float) entity.getGain().get(i);
        }
        ((android.support.v4.media.p_2) target).h(6, com.bumptech.glide.e_2.d, gains);
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onDone() {}

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 15:
                {
                    EqSettingSpecialActivity activity = (EqSettingSpecialActivity) target;
                    CommonEqInfo info = (CommonEqInfo) activity.viewModel.getVersionLiveData().d();
                    if (info != null && info.getIndex() >= 32) {
                        viewmodel.EqSettingViewModel viewModel = activity.viewModel;
                        int index = info.getIndex();
                        float[] gains = com.bumptech.glide.e_2.e;
                        int[] bands = com.bumptech.glide.e_2.d;
                        viewModel.dataSource.e(index, bands, gains);
                        viewmodel.EqSettingViewModel viewModel2 = activity.viewModel;
                        int index2 = info.getIndex();
                        viewModel2.dataSource.h(index2, bands, gains);
                    }
                    return;
                }
            case 17:
                break;
            case 19:
                LocationUtil.jumpLocationSetting(((home.PermissionFragment) target).R());
                break;
            case 25:
                ((AIChatCallActivity) target).finish();
                return;
            default:
                ((AIDrawActivity) target).viewModel.drawModel.cancelDraw();
                return;
        }
    }

    @Override
    public final void onCancel2() {
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    if (!activity.isDestroyed()) {
                        activity.downloader.Y(false, false);
                    }
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setText(activity.getString(R.string.upgrade_completed));
                    return;
                }
            case 27:
                com.bumptech.glide.d_2.T(((app.listeners.AiHomeListener) target).activity, AIChatActivity.class);
                return;
            case 28:
                com.bumptech.glide.d_2.T(((app.listeners.AiHomeListener) target).activity, FreeTalkActivity.class);
                return;
            default:
                {
                    AiConfig config = app.manager.AiConfigHolder.CONFIG;
                    if (!config.deepSeekHidden) {
                        AIHomeActivity activity = ((app.listeners.AiHomeListener) target).activity;
                        Intent intent = new Intent(activity, WebActivity.class);
                        com.bumptech.glide.manager.r_2 userManager = com.bumptech.glide.c_2.j;
                        UserInfo info = userManager.u();
                        boolean loggedIn = userManager.z();
                        String tag = activity.tag;
                        if (loggedIn && info != null) {
                            String userName = info.getUserName();
                            String email = info.getEmail();
                            String openId = info.getOpenId();
                            String uuid = info.getUuid();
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
                                t.ToastHelper.show(activity, activity.getString(R.string.please_log_in));
                            } else {
                                Object[] args = new Object[4];
                                args[0] = userName;
                                String language = app.remote.LanguageUtil.currentLanguage();
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                                String signSource = "" + timestamp;
                                args[1] = timestamp;
                                args[2] = com.bumptech.glide.e_2.p(signSource, "");
                                args[3] = language;
                                String url = String.format(config.deepSeekUrlFormat, args);
                                com.selviro.lib.util.LogUtil.debug(tag, "jumpDeepSeekPage URL built");
                                intent.putExtra("title", activity.getString(R.string.deepseek_title));
                                intent.putExtra("url", url);
                                activity.startActivity(intent);
                                com.bumptech.glide.manager.r_2 tracker = zd.AnalyticsHolder.tracker;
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
                            t.ToastHelper.show(activity, activity.getString(R.string.please_log_in));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onVolumeChanged(double volume) {
        switch (kind) {
            case 23:
                {
                    VolumeListener listener = ((VoiceRecorder) target).volumeListener;
                    if (listener != null) {
                        listener.onVolume(volume);
                    }
                    return;
                }
            default:
                {
                    audio.RecordListener listener = ((AudioRecordService) target).recordListener;
                    if (listener != null) {
                        listener.onVolume(volume);
                    }
                    return;
                }
        }
    }

    public final void onUpgradeResult(int code) {
        FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
        if (!activity.isDestroyed()) {
            activity.downloader.Y(false, false);
        }
        if (code == 6) {
            ToastUtil.showToast(activity, activity.getString(R.string.close_music_tip));
        } else if (code == 5) {
            ToastUtil.showToast(activity, activity.getString(R.string.low_battery_tip));
        } else {
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setText(activity.getString(R.string.retry));
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvStatus.setVisibility(0);
            ((app.device.binding.FirmwareUpgradeBinding) activity.binding).tvStatus.setText(activity.getString(R.string.upgrade_failed));
        }
    }

    public final void onDrawFailure() {
        com.selviro.lib.util.LogUtil.error("AIDrawModelImplGpt", "ChatDraw onFailure result ");
        ((DrawTask) target).drawModel.drawing = false;
    }

    public final void onDrawFinish(File file) {
        if (file == null) {
            return;
        }
        com.selviro.lib.util.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onFinish result " + file.getAbsolutePath());
        DrawTask task = (DrawTask) target;
        task.drawModel.onDrawResult(0, task.requestType, task.prompt, file.getAbsolutePath());
        task.drawModel.drawing = false;
    }

    @Override
    public final void onStart3() {
        switch (kind) {
            case 23:
                ((VoiceRecorder) target).setRecording(true);
                return;
            default:
                {
                    AudioRecordService service = (AudioRecordService) target;
                    audio.RecordListener listener = service.recordListener;
                    if (listener != null) {
                        listener.onRecordState(true, service.recordMode);
                    }
                    return;
                }
        }
    }

    public final void onUpgradeProgress(int progress) {
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setText(activity.getString(R.string.upgrading) + progress + "%");
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).progressBar.setProgress(progress);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).progressRing.setProgress(progress);
                    return;
                }
            default:
                com.selviro.lib.util.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onProgress result " + progress);
                return;
        }
    }

    @Override
    public final void onStatusChanged() {
        va.StatusCallback callback = ((tasks.PlayerController) target).statusCallback;
        if (callback != null) {
            callback.onStatusChanged();
        }
    }

    @Override
    public final void attachUploadUrl(String id, String url) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ob.MediaProcessor processor = (ob.MediaProcessor) target;
        LocalMedia media = (LocalMedia) ((ConcurrentHashMap) processor.pendingMedia).get(id);
        if (media != null) {
            if (TextUtils.isEmpty(media.i)) {
                media.i = url;
            }
            if (((media.SelectorConfig) processor.config).options.useResultPath) {
                media.d = url;
                media.A = !TextUtils.isEmpty(url);
            }
            ((ConcurrentHashMap) processor.pendingMedia).remove(id);
        }
    }

    public final void onDrawStart() {
        switch (kind) {
            case 16:
                {
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                    if (!activity.isDestroyed()) {
                        activity.downloader.Y(false, false);
                    }
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setEnabled(false);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setBackground(null);
                    ((app.device.binding.FirmwareUpgradeBinding) activity.binding).btnUpgrade.setTextColor(activity.getColor(R.color.white));
                    return;
                }
            default:
                com.selviro.lib.util.LogUtil.info("AIDrawModelImplGpt", "ChatDraw onStart result ");
                return;
        }
    }

    @Override
    public final void onLLMError(LLMError error, Object o) {
        com.selviro.lib.util.LogUtil.debug("AIChatCallModelImpl", "");
        com.selviro.lib.util.LogUtil.debug("AIChatCallModelImpl", "" + error.getSid());
        com.selviro.lib.util.LogUtil.error("AIChatCallModelImpl", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        ((ai.ChatCallModel) target).requesting = false;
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
        ai.ChatCallModel model = (ai.ChatCallModel) target;
        if (!blank) {
            model.sentenceBuffer.append(content);
            model.replyBuffer.append(content);
            // Speak the buffered text once the reply ends or a sentence is complete
            if ((status == 2 || model.sentenceBuffer.length() > 8
                    && "".indexOf(content.charAt(content.length() - 1)) != -1)
                    && model.speakEnabled) {
                app.manager.TtsPlayer.INSTANCE.speak("AIChatCallModelImpl", model.sentenceBuffer.toString(), model.speakListener);
                model.sentenceBuffer.setLength(0);
            }
        }
        if (status == 2) {
            ai.ChatCallModel.notifyReply(model, 1, model.replyBuffer.toString());
            model.requesting = false;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 14:
                {
                    CommonResponse response = (CommonResponse) o;
                    if (response.getErrorCode() == 0) {
                        EditPhoneActivity activity = (EditPhoneActivity) target;
                        String string = activity.getString(R.string.modification_successful);
                        activity.showResult(string, true);
                    } else {
                        EditPhoneActivity activity = (EditPhoneActivity) target;
                        String codeString = ResponseCode.getCodeString(activity, response.getErrorCode());
                        activity.showResult(codeString, false);
                    }
                    return;
                }
            default:
                {
                    Boolean deleted = (Boolean) o;
                    UserInfoActivity activity = ((UserInfoPresenter) target).activity;
                    String string = activity.getString(R.string.delete_successfully);
                    KindDispatcher next = new KindDispatcher(21, this);
                    activity.showResult(true, string, next);
                    return;
                }
        }
    }

    @Override
    public final void onAudioData(int i, byte[] data) {
        switch (kind) {
            case 23:
                if (data.length != 0) {
                    VoiceRecorder recorder = (VoiceRecorder) target;
                    recorder.outputStream.write(data);
                }
                return;
            default:
                {
                    audio.RecordListener listener = ((AudioRecordService) target).recordListener;
                    if (listener != null) {
                        listener.onAudioData(data);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onSuccess2() {
        com.selviro.lib.util.LogUtil.debug("AuthManager", "setDeviceId Auth onPass");
    }

    @Override
    public final void startActivityForResult(Intent intent, int i) {
        ((Fragment) target).startActivityForResult(intent, i);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                return ((Field) target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onStop() {
        switch (kind) {
            case 23:
                ((VoiceRecorder) target).setRecording(false);
                return;
            default:
                {
                    AudioRecordService service = (AudioRecordService) target;
                    audio.RecordListener listener = service.recordListener;
                    if (listener != null) {
                        listener.onRecordState(false, service.recordMode);
                    }
                    return;
                }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        c_2 holder = (c_2) target;
        if (holder.k(typeface)) {
            holder.h(false);
        }
    }

    @Override
    public final void y(Object o) {
        VolumeLimitSetting setting = (VolumeLimitSetting) o;
        if (setting != null && DeviceManager.INSTANCE.getCurrentDevice() != null) {
            app.device2.VolumeLimitListener listener = (app.device2.VolumeLimitListener) ((androidx.appcompat.widget.u_2) target).g;
            if (listener != null) {
                listener.onVolumeLimit(setting);
            }
        }
    }
}
