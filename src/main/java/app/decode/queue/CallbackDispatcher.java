/*
 * Routes callbacks from several Android listener interfaces to the screens and view models that
 * created them, choosing the behaviour by the int type passed to the constructor. Each entry point
 * casts target, and the incoming value, to the classes its type case expects. A dispatcher built
 * with a type that a method does not handle falls into that method's default branch and is cast to
 * those classes instead. LiveData observations, permission answers and dispatched results end in
 * UI updates, dialogs or started activities. Navigation, language choice and activity results
 * ignore type and always assume one fixed target class.
 */
package app.decode.queue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import app.action.CallbackAction;
import app.util.StringUtils;
import app.manager.AuthManagerHolder;
import app.manager.SimulInterpDaoHolder;
import databinding.AIDrawBinding;
import app.callback.MultiCallbackHandler;
import app.dialog.MessageDialogFragment;
import app.interp.binding.ActionHandler;
import product.BatteryReader;
import home.MineFragment;
import app.listeners.AIDrawAction;
import app.listeners.AiChatActionTask;
import app.listeners.MultiActionCallback;
import app.listeners.MultiModeCallback;
import language.LocaleHelper;
// RecordListAction is app.listeners.MultiCallbackHandler (kind 25), written in full below.
import app.listeners.UserInfoAvatarUploadCallback;
import app.audio.FeatureLog;
import app.manager.TbHolder;
import app.device.AppContext;
import app.device2.EqModelImpl;
import ui.listener.PermissionCallback;
// AppUtils.saveLocale is LocaleHelper.applyLocale.
import viewmodel.DeviceBlockViewModel;
import viewmodel.RcspViewModel;
import viewmodel.DeviceSideViewModel;
import viewmodel.DeviceStatusViewModel;
import viewmodel.SessionViewModel;
import app.assistant.ConfirmDialog;

import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.HomeActivity;
import com.google.android.material.navigation.NavigationBarView;
import app.dialog.ResultCallback;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.data.DevicePopInfo;
import com.dallavio.audio.data.UiInfo;
import com.dallavio.audio.data.response.OtaInfo;
import com.dallavio.audio.ui.DeviceActivity;
import com.dallavio.audio.ui.FirmwareUpgradeActivity;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CallbackDispatcher implements Observer, NavigationBarView.OnItemSelectedListener, ResultCallback,
        PermissionCallback, androidx.activity.result.ActivityResultCallback {

    /**
     * Selects the branch in onChanged, onPermissionResult and dispatch; the other three callbacks
     * never read it.
     */
    public final int type;
    /**
     * Receiver of the callback; its required class depends on type and is checked only by the cast
     * in each branch, which throws ClassCastException on a mismatch.
     */
    public final Object target;

    public CallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // The observed value is cast per case; any type other than 7, 9, 19 and 22 treats it as
        // the list for SimulInterpShowActivity's adapter.
        switch (type) {
            case 7: {
                EqModelImpl model = (EqModelImpl) target;
                RemoteEqSetting eqSetting = (RemoteEqSetting) value;
                // Dereferencing the model fails with NullPointerException right here if target is
                // null, before anything is logged.
                model.getClass();
                LogUtil.info("EqModelImpl", "getDeviceEqSetting " + eqSetting);
                BatteryReader deviceAbility = AppContext.instance.getCurrentProductType();
                // Nothing is updated or dispatched when no product type is current or the setting
                // is null.
                if (deviceAbility != null && eqSetting != null) {
                    byte index = eqSetting.getMode();
                    CommonEqInfo commonEqInfo = model.eqInfo;
                    commonEqInfo.setIndex(index);
                    commonEqInfo.setFreq(com.bumptech.glide.e_2.d);
                    // Ten bands are always built, so the setting's gains array needs at least ten
                    // entries or the loop throws ArrayIndexOutOfBoundsException.
                    float[] gains = new float[10];
                    for (int i = 0; i < gains.length; i++) {
                        // For EQ mode 2 each raw gain is shifted down by 8, so raw 10 becomes 2
                        // and raw 0 becomes -8; other modes copy the values unchanged.
                        if (deviceAbility.getEqMode() == 2) {
                            gains[i] = eqSetting.getGains()[i] - 8;
                        } else {
                            gains[i] = eqSetting.getGains()[i];
                        }
                    }
                    commonEqInfo.setGain(gains);
                    // The listener is optional; without one the model's info is still updated in
                    // place but not forwarded.
                    CallbackDispatcher listener = model.listener;
                    if (listener != null) {
                        listener.dispatch(commonEqInfo);
                    }
                    LogUtil.info("EqModelImpl", "mEqInfo = " + model + commonEqInfo);
                }
                break;
            }
            case 9: {
                FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                OtaInfo info = (OtaInfo) value;
                activity.getClass();
                LogUtil.info(activity.className, "OtaInfo " + info);
                activity.viewModel.getClass();
                boolean hasOtaUpgrade = false;
                if (info != null) {
                    String currentVersion = info.getVersion();
                    String upgradableVersion = info.getUpgradableVersion();
                    // An upgrade is offered only when both versions pass validation and the
                    // upgradable one compares greater; equal versions, invalid strings or a null
                    // info leave hasOtaUpgrade false.
                    if (VersionUtil.isValidVersion(currentVersion) && VersionUtil.isValidVersion(upgradableVersion) && VersionUtil.compareVersions(upgradableVersion, currentVersion) > 0) {
                        hasOtaUpgrade = true;
                    }
                }
                // The UI is refreshed even for a null info, with false.
                activity.updateUpgradeUi(info, hasOtaUpgrade);
                break;
            }
            case 19: {
                AIDrawActivity activity = (AIDrawActivity) target;
                ASRData asrData = (ASRData) value;
                ((AIDrawBinding) activity.binding).inputText.setText(asrData.getText());
                // Every recognition update mirrors the text into the input field; only state 2
                // also stops listening and recognition and sends that text as a message.
                if (asrData.getState() == 2) {
                    activity.stopListening();
                    activity.viewModel.recorder.stopRecognition();
                    activity.sendMessage(asrData.getText());
                }
                break;
            }
            case 22: {
                AuthPayActivity activity = (AuthPayActivity) target;
                List charges = (List) value;
                int i = AuthPayActivity.defaultIndex;
                activity.bindChargeList(charges);
                break;
            }
            default: {
                List list = (List) value;
                SimulInterpShowActivity activity = (SimulInterpShowActivity) target;
                activity.adapter.submitList(list);
                break;
            }
        }
    }

    @Override
    public void onPermissionResult(boolean result) {
        // Each case first dismisses its dialog if it is still attached; cases 23, 27 and the
        // default then act only on a granted result, while case 18 opens AIChatCallActivity and
        // case 20 does nothing more, whatever the result.
        switch (type) {
            case 18: {
                CallbackAction callbackAction = (CallbackAction) target;
                AiChatActionTask aiActionTask = (AiChatActionTask) callbackAction.target;
                if (aiActionTask.activity.assistantObserverBuffer.isAdded()) {
                    androidx.fragment.app.n_2 confirmCallback = aiActionTask.activity.assistantObserverBuffer;
                    confirmCallback.dismiss();
                }
                aiActionTask.activity.startActivity(new Intent(aiActionTask.activity, AIChatCallActivity.class));
                break;
            }
            case 20: {
                CallbackAction callbackAction = (CallbackAction) target;
                AIDrawAction aiDrawAction = (AIDrawAction) callbackAction.target;
                if (aiDrawAction.activity.hintDialog.isAdded()) {
                    androidx.fragment.app.n_2 confirmCallback = aiDrawAction.activity.hintDialog;
                    confirmCallback.dismiss();
                }
                break;
            }
            case 23: {
                MultiActionCallback multiActionCallback = (MultiActionCallback) target;
                ImageBrowseActivity activity = (ImageBrowseActivity) multiActionCallback.target;
                if (activity.shareHelper.isAdded()) {
                    androidx.fragment.app.n_2 confirmCallback = activity.shareHelper;
                    confirmCallback.dismiss();
                }
                // The image at imageUri is saved only when permission was granted.
                if (result) {
                    activity.saveImage(activity.imageUri);
                }
                break;
            }
            case 27: {
                // This case unwraps an app.listeners.CallbackDispatcher, a different class from
                // this one, to reach the avatar upload callback.
                app.listeners.CallbackDispatcher handler = (app.listeners.CallbackDispatcher) target;
                UserInfoAvatarUploadCallback callback = (UserInfoAvatarUploadCallback) handler.target;
                if (callback.activity.permissionDialog.isAdded()) {
                    androidx.fragment.app.n_2 confirmCallback = callback.activity.permissionDialog;
                    confirmCallback.dismiss();
                }
                if (result) {
                    // Case 27 calls takePhoto, while the default branch reaches the same kind of
                    // callback through an ActionHandler's context and calls pickPhoto.
                    UserInfoActivity.takePhoto(callback.activity);
                }
                break;
            }
            default: {
                ActionHandler handler = (ActionHandler) target;
                UserInfoAvatarUploadCallback callback = (UserInfoAvatarUploadCallback) handler.context;
                if (callback.activity.permissionDialog.isAdded()) {
                    androidx.fragment.app.n_2 confirmCallback = callback.activity.permissionDialog;
                    confirmCallback.dismiss();
                }
                if (result) {
                    UserInfoActivity.pickPhoto(callback.activity);
                }
                break;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // HomeActivity's bottom bar: the pager follows the menu order, 0 device list, 1 discovery,
        // 2 mine.
        HomeActivity activity = (HomeActivity) target;
        int itemId = item.getItemId();
        int page;
        if (itemId == R.id.menu_device) {
            page = 0;
        } else if (itemId == R.id.menu_activity) {
            page = 1;
        } else if (itemId == R.id.menu_mine) {
            page = 2;
        } else {
            // Returning false leaves an unknown item unselected in the bar and the page unchanged.
            return false;
        }
        // Passing false switches the page without a smooth scroll.
        activity.binding.viewPager.setCurrentItem(page, false);
        return true;
    }

    @Override
    public void onResult(int which, String key) {
        androidx.fragment.app.Fragment fragment = (MineFragment) target;
        // key is compared with labels resolved from the fragment's resources, so it must be the
        // displayed label text; which is not used.
        if (key.equals(fragment.getString(R.string.language_chinese))) {
            MultiLanguageUtils.changeLanguage(fragment.getContext(), Locale.CHINESE.getLanguage(),
                    Locale.CHINESE.getCountry());
            LocaleHelper.applyLocale(Locale.CHINESE);
        } else if (key.equals(fragment.getString(R.string.language_english))) {
            MultiLanguageUtils.changeLanguage(fragment.getContext(), Locale.ENGLISH.getLanguage(),
                    Locale.ENGLISH.getCountry());
            LocaleHelper.applyLocale(Locale.ENGLISH);
        } else if (key.equals(fragment.getString(R.string.follow_system))) {
            // The follow-system choice passes empty language and country strings to both calls
            // rather than a fixed Locale.
            MultiLanguageUtils.changeLanguage(fragment.getContext(), "", "");
            LocaleHelper.applyLocale(new Locale("", ""));
        }
        // Every tracked activity is recreated, even when key matched none of the three labels, so
        // open screens reload their resources.
        for (Activity activity : (ArrayList<Activity>) TbHolder.instance.activities) {
            activity.recreate();
        }
    }

    public void dispatch(Object result) {
        // Delivers a result produced elsewhere, such as the EqModelImpl listener call in onChanged
        // case 7; any type not listed goes to the record list branch.
        switch (type) {
            case 8: {
                MultiCallbackHandler multiCallbackHandler = (MultiCallbackHandler) target;
                // Unboxing throws NullPointerException if result is null.
                boolean allowBleConnect = (boolean) result;
                multiCallbackHandler.getClass();
                if (allowBleConnect) {
                    DeviceActivity activity = (DeviceActivity) multiCallbackHandler.target;
                    MessageDialogFragment messageDialogFragment = activity.messageDialog;
                    // The success dialog is configured and shown only while it is not already
                    // added, so the same fragment is never shown twice, and it has no cancel
                    // button.
                    if (!messageDialogFragment.isAdded()) {
                        messageDialogFragment.title = activity.getString(R.string.edit_device_name_success);
                        messageDialogFragment.message = activity.getString(R.string.edit_device_name_reboot);
                        messageDialogFragment.showCancel = false;
                        messageDialogFragment.show(activity.getSupportFragmentManager(), activity.className);
                    }
                } else {
                    // A false result reports the failed name edit through a static helper on the
                    // activity.
                    DeviceActivity.onEditNameFailed((DeviceActivity) multiCallbackHandler.target);
                }
                break;
            }
            case 12: {
                SessionViewModel viewModel = (SessionViewModel) target;
                OtaInfo otaInfo = (OtaInfo) result;
                // postValue lets these results arrive on any thread; observers receive them on the
                // main thread, and only the latest value is delivered if several are posted before
                // it runs.
                viewModel.liveData.postValue(otaInfo);
                break;
            }

            case 13: {
                RcspViewModel viewModel = (RcspViewModel) target;
                viewModel.liveData.postValue(result);
                break;
            }
            case 14: {
                DeviceBlockViewModel viewModel = (DeviceBlockViewModel) target;
                DevicePopInfo otaInfo = (DevicePopInfo) result;
                viewModel.liveData.postValue(otaInfo);
                break;
            }
            case 16: {
                DeviceStatusViewModel viewModel = (DeviceStatusViewModel) target;
                CommonEqInfo commonEqInfo = (CommonEqInfo) result;
                viewModel.versionLiveData.postValue(commonEqInfo);
                break;
            }
            case 17: {
                DeviceSideViewModel viewModel = (DeviceSideViewModel) target;
                UiInfo info = (UiInfo) result;
                viewModel.deviceLiveData.postValue(info);
                break;
            }
            case 24: {
                MultiModeCallback multiModeCallback = (MultiModeCallback) target;
                // result must be a non-null Long, or the unboxing two lines below throws.
                Long result2 = (Long) result;
                RecordActivity recordActivity = (RecordActivity) multiModeCallback.target;
                FeatureLog.logDebug(recordActivity.tag, "数据已保存 id = " + result2);
                long aiRecordId = result2;
                Intent intent = new Intent(recordActivity, RecordSummaryActivity.class);
                // The saved record's id travels under the extra key "id" to RecordSummaryActivity.
                intent.putExtra("id", aiRecordId);
                recordActivity.startActivity(intent);
                // Finishing removes the recording screen once the summary starts; the record list
                // branch below starts the same summary but keeps its own screen open.
                recordActivity.finish();
                break;
            }
            default: {
                app.listeners.MultiCallbackHandler recordListAction = (app.listeners.MultiCallbackHandler) target;
                Long result2 = (Long) result;
                // This branch reads owner rather than target from the handler to find the
                // activity.
                RecordListActivity recordListActivity = (RecordListActivity) recordListAction.owner;
                FeatureLog.logDebug(recordListActivity.tag, "数据已保存 id = " + result2);
                long aiRecordId = result2;
                Intent intent = new Intent(recordListActivity, RecordSummaryActivity.class);
                intent.putExtra("id", aiRecordId);
                recordListActivity.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object type) {
        AIHomeActivity activity = (AIHomeActivity) target;
        String deviceId = (String) type;
        // An empty id ends here with the failure dialog, and nothing else is shown.
        if (StringUtils.isEmpty(deviceId)) {
            activity.showErrorDialog(activity.getString(R.string.auth_fail));
            return;
        }

        // The ActionHandler, built with the returned id and the fixed arguments 17 and 0, becomes
        // the dialog's confirm callback below.
        ActionHandler actionHandler = new ActionHandler(activity, deviceId, 17, 0);
        // The primary device record may be null, in which case mac and name stay empty and the
        // Bluetooth fallback is used.
        DeviceInfo deviceInfo = (DeviceInfo) SimulInterpDaoHolder.dao.primary;

        String mac = "";
        String name = "";
        if (deviceInfo != null) {
            mac = deviceInfo.getMac();
            name = deviceInfo.getDeviceName();
        }

        ConfirmDialog secondTipDialog = activity.secondTipDialog;
        // All dialog setup is skipped while the dialog is already attached, so repeated results do
        // not show it twice.
        if (!secondTipDialog.isAdded()) {
            secondTipDialog.title = activity.getString(R.string.tip);

            // The stored record is used only when both mac and name are non-empty; otherwise the
            // address comes from AuthManagerHolder.
            if (!StringUtils.isEmpty(mac) && !StringUtils.isEmpty(name)) {
                secondTipDialog.message = activity.getString(R.string.auth_device_confirm_tip, name, mac);
            } else {
                String authAddress = AuthManagerHolder.instance.deviceId;
                String deviceName = "Unknown Device";

                // Any exception from the Bluetooth calls, for example a SecurityException when
                // Bluetooth permission is missing, is swallowed and leaves the fallback name.
                try {
                    // The address is validated first because getRemoteDevice throws
                    // IllegalArgumentException on a malformed one.
                    if (BluetoothAdapter.checkBluetoothAddress(authAddress)) {
                        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (btAdapter != null) {
                            BluetoothDevice btDevice = btAdapter.getRemoteDevice(authAddress);
                            if (btDevice != null) {
                                String btName = btDevice.getName();
                                // getName can return null, which keeps the fallback name.
                                if (btName != null) {
                                    deviceName = btName;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {}

                // The message uses the AuthManagerHolder address even when it failed validation
                // and no name was found.
                secondTipDialog.message = activity.getString(R.string.auth_device_confirm_tip, deviceName, authAddress);
            }

            // The callback is set before show, so the dialog has it when the user answers.
            secondTipDialog.callback = actionHandler;
            secondTipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }
}
