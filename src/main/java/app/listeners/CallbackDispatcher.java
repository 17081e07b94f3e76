/*
 * Routes callbacks from many screens, view models and network calls through a single class. The
 * `kind` set at construction picks which branch of each interface method runs, and `target` is
 * cast to whatever type that branch expects. The branches cover verification-code and login
 * requests, email and phone changes, the avatar flow, firmware-info lookups, splash ads, the
 * authorised-device list, live transcription rows, saving web images, and a streamed LLM answer
 * that is spoken in pieces. Network results arrive in `f` on failure and in `g` otherwise. In `g`,
 * the body `response.b` is read only when `response.a()` is true. The object holds no state
 * besides `kind` and `target`, so every effect lands on the target or on shared holders such as
 * `SpeechManagerHolder` and `AppConfigHolder`.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.dallavio.audio.R;
import com.selviro.ai.data.response.ResponseCode;
import com.dallavio.audio.data.response.AdData;
import com.dallavio.audio.data.response.AdListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.dallavio.audio.data.response.FirmwareFile;
import com.selviro.ai.data.response.LoginResponse;
import com.dallavio.audio.data.response.OtaInfo;
import com.dallavio.audio.data.response.ProductInfo;
import com.dallavio.audio.data.response.ProductInfoResponse;
import com.dallavio.audio.ui.EditEmailActivity;
import com.dallavio.audio.ui.EditPhoneActivity;
import com.dallavio.audio.ui.HomeActivity;
import com.dallavio.audio.ui.SplashActivity;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import ai.DataCallback;
import ai.RtasrManager;
import databinding.ActivityBinding2;
import databinding.LoginBinding;
import databinding.ActivityBinding3;
import app.ai.holder.ChatItemCallback;
import app.assistant.ConfirmCallback;
import app.assistant.CountrySelectionListener;
import app.assistant.PickerDialogFragment;
import app.assistant.VoiceAssistantDialogFragment2;
import app.audio.FeatureLog;
import app.audio.ServiceHolder;
// ResultCallback(27, this) is app.decode.queue.CallbackDispatcher, written in full below.
import app.chat.AuthDeviceListViewModel;
import app.chat.RecordViewModel;
import app.chat.UserResultCallback;
import app.device2.BtUpgradeModelImpl;
import app.manager.AppConfigHolder;
import app.manager.TTSManager;
import app.manager.SpeechManagerHolder;
import app.network2.CompositeHelper;
import app.permission.PermissionRequest;
import app.pipeline2.ImageReaderController;
import app.display.DisplayUtils;
import app.util.StringUtils;
import app.device.binding.EditEmailBinding;
import app.device.binding.EditPhoneBinding;
import app.device.binding.SplashBinding;

/**
 * Dispatches several kinds of callbacks; {@link #kind} selects the behaviour for the given target.
 */
public final class CallbackDispatcher implements StateCallback, ChatItemCallback, UserResultCallback, ConfirmCallback, CountrySelectionListener, LLMCallbacks, af.i_2, DataCallback {

    /**
     * Set once by a constructor and never reassigned. With the one-argument constructor it is an
     * empty collection rather than a screen or model.
     */
    public final Object target;
    /**
     * The meaning of kind depends on the callback method. For example, 4 means an AI
     * EditEmailActivity target in onFail, onSuccess and handleModifyResult, but a dallavio
     * LoginActivity in f and g. A mismatch between kind and target throws ClassCastException.
     */
    public int kind;

    /**
     * Stores both values without checks. A null or mistyped target only fails later, when a branch
     * casts or dereferences it.
     */
    public CallbackDispatcher(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Builds a dispatcher whose target is a fresh collection instead of a caller-supplied object.
     */
    public CallbackDispatcher(int type) {
        this.kind = type;
        // Type 20 gets an `ArrayDeque` with initial capacity 20, and every other type gets an
        // empty `LinkedHashSet`. For example, `new CallbackDispatcher(20)` holds a deque and `new
        // CallbackDispatcher(3)` holds a set.
        if (type != 20) {
            this.target = new LinkedHashSet<>();
            return;
        }
        this.target = new ArrayDeque<>(20);
    }

    /**
     * Shows the "modification failed" tip on the screen that started the change. Kinds 4 and 5 use
     * the AI edit-email and edit-phone screens directly.
     */
    @Override
    public void onFail() {
        switch (kind) {
            case 4: {
                com.selviro.ai.ui.EditEmailActivity editEmailActivity = (com.selviro.ai.ui.EditEmailActivity) target;
                editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.modification_failed), null);
                break;
            }
            case 5: {
                com.selviro.ai.ui.EditPhoneActivity editPhoneActivity = (com.selviro.ai.ui.EditPhoneActivity) target;
                editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.modification_failed), null);
                break;
            }
            default: {
                // Every kind other than 4 and 5 falls here. A new kind added without its own case
                // is therefore treated as a `UserInfoAvatarUploadCallback` and fails the cast if
                // it is not one.
                UserInfoActivity userInfoActivity = ((UserInfoAvatarUploadCallback) target).activity;
                userInfoActivity.showTipDialog(userInfoActivity.getString(R.string.modification_failed), null);
                break;
            }
        }
    }

    /**
     * Serves two unrelated sources. Kind 29 receives a `File` for a `WebActivity`, and every other
     * kind receives transcription data for a `RecordViewModel`.
     */
    @Override
    public void onResult(Object state) {
        // Kind 29: an image downloaded from the web page (null when the download failed) is
        // copied into the gallery.
        if (kind == 29) {
            WebActivity webActivity = (WebActivity) target;
            File image = (File) state;
            // A null file ends with the failure toast and nothing is written. The success toast
            // below appears only after the copy call returns.
            if (image == null) {
                DisplayUtils.showToast(webActivity, webActivity.getString(R.string.image_save_fail_tip));
                return;
            }
            com.bumptech.glide.d_2.a(webActivity, image);
            DisplayUtils.showToast(webActivity, webActivity.getString(R.string.image_save_success_tip));
            return;
        }
        // The cast happens before the state check, so a value that is not `RTASRData` throws even
        // when its state would have been ignored.
        RTASRData data = (RTASRData) state;
        RecordViewModel model = (RecordViewModel) this.target;
        // Only records with data state 2 are kept; records whose normalized text is empty are
        // stored in pendingData but get no part item.
        if (data.getDataState() == 2) {
            model.pendingData.add(data);
            // Emptiness is tested on the normalized text, not the raw data, so the decision to add
            // a row follows whatever `StringUtils.normalize` leaves.
            String text = StringUtils.normalize(data.getData());
            if (!StringUtils.isEmpty(text)) {
                // `pendingParts` only grows here. Each accepted record appends one
                // `RecordPartListItem` carrying its sid, text and start time.
                ArrayList partList = model.pendingParts;
                String sid = data.getSid();
                RtasrManager session = model.recorder;
                // A row shows how far into the recording its sentence came, as a duration.
                long startTime;
                switch (session.mode) {
                    case 0:
                        // The value is read from the recorder when this callback runs, so any
                        // delay in delivering the result is included in the row's start time.
                        startTime = session.elapsed;
                        break;
                    default:
                        startTime = session.elapsed;
                        break;
                }
                partList.add(new RecordPartListItem(sid, text, startTime));
                // Posts a new `ArrayList` copy rather than `pendingParts` itself, so observers get
                // a snapshot that later appends do not change.
                model.getRecordLiveData().postValue(new ArrayList<>(partList));
            }
        }
    }

    /**
     * Only kind 12 reacts to cancel, and it does exactly what `onConfirm` does for kind 12. Either
     * button leaves for `LoginActivity`. Other kinds ignore cancel.
     */
    @Override
    public void onCancel() {
        switch (kind) {
            case 12:
                MultiActionCallback callback = (MultiActionCallback) target;
                UserInfoPickerListener holder = (UserInfoPickerListener) callback.target;
                // `callback.target` must be a `UserInfoPickerListener`, whose activity both starts
                // the login screen and is then finished.
                Intent it = new Intent(holder.activity, LoginActivity.class);
                // The current `autoJumpAi` flag is forwarded under `"is_auto_jump_ai"` so the
                // login screen can act on it after a successful login.
                it.putExtra("is_auto_jump_ai", holder.activity.autoJumpAi);
                holder.activity.startActivity(it);
                holder.activity.finish();
                break;
        }
    }

    /**
     * Has no effect for any kind.
     */
    @Override
    public void onConfirm2() {
    }

    /**
     * Handles the positive button of a confirm dialog for kinds 2, 6, 10, 11 and 12. Any other
     * kind is treated as the avatar flow asking for camera access.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 10:
                ((RegisterCallback) target).activity.finish();
                break;
            case 2:
                ((AuthPayActivity) target).confirmPayment();
                break;
            case 6:
                ((FreeTalkActivity) target).finish();
                break;
            case 12:
                MultiActionCallback callback = (MultiActionCallback) target;
                UserInfoPickerListener holder = (UserInfoPickerListener) callback.target;
                Intent it = new Intent(holder.activity, LoginActivity.class);
                it.putExtra("is_auto_jump_ai", holder.activity.autoJumpAi);
                holder.activity.startActivity(it);
                holder.activity.finish();
                break;
            case 11:
                // Kind 11 opens the server-type picker from the settings screen, reusing the one
                // `PickerDialogFragment` held in `settingsStore`.
                SettingsActivity settingsActivity = (SettingsActivity) target;
                PickerDialogFragment settingsStore = settingsActivity.settingsStore;
                // When settingsStore.isAdded() is true, nothing is set up and show is not called.
                if (settingsStore.isAdded()) {
                    return;
                }
                List list = settingsActivity.serverTypeOptions;
                if (list != null) {
                    // When serverTypeOptions is null, the items already in settingsStore are kept.
                    settingsStore.items = list;
                }
                // A new `SettingsDialogListener` of kind 3 replaces any listener from an earlier
                // opening each time the picker is shown.
                settingsStore.listener = new SettingsDialogListener(settingsActivity, 3);
                // The picker starts on the current `AppConfigHolder.config.serverType`, which is
                // used as a position in `settingsStore.items`.
                settingsStore.defaultPosition = AppConfigHolder.config.serverType;
                settingsStore.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                break;
            default:
                // Shows an explanation for the camera permission, then requests it. The request's
                // result goes to an `app.decode.queue.CallbackDispatcher` of kind 27 that wraps
                // this dispatcher.
                UserInfoAvatarUploadCallback uploadCallback = (UserInfoAvatarUploadCallback) target;
                UserInfoActivity userInfoActivity = uploadCallback.activity;
                UserInfoActivity.showPermissionDialog(userInfoActivity, userInfoActivity.getString(R.string.camera_permission_prompt2));
                new PermissionRequest(uploadCallback.activity).permission("android.permission.CAMERA").request(new app.decode.queue.CallbackDispatcher(27, this));
                break;
        }
    }

    /**
     * Writes the chosen dialling code with a leading plus. For example, "44" becomes "+44". A null
     * code shows "+null" through string concatenation.
     */
    @Override
    public void onCountrySelected(String phoneCode) {
        LoginActivity loginActivity = (LoginActivity) target;
        ((LoginBinding) loginActivity.binding).tvPhoneCode.setText("+" + phoneCode);
    }

    /**
     * Logs the error, then clears `chatBusy` so a new question can be started.
     */
    @Override
    public void onLLMError(LLMError error, Object extraData) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "onLLMError\n");
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "onLLMError sid:" + error.getSid());
        FeatureLog.logError("VoiceAssistantDialogFragment", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        // Text already collected in `answerBuffer` is not cleared here, so the next accepted
        // result appends to it.
        VoiceAssistantDialogFragment2 fragment = (VoiceAssistantDialogFragment2) target;
        fragment.chatBusy = false;
    }

    /**
     * Only logs the event ID and message; no state on the fragment changes.
     */
    @Override
    public void onLLMEvent(LLMEvent event, Object extraData) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "onLLMEvent\n");
        Log.w("VoiceAssistantDialogFragment", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    /**
     * Streams one chunk of an LLM answer into speech.
     */
    @Override
    public void onLLMResult(LLMResult result, Object extraData) {
        VoiceAssistantDialogFragment2 fragment = (VoiceAssistantDialogFragment2) target;
        // `extraData` must be an `Integer` request id. Chunks from any request other than the
        // fragment's current `requestId` are dropped before anything is logged or spoken. A null
        // `extraData` throws while unboxing.
        if (fragment.requestId != ((Integer) extraData).intValue()) {
            return;
        }

        FeatureLog.logDebug("VoiceAssistantDialogFragment", "onLLMResult sid:" + result.getSid());
        String content = result.getContent();
        FeatureLog.logError("VoiceAssistantDialogFragment", "onLLMResult:" + content);
        // A status of 2 marks the last chunk of the answer; both the speaking rule below and the
        // final block depend on it.
        int stateFlag = result.getStatus();

        if (!StringUtils.isEmpty(content)) {
            fragment.answerBuffer.append(content);
            // Speak when the answer is complete, or when enough text ends at a punctuation mark
            boolean shouldSpeak = stateFlag == 2;
            // Text is flushed early only when the buffer exceeds 15 characters and this chunk's
            // last character is a sentence mark. For example, a 12-character buffer plus the chunk
            // "fine." reaches 17 and ends in '.', so all 17 characters are spoken and the buffer
            // empties. A chunk ending in a letter keeps waiting.
            if (!shouldSpeak && fragment.answerBuffer.length() > 15) {
                char lastChar = content.charAt(content.length() - 1);
                // Holds both full-width and ASCII sentence marks, so answers in either script can
                // be split.
                String punctuation = "，。！？.!?";
                if (punctuation.indexOf(lastChar) != -1) {
                    shouldSpeak = true;
                }
            }
            if (shouldSpeak) {
                SpeechManagerHolder.speechManager.speak("VoiceAssistantDialogFragment", fragment.answerBuffer.toString(), fragment.language);
                // Clearing right after speaking keeps each character spoken once: the next chunk
                // starts a new segment.
                fragment.answerBuffer.setLength(0);
            }
            // Runs for every non-empty chunk of the current request, including the last one, and
            // never for empty chunks.
            fragment.scheduleTimeout();
        }

        // Finishes the answer. If the last chunk had content, the block above already spoke and
        // cleared the buffer. This flush only matters when the last chunk is empty and earlier
        // text never ended at a sentence mark.
        if (stateFlag == 2) {
            int completionTokens = result.getCompletionTokens();
            int promptTokens = result.getPromptTokens();
            int totalTokens = result.getTotalTokens();
            FeatureLog.logError("VoiceAssistantDialogFragment", "completionTokens:" + completionTokens + "promptTokens:" + promptTokens + "totalTokens:" + totalTokens);
            if (fragment.answerBuffer.length() > 0) {
                SpeechManagerHolder.speechManager.speak("VoiceAssistantDialogFragment", fragment.answerBuffer.toString(), fragment.language);
                fragment.answerBuffer.setLength(0);
            }
            // `chatBusy` is cleared only here and in `onLLMError`, so a request that never sends
            // status 2 or an error leaves the fragment busy.
            fragment.chatBusy = false;
        }
    }

    /**
     * Kind 3 builds the play task with mode 2 and every other kind with mode 4. The rest of the
     * path is the same for both.
     */
    @Override
    public void onPlayClick(ChatListItem item) {
        switch (kind) {
            case 3:
                com.tencent.bugly.proguard.n0_2 runnable = new com.tencent.bugly.proguard.n0_2(this, item, 2);
                TTSManager player = SpeechManagerHolder.speechManager;
                // When speech is already playing, it is stopped first and the play task is posted
                // 100 ms later. Otherwise the task is posted to the shared `Handler` at once.
                if (player.isPlaying) {
                    player.stop(null);
                    ServiceHolder.shared.postDelayed(runnable, 100L);
                } else {
                    ((Handler) ServiceHolder.shared.target).post(runnable);
                }
                break;
            default:
                com.tencent.bugly.proguard.n0_2 runnable2 = new com.tencent.bugly.proguard.n0_2(this, item, 4);
                TTSManager player2 = SpeechManagerHolder.speechManager;
                if (player2.isPlaying) {
                    player2.stop(null);
                    ServiceHolder.shared.postDelayed(runnable2, 100L);
                } else {
                    ((Handler) ServiceHolder.shared.target).post(runnable2);
                }
                break;
        }
    }

    /**
     * Both branches stop the shared speech manager, so every kind behaves the same.
     */
    @Override
    public void onStopClick() {
        switch (kind) {
            case 3:
                SpeechManagerHolder.speechManager.stop(null);
                break;
            default:
                SpeechManagerHolder.speechManager.stop(null);
                break;
        }
    }

    /**
     * Kinds 4 and 5 pass the `CommonResponse` on to `handleModifyResult`, which also branches on
     * `kind`.
     */
    @Override
    public void onSuccess(Object data) {
        switch (kind) {
            case 4:
                handleModifyResult((com.selviro.ai.data.response.CommonResponse) data);
                break;
            case 5:
                handleModifyResult((com.selviro.ai.data.response.CommonResponse) data);
                break;
            default:
                Boolean success = (Boolean) data;
                // Every other kind reports success on the `UserInfoAvatarUploadCallback`'s
                // activity, then asks it to reload the user info so the new data shows.
                UserInfoAvatarUploadCallback callback = (UserInfoAvatarUploadCallback) target;
                callback.activity.showTipDialog(callback.activity.getString(R.string.modification_successful), null);
                callback.activity.refreshUserInfo();
                break;
        }
    }

    /**
     * Handles a request that failed before any response arrived. Kinds 0, 1, 6 and 11 only log,
     * and kinds not listed do nothing.
     */
    @Override
    public void f(af.f_2 call, Throwable t) {
        switch (kind) {
            case 0:
                LogUtil.info("BtUpgradeModelImpl", "getProductInfo error = " + t);
                break;
            case 1:
                LogUtil.info("BtUpgradeModelJLImpl", "getProductInfo error = " + t);
                break;
            case 2:
                EditEmailActivity email2Activity = (EditEmailActivity) target;
                LogUtil.debug(email2Activity.className, "error = " + t.getMessage());
                email2Activity.showResultDialog(email2Activity.getString(R.string.get_vcode_failed), false);
                ((EditEmailBinding) email2Activity.binding).tvGetVcode.setEnabled(true);
                break;
            case 3:
                EditPhoneActivity telephoneActivity = (EditPhoneActivity) target;
                LogUtil.debug(telephoneActivity.className, "error = " + t.getMessage());
                telephoneActivity.showResultDialog(telephoneActivity.getString(R.string.get_vcode_failed), false);
                ((EditPhoneBinding) telephoneActivity.binding).tvGetVcode.setEnabled(true);
                break;
            case 4:
                com.dallavio.audio.ui.LoginActivity simpleLoginActivity = (com.dallavio.audio.ui.LoginActivity) target;
                // The legacy login screen shows the generic login failure without the exception
                // text.
                simpleLoginActivity.showErrorDialog(simpleLoginActivity.getString(R.string.login_fail), false);
                break;
            case 7:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
                int initialIndex3 = BindPhoneActivity.TYPE_DEFAULT;
                FeatureLog.logInfo(bindPhoneActivity.tag, "sendVerifyCode error " + t);
                bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.get_vcode_failed), null);
                break;
            case 8:
                com.selviro.ai.ui.EditEmailActivity editEmailActivity = (com.selviro.ai.ui.EditEmailActivity) target;
                FeatureLog.logInfo(editEmailActivity.tag, "sendVerifyCode error " + t);
                editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.get_vcode_failed), null);
                break;
            case 9:
                com.selviro.ai.ui.EditPhoneActivity editPhoneActivity = (com.selviro.ai.ui.EditPhoneActivity) target;
                int initialIndex5 = com.selviro.ai.ui.EditPhoneActivity.DEFAULT_TYPE;
                FeatureLog.logInfo(editPhoneActivity.tag, "sendVerifyCode error " + t);
                editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.get_vcode_failed), null);
                break;
            case 10:
                LoginActivity loginActivity = (LoginActivity) target;
                // Appends `t.getMessage()` to the tip. A throwable without a message adds the text
                // "null".
                loginActivity.showTipDialog(loginActivity.getString(R.string.login_fail) + " 登录异常 " + t.getMessage(), false);
                break;
            case 11:
                FeatureLog.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error" + t);
                break;
        }
    }

    /**
     * Handles a request that got a response. In most kinds, a false `response.a()` or a null body
     * leads to the generic failure message. Kinds 0, 1, 5, 6, 11 and the default only log or stay
     * silent.
     */
    @Override
    public void g(af.f_2 call, af.s0_2 response) {
        switch (kind) {
            case 0:
                if (response.a()) {
                    ProductInfoResponse infoResponse = (ProductInfoResponse) response.b;
                    if (infoResponse != null && infoResponse.getErrorCode() == 0) {
                        LogUtil.info("BtUpgradeModelImpl", "getProductInfo " + infoResponse);
                        ProductInfo info = infoResponse.getData();
                        List<FirmwareFile> fileList = info.getFirmwareList();
                        String fwUrl = null;
                        // A download URL is taken only when exactly one firmware file is listed.
                        // Zero or several files leave `fwUrl` null, and that null is still written
                        // to `otaInfo`, replacing any earlier URL.
                        if (fileList != null && fileList.size() == 1) {
                            fwUrl = fileList.get(0).getUrl();
                        }
                        BtUpgradeModelImpl model = (BtUpgradeModelImpl) target;
                        model.otaInfo.setFirmwareFileUrl(fwUrl);
                        String newVer = info.getFirmwareVersion();
                        model.otaInfo.setUpgradableVersion(newVer);
                        model.otaInfo.setFirmwareUpgradeDesc(info.getFirmwareUpdateDesc());
                        // The listener is optional. Without one, `otaInfo` is updated but no one
                        // is notified.
                        if (model.listener != null) {
                            model.listener.dispatch(model.otaInfo);
                        }
                    }
                }
                break;
            case 1:
                if (response.a()) {
                    ProductInfoResponse infoResponse = (ProductInfoResponse) response.b;
                    if (infoResponse != null && infoResponse.getErrorCode() == 0) {
                        LogUtil.info("BtUpgradeModelJLImpl", "getProductInfo " + infoResponse);
                        ProductInfo info = infoResponse.getData();
                        List<FirmwareFile> fileList = info.getFirmwareList();
                        String fwUrl = null;
                        if (fileList != null && fileList.size() == 1) {
                            fwUrl = fileList.get(0).getUrl();
                        }
                        // Kind 8 ImageReaderController (the JieLi upgrade model): controller holds
                        // the RCSPController, config the OtaInfo, state the listener.
                        ImageReaderController controller = (ImageReaderController) target;
                        // Reads the version name of the device the `RCSPController` is currently
                        // using, from the shared `DeviceStatusManager`.
                        String devVer = DeviceStatusManager.getInstance().getDeviceInfo(((RCSPController) controller.controller).getUsingDevice()).getVersionName();
                        LogUtil.info("BtUpgradeModelJLImpl", "getFirmwareVersion = " + devVer);
                        ((OtaInfo) controller.config).setVersion(devVer != null ? devVer.substring(devVer.indexOf(".") + 1) : "");
                        ((OtaInfo) controller.config).setFirmwareFileUrl(fwUrl);
                        ((OtaInfo) controller.config).setUpgradableVersion(info.getFirmwareVersion());
                        ((OtaInfo) controller.config).setFirmwareUpgradeDesc(info.getFirmwareUpdateDesc());
                        OtaInfo otaInfo = (OtaInfo) controller.config;
                        // `controller.state` holds the listener and must be an
                        // `app.decode.queue.CallbackDispatcher` or null.
                        app.decode.queue.CallbackDispatcher listener = (app.decode.queue.CallbackDispatcher) controller.state;
                        if (listener != null) {
                            listener.dispatch(otaInfo);
                        }
                    }
                }
                break;
            case 2:
                if (response.a()) {
                    CommonResponse commonResponse = (CommonResponse) response.b;
                    EditEmailActivity emailActivity = (EditEmailActivity) target;
                    LogUtil.info(emailActivity.className, "sendVerifyCode = " + commonResponse);
                    if (commonResponse != null) {
                        // On error code 0 the button stays disabled while `sendCodeListener` runs
                        // its countdown, so a new code cannot be requested early.
                        if (commonResponse.getErrorCode() == 0) {
                            ((EditEmailBinding) emailActivity.binding).tvGetVcode.setEnabled(false);
                            emailActivity.sendCodeListener.start();
                            emailActivity.showResultDialog(emailActivity.getString(R.string.get_vcode_success), true);
                        } else {
                            // The error code is shown as text. The button is re-enabled for every
                            // error code except 2014, which keeps it disabled.
                            emailActivity.showResultDialog(ResponseCode.getCodeString(emailActivity, commonResponse.getErrorCode()), false);
                            ((EditEmailBinding) emailActivity.binding).tvGetVcode.setEnabled(commonResponse.getErrorCode() != 2014);
                        }
                    } else {
                        emailActivity.showResultDialog(emailActivity.getString(R.string.get_vcode_failed), false);
                        ((EditEmailBinding) emailActivity.binding).tvGetVcode.setEnabled(true);
                    }
                } else {
                    EditEmailActivity emailActivity = (EditEmailActivity) target;
                    emailActivity.showResultDialog(emailActivity.getString(R.string.get_vcode_failed), false);
                    ((EditEmailBinding) emailActivity.binding).tvGetVcode.setEnabled(true);
                }
                break;
            // Same flow as kind 2, but for the legacy phone screen and its `EditPhoneBinding`.
            case 3:
                if (response.a()) {
                    CommonResponse commonResponse = (CommonResponse) response.b;
                    EditPhoneActivity emailActivity = (EditPhoneActivity) target;
                    LogUtil.info(emailActivity.className, "sendVerifyCode = " + commonResponse);
                    if (commonResponse != null) {
                        if (commonResponse.getErrorCode() == 0) {
                            ((EditPhoneBinding) emailActivity.binding).tvGetVcode.setEnabled(false);
                            emailActivity.sendCodeListener.start();
                            emailActivity.showResultDialog(emailActivity.getString(R.string.get_vcode_success), true);
                        } else {
                            emailActivity.showResultDialog(ResponseCode.getCodeString(emailActivity, commonResponse.getErrorCode()), false);
                            ((EditPhoneBinding) emailActivity.binding).tvGetVcode.setEnabled(commonResponse.getErrorCode() != 2014);
                        }
                    } else {
                        emailActivity.showResultDialog(emailActivity.getString(R.string.get_vcode_failed), false);
                        ((EditPhoneBinding) emailActivity.binding).tvGetVcode.setEnabled(true);
                    }
                } else {
                    EditPhoneActivity emailActivity = (EditPhoneActivity) target;
                    emailActivity.showResultDialog(emailActivity.getString(R.string.get_vcode_failed), false);
                    ((EditPhoneBinding) emailActivity.binding).tvGetVcode.setEnabled(true);
                }
                break;
            case 4:
                if (response.a()) {
                    LoginResponse loginResponse = (LoginResponse) response.b;
                    // A successful login opens `HomeActivity` and finishes the login screen, so
                    // back does not return to it.
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        ActivityUtil.jump((Activity) target, HomeActivity.class);
                        ((Activity) target).finish();
                    } else {
                        com.dallavio.audio.ui.LoginActivity simpleLoginActivity = (com.dallavio.audio.ui.LoginActivity) target;
                        // A non-zero code is shown as its mapped text. A null body falls back to
                        // the generic login failure.
                        simpleLoginActivity.showErrorDialog(loginResponse != null ? ResponseCode.getCodeString(simpleLoginActivity, loginResponse.getErrorCode()) : simpleLoginActivity.getString(R.string.login_fail), false);
                    }
                } else {
                    com.dallavio.audio.ui.LoginActivity simpleLoginActivity = (com.dallavio.audio.ui.LoginActivity) target;
                    simpleLoginActivity.showErrorDialog(simpleLoginActivity.getString(R.string.login_fail), false);
                }
                break;
            case 5:
                if (response.a()) {
                    AdListResponse adListResponse = (AdListResponse) response.b;
                    // Returning here has the same effect as `break`, since nothing follows the
                    // switch.
                    if (adListResponse == null) {
                        return;
                    }
                    List<AdData> adDataList = adListResponse.getData();
                    if (adDataList == null || adDataList.isEmpty()) {
                        return;
                    }
                    for (AdData adData : adDataList) {
                        // Ad types are compared as strings, so only a type of exactly "1" matches.
                        // The loop stops at the first match.
                        if (String.valueOf(1).equals(adData.getType())) {
                            SplashActivity splashActivity = (SplashActivity) target;
                            splashActivity.adData = adData;
                            // The ad is stored even when the activity is destroyed, but the image
                            // is loaded only while it is alive. Glide refuses to start a load for
                            // a destroyed activity.
                            if (!splashActivity.isDestroyed()) {
                                com.bumptech.glide.Glide.with(((SplashBinding) splashActivity.binding).ivAd).load(splashActivity.adData.getImage()).into(((SplashBinding) splashActivity.binding).ivAd);
                            }
                            break; // 只处理第一个类型为 1 的广告
                        }
                    }
                }
                break;
            case 6:
                // Logout results are only logged; no state changes whatever the body says.
                LogUtil.info("UserViewModel", "logout = " + response);
                if (response.a()) {
                    CommonResponse commonResponse = (CommonResponse) response.b;
                    LogUtil.info("UserViewModel", "logout = " + commonResponse);
                }
                break;
            case 7:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
                int initialIndex7 = BindPhoneActivity.TYPE_DEFAULT;
                FeatureLog.logInfo(bindPhoneActivity.tag, "sendVerifyCode " + response);
                if (response.a()) {
                    com.selviro.ai.data.response.CommonResponse commonResponse = (com.selviro.ai.data.response.CommonResponse) response.b;
                    FeatureLog.logInfo(bindPhoneActivity.tag, "sendVerifyCode = " + commonResponse);
                    // On success, kind 7 disables the get-code button, starts the countdown and
                    // refreshes the confirm button's colour before showing the tip.
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        ((ActivityBinding2) bindPhoneActivity.binding).tvGetVcode.setEnabled(false);
                        bindPhoneActivity.clickListener.start();
                        BindPhoneActivity.refreshConfirmColor(bindPhoneActivity);
                        bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.get_vcode_success), null);
                    } else {
                        // A null body falls back to the generic "get code failed" text instead of
                        // a mapped error code.
                        bindPhoneActivity.showTipDialog(commonResponse != null ? com.selviro.ai.data.response.ResponseCode.getCodeString(bindPhoneActivity, commonResponse.getErrorCode()) : bindPhoneActivity.getString(R.string.get_vcode_failed), null);
                    }
                } else {
                    bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.get_vcode_failed), null);
                }
                break;
            case 8:
                // Same steps as kind 7, applied to the AI edit-email screen and its binding.
                com.selviro.ai.ui.EditEmailActivity editEmailActivity = (com.selviro.ai.ui.EditEmailActivity) target;
                FeatureLog.logInfo(editEmailActivity.tag, "sendVerifyCode " + response);
                if (response.a()) {
                    com.selviro.ai.data.response.CommonResponse commonResponse = (com.selviro.ai.data.response.CommonResponse) response.b;
                    FeatureLog.logInfo(editEmailActivity.tag, "sendVerifyCode = " + commonResponse);
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        ((databinding.EditEmailBinding) editEmailActivity.binding).tvGetVcode.setEnabled(false);
                        editEmailActivity.clickListener.start();
                        com.selviro.ai.ui.EditEmailActivity.refreshConfirmColor(editEmailActivity);
                        editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.get_vcode_success), null);
                    } else {
                        editEmailActivity.showTipDialog(commonResponse != null ? com.selviro.ai.data.response.ResponseCode.getCodeString(editEmailActivity, commonResponse.getErrorCode()) : editEmailActivity.getString(R.string.get_vcode_failed), null);
                    }
                } else {
                    editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.get_vcode_failed), null);
                }
                break;
            case 9:
                // Same steps as kind 7, but the AI edit-phone screen uses `countdownTask` and
                // `updateGetCodeColor`.
                com.selviro.ai.ui.EditPhoneActivity editPhoneActivity = (com.selviro.ai.ui.EditPhoneActivity) target;
                int initialIndex9 = com.selviro.ai.ui.EditPhoneActivity.DEFAULT_TYPE;
                FeatureLog.logInfo(editPhoneActivity.tag, "sendVerifyCode " + response);
                if (response.a()) {
                    com.selviro.ai.data.response.CommonResponse commonResponse = (com.selviro.ai.data.response.CommonResponse) response.b;
                    FeatureLog.logInfo(editPhoneActivity.tag, "sendVerifyCode = " + commonResponse);
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        ((databinding.EditPhoneBinding) editPhoneActivity.binding).tvGetVcode.setEnabled(false);
                        editPhoneActivity.countdownTask.start();
                        com.selviro.ai.ui.EditPhoneActivity.updateGetCodeColor(editPhoneActivity);
                        editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.get_vcode_success), null);
                    } else {
                        editPhoneActivity.showTipDialog(commonResponse != null ? com.selviro.ai.data.response.ResponseCode.getCodeString(editPhoneActivity, commonResponse.getErrorCode()) : editPhoneActivity.getString(R.string.get_vcode_failed), null);
                    }
                } else {
                    editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.get_vcode_failed), null);
                }
                break;
            case 10:
                if (response.a()) {
                    com.selviro.ai.data.response.LoginResponse loginResponse = (com.selviro.ai.data.response.LoginResponse) response.b;
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        LoginActivity activity = (LoginActivity) target;
                        // The AI module's login manager keeps the account, as the earbuds app's does.
                        com.bumptech.glide.c_2.j.I(true);
                        com.bumptech.glide.c_2.j.J(loginResponse.getData());
                        // When the flag is set, `AIHomeActivity` is opened before the login screen
                        // finishes. Otherwise the login screen just closes and returns to its
                        // caller.
                        if (activity.isAutoJumpAi) {
                            com.bumptech.glide.d_2.T(activity, AIHomeActivity.class);
                        }
                        activity.finish();
                    } else {
                        LoginActivity activity = (LoginActivity) target;
                        activity.showTipDialog(loginResponse != null ? com.selviro.ai.data.response.ResponseCode.getCodeString(activity, loginResponse.getErrorCode()) : activity.getString(R.string.login_fail), false);
                    }
                } else {
                    LoginActivity activity = (LoginActivity) target;
                    // When the response is not successful, the tip includes `response.a.d` after
                    // the generic failure text.
                    activity.showTipDialog(activity.getString(R.string.login_fail) + " 登录请求失败 " + response.a.d, false);
                }
                break;
            case 11:
                if (response.a()) {
                    com.selviro.ai.data.response.CommonResponse deviceInfoCommonResponse = (com.selviro.ai.data.response.CommonResponse) response.b;
                    if (deviceInfoCommonResponse == null || deviceInfoCommonResponse.getData() == null) {
                        FeatureLog.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error");
                    } else {
                        FeatureLog.logInfo("AuthDeviceListViewModel", "fetchAuthDeviceList" + deviceInfoCommonResponse);
                        // The body's data is treated as a list of `AuthDeviceInfo`. Each entry
                        // becomes one `AuthDeviceInfoListItem`, kept in the same order.
                        List data = (List) deviceInfoCommonResponse.getData();
                        ArrayList<AuthDeviceInfoListItem> list = new ArrayList();
                        for (AuthDeviceInfo i : (List<AuthDeviceInfo>) data) {
                            AuthDeviceInfoListItem item = new AuthDeviceInfoListItem();
                            item.setName(i.getDeviceName());
                            item.setMac(i.getMac());
                            item.setBid(i.getBid());
                            item.setPid(i.getPid());
                            // A `timeType` of "1" marks a permanent authorisation. Such items are
                            // always active and have an empty validity text.
                            item.setPermanent("1".equals(i.getTimeType()));
                            // For other types, `endTime` is in seconds and is compared with the
                            // current time in seconds. For example, an `endTime` of "100" with
                            // `currentTimeMillis` at 99500 gives 100 > 99, so the item is active.
                            // A null or non-numeric `endTime` throws `NumberFormatException`, and
                            // no list is posted.
                            item.setActivation("1".equals(i.getTimeType()) || Long.parseLong(i.getEndTime()) > System.currentTimeMillis() / 1000);
                            // The validity text is `endTime` converted to milliseconds and
                            // formatted as year-month-day.
                            item.setValidity("1".equals(i.getTimeType()) ? "" : StringUtils.formatTime(Long.parseLong(i.getEndTime()) * 1000, "yyyy-MM-dd"));
                            list.add(item);
                        }
                        AuthDeviceListViewModel deviceListViewModel = (AuthDeviceListViewModel) target;
                        // The `LiveData` is created on first use, so the list can be posted even
                        // if no observer has asked for it yet.
                        if (deviceListViewModel.deviceList == null) {
                            deviceListViewModel.deviceList = new androidx.lifecycle.MutableLiveData();
                        }
                        // Each successful fetch replaces the whole list with a new one built from
                        // the response.
                        deviceListViewModel.deviceList.postValue(list);
                    }
                } else {
                    FeatureLog.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error");
                }
                break;
            default:
                // Every kind not listed above is treated as a logout result, logged through
                // `FeatureLog` using the AI module's `CommonResponse`.
                FeatureLog.logInfo("UserViewModel", "logout = " + response);
                if (response.a()) {
                    com.selviro.ai.data.response.CommonResponse commonResponse = (com.selviro.ai.data.response.CommonResponse) response.b;
                    FeatureLog.logInfo("UserViewModel", "logout = " + commonResponse);
                }
                break;
        }
    }

    /**
     * Updates the playback progress bar and the current position text.
     */
    public void updateProgress(int remainingTime) {
        // The argument is written straight to the seek bar as its progress. The time text instead
        // comes from the `MediaPlayer`'s current position, and shows 0 when no player is held.
        RecordSummaryActivity summaryActivity = (RecordSummaryActivity) target;
        int initialIndex = RecordSummaryActivity.DEFAULT_TAB;
        FeatureLog.logDebug(summaryActivity.tag, "onProgressUpdate " + remainingTime);
        ((ActivityBinding3) ((RecordSummaryActivity) target).binding).sbProgress.setProgress(remainingTime);
        TextView currentTimeView = ((ActivityBinding3) ((RecordSummaryActivity) target).binding).tvNowDuration;
        MediaPlayer player = (MediaPlayer) ((RecordSummaryActivity) target).holder.payload;
        currentTimeView.setText(StringUtils.formatDuration(player != null ? player.getCurrentPosition() : 0));
    }

    /**
     * Kind 4 reports on the AI edit-email screen, and every other kind on the AI edit-phone
     * screen. A null response throws at `getErrorCode`.
     */
    public void handleModifyResult(com.selviro.ai.data.response.CommonResponse commonResponse) {
        switch (this.kind) {
            case 4:
                if (commonResponse.getErrorCode() == 0) {
                    com.selviro.ai.ui.EditEmailActivity editEmailActivity = (com.selviro.ai.ui.EditEmailActivity) target;
                    // Success passes a `MultiModeCallback` of kind 8 as the dialog's follow-up
                    // action. Failures show the mapped error text with no follow-up.
                    editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.modification_successful), new MultiModeCallback(8, this));
                } else {
                    com.selviro.ai.ui.EditEmailActivity editEmailActivity = (com.selviro.ai.ui.EditEmailActivity) target;
                    editEmailActivity.showTipDialog(com.selviro.ai.data.response.ResponseCode.getCodeString(editEmailActivity, commonResponse.getErrorCode()), null);
                }
                break;
            default:
                if (commonResponse.getErrorCode() == 0) {
                    com.selviro.ai.ui.EditPhoneActivity editPhoneActivity = (com.selviro.ai.ui.EditPhoneActivity) target;
                    // The phone screen's success follow-up uses `MultiModeCallback` kind 9.
                    editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.modification_successful), new MultiModeCallback(9, this));
                } else {
                    com.selviro.ai.ui.EditPhoneActivity editPhoneActivity = (com.selviro.ai.ui.EditPhoneActivity) target;
                    editPhoneActivity.showTipDialog(com.selviro.ai.data.response.ResponseCode.getCodeString(editPhoneActivity, commonResponse.getErrorCode()), null);
                }
                break;
        }
    }

    /**
     * Opens a full-screen view only for items of type 1 that have a non-empty file path. Other
     * items, and empty paths, are ignored.
     */
    public void openImagePreview(AIChatListItem item) {
        if (item.getType() == 1) {
            String filePath = item.getFilePath();
            if (StringUtils.isEmpty(filePath)) {
                return;
            }
            // The local file is wrapped as a file `Uri` and passed to `ImageBrowseActivity` under
            // the extra "uri".
            Uri uri = Uri.fromFile(new File(filePath));
            Object obj2 = target;
            AIDrawActivity aIDrawActivity = (AIDrawActivity) target;
            Intent intent = new Intent(aIDrawActivity, ImageBrowseActivity.class);
            intent.putExtra("uri", uri);
            ((AIDrawActivity) obj2).startActivity(intent);
        }
    }

    /**
     * The target is an `ActivityTask` whose activity must be an `AIHomeActivity`. Nothing starts
     * while voice is unavailable. Otherwise the auth check runs with a `MultiModeCallback` of kind
     * 2 that wraps this dispatcher.
     */
    @Override
    public void onStart2() {
        AIHomeActivity aIHomeActivity = (AIHomeActivity) ((ActivityTask) target).activity;
        int initialIndex = AIHomeActivity.DEFAULT_STATE;
        if (aIHomeActivity.isVoiceUnavailable()) {
            return;
        }
        AIHomeActivity.checkAuthAndRun((AIHomeActivity) ((ActivityTask) target).activity, new MultiModeCallback(2, this));
    }

}
