/*
 * Routes callbacks from many unrelated listener interfaces through one final class. Each instance
 * carries an integer tag that picks the branch a shared method takes, and a target object that the
 * branch casts to the type it needs, such as an activity, a fragment, a model or a decoder. A
 * callback only works when tag and target match; a wrong target fails with a ClassCastException at
 * the cast. Several methods ignore the tag and cast target straight away, so those instances
 * depend on the target type alone. Beside dispatching, the code decodes Reed-Solomon codewords,
 * constructs objects reflectively for Gson, turns device key settings into UI data, and saves
 * AI-drawn images to app storage.
 */
package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.internal.ObjectConstructor;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.data.DeviceSide;
import com.selviro.ai.data.response.ResponseCode;
import com.dallavio.audio.data.UiInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.dallavio.audio.ui.DeviceScanActivity;
import com.dallavio.audio.ui.EditEmailActivity;
import com.dallavio.audio.ui.EqSettingActivity;
import com.dallavio.audio.ui.EqSettingSpecialActivity;
import com.dallavio.audio.ui.UserInfoActivity;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;

import ai.AiChatCallModelImpl;
import ai.AiDrawModel;
import ai.ChatMessageListener;
import ai.FreeTalkModelImpl;
import ai.VolumeListener;
import app.assistant.ConfirmDialog;
import app.listeners.HomeActionHandler;
import app.audio.AudioCallback;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.auth.RegisterResponseCallback;
import app.auth.UserInfoCallbacks;
import app.callback.MultiCallbackHandler;
import app.device.AppContext;
import com.selviro.lib.util.ContextUtil;
import app.device.binding.EqSettingSpecialBinding;
import app.device2.KeySettingModelImpl2;
import app.dialog.DeviceConnectCallback;
import app.dialog.MessageDialogCallback;
import app.manager.LicenseListener;
import app.permission.PermissionHelper;
import audio.RecordServiceListener;
import product.BatteryReader;
import calls.ClientCall;
import app.chat.ConversationState;
import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import codec.galois.GaloisField;
import eq.EqDialogListener;
import viewmodel.DeviceStatusViewModel;
import home.DeviceListFragment;
import app.device.model.ClickType;
import app.device.model.FunctionType;
import app.device.model.KeyAction;
import app.device.model.KeyFunction;
import app.decode.queue.CallbackDispatcher;
import media.source.LoaderCallback;
import media.source.SequentialLoader;
import picker.listener.SelectListener;
import picker.permission.CameraPermissionListener;
import com.google.gson.internal.reflect.ReflectionHelper;
import remote.ApiClient;
import request.ErrorCallback;
import ui.listener.PermissionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public final class CallbackAdapter implements LoaderCallback, ClientCall,
        ObjectConstructor, PermissionCallback, ActivityResultCallback, CameraPermissionListener, SelectListener,
        OnRcspActionCallback, EqDialogListener, MessageDialogCallback, DeviceConnectCallback, ErrorCallback,
        LicenseListener, audio.AudioCallback, LLMCallbacks, AudioCallback, Observer, app.chat.UserResultCallback {
    /**
     * Selects the branch in each method that switches on it. Case values used below are 3, 13, 14,
     * 16, 17, 23 and 24, and any other value falls to that method's default branch. The field is
     * public and mutable, so changing it after construction changes which branch later callbacks
     * take.
     */
    public int tag;
    /**
     * The object each branch casts and works on. Its required type depends on both tag and the
     * method called. It can stay null for instances whose methods only log or never read it, as
     * with the swipe constructor.
     */
    public Object target;

    /**
     * General constructor. The caller must pair a tag with a target of the type that every branch
     * reached by that tag casts to.
     */
    public CallbackAdapter(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onFail() {
        // Tag 16 reports a failed email edit on the EditEmailActivity target. Any other tag treats
        // target as UserInfoCallbacks and shows the failure on its activity with a null follow-up
        // action.
        switch (tag) {
            case 16:
                {
                    EditEmailActivity activity = (EditEmailActivity) target;
                    activity.showResultDialog(activity.getString(R.string.modification_failed), false);
                    return;
                }
            default:
                {
                    UserInfoActivity userInfoActivity = ((UserInfoCallbacks) target).activity;
                    userInfoActivity.showResult(false, userInfoActivity.getString(R.string.modification_failed), null);
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        // Tags 13 and 14 only log. The default branch converts the key settings in an
        // ADVInfoResponse into a UiInfo and passes it to the listener of the KeySettingModelImpl2
        // target.
        switch (tag) {
            case 13:
                LogUtil.info("DeviceManager", "stopAdvNotify onSuccess");
                return;
            case 14:
                LogUtil.info("EqModelJLImpl", "getEqDataFromDevice onSuccess");
                return;
            default:
                {
                    ADVInfoResponse response = (ADVInfoResponse) obj;
                    // The cast runs before the null check, so target must be a
                    // KeySettingModelImpl2 even when the response is null.
                    KeySettingModelImpl2 model = (KeySettingModelImpl2) target;
                    // A null response, a null or empty key list, or a missing product type each
                    // end the call without dispatching anything.
                    if (response != null) {
                        List<ADVInfoResponse.KeySettings> keySettingsList = response.getKeySettingsList();
                        if (keySettingsList != null && !keySettingsList.isEmpty()) {
                            LogUtil.info("KeySettingModelJLImpl", keySettingsList.toString());
                            UiInfo uiInfo = new UiInfo();
                            // The current product type supplies the action and function choices
                            // shown in the UI. The action list comes from a static call and the
                            // function list from the instance; without a product type nothing is
                            // dispatched.
                            BatteryReader batteryReader = AppContext.INSTANCE.getCurrentProductType();
                            if (batteryReader != null) {
                                uiInfo.setUiActionList(BatteryReader.getActionList());
                                uiInfo.setUiFunctionList(batteryReader.getFunctionList());
                                // Each key entry fills at most one slot of uiInfo. A later entry
                                // with the same side and click type overwrites the earlier one.
                                for (ADVInfoResponse.KeySettings keySettings : keySettingsList) {
                                    // The raw key number picks the earbud side; only LEFT and
                                    // RIGHT fill a slot, and other sides reach the default of the
                                    // switch below.
                                    DeviceSide uiSide = DeviceSide.valueOf(keySettings.getKeyNum());
                                    int actionValue = keySettings.getAction();
                                    KeyAction uiKeyAction = KeyAction.NONE;
                                    // Linear search of KeyAction by wire value; a value with no
                                    // match stays NONE.
                                    for (KeyAction action : KeyAction.VALUES) {
                                        if (action.value == actionValue) {
                                            uiKeyAction = action;
                                            break;
                                        }
                                    }
                                    ClickType uiClickType = ClickType.NONE;
                                    // The mapping uses the enum ordinal, not the wire value, so
                                    // the order of KeyAction constants must stay aligned with this
                                    // chain. Ordinals 1 to 5 become click, double click, triple
                                    // hit, long press and four hits, and ordinal 0 stays NONE. For
                                    // example, a matched action whose ordinal is 2 yields
                                    // DOUBLE_CLICK.
                                    int ordinal = uiKeyAction.ordinal();
                                    if (ordinal == 1) {
                                        uiClickType = ClickType.CLICK;
                                    } else if (ordinal == 2) {
                                        uiClickType = ClickType.DOUBLE_CLICK;
                                    } else if (ordinal == 3) {
                                        uiClickType = ClickType.TRIPLE_HIT;
                                    } else if (ordinal == 4) {
                                        uiClickType = ClickType.LONG_PRESS;
                                    } else if (ordinal == 5) {
                                        uiClickType = ClickType.FOUR_HIT;
                                    }
                                    int functionValue = keySettings.getFunction();
                                    // Same linear lookup for the function wire value; no match
                                    // leaves NONE.
                                    KeyFunction uiKeyFunction = KeyFunction.NONE;
                                    for (KeyFunction keyFunction : KeyFunction.VALUES) {
                                        if (keyFunction.value == functionValue) {
                                            uiKeyFunction = keyFunction;
                                            break;
                                        }
                                    }
                                    FunctionType uiFuctionType = FunctionType.NONE;
                                    // Also ordinal-based: KeyFunction ordinals 1 to 12 map in
                                    // order to the twelve FunctionType values listed, so
                                    // reordering either enum changes the result. Ordinal 0 leaves
                                    // NONE. For example, ordinal 7 gives INCREASE_VOLUME.
                                    switch (uiKeyFunction.ordinal()) {
                                        case 1:
                                            uiFuctionType = FunctionType.PREVIOUS_SONG;
                                            break;
                                        case 2:
                                            uiFuctionType = FunctionType.NEXT_SONG;
                                            break;
                                        case 3:
                                            uiFuctionType = FunctionType.PLAY_OR_PAUSE;
                                            break;
                                        case 4:
                                            uiFuctionType = FunctionType.ANSWER;
                                            break;
                                        case 5:
                                            uiFuctionType = FunctionType.HANG_UP;
                                            break;
                                        case 6:
                                            uiFuctionType = FunctionType.CALLBACK;
                                            break;
                                        case 7:
                                            uiFuctionType = FunctionType.INCREASE_VOLUME;
                                            break;
                                        case 8:
                                            uiFuctionType = FunctionType.DECREASE_VOLUME;
                                            break;
                                        case 9:
                                            uiFuctionType = FunctionType.TAKE_PHOTO;
                                            break;
                                        case 10:
                                            uiFuctionType = FunctionType.VOICE_ASSISTANT;
                                            break;
                                        case 11:
                                            uiFuctionType = FunctionType.GAME_MODE;
                                            break;
                                        case 12:
                                            uiFuctionType = FunctionType.ANC_SWITCH;
                                            break;
                                    }
                                    // A NONE click type has ordinal 0, which matches no branch in
                                    // either side, so that key entry sets nothing.
                                    switch (uiSide) {
                                        case LEFT:
                                            {
                                                int ordinal3 = uiClickType.ordinal();
                                                if (ordinal3 == 1) {
                                                    uiInfo.setLeftOneClickFunction(uiFuctionType);
                                                } else if (ordinal3 == 2) {
                                                    uiInfo.setLeftTwoClickFunction(uiFuctionType);
                                                } else if (ordinal3 == 3) {
                                                    uiInfo.setLeftThreeClickFunction(uiFuctionType);
                                                } else if (ordinal3 == 4) {
                                                    uiInfo.setLeftLongClickFunction(uiFuctionType);
                                                } else if (ordinal3 == 5) {
                                                    uiInfo.setLeftFourClickFunction(uiFuctionType);
                                                }
                                                break;
                                            }
                                        case RIGHT:
                                            {
                                                int ordinal4 = uiClickType.ordinal();
                                                if (ordinal4 == 1) {
                                                    uiInfo.setRightOneClickFunction(uiFuctionType);
                                                } else if (ordinal4 == 2) {
                                                    uiInfo.setRightTwoClickFunction(uiFuctionType);
                                                } else if (ordinal4 == 3) {
                                                    uiInfo.setRightThreeClickFunction(uiFuctionType);
                                                } else if (ordinal4 == 4) {
                                                    uiInfo.setRightLongClickFunction(uiFuctionType);
                                                } else if (ordinal4 == 5) {
                                                    uiInfo.setRightFourClickFunction(uiFuctionType);
                                                }
                                                break;
                                            }
                                        default:
                                            break;
                                    }
                                }
                                // Dispatched once after the loop, even if no entry filled a slot.
                                // A null listener silently drops the result.
                                CallbackDispatcher listener = model.listener;
                                if (listener != null) {
                                    listener.dispatch(uiInfo);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    public CallbackAdapter() {
        // No case label in this class is 6, so any switching method called on this instance takes
        // its default branch.
        this.tag = 6;
        // decode casts target to ZXing's ReedSolomonDecoder over the MaxiCode field, which this
        // constructor supplies.
        this.target = new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(com.google.zxing.common.reedsolomon.GenericGF.MAXICODE_FIELD_64);
    }

    public CallbackAdapter(MaterialButtonToggleGroup target) {
        // No case label in this class is 2, so switching methods on this instance use their
        // default branch.
        this(2, target);
    }

    @Override
    public final void onFail(int i, String msg) {
        // Tag 23 only logs. Every other tag expects an AIHomeActivity target.
        switch (tag) {
            case 23:
                FeatureLog.logDebug("AuthManager", "bindMacToLicense Auth Fail");
                return;
            default:
                {
                    // The loading dialog is hidden first; the error code and message then go
                    // unchanged to AIHomeActivity.showAuthError.
                    AIHomeActivity activity = (AIHomeActivity) target;
                    activity.hideLoadingDialog();
                    AIHomeActivity.showAuthError((AIHomeActivity) target, i, msg);
                    return;
                }
        }
    }

    public CallbackAdapter(com.google.android.exoplayer2.source.MediaPeriod target) {
        // Tag 0 matches no case label in this class; the MediaPeriod is only stored as target.
        this(0, target);
    }

    // Start swiping to fade at 10% and fully faded at 60%, swiping in any direction.
    public CallbackAdapter(SwipeDismissBehavior target) {
        // The behavior is configured here but never stored, so this.target stays null for this
        // instance.
        this.tag = 4;
        // Each distance is clamped to the 0 to 1 range before it is set. The constants already lie
        // inside that range, so the clamps leave them unchanged.
        float clamp = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        target.setStartAlphaSwipeDistance(clamp);
        float clamp2 = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        target.setEndAlphaSwipeDistance(clamp2);
        target.setSwipeDirection(0);
    }

    @Override
    public final void onSuccess(Object response) {
        // Tag 16 reads the CommonResponse error code: 0 shows the success message, and any other
        // code shows its text from ResponseCode with a failure flag. Other tags refresh the user
        // info on the UserInfoCallbacks activity before reporting success.
        switch (tag) {
            case 16:
                {
                    CommonResponse uploadCallback = (CommonResponse) response;
                    if (uploadCallback.getErrorCode() == 0) {
                        ((EditEmailActivity) target).showResultDialog(((EditEmailActivity) target).getString(R.string.modification_successful), true);
                    } else {
                        ((EditEmailActivity) target).showResultDialog(ResponseCode.getCodeString((EditEmailActivity) target, uploadCallback.getErrorCode()), false);
                    }
                    return;
                }
            default:
                {
                    UserInfoCallbacks callbacks = (UserInfoCallbacks) target;
                    // The bound user info is refreshed before the result is shown, so the screen
                    // already holds the new values behind the dialog.
                    callbacks.activity.bindUserInfo();
                    UserInfoActivity userInfoActivity = callbacks.activity;
                    // Unlike onFail, which passes null, this passes a follow-up object built with
                    // this adapter along with the success result.
                    userInfoActivity.showResult(true, userInfoActivity.getString(R.string.modification_successful), new com.google.android.material.internal.b_2(17, this));
                    return;
                }
        }
    }

    @Override
    public final Object construct() {
        try {
            return ((Constructor) target).newInstance();
        } catch (InstantiationException e10) {
            StringBuilder strSb = new StringBuilder("Failed to invoke constructor '");
            Constructor<?> constructor = (Constructor) target;
            strSb.append(ReflectionHelper.constructorToString(constructor));
            strSb.append("' with no args");
            throw new RuntimeException(strSb.toString(), e10);
        } catch (InvocationTargetException e11) {
            StringBuilder strSb2 = new StringBuilder("Failed to invoke constructor '");
            Constructor<?> constructor2 = (Constructor) target;
            strSb2.append(ReflectionHelper.constructorToString(constructor2));
            strSb2.append("' with no args");
            // getCause makes the exception thrown inside the constructor the cause, rather than
            // the reflection wrapper around it.
            throw new RuntimeException(strSb2.toString(), e11.getCause());
        } catch (IllegalAccessException e12) {
            throw new RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e12
            );
        }
    }

    @Override
    public final void onPermissionResult(boolean z) {
        // The scan screen opens only when the scan permissions were granted.
        if (z) {
            // target must be a DeviceListFragment; requireContext throws IllegalStateException if
            // the fragment is not attached when the result arrives.
            ActivityUtil.jump(((DeviceListFragment) target).requireContext(), DeviceScanActivity.class);
        }
    }

    @Override
    public final void onPermissionRequested() {}

    @Override
    public final void takePhoto() {
        // PictureSelector's camera capture for its picker fragment; no caller of this class passes
        // one. The copy now stands in CallbackAdapterLibraryCopy.takePhoto.
    }

    @Override
    public final void onPermissionDenied() {
        // PictureSelector's permission-denied handling for its picker fragment; the copy now stands
        // in CallbackAdapterLibraryCopy.onPermissionDenied.
    }

    @Override
    public final void onConfirm() {
        // Tag 17 resends a fixed band table for the current EQ slot to the device. Any other tag
        // closes the activity held by the RegisterResponseCallback target.
        switch (tag) {
            case 17:
                {
                    EqSettingActivity activity = (EqSettingActivity) target;
                    CommonEqInfo eqInfo = (CommonEqInfo) activity.viewModel.getVersionLiveData().getValue();
                    // Only indices 32 and above are reset, the range onConnectRequest treats as
                    // custom slots. A null current EQ or a lower index does nothing.
                    if (eqInfo != null && eqInfo.getIndex() >= 32) {
                        DeviceStatusViewModel viewModel = activity.viewModel;
                        int index = eqInfo.getIndex();
                        float[] gains = com.bumptech.glide.e_2.e;
                        int[] frequencies = com.bumptech.glide.e_2.d;
                        // sendEqBands runs before applyEq, and both receive the same index,
                        // frequencies and gains.
                        viewModel.dataSource.sendEqBands(index, frequencies, gains);
                        DeviceStatusViewModel viewModel2 = activity.viewModel;
                        int index2 = eqInfo.getIndex();
                        viewModel2.dataSource.applyEq(index2, frequencies, gains);
                    }
                    return;
                }
            default:
                ((RegisterResponseCallback) target).activity.finish();
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // PictureSelector's system-album result for its picker fragment; the copy now stands in
        // CallbackAdapterLibraryCopy.onActivityResult.
    }

    @Override
    public final void onVolume(double volume) {
        // Tag 24 ignores volume updates, and so does tag 3: the voice call shows no input level.
        switch (tag) {
            case 3:
            case 24:
                return;
            default:
                {
                    // Other tags treat target as FreeTalkModelImpl; a null volumeListener drops
                    // the level.
                    VolumeListener listener = ((FreeTalkModelImpl) target).volumeListener;
                    if (listener != null) {
                        listener.onVolumeChanged(volume);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onConnectRequest(String str) {
        // Receives the text for a custom EQ name. A null or empty string shows a prompt toast and
        // changes nothing.
        String name = str;
        if (StringUtil.isNullOrEmpty(name)) {
            ToastUtil.showToast((EqSettingSpecialActivity) target, ((EqSettingSpecialActivity) target).getString(R.string.please_enter_name));
            return;
        }
        CommonEqInfo eqInfo = (CommonEqInfo) ((EqSettingSpecialActivity) target).viewModel.getVersionLiveData().getValue();
        // With no current EQ there is no slot to rename, so the name is dropped.
        if (eqInfo == null) {
            return;
        }
        // Only indices 32 and 33 have label views. Any other index ignores the name, and this code
        // changes only the on-screen label.
        if (eqInfo.getIndex() == 32) {
            ((EqSettingSpecialBinding) ((EqSettingSpecialActivity) target).binding).tvCustom1.setText(name);
        } else if (eqInfo.getIndex() == 33) {
            ((EqSettingSpecialBinding) ((EqSettingSpecialActivity) target).binding).tvCustom2.setText(name);
        }
    }

    @Override
    public final void onState(boolean z, boolean z2) {
        FeatureLog.logDebug("AIChatCallModelImpl", "onServiceStateChanged: isRecording=" + z + ", isMuted=" + z2);
        ChatMessageListener muteListener = ((AiChatCallModelImpl) ((android.support.v4.media.i_2) target).b).muteListener;
        if (muteListener != null) {
            muteListener.onResult(z2);
        }
        if (!z) {
            AiChatCallModelImpl aICall = (AiChatCallModelImpl) ((android.support.v4.media.i_2) target).b;
            StateInfo stateInfo = new StateInfo(ConversationState.STOPPED);
            ChatMessageListener stateListener = aICall.stateListener;
            if (stateListener != null) {
                stateListener.onStateChanged(stateInfo);
            }
            AiChatCallModelImpl aICall2 = (AiChatCallModelImpl) ((android.support.v4.media.i_2) target).b;
            FeatureLog.logDebug("AIChatCallModelImpl", "stopAICall");
            RTASR asrInstance = aICall2.rtasr;
            if (asrInstance != null) {
                asrInstance.stop();
            }
            // Clearing active makes onData drop any later audio.
            aICall2.active = false;
            af.f_2 llmInstance = aICall2.llmCall;
            if (llmInstance != null) {
                llmInstance.cancel();
            }
            // The recorder flag is touched only when the service is bound, the service exists, and
            // its recorder is still recording.
            if (aICall2.serviceBound) {
                AudioRecordService service = aICall2.recordService;
                if (service != null) {
                    AudioRecorder recorder = service.recordingNotification;
                    if (recorder != null && recorder.recording) {
                        service.recordingNotification.recording = false;
                    }
                }
            }
            // aiCalling is cleared last, after every resource above has been stopped.
            aICall2.aiCalling = false;
        }
    }

    @Override
    public final void onData(byte[] data) {
        // Audio reaches the recognizer only while the call is active, a recognizer exists, and the
        // record service is not muted. Otherwise the chunk is dropped, not buffered.
        if (((AiChatCallModelImpl) ((android.support.v4.media.i_2) target).b).active) {
            Object model = ((android.support.v4.media.i_2) target).b;
            if (((AiChatCallModelImpl) model).rtasr != null && !((AiChatCallModelImpl) model).recordService.muted) {
                ((AiChatCallModelImpl) model).rtasr.write(data);
            }
        }
    }

    @Override
    public final void onStart() {
        ((FreeTalkModelImpl) target).notifyStateChanged(true);
    }

    @Override
    public final void shareFiles(ArrayList list, boolean b) {
        // The denied-permission list goes to PermissionHelper only when the flag is set; a false
        // flag does nothing.
        if (b) {
            PermissionHelper.handleDeniedPermission(((DeviceListFragment) target).requireContext(), list);
        }
    }

    @Override
    public final void onCancel() {
        // Tags 17, 18 and 19 (the EQ restore, rename and register tip dialogs) need nothing on
        // cancel: the dialog closes itself. The picker popup's dismiss copy now stands in
        // CallbackAdapterLibraryCopy.onCancel.
    }

    @Override
    public final void onDataChanged(SequentialLoader loader) {
        // ExoPlayer's HLS period load request; the copy now stands in
        // CallbackAdapterLibraryCopy.onDataChanged.
    }

    @Override
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Mirrors the tag 13 and 14 logging of the device onSuccess. Every other tag, including
        // the key-settings one, ignores errors, so its listener receives no UiInfo on failure.
        switch (tag) {
            case 13:
                LogUtil.info("DeviceManager", "stopAdvNotify onError");
                return;
            case 14:
                LogUtil.info("EqModelJLImpl", "getEqDataFromDevice onError " + baseError.getMessage());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onLLMError(LLMError e, Object obj) {
        LLMError error = e;
        FeatureLog.logDebug("AIDrawModelImplIf", "onLLMError\n");
        FeatureLog.logDebug("AIDrawModelImplIf", "onLLMError sid:" + error.getSid());
        FeatureLog.logError("AIDrawModelImplIf", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        AiDrawModel drawModel = (AiDrawModel) target;
        // obj is cast to String and passed as the reply id, as onLLMResult does.
        drawModel.appendReply(1, (String) obj, "code = " + error.getErrCode() + "\n" + ContextUtil.getAppContext().getString(R.string.generate_error_content));
        drawModel.chatting = false;
    }

    @Override
    public final void onLLMEvent(LLMEvent e, Object obj) {
        LLMEvent event = e;
        FeatureLog.logDebug("AIDrawModelImplIf", "onLLMEvent\n");
        Log.w("AIDrawModelImplIf", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public final void onLLMResult(LLMResult e, Object obj) {
        LLMResult result = e;
        String fileName = result.getSid();
        FeatureLog.logDebug("AIDrawModelImplIf", "onLLMResult sid:" + fileName);
        FeatureLog.logDebug("AIDrawModelImplIf", "onLLMResult Status:" + result.getStatus());
        byte[] image = result.getImage();
        int status = result.getStatus();
        Context context = ContextUtil.getAppContext();
        FeatureLog.logDebug("FileUtil", "Ready to save bytes to file");
        // path starts as the directory and ends as either the file's absolute path or an empty
        // string. For example, sid X is written to the files directory under images/ai/X.
        String path = context.getFilesDir() + "/images/ai/";
        FeatureLog.logDebug("FileUtil", "Save Path=" + path);
        File dir = new File(path);
        // mkdirs also creates missing parents; if the directory still cannot be made, nothing is
        // written.
        if (dir.exists() || dir.mkdirs()) {
            File file = new File(path, fileName);
            try {
                // try-with-resources closes the stream even when the write throws, and the outer
                // catch then turns the IOException into an empty path.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(image);
                    fos.flush();
                    FeatureLog.logDebug("FileUtil", "The file is save to your phone!");
                    path = file.getAbsolutePath();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                path = "";
            }
        } else {
            FeatureLog.logDebug("FileUtil", "TargetPath isn't exist");
            path = "";
        }
        AiDrawModel drawModel = (AiDrawModel) target;
        // Called for every result, not only the final one, so the same item can be updated several
        // times in one session.
        drawModel.upsertItem(1, (String) obj, "", path);
        if (status == 2) {
            int completionTokens = result.getCompletionTokens();
            int promptTokens = result.getPromptTokens();
            int totalTokens = result.getTotalTokens();
            FeatureLog.logError("AIDrawModelImplIf", android.support.v4.media.c_2.q("completionTokens:", completionTokens, "promptTokens:", promptTokens, "totalTokens:").append(totalTokens).toString());
            drawModel.chatting = false;
        }
    }

    @Override
    public final void onAudioData(int i, byte[] bArr) {
        // Zero-length buffers are not written; target must be a FreeTalkModelImpl whose asr is
        // already set.
        if (bArr.length != 0) {
            ((FreeTalkModelImpl) target).asr.write(bArr);
        }
    }

    @Override
    public final void onSuccess() {
        // Tag 23 only logs. Every other tag expects an AIHomeActivity target.
        switch (tag) {
            case 23:
                FeatureLog.logDebug("AuthManager", "bindMacToLicense Auth Pass");
                return;
            default:
                {
                    AIHomeActivity activity = (AIHomeActivity) target;
                    activity.hideLoadingDialog();
                    AIHomeActivity homeActivity = (AIHomeActivity) target;
                    ConfirmDialog dialog = homeActivity.tipDialog;
                    // The dialog is filled and shown only when isAdded() returns false.
                    if (!dialog.isAdded()) {
                        // No icon is set and cancel is hidden, so the tip offers only confirm.
                        // Because the dialog is cancelable, back or outside taps can still dismiss
                        // it.
                        dialog.iconRes = 0;
                        dialog.setCancelable(true);
                        dialog.showCancel = false;
                        dialog.title = homeActivity.getString(R.string.tip);
                        dialog.message = homeActivity.getString(R.string.auth_success);
                        dialog.callback = new HomeActionHandler(homeActivity, 4);
                        dialog.show(homeActivity.getSupportFragmentManager(), homeActivity.tag);
                    }
                    return;
                }
        }
    }

    @Override
    public final void transactParcel(ApiClient apiClient, Object obj) {
        // Play services' telemetry call over its hidden binder classes; the copy now stands in
        // CallbackAdapterLibraryCopy.transactParcel.
    }

    // Collects the codewords of the given interleave mode, corrects them in place and returns the corrected count.
    public final int decode(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        // Mode 0 takes every codeword; mode 1 takes even positions and mode 2 odd ones, halving
        // both the data and the error-correction counts. For example, 20 data and 10 ec codewords
        // in mode 2 give a 15-entry array from positions 1, 3 and so on up to 29, decoded with 5
        // ec words.
        int codewords = dataCodewords + ecCodewords;
        int divisor = mode == 0 ? 1 : 2;
        int[] codewordInts = new int[codewords / divisor];
        for (int i = 0; i < codewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                // Masking with 0xff turns the signed byte into 0 to 255 before decoding.
                codewordInts[i / divisor] = codewordBytes[i + start] & 0xff;
            }
        }
        int corrected;
        try {
            com.google.zxing.common.reedsolomon.ReedSolomonDecoder handler = (com.google.zxing.common.reedsolomon.ReedSolomonDecoder) target;
            corrected = handler.decodeWithECCount(codewordInts, ecCodewords / divisor);
        } catch (ReedSolomonException unused) {
            // A failed correction surfaces only as the shared ChecksumException, and the
            // ReedSolomonException is dropped.
            throw ChecksumException.getChecksumInstance();
        }
        // Only data positions are written back, using the same parity test and index as the gather
        // loop. Error-correction bytes in codewordBytes stay as read.
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte) codewordInts[i / divisor];
            }
        }
        return corrected;
    }

    @Override
    public final void onStop() {
        ((FreeTalkModelImpl) target).notifyStateChanged(false);
    }

    @Override
    public final void onChanged(Object list) {
        List images = (List) list;
        AIDrawActivity drawActivity = (AIDrawActivity) target;
        drawActivity.adapter.submitList(images);
        drawActivity.handler.postDelayed(drawActivity.tickTask, 100L);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
