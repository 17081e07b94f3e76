/*
 * Fans out Bluetooth RCSP events to any number of registered BTRcspEventCallback listeners, and
 * always delivers them on the Android main thread. The manager is itself a BTRcspEventCallback.
 * Each overridden event method packs its arguments into an EventHandler, either an event object
 * built with a small integer tag or a lambda, and hands it to callbackEvent. callbackEvent wraps
 * that handler and the live listener list in a CallbackRunnable, which runs at once on the main
 * thread or is posted to a main-looper Handler from any other thread, then calls onHandle for each
 * listener in a snapshot of the list. The static dispatch methods each forward their arguments to
 * one given callback's matching method.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VoiceFunc;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙RCSP事件回调管理器
 *
 */
public class BTRcspEventCallbackManager extends BTRcspEventCallback {

    /**
     * Listeners in registration order, kept free of duplicates by equals in
     * addBTRcspEventCallback. CallbackRunnable holds this same list rather than a copy, so a
     * posted event reaches whichever listeners are registered when it runs, not those registered
     * when it was posted.
     */
    private final List<BTRcspEventCallback> callbacks = new ArrayList<>();

    /**
     * Bound to the main looper, so every posted CallbackRunnable executes on the main thread in
     * post order; release empties its queue.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Delivers one event to a list of listeners; being static, it holds no manager instance, only
     * the list and handler it is given.
     */
    public static class CallbackRunnable implements Runnable {

        /**
         * The manager's live list, read only when run executes.
         */
        final List<BTRcspEventCallback> mCallbacks;
        /**
         * Per-listener action; onHandle receives each listener in turn.
         */
        final EventHandler mHandler;

        /**
         * Stores both references as given; the snapshot of the list is taken later in run, not
         * here.
         */
        public CallbackRunnable(List<BTRcspEventCallback> callbacks, EventHandler handler) {
            this.mCallbacks = callbacks;
            this.mHandler = handler;
        }

        @Override
        public void run() {
            // A null handler, a null list or no listeners makes the event a no-op; it is not kept
            // for listeners added later.
            if (mHandler == null || mCallbacks == null || mCallbacks.isEmpty()) return;
            // Iterating a snapshot means a listener that adds or removes listeners inside its own
            // callback cannot cause ConcurrentModificationException on the live list. Such changes
            // apply from the next event: with listeners A and B, if A removes B during this event,
            // B still receives it from the snapshot.
            List<BTRcspEventCallback> list = new ArrayList<>(mCallbacks);
            // Listeners are called one after another on the current thread; nothing catches
            // exceptions, so one thrown by a listener ends delivery to those after it.
            for (BTRcspEventCallback cb : list) {
                mHandler.onHandle(cb);
            }
        }
    }

    /**
     * Returns false only for null. A listener already present by equals returns true without being
     * added again, and a new one returns the result of ArrayList.add, which is true, so
     * registering one listener twice still delivers each event to it once.
     */
    public boolean addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback == null) return false;
        boolean isOk = callbacks.contains(callback);
        if (!isOk) {
            isOk = callbacks.add(callback);
        }
        return isOk;
    }

    /**
     * Removes by equals; a null or unknown listener, or an empty list, leaves the list unchanged.
     * A posted but not yet run event skips a listener removed now, because the runnable reads the
     * live list.
     */
    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback == null || callbacks.isEmpty()) return;
        callbacks.remove(callback);
    }

    /**
     * Stops all delivery: no listeners remain, and events posted from background threads before
     * this call are discarded unrun.
     */
    public void release() {
        // Runnables share this list, so any runnable that has not yet taken its snapshot finds it
        // empty and returns.
        callbacks.clear();
        // A null token matches every pending callback and message on this handler, not only those
        // posted with some token.
        mUIHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDiscoveryStatus(boolean isSupport, boolean isScan) {
        // Adapter and discovery status both build StatusFlagsEvent from two flags; the trailing
        // integer is 1 here and 0 in onAdapterStatus, and that integer is the only difference
        // between the two constructions.
        callbackEvent(new StatusFlagsEvent(isSupport, isScan, 1));
    }

    @Override
    public void onDiscovery(BluetoothDevice device) {
        // DeviceStateEvent pairs an integer with one object: onDeviceVadEnd, onMandatoryUpgrade,
        // onSwitchConnectedDevice, this method and onError use 0, 1, 2, 3 and 4 respectively.
        callbackEvent(new DeviceStateEvent(3, device));
    }

    @Override
    public void onShowDialog(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage) {
        // Both scan-message events build ScanMessageEvent from the same arguments and differ only
        // in the trailing integer: 0 here, 1 in the two-argument onDiscovery.
        callbackEvent(new ScanMessageEvent(bluetoothDevice, bleScanMessage, 0));
    }

    @Override
    public void onDiscovery(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage) {
        callbackEvent(new ScanMessageEvent(bluetoothDevice, bleScanMessage, 1));
    }

    @Override
    public void onDeviceSettingsInfo(BluetoothDevice bluetoothDevice, int i, ADVInfoResponse advInfoResponse) {
        // SettingsEvent is built with the device and int plus either an ADVInfoResponse with tag 0
        // or the raw bytes of onExpandFunction with tag 1.
        callbackEvent(new SettingsEvent(bluetoothDevice, i, advInfoResponse, 0));
    }

    @Override
    public void onExpandFunction(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
        callbackEvent(new SettingsEvent(bluetoothDevice, i, bytes, 1));
    }

    @Override
    public void onA2dpStatus(BluetoothDevice bluetoothDevice, int i) {
        // Nine int-valued events share IntValueEvent and are told apart only by the trailing
        // integer: 0 A2DP, 1 device mode, 2 bond, 3 phone call, 4 connection, 5 SPP, 6 HFP, 7
        // peripherals mode, 8 device request op.
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 0));
    }

    @Override
    public void onBondStatus(BluetoothDevice bluetoothDevice, int i) {
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 2));
    }

    @Override
    public void onHfpStatus(BluetoothDevice bluetoothDevice, int i) {
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 6));
    }

    @Override
    public void onSppStatus(BluetoothDevice bluetoothDevice, int i) {
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 5));
    }

    @Override
    public void onConnection(BluetoothDevice bluetoothDevice, int i) {
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 4));
    }

    @Override
    public void onDeviceData(BluetoothDevice bluetoothDevice, byte[] bytes) {
        // DeviceDataEvent uses tag 0 for raw device data and tag 1 for the deprecated byte-array
        // voice data.
        callbackEvent(new DeviceDataEvent(bluetoothDevice, 0, bytes));
    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice bluetoothDevice) {
        callbackEvent(new DeviceStateEvent(0, bluetoothDevice));
    }

    @Override
    @Deprecated
    public void onDeviceVoiceData(BluetoothDevice bluetoothDevice, byte[] bytes) {
        // This deprecated byte[] overload builds a DeviceDataEvent; the VoiceData overload below
        // builds a ValueEvent with tag 6, so listeners receive whichever form the caller used.
        callbackEvent(new DeviceDataEvent(bluetoothDevice, 1, bytes));
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice bluetoothDevice, VoiceData voiceData) {
        // ValueEvent carries a single object of any type; tags 0 to 22 each appear exactly once in
        // this class, for example 1 for BatteryInfo, 6 for VoiceData and 22 for EqPresetInfo.
        callbackEvent(new ValueEvent(bluetoothDevice, voiceData, 6));
    }

    @Override
    public void onTwsStatusChange(BluetoothDevice bluetoothDevice, boolean b) {
        // BooleanValueEvent uses 0 for TWS status and 1 for AUX status in onAuxStatusChange.
        callbackEvent(new BooleanValueEvent(bluetoothDevice, b, 0));
    }

    @Override
    public void onAlarmNotify(BluetoothDevice bluetoothDevice, AlarmBean alarmBean) {
        // AlarmEvent uses 1 for notify and 0 for onAlarmStop; both carry an AlarmBean.
        callbackEvent(new AlarmEvent(bluetoothDevice, alarmBean, 1));
    }

    @Override
    public void onEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo) {
        // EqEvent uses 0 here and 1 in onSoundCardEqChange; both carry an EqInfo.
        callbackEvent(new EqEvent(bluetoothDevice, eqInfo, 0));
    }

    @Override
    public void onVoiceFunctionChange(BluetoothDevice bluetoothDevice, VoiceFunc voiceFunc) {
        callbackEvent(new ValueEvent(bluetoothDevice, voiceFunc, 13));
    }

    @Override
    public void onAlarmStop(BluetoothDevice bluetoothDevice, AlarmBean alarmBean) {
        callbackEvent(new AlarmEvent(bluetoothDevice, alarmBean, 0));
    }

    @Override
    public void onDeviceModeChange(BluetoothDevice bluetoothDevice, int i) {
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 1));
    }

    @Override
    public void onPeripheralsModeChange(BluetoothDevice bluetoothDevice, int i) {
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 7));
    }

    @Override
    public void onPhoneCallStatusChange(BluetoothDevice bluetoothDevice, int i) {
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 3));
    }

    @Override
    public void onHearingAssistInfo(BluetoothDevice bluetoothDevice, HearingAssistInfo hearingAssistInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, hearingAssistInfo, 2));
    }

    @Override
    public void onHearingChannelsStatus(BluetoothDevice bluetoothDevice, HearingChannelsStatus hearingChannelsStatus) {
        callbackEvent(new ValueEvent(bluetoothDevice, hearingChannelsStatus, 0));
    }

    @Override
    public void onAdapterStatus(boolean isSupport, boolean isEnable) {
        callbackEvent(new StatusFlagsEvent(isSupport, isEnable, 0));
    }

    @Override
    public void onVolumeChange(BluetoothDevice bluetoothDevice, VolumeInfo volumeInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, volumeInfo, 3));
    }

    @Override
    public void onFmStatusChange(BluetoothDevice bluetoothDevice, FmStatusInfo fmStatusInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, fmStatusInfo, 8));
    }

    @Override
    public void onVoiceModeList(BluetoothDevice bluetoothDevice, List<VoiceMode> list) {
        // ListEvent uses 0 for default alarm bells, 1 for voice modes and 2 for FM channels; the
        // list object is passed on as received.
        callbackEvent(new ListEvent(bluetoothDevice, 1, list));
    }

    @Override
    public void onFmChannelsChange(BluetoothDevice bluetoothDevice, List<ChannelInfo> list) {
        callbackEvent(new ListEvent(bluetoothDevice, 2, list));
    }

    @Override
    public void onBatteryChange(BluetoothDevice bluetoothDevice, BatteryInfo batteryInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, batteryInfo, 1));
    }

    @Override
    public void onDevStorageInfoChange(BluetoothDevice bluetoothDevice, DevStorageInfo devStorageInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, devStorageInfo, 9));
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice bluetoothDevice, VoiceMode voiceMode) {
        callbackEvent(new ValueEvent(bluetoothDevice, voiceMode, 10));
    }

    @Override
    public void onDynamicLimiter(BluetoothDevice bluetoothDevice, DynamicLimiterParam dynamicLimiterParam) {
        callbackEvent(new ValueEvent(bluetoothDevice, dynamicLimiterParam, 11));
    }

    @Override
    public void onDeviceRequestOp(BluetoothDevice bluetoothDevice, int i) {
        callbackEvent(new IntValueEvent(bluetoothDevice, i, 8));
    }

    @Override
    public void onPlayModeChange(BluetoothDevice bluetoothDevice, PlayModeInfo playModeInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, playModeInfo, 15));
    }

    @Override
    public void onMusicNameChange(BluetoothDevice bluetoothDevice, MusicNameInfo musicNameInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, musicNameInfo, 14));
    }

    @Override
    public void onID3MusicInfo(BluetoothDevice bluetoothDevice, ID3MusicInfo id3MusicInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, id3MusicInfo, 16));
    }

    @Override
    public void onReverberation(BluetoothDevice bluetoothDevice, ReverberationParam reverberationParam) {
        callbackEvent(new ValueEvent(bluetoothDevice, reverberationParam, 17));
    }

    @Override
    public void onMusicStatusChange(BluetoothDevice bluetoothDevice, MusicStatusInfo musicStatusInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, musicStatusInfo, 18));
    }

    @Override
    public void onAlarmListChange(BluetoothDevice bluetoothDevice, AlarmListInfo alarmListInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, alarmListInfo, 4));
    }

    @Override
    public void onAlarmDefaultBellListChange(BluetoothDevice bluetoothDevice, List<DefaultAlarmBell> list) {
        callbackEvent(new ListEvent(bluetoothDevice, 0, list));
    }

    @Override
    public void onConnectedBtInfo(BluetoothDevice bluetoothDevice, ConnectedBtInfo connectedBtInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, connectedBtInfo, 5));
    }

    @Override
    public void onSearchDevice(BluetoothDevice bluetoothDevice, SearchDevParam searchDevParam) {
        callbackEvent(new ValueEvent(bluetoothDevice, searchDevParam, 7));
    }

    @Override
    public void onDeviceCommand(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        // CommandEvent uses 0 for onDeviceCommand and 1 for onDeviceResponse, both carrying a
        // CommandBase.
        callbackEvent(new CommandEvent(bluetoothDevice, commandBase, 0));
    }

    @Override
    public void onDeviceResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        callbackEvent(new CommandEvent(bluetoothDevice, commandBase, 1));
    }

    @Override
    public void onError(BaseError error) {
        // An error has no device, so the BaseError itself is the object given to DeviceStateEvent,
        // with tag 4.
        callbackEvent(new DeviceStateEvent(4, error));
    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice bluetoothDevice) {
        callbackEvent(new DeviceStateEvent(2, bluetoothDevice));
    }

    @Override
    public void onMandatoryUpgrade(BluetoothDevice bluetoothDevice) {
        callbackEvent(new DeviceStateEvent(1, bluetoothDevice));
    }

    @Override
    public void onDoubleConnectionChange(BluetoothDevice bluetoothDevice, DoubleConnectionState doubleConnectionState) {
        callbackEvent(new ValueEvent(bluetoothDevice, doubleConnectionState, 19));
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice bluetoothDevice, DevBroadcastMsg devBroadcastMsg) {
        callbackEvent(new ValueEvent(bluetoothDevice, devBroadcastMsg, 12));
    }

    @Override
    public void onSoundCardEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo) {
        callbackEvent(new EqEvent(bluetoothDevice, eqInfo, 1));
    }

    @Override
    public void onAuxStatusChange(BluetoothDevice bluetoothDevice, boolean isInAux) {
        callbackEvent(new BooleanValueEvent(bluetoothDevice, isInAux, 1));
    }

    @Override
    public void onLightControlInfo(BluetoothDevice bluetoothDevice, LightControlInfo lightControlInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, lightControlInfo, 20));
    }

    @Override
    public void onEqPresetChange(BluetoothDevice bluetoothDevice, EqPresetInfo eqPresetInfo) {
        callbackEvent(new ValueEvent(bluetoothDevice, eqPresetInfo, 22));
    }

    @Override
    public void onFileFormatChange(BluetoothDevice bluetoothDevice, String format) {
        // The String format travels in a ValueEvent like the bean payloads, with tag 21.
        callbackEvent(new ValueEvent(bluetoothDevice, format, 21));
    }

    @Override
    public void onFrequencyTx(BluetoothDevice bluetoothDevice, float freq) {
        // The last four events pass a lambda as the EventHandler instead of an event class; it
        // captures the arguments and calls the same method on each listener, and primitive values
        // such as freq are fixed when the lambda is built even if delivery is posted for later.
        callbackEvent(btRcspEventCallback -> {
            btRcspEventCallback.onFrequencyTx(bluetoothDevice, freq);
        });
    }

    @Override
    public void onHighAndBassChange(BluetoothDevice bluetoothDevice, int highOctaveLevel, int bassOctaveLevel) {
        callbackEvent(btRcspEventCallback -> {
            btRcspEventCallback.onHighAndBassChange(bluetoothDevice, highOctaveLevel, bassOctaveLevel);
        });
    }

    @Override
    public void onPeripheralsConnectStatusChange(BluetoothDevice bluetoothDevice, boolean isConnected, String address) {
        callbackEvent(btRcspEventCallback -> {
            btRcspEventCallback.onPeripheralsConnectStatusChange(bluetoothDevice, isConnected, address);
        });
    }

    @Override
    public void onSoundCardStatusChange(BluetoothDevice bluetoothDevice, long deviceId, byte[] data) {
        callbackEvent(btRcspEventCallback -> {
            // data is captured by reference, so if the caller reuses the array before a posted
            // delivery runs, listeners see its contents at that later time.
            btRcspEventCallback.onSoundCardStatusChange(bluetoothDevice, deviceId, data);
        });
    }

    /**
     * Central delivery path. Example: onBatteryChange called from a worker thread builds
     * ValueEvent(device, info, 1), wraps it with the live list and posts it; when the main looper
     * runs it with listeners A and B registered, A and then B receive onHandle. From the main
     * thread the same work runs synchronously before this method returns.
     */
    private void callbackEvent(EventHandler handler) {
        // Every override passes a new event object or lambda, so this guard only matters for other
        // callers.
        if (handler == null) return;
        CallbackRunnable runnable = new CallbackRunnable(callbacks, handler);
        // Compares thread ids with the main looper's thread to choose direct or posted delivery;
        // running directly lets a main-thread caller see all listeners notified before it
        // continues, while posting keeps listener code off other threads.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            // Posts from one background thread run in the order they were posted, so that thread's
            // events reach listeners in the order it raised them.
            mUIHandler.post(runnable);
        }
    }

    /**
     * Anything passed to callbackEvent must implement this, so every event class constructed in
     * the overrides above is an EventHandler.
     */
    public interface EventHandler {
        void onHandle(BTRcspEventCallback btRcspEventCallback);
    }

    /**
     * Each static forwarder calls the matching method on the given callback with its arguments
     * unchanged, on the calling thread, without touching the manager's list or handler; callback
     * has no null check and must be non-null.
     */
    public static void dispatchAdapterStatus(boolean isSupport, boolean isEnable, BTRcspEventCallback callback) {
        callback.onAdapterStatus(isSupport, isEnable);
    }

    public static void dispatchSearchDevice(BluetoothDevice bluetoothDevice, SearchDevParam searchDevParam, BTRcspEventCallback callback) {
        callback.onSearchDevice(bluetoothDevice, searchDevParam);
    }

    public static void dispatchDeviceModeChange(BluetoothDevice bluetoothDevice, int i, BTRcspEventCallback callback) {
        callback.onDeviceModeChange(bluetoothDevice, i);
    }

    public static void dispatchA2dpStatus(BluetoothDevice bluetoothDevice, int i, BTRcspEventCallback callback) {
        callback.onA2dpStatus(bluetoothDevice, i);
    }

    public static void dispatchBondStatus(BluetoothDevice bluetoothDevice, int i, BTRcspEventCallback callback) {
        callback.onBondStatus(bluetoothDevice, i);
    }

    public static void dispatchHfpStatus(BluetoothDevice bluetoothDevice, int i, BTRcspEventCallback callback) {
        callback.onHfpStatus(bluetoothDevice, i);
    }

    public static void dispatchSppStatus(BluetoothDevice bluetoothDevice, int i, BTRcspEventCallback callback) {
        callback.onSppStatus(bluetoothDevice, i);
    }

    public static void dispatchConnection(BluetoothDevice bluetoothDevice, int i, BTRcspEventCallback callback) {
        callback.onConnection(bluetoothDevice, i);
    }

    public static void dispatchDiscoveryStatus(boolean isSupport, boolean isScan, BTRcspEventCallback callback) {
        callback.onDiscoveryStatus(isSupport, isScan);
    }

    public static void dispatchDiscovery(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage, BTRcspEventCallback callback) {
        callback.onDiscovery(bluetoothDevice, bleScanMessage);
    }

    public static void dispatchShowDialog(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage, BTRcspEventCallback callback) {
        callback.onShowDialog(bluetoothDevice, bleScanMessage);
    }

    /**
     * Forwards to the one-argument onDiscovery overload; dispatchDiscovery above targets the
     * overload that takes a BleScanMessage.
     */
    public static void dispatchDiscoveryDevice(BluetoothDevice bluetoothDevice, BTRcspEventCallback callback) {
        callback.onDiscovery(bluetoothDevice);
    }

    public static void dispatchDeviceData(BluetoothDevice bluetoothDevice, byte[] bytes, BTRcspEventCallback callback) {
        callback.onDeviceData(bluetoothDevice, bytes);
    }

    public static void dispatchDeviceVadEnd(BluetoothDevice bluetoothDevice, BTRcspEventCallback callback) {
        callback.onDeviceVadEnd(bluetoothDevice);
    }

    /**
     * Targets the deprecated byte[] overload; dispatchVoiceData below targets the VoiceData
     * overload.
     */
    public static void dispatchDeviceVoiceData(BluetoothDevice device, byte[] data, BTRcspEventCallback callback) {
        callback.onDeviceVoiceData(device, data);
    }

    public static void dispatchVoiceData(BluetoothDevice bluetoothDevice, VoiceData voiceData, BTRcspEventCallback callback) {
        callback.onDeviceVoiceData(bluetoothDevice, voiceData);
    }

    public static void dispatchExpandFunction(BluetoothDevice bluetoothDevice, int i, byte[] bytes, BTRcspEventCallback callback) {
        callback.onExpandFunction(bluetoothDevice, i, bytes);
    }

    public static void dispatchDeviceSettingsInfo(BluetoothDevice bluetoothDevice, int i, ADVInfoResponse advInfoResponse, BTRcspEventCallback callback) {
        callback.onDeviceSettingsInfo(bluetoothDevice, i, advInfoResponse);
    }

    public static void dispatchTwsStatusChange(BluetoothDevice bluetoothDevice, boolean isTws, BTRcspEventCallback callback) {
        callback.onTwsStatusChange(bluetoothDevice, isTws);
    }

    public static void dispatchAlarmNotify(BluetoothDevice bluetoothDevice, AlarmBean alarmBean, BTRcspEventCallback callback) {
        callback.onAlarmNotify(bluetoothDevice, alarmBean);
    }

    public static void dispatchEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo, BTRcspEventCallback callback) {
        callback.onEqChange(bluetoothDevice, eqInfo);
    }

    public static void dispatchVoiceFunctionChange(BluetoothDevice bluetoothDevice, VoiceFunc voiceFunc, BTRcspEventCallback callback) {
        callback.onVoiceFunctionChange(bluetoothDevice, voiceFunc);
    }

    public static void dispatchAlarmStop(BluetoothDevice bluetoothDevice, AlarmBean alarmBean, BTRcspEventCallback callback) {
        callback.onAlarmStop(bluetoothDevice, alarmBean);
    }

    public static void dispatchPeripheralsModeChange(BluetoothDevice bluetoothDevice, int i, BTRcspEventCallback callback) {
        callback.onPeripheralsModeChange(bluetoothDevice, i);
    }

    public static void dispatchPhoneCallStatusChange(BluetoothDevice bluetoothDevice, int i, BTRcspEventCallback callback) {
        callback.onPhoneCallStatusChange(bluetoothDevice, i);
    }

    public static void dispatchHearingAssistInfo(BluetoothDevice bluetoothDevice, HearingAssistInfo hearingAssistInfo, BTRcspEventCallback callback) {
        callback.onHearingAssistInfo(bluetoothDevice, hearingAssistInfo);
    }

    public static void dispatchHearingChannelsStatus(BluetoothDevice bluetoothDevice, HearingChannelsStatus hearingChannelsStatus, BTRcspEventCallback callback) {
        callback.onHearingChannelsStatus(bluetoothDevice, hearingChannelsStatus);
    }

    public static void dispatchVolumeChange(BluetoothDevice bluetoothDevice, VolumeInfo volumeInfo, BTRcspEventCallback callback) {
        callback.onVolumeChange(bluetoothDevice, volumeInfo);
    }

    public static void dispatchFmStatusChange(BluetoothDevice bluetoothDevice, FmStatusInfo fmStatusInfo, BTRcspEventCallback callback) {
        callback.onFmStatusChange(bluetoothDevice, fmStatusInfo);
    }

    public static void dispatchVoiceModeList(BluetoothDevice bluetoothDevice, List<VoiceMode> voiceModes, BTRcspEventCallback callback) {
        callback.onVoiceModeList(bluetoothDevice, voiceModes);
    }

    public static void dispatchFmChannelsChange(BluetoothDevice bluetoothDevice, List<ChannelInfo> channels, BTRcspEventCallback callback) {
        callback.onFmChannelsChange(bluetoothDevice, channels);
    }

    public static void dispatchBatteryChange(BluetoothDevice bluetoothDevice, BatteryInfo batteryInfo, BTRcspEventCallback callback) {
        callback.onBatteryChange(bluetoothDevice, batteryInfo);
    }

    public static void dispatchDevStorageInfoChange(BluetoothDevice bluetoothDevice, DevStorageInfo devStorageInfo, BTRcspEventCallback callback) {
        callback.onDevStorageInfoChange(bluetoothDevice, devStorageInfo);
    }

    public static void dispatchCurrentVoiceMode(BluetoothDevice bluetoothDevice, VoiceMode voiceMode, BTRcspEventCallback callback) {
        callback.onCurrentVoiceMode(bluetoothDevice, voiceMode);
    }

    public static void dispatchDynamicLimiter(BluetoothDevice bluetoothDevice, DynamicLimiterParam dynamicLimiterParam, BTRcspEventCallback callback) {
        callback.onDynamicLimiter(bluetoothDevice, dynamicLimiterParam);
    }

    public static void dispatchDeviceRequestOp(BluetoothDevice bluetoothDevice, int r, BTRcspEventCallback callback) {
        callback.onDeviceRequestOp(bluetoothDevice, r);
    }

    public static void dispatchPlayModeChange(BluetoothDevice bluetoothDevice, PlayModeInfo playModeInfo, BTRcspEventCallback callback) {
        callback.onPlayModeChange(bluetoothDevice, playModeInfo);
    }

    public static void dispatchMusicNameChange(BluetoothDevice bluetoothDevice, MusicNameInfo musicNameInfo, BTRcspEventCallback callback) {
        callback.onMusicNameChange(bluetoothDevice, musicNameInfo);
    }

    public static void dispatchID3MusicInfo(BluetoothDevice bluetoothDevice, ID3MusicInfo id3MusicInfo, BTRcspEventCallback callback) {
        callback.onID3MusicInfo(bluetoothDevice, id3MusicInfo);
    }

    public static void dispatchReverberation(BluetoothDevice bluetoothDevice, ReverberationParam reverberationParam, BTRcspEventCallback callback) {
        callback.onReverberation(bluetoothDevice, reverberationParam);
    }

    public static void dispatchMusicStatusChange(BluetoothDevice bluetoothDevice, MusicStatusInfo musicStatusInfo, BTRcspEventCallback callback) {
        callback.onMusicStatusChange(bluetoothDevice, musicStatusInfo);
    }

    public static void dispatchAlarmListChange(BluetoothDevice bluetoothDevice, AlarmListInfo alarmListInfo, BTRcspEventCallback callback) {
        callback.onAlarmListChange(bluetoothDevice, alarmListInfo);
    }

    public static void dispatchAlarmDefaultBellListChange(BluetoothDevice bluetoothDevice, List<DefaultAlarmBell> defaultAlarmBells, BTRcspEventCallback callback) {
        callback.onAlarmDefaultBellListChange(bluetoothDevice, defaultAlarmBells);
    }

    public static void dispatchConnectedBtInfo(BluetoothDevice bluetoothDevice, ConnectedBtInfo connectedBtInfo, BTRcspEventCallback callback) {
        callback.onConnectedBtInfo(bluetoothDevice, connectedBtInfo);
    }

    public static void dispatchDeviceCommand(BluetoothDevice bluetoothDevice, CommandBase commandBase, BTRcspEventCallback callback) {
        callback.onDeviceCommand(bluetoothDevice, commandBase);
    }

    public static void dispatchDeviceResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase, BTRcspEventCallback callback) {
        callback.onDeviceResponse(bluetoothDevice, commandBase);
    }

    /**
     * Takes no device, matching onError's single BaseError argument.
     */
    public static void dispatchError(BaseError error, BTRcspEventCallback callback) {
        callback.onError(error);
    }

    public static void dispatchSwitchConnectedDevice(BluetoothDevice bluetoothDevice, BTRcspEventCallback callback) {
        callback.onSwitchConnectedDevice(bluetoothDevice);
    }

    public static void dispatchMandatoryUpgrade(BluetoothDevice bluetoothDevice, BTRcspEventCallback callback) {
        callback.onMandatoryUpgrade(bluetoothDevice);
    }

    public static void dispatchDoubleConnectionChange(BluetoothDevice bluetoothDevice, DoubleConnectionState state, BTRcspEventCallback callback) {
        callback.onDoubleConnectionChange(bluetoothDevice, state);
    }

    public static void dispatchDeviceBroadcast(BluetoothDevice bluetoothDevice, DevBroadcastMsg broadcastMsg, BTRcspEventCallback callback) {
        callback.onDeviceBroadcast(bluetoothDevice, broadcastMsg);
    }

    public static void dispatchSoundCardEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo, BTRcspEventCallback callback) {
        callback.onSoundCardEqChange(bluetoothDevice, eqInfo);
    }

    public static void dispatchAuxStatusChange(BluetoothDevice bluetoothDevice, boolean isInAux, BTRcspEventCallback callback) {
        callback.onAuxStatusChange(bluetoothDevice, isInAux);
    }

    public static void dispatchLightControlInfo(BluetoothDevice bluetoothDevice, LightControlInfo lightControlInfo, BTRcspEventCallback callback) {
        callback.onLightControlInfo(bluetoothDevice, lightControlInfo);
    }

    public static void dispatchEqPresetChange(BluetoothDevice bluetoothDevice, EqPresetInfo eqPresetInfo, BTRcspEventCallback callback) {
        callback.onEqPresetChange(bluetoothDevice, eqPresetInfo);
    }

    /**
     * Passes the String through unchanged, so a null format reaches the listener as null.
     */
    public static void dispatchFileFormatChange(BluetoothDevice bluetoothDevice, String format, BTRcspEventCallback callback) {
        callback.onFileFormatChange(bluetoothDevice, format);
    }

}
