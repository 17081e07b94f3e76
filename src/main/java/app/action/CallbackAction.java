package app.action;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.dallavio.audio.ui.EditPasswordActivity;
import com.dallavio.audio.ui.EqSettingSpecialActivity;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import ai.AsrRecognizer;
import ai.RtasrManager;
import app.assistant.ConfirmCallback;
import app.audio.AudioCallback;
import app.audio.FeatureLog;
import app.auth.RetrievePasswordResponseCallback;
import app.callback.MultiCallbackHandler;
import app.decode.queue.CallbackDispatcher;
import app.device2.JieliDeviceModel;
import app.device2.RcspEventCallback;
import app.dialog.MessageDialogCallback;
import app.interp.binding.ActionHandler;
import app.listeners.AIDrawAction;
import app.listeners.AiChatActionTask;
import app.manager.LicenseListener;
import home.DeviceListFragment;

/**
 * One callback class for several callers; kind tells which one and what target holds:
 * 14 the current noise mode read from a JieLi device (JieliDeviceModel),
 * 18 the password-changed dialog (MultiCallbackHandler over EditPasswordActivity),
 * 20 the dialog that saves a custom EQ (EqSettingSpecialActivity),
 * 21 the password-reset dialog (RetrievePasswordResponseCallback),
 * 22 the Bluetooth-off dialog (DeviceListFragment),
 * 23 the device activation FeatureAi starts,
 * 26 the microphone feeding speech recognition (AsrRecognizer),
 * 27 the microphone feeding real-time transcription (RtasrManager), which also keeps the PCM,
 * 28 the notification prompt before an AI call (AiChatActionTask),
 * 29 the storage prompt before saving a drawing (AIDrawAction).
 */
public final class CallbackAction implements ConfirmCallback, MessageDialogCallback, LicenseListener,
        OnRcspActionCallback<Object>, AudioCallback {

    public final int kind;
    public final Object target;

    public CallbackAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 18:
                ((EditPasswordActivity) ((MultiCallbackHandler) target).target).finish();
                return;
            case 20: {
                // Saves the curve on screen under the selected custom preset (index 32 or 33), and
                // the custom names.
                EqSettingSpecialActivity activity = (EqSettingSpecialActivity) target;
                com.dallavio.audio.data.CommonEqInfo info =
                        (com.dallavio.audio.data.CommonEqInfo) activity.viewModel.getVersionLiveData().getValue();
                if (info != null && info.getIndex() >= 32) {
                    activity.viewModel.dataSource.applyEq(info.getIndex(), com.bumptech.glide.e_2.d,
                            activity.binding.equalizerView.dataValues);
                }
                SpUtil.getInstance().putString("eq_custom_name_1", activity.binding.tvCustom1.getText().toString());
                SpUtil.getInstance().putString("eq_custom_name_2", activity.binding.tvCustom2.getText().toString());
                return;
            }
            case 21:
                ((RetrievePasswordResponseCallback) target).activity.finish();
                return;
            case 22: {
                DeviceListFragment fragment = (DeviceListFragment) target;
                fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            }
            case 28:
                // The call screen opens once the request is answered, granted or not.
                new ActionHandler(((AiChatActionTask) target).activity)
                        .requestPermissions("android.permission.POST_NOTIFICATIONS")
                        .request(new CallbackDispatcher(18, this));
                return;
            case 29:
                new ActionHandler(((AIDrawAction) target).activity)
                        .requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new CallbackDispatcher(20, this));
                return;
            default:
                throw new IllegalStateException("CallbackAction kind " + kind + " has no dialog");
        }
    }

    @Override
    public void onCancel() {
        switch (kind) {
            case 18:
            case 21:
                // The result dialogs have no cancel button: closing them counts as done.
                onConfirm();
                return;
            case 28:
                // Without the permission the call still opens, only without its notification.
                AiChatActionTask task = (AiChatActionTask) target;
                task.activity.startActivity(new Intent(task.activity, AIChatCallActivity.class));
                return;
            default:
                // 20, 22 and 29: declining leaves everything as it was.
                LogUtil.info("CallbackAction", "dialog " + kind + " declined");
        }
    }

    /**
     * Kind 23: the activation FeatureAi started has succeeded.
     */
    @Override
    public void onSuccess() {
        FeatureLog.logInfo("FeatureAi", "activateDevice success");
    }

    /**
     * Kind 23: the activation failed; the licence stays unactivated.
     */
    @Override
    public void onFail(int errorCode, String msg) {
        FeatureLog.logError("FeatureAi", "activateDevice fail " + errorCode + " " + msg);
    }

    /**
     * Kind 14: the device's current noise mode, handled as when the device reports it itself.
     */
    @Override
    public void onSuccess(BluetoothDevice device, Object result) {
        if (kind == 17) {
            // The key binding was taken: the screen reloads the key settings.
            LogUtil.info("KeySettingModelJLImpl", "configKeySettings onSuccess");
            ((app.device2.KeySettingModelImpl2) target).requestKeySettings();
            return;
        }
        new RcspEventCallback(1, (JieliDeviceModel) target).onCurrentVoiceMode(device, (VoiceMode) result);
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        LogUtil.error(kind == 17 ? "KeySettingModelJLImpl" : "DeviceModelJLImpl",
                (kind == 17 ? "configKeySettings" : "getCurrentVoiceMode") + " onError " + error);
    }

    /**
     * Kind 27 opens the PCM file the recording is kept in; recognition (26) needs no set-up.
     */
    @Override
    public void onStart() {
        if (kind == 27) {
            ((RtasrManager) target).initPcmOutputStream();
        }
    }

    /**
     * The first length bytes of data go to the recogniser; kind 27 also keeps them in its file.
     */
    @Override
    public void onAudioData(int length, byte[] data) {
        if (length <= 0) {
            return;
        }
        byte[] pcm = length == data.length ? data : java.util.Arrays.copyOf(data, length);
        if (kind == 26) {
            AsrRecognizer recognizer = (AsrRecognizer) target;
            if (recognizer.asr != null) {
                recognizer.asr.write(pcm);
            }
            return;
        }
        RtasrManager manager = (RtasrManager) target;
        manager.writePcmData(length, data);
        if (manager.rtasr != null) {
            manager.rtasr.write(pcm);
        }
    }

    @Override
    public void onVolume(double volume) {
        // Neither recognition screen shows the input level.
    }

    @Override
    public void onStop() {
        if (kind == 27) {
            ((RtasrManager) target).closePcmOutputStream();
        }
    }
}
