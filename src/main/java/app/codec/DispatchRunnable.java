/*
 * Packs a task code and a receiver into one Runnable, so that many small deferred actions share a
 * single class. run() casts target to the type its case expects and performs one action. These
 * actions include quitting a HandlerThread, sending the next queued SPP packet, stopping scans,
 * attaching LiveData observers, assigning database instances, dismissing a dialog and starting
 * real-time speech recognition. The target's runtime type must match taskId, or the cast throws
 * ClassCastException.
 */
package app.codec;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.HandlerThread;

import ai.AiChatAsrCallbacks;
import ai.AiChatCallModel;
import ai.AiChatCallModelImpl;
import ai.AiChatRtAsrCallbacks;
import ai.ChatMessageListener;
import ai.RaAsrClient;
import ai.RaAsrResultCallbacks;
import app.manager.SpeechHolder;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.chat.ConversationState;
import app.language.LanguageUtils;
import app.device.DeviceRegistry;
import app.device2.GalvozoDeviceModel;
import app.device2.BtUpgradeModelImpl;
import app.device2.EqModelImpl;
import app.dialog.IconDialogFragment;
import app.manager.AppConfigHolder;
import app.manager.BluetoothManager;
import app.manager.LocalDataRepository;
import app.bluetooth.spp.SppClient;
import app.tasks.AsrLog;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.dallavio.audio.database.AppDatabase;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.lib.util.ContextUtil;

import java.util.concurrent.ExecutorService;

/* Runs the task selected by taskId against target. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). The handled values are 1, 17, 18 and 20 through 28; every other
     * value, such as 0 or 19, takes the default branch.
     */
    public final int taskId;
    /**
     * This is the receiver of the action, and its runtime class must be the one the chosen case
     * casts to.
     */
    public final Object target;

    public DispatchRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 1:
                ((HandlerThread) this.target).quit();
                return;
            case 17:
                SppClient sppClient = (SppClient) this.target;
                // Clearing sendRunnable first marks that no send task is pending. Each run sends
                // only the head of sendQueue, and an empty queue (pollFirst returning null) ends
                // the task without sending.
                sppClient.sendRunnable = null;
                byte[] bytes = (byte[]) sppClient.sendQueue.pollFirst();
                if (bytes != null) {
                    sppClient.send(bytes);
                    return;
                }
                return;
            case 18:
                ((DeviceRegistry) this.target).stopScan();
                return;
            case 20:
                BtUpgradeModelImpl btUpgradeModelImpl = (BtUpgradeModelImpl) this.target;
                DefaultDeviceCommManager commManager = btUpgradeModelImpl.commManager;
                // observeForever keeps both observers registered until they are removed
                // explicitly, since they are not tied to any lifecycle.
                commManager.getDeviceFirmwareVersion().observeForever(btUpgradeModelImpl.firmwareObserver);
                commManager.getDevicePower().observeForever(btUpgradeModelImpl.batteryObserver);
                return;
            case 21:
                GalvozoDeviceModel galvozoDeviceModel = (GalvozoDeviceModel) this.target;
                galvozoDeviceModel.commManager.getDevicePower().observeForever(galvozoDeviceModel.powerObserver);
                return;
            case 22:
                EqModelImpl eqModelImpl = (EqModelImpl) this.target;
                // getClass() makes a null target fail here with NullPointerException, before any
                // database work is done.
                eqModelImpl.getClass();
                Context appContext = ContextUtil.getAppContext();
                // Cases 22 and 23 build the same "app_database" from ContextUtil's application
                // context and store the result in the target's field, on whichever thread calls
                // run().
                eqModelImpl.database = (AppDatabase) com.bumptech.glide.e_2.l(appContext, AppDatabase.class, "app_database").b();
                return;
            case 23:
                android.support.v4.media.p_2 databaseHolder = (android.support.v4.media.p_2) this.target;
                databaseHolder.getClass();
                Context appContext2 = ContextUtil.getAppContext();
                databaseHolder.f = (AppDatabase) com.bumptech.glide.e_2.l(appContext2, AppDatabase.class, "app_database").b();
                return;
            case 24:
                ((IconDialogFragment) this.target).dismiss();
                return;
            case 25:
                BluetoothManager bluetoothManager = (BluetoothManager) this.target;
                BluetoothAdapter adapter = bluetoothManager.adapter;
                BluetoothLeScanner leScanner;
                // Stopping is skipped unless the adapter exists, the adapter is enabled and an LE
                // scanner was obtained. The pending stopScanTask is removed first, so the
                // scheduled stop does not also run later.
                if (adapter != null && adapter.isEnabled() && (leScanner = bluetoothManager.leScanner) != null) {
                    FeatureLog.logInfo("BluetoothManager", "stopLeScan");
                    bluetoothManager.handler.removeCallbacks(bluetoothManager.stopScanTask);
                    leScanner.stopScan(bluetoothManager.scanListener);
                    return;
                }
                return;
            case 26:
                LocalDataRepository localDataRepository = (LocalDataRepository) this.target;
                ExecutorService executorService = LocalDataRepository.executor;
                localDataRepository.getClass();
                Context appContext3 = app.util.StringUtils.appContext;
                // Uses StringUtils.appContext, not ContextUtil, and a separate
                // "feature_ai_database".
                localDataRepository.database = (FeatureAiDatabase) com.bumptech.glide.e_2.l(appContext3, FeatureAiDatabase.class, "feature_ai_database").b();
                return;
            case 27:
                AiChatCallModel callModel = (AiChatCallModel) this.target;
                // isListening prevents a second recognizer from being created while one is already
                // listening.
                if (callModel.isListening) {
                    return;
                }
                String sparkApiKey = Key.getIflyRtasrKey(AppConfigHolder.config.keyType);
                callModel.rtasr = new RTASR(sparkApiKey);
                callModel.rtasr.registerCallbacks(new AiChatRtAsrCallbacks(callModel));
                callModel.rtasr.lang(callModel.language);
                callModel.rtasr.vadMdn(2);
                FeatureLog.logInfo("AIChatCallModelImpl", "spokenManLanguage = " + callModel.language);
                // start returns 0 on success. Only then is isListening set, RUNNING reported to
                // the listener, and recording started if the service is bound and has an idle
                // recorder. Any other return leaves isListening false.
                int ret = callModel.rtasr.start("AIChatCallModelImpl");
                AsrLog.logCode("mRTASR.start ret:", ret, "AIChatCallModelImpl");
                if (ret == 0) {
                    callModel.isListening = true;
                    StateInfo stateInfo = new StateInfo(ConversationState.RUNNING);
                    ChatMessageListener chatMessageListener = callModel.stateListener;
                    if (chatMessageListener != null) {
                        chatMessageListener.onStateChanged(stateInfo);
                    }
                    if (callModel.serviceBound) {
                        AudioRecordService audioRecordService = callModel.audioService;
                        AudioRecorder recorder2;
                        if (audioRecordService != null && (recorder2 = audioRecordService.recordingNotification) != null && !recorder2.recording) {
                            // startSco is called just before recording begins, and both calls are
                            // skipped when the recorder is missing or already recording.
                            SpeechHolder.instance.startSco();
                            audioRecordService.recordingNotification.startRecording();
                            return;
                        }
                        return;
                    }
                    return;
                }
                callModel.isListening = false;
                return;
            case 28:
                AiChatCallModelImpl callModelImpl = (AiChatCallModelImpl) this.target;
                if (callModelImpl.active) {
                    return;
                }
                // Unlike case 27, this recognizer is created with a null key and
                // RegionType.EU_TYPE, and its settings come from the current language list.
                RegionType regionType = RegionType.EU_TYPE;
                callModelImpl.rtasr = new RTASR(null, regionType);
                callModelImpl.rtasr.registerCallbacks(new AiChatAsrCallbacks(callModelImpl));
                callModelImpl.rtasr.lang(callModelImpl.languageCode);
                FeatureLog.logInfo("AIChatCallModelImpl", "spokenManLanguage = " + callModelImpl.languageCode);
                // When no item in currentLanguages() matches languageCode, the task returns after
                // creating and configuring the recognizer but before start(). In that case active
                // stays false and the recognizer is never started.
                LanguageListItem languageInfo = LanguageUtils.findLanguageItem(callModelImpl.languageCode, LanguageUtils.currentLanguages());
                if (languageInfo != null) {
                    // A matched item overrides the language set above with its own, and adds
                    // accent, domain and the "wpgs" option.
                    callModelImpl.rtasr.lang(languageInfo.getLanguage());
                    callModelImpl.rtasr.OstAccent(languageInfo.getAccent());
                    callModelImpl.rtasr.OstDomain(languageInfo.getDomain());
                    callModelImpl.rtasr.OstDwa("wpgs");
                    callModelImpl.rtasr.vadMdn(2);
                } else {
                    return;
                }
                // Success handling matches case 27, but uses active instead of isListening and
                // recordService instead of audioService.
                int ret2 = callModelImpl.rtasr.start("AIChatCallModelImpl");
                AsrLog.logCode("mRTASR.start ret:", ret2, "AIChatCallModelImpl");
                if (ret2 == 0) {
                    callModelImpl.active = true;
                    StateInfo stateInfo2 = new StateInfo(ConversationState.RUNNING);
                    ChatMessageListener chatMessageListener2 = callModelImpl.stateListener;
                    if (chatMessageListener2 != null) {
                        chatMessageListener2.onStateChanged(stateInfo2);
                    }
                    if (callModelImpl.serviceBound) {
                        AudioRecordService audioRecordService2 = callModelImpl.recordService;
                        AudioRecorder recorder;
                        if (audioRecordService2 != null && (recorder = audioRecordService2.recordingNotification) != null && !recorder.recording) {
                            SpeechHolder.instance.startSco();
                            audioRecordService2.recordingNotification.startRecording();
                            return;
                        }
                        return;
                    }
                    return;
                }
                callModelImpl.active = false;
                return;
            default:
                // Any unhandled taskId treats target as RaAsrResultCallbacks and asks its owning
                // client to fetch the result for its current orderId.
                RaAsrClient asrClient = ((RaAsrResultCallbacks) this.target).owner;
                RaAsrClient.fetchResult(asrClient, asrClient.orderId);
                return;
        }
    }
}
