/*
 * Holds a kind code, a target and a payload, all set at construction, and each callback method
 * switches on the kind to decide what to cast them to and what to run. onCallback passes a
 * Bluetooth device, a status object and the listener it receives to a RcspEventListenerManager
 * method picked by kind, or to TwsEventListenerHelper.notifyDeviceBroadcast for other kinds.
 * onResult either sends a request URL after a boolean outcome or writes a translation into a
 * speech recognition record and then notifies. onPermissionResult closes the activity's hint
 * dialog and then acts on the grant: it saves an image, launches an intent, starts a download or
 * reports the outcome to a state callback.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import app.device2.BooleanCallback;
import ui.listener.PermissionCallback;
import app.listeners.StateCallback;
import app.interp.binding.ActionHandler;
import app.assistant.PermissionDialogFragment;
import app.listeners.HomeActionHandler;
import app.audio.ImageDownloadTask;
import app.callback.MultiCallbackHandler;
import ai.RtasrResultCallbacks;
import ai.RtasrOverseaCallbacks;
import ai.TranslationCallback;
import com.bumptech.glide.d_2;
import app.display.DisplayUtils;
import viewmodel.RemoteControlViewModel;
import app.listeners.CallbackDispatcher;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.DeviceActivity;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.WebActivity;

import java.io.File;

/**
 * @description: 回调分发器，用于处理不同类型的回调操作
 */
public final class p_2 implements CbBasicHelper.ICallbackHandler, BooleanCallback, TranslationCallback, PermissionCallback {
    /**
     * The payload, whose type depends on a: a status object for onCallback, or a URL, RTASRData,
     * AIChatListItem, Intent, StateCallback or image URL for the other callbacks.
     */
    public final Object c;
    /**
     * The target each callback acts on: a BluetoothDevice for onCallback, otherwise the handler or
     * callbacks object through which the activity or manager is reached.
     */
    public final Object b;
    /**
     * The kind code that every method switches on. Each branch casts b and c without checking
     * them, so a kind used with the wrong method or the wrong objects fails with
     * ClassCastException.
     */
    public final int a;

    /**
     * The argument order differs from the field order: target goes to b, payload to c and kind to
     * a.
     */
    public p_2(Object target, Object payload, int kind) {
        this.a = kind;
        this.b = target;
        this.c = payload;
    }

    @Override
    public final void onResult(Object result) {
        int kind = this.a;
        Object param = this.c;
        Object container = this.b;
        // Kind 14 handles a Boolean outcome. Kind 15 and every other kind handle a translation,
        // and the default branch works on the overseas callbacks.
        switch (kind) {
            case 14:
                MultiCallbackHandler multiHandler = (MultiCallbackHandler) container;
                String url = (String) param;
                Boolean success = (Boolean) result;
                // getClass() is called only for its effect of throwing NullPointerException when
                // the handler is null.
                multiHandler.getClass();
                // Unboxing a null Boolean here throws NullPointerException. On success, the URL
                // goes to the remote control view model's controller along with a kind-8
                // dispatcher that wraps this handler. On failure, the activity's failure handler
                // runs instead.
                if (success) {
                    RemoteControlViewModel vm = ((DeviceActivity) multiHandler.target).remoteViewModel;
                    app.decode.queue.CallbackDispatcher dispatcher = new app.decode.queue.CallbackDispatcher(8, multiHandler);
                    vm.controller.request(url, dispatcher);
                    return;
                }
                DeviceActivity.onRequestFailed((DeviceActivity) multiHandler.target);
                return;
            case 15:
                RtasrResultCallbacks rtasrCb = (RtasrResultCallbacks) container;
                RTASRData rtasrData = (RTASRData) param;
                TranslateData translateData = (TranslateData) result;
                rtasrCb.getClass();
                // A null translation leaves the record untouched and notifies no one.
                if (translateData == null) return;
                // The states and text are set before notifyData, so the manager gets the record with
                // the translation already in it.
                rtasrData.setDataState(0);
                rtasrData.setTranState(2);
                rtasrData.setTransData(translateData.getOutText());
                rtasrCb.manager.notifyData(rtasrData);
                return;
            default:
                RtasrOverseaCallbacks rtasrOversea = (RtasrOverseaCallbacks) container;
                RTASRData dataOr = (RTASRData) param;
                TranslateData overseaTranslateData = (TranslateData) result;
                rtasrOversea.getClass();
                if (overseaTranslateData == null) return;
                // These are the same steps as in kind 15, but the record is passed to the overseas
                // callbacks' owner.
                dataOr.setDataState(0);
                dataOr.setTranState(2);
                dataOr.setTransData(overseaTranslateData.getOutText());
                rtasrOversea.owner.notifyData(dataOr);
                return;
        }
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        int kind = this.a;
        Object payload = this.c;
        Object target = this.b;
        // Each branch first dismisses the activity's hint dialog if it is showing, so the dialog
        // closes whether or not permission was granted.
        switch (kind) {
            case 17:
                ActionHandler actionHandler = (ActionHandler) target;
                AIChatListItem item = (AIChatListItem) payload;
                PermissionDialogFragment permissionDialogFragment = ((AIDrawActivity) ((CallbackDispatcher) actionHandler.context).target).hintDialog;
                if (permissionDialogFragment.isShowing()) {
                    permissionDialogFragment.dismiss();
                }
                if (granted) {
                    AIDrawActivity context = (AIDrawActivity) ((CallbackDispatcher) actionHandler.context).target;
                    context.getClass();
                    // The image file comes from the chat item's file path. d_2.a is given the
                    // activity and that file, and then a success toast is shown.
                    File filePath = new File(item.getFilePath());
                    d_2.a(context, filePath);
                    DisplayUtils.showToast(context, context.getString(R.string.image_save_success_tip));
                    return;
                }
                return;
            case 18:
                ActionHandler homeHandler = (ActionHandler) target;
                Intent intent = (Intent) payload;
                PermissionDialogFragment homeDialog = ((AIHomeActivity) homeHandler.context).permissionHintDialog;
                if (homeDialog.isShowing()) {
                    homeDialog.dismiss();
                }
                if (granted) {
                    ((AIHomeActivity) homeHandler.context).permissionLauncher.launch(intent);
                    return;
                }
                return;
            case 19:
                HomeActionHandler homeActionHandler = (HomeActionHandler) target;
                StateCallback stateCallback = (StateCallback) payload;
                PermissionDialogFragment hintDialog = ((AIHomeActivity) homeActionHandler.activity).permissionHintDialog;
                if (hintDialog.isShowing()) {
                    hintDialog.dismiss();
                }
                // Unlike the other branches, this one reports both outcomes: onStart2 when
                // permission is granted and onConfirm2 when it is denied.
                if (granted) {
                    stateCallback.onStart2();
                    return;
                } else {
                    stateCallback.onConfirm2();
                    return;
                }
            default:
                ActionHandler webHandler = (ActionHandler) target;
                String imageUrl = (String) payload;
                PermissionDialogFragment webDialog = ((WebActivity) webHandler.context).webClientHelper;
                if (webDialog.isShowing()) {
                    webDialog.dismiss();
                }
                if (granted) {
                    WebActivity webActivity = (WebActivity) webHandler.context;
                    webActivity.getClass();
                    // The payload URL is handed to an ImageDownloadTask together with a kind-29
                    // dispatcher on the web activity. execute is called with an empty Void array,
                    // so the task gets no arguments.
                    CallbackDispatcher cb = new CallbackDispatcher(29, webActivity);
                    new ImageDownloadTask(webActivity, imageUrl, cb).execute(new Void[0]);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCallback(Object obj) {
        // Kinds 0 to 12 each map to one RcspEventListenerManager method, which gets b as the
        // device, c cast to that kind's status type and the received listener. For example, kind 4
        // sends a BatteryInfo to C. Any other kind, such as 13, goes to the TWS broadcast notifier
        // with c as a DevBroadcastMsg.
        switch (this.a) {
            case 0:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (DevStorageInfo) this.c, (IRcspEventListener) obj);
                return;
            case 1:
                RcspEventListenerManager.b((BluetoothDevice) this.b, (HearingChannelsStatus) this.c, (IRcspEventListener) obj);
                return;
            case 2:
                RcspEventListenerManager.p((BluetoothDevice) this.b, (LightControlInfo) this.c, (IRcspEventListener) obj);
                return;
            case 3:
                RcspEventListenerManager.h((BluetoothDevice) this.b, (FmStatusInfo) this.c, (IRcspEventListener) obj);
                return;
            case 4:
                RcspEventListenerManager.C((BluetoothDevice) this.b, (BatteryInfo) this.c, (IRcspEventListener) obj);
                return;
            case 5:
                RcspEventListenerManager.G((BluetoothDevice) this.b, (MusicNameInfo) this.c, (IRcspEventListener) obj);
                return;
            case 6:
                RcspEventListenerManager.n((BluetoothDevice) this.b, (HearingAssistInfo) this.c, (IRcspEventListener) obj);
                return;
            case 7:
                RcspEventListenerManager.q((BluetoothDevice) this.b, (ConnectedBtInfo) this.c, (IRcspEventListener) obj);
                return;
            case 8:
                RcspEventListenerManager.y((BluetoothDevice) this.b, (PlayModeInfo) this.c, (IRcspEventListener) obj);
                return;
            case 9:
                RcspEventListenerManager.A((BluetoothDevice) this.b, (MusicStatusInfo) this.c, (IRcspEventListener) obj);
                return;
            case 10:
                // Kind 10 is the only kind whose payload is a plain String.
                RcspEventListenerManager.l((BluetoothDevice) this.b, (String) this.c, (IRcspEventListener) obj);
                return;
            case 11:
                RcspEventListenerManager.H((BluetoothDevice) this.b, (VoiceMode) this.c, (IRcspEventListener) obj);
                return;
            case 12:
                RcspEventListenerManager.o((BluetoothDevice) this.b, (ReverberationParam) this.c, (IRcspEventListener) obj);
                return;
            default:
                TwsEventListenerHelper.notifyDeviceBroadcast((BluetoothDevice) this.b, (DevBroadcastMsg) this.c, (ITwsEventListener) obj);
                return;
        }
    }
}
