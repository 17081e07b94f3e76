/*
 * Routes clicks from many lists and dialogs through one View.OnClickListener whose integer kind
 * picks a branch, and each branch casts the stored owner and payload to the types it expects. Most
 * branches reach the screen behind the owner through a listener or observer field on it, and
 * return quietly when that field is null. A branch then starts an activity, dismisses a dialog and
 * forwards a value, or writes a setting. Device branches go through the Bluetooth helpers and the
 * scan model to connect a chosen device, while language and settings branches update views, shared
 * app config and string or int preferences in the same click. Whoever builds the listener must
 * pass an owner and payload that match the kind, since nothing checks the casts until a click
 * arrives.
 */
package app.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.p_2;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.widget.s3_2;
import androidx.appcompat.widget.u_2;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.holder.CountryCodeAdapter;
import app.ai.holder.LangPickerHolder;
import app.ai.view.ComponentHolder;
import app.assistant.CountryCodeDialogFragment;
import app.assistant.CountrySelectionListener;
import app.assistant.DeviceSelectDialog;
import app.assistant.EditCallback;
import app.assistant.EditDialog;
import app.assistant.LanguageSelectDialog;
import app.assistant.PickerDialogFragment;
import app.assistant.PickerListener;
import app.auth.DeviceScanHelper;
import app.auth.DeviceScanObserver;
import app.auth.ProblemListObserver;
import app.auth.VideoListObserver;
import app.audio.ServiceHolder;
import product.BatteryReader;
import databinding.ActivitySimulInterpBinding;
import databinding.ConvBinding;
import databinding.FreeTalkBinding;
import databinding.MachineTranslationBinding;
import databinding.SettingsBinding;
import databinding.VoiceTranslationActivityBinding;
import app.device.AppContext;
import app.device.DeviceRegistry;
import app.device.MediaCompletionListener;
import app.device.MediaPlayManager;
import app.device.MediaPlayerHolder;
import app.device2.DeviceScanModel;
import app.dialog.DeviceConnectCallback;
import app.dialog.EditDialogFragment;
import app.dialog.LoadingDialogFragment;
import app.dialog.ResultCallback;
import app.dialog.WheelPickerDialogFragment;
import app.interp.binding.ActionHandler;
import app.common.Constants;
import app.common.LanguageType;
import app.language.LanguageUtils;
import app.listeners.AuthDeviceListObserver;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiCallbackHandler;
import app.listeners.SettingsDialogListener;
import app.listeners.SettingsTask;
import app.listeners.SimulInterpListObserver;
import app.manager.AppConfig;
import app.manager.AppConfigHolder;
import app.manager.SimulInterpDaoHolder;
import app.manager.TbHolder;
import media2.SimulInterpCallback;
import app.picker.ui.MediaFolderAdapter;
import app.display.DisplayUtils;
import app.util.StringUtils;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.data.DeviceListItem;
import com.dallavio.audio.data.VideoInfo;
import com.dallavio.audio.data.response.CommonProblemData;
import com.dallavio.audio.data.response.ProductData;
import com.dallavio.audio.ui.DeviceScanActivity;
import com.dallavio.audio.ui.ProblemListActivity;
import com.dallavio.audio.ui.VideoListActivity;
import com.dallavio.audio.ui.VideoPlayerActivity;
import com.youth.banner.adapter.BannerAdapter;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;

import home.DeviceActionListener;
import home.DeviceListFragment;
import home.DiscoveryFragment;
import home.DiscoveryObserver;
import home.FragmentObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import tasks.TaskRunnable;

import viewmodel.ConnectionViewModel;

/**
 * Click listener shared by several adapters and dialogs; {@code kind} selects the action
 * performed with {@code owner} and {@code payload}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector read by onClick. Values 0 to 7 and 9 to 19 have their own case, and any
     * other value falls to the picker-dialog branch, which casts the owner as a
     * PickerDialogFragment.
     */
    public final int kind;
    /**
     * The adapter, dialog or fragment that created the listener. Each branch casts it to one
     * concrete type and reads its listener, observer or callback field.
     */
    public final Object owner;
    /**
     * The clicked row's data, such as a device item, video, file or language. For dialog branches
     * it is instead the view holder whose widgets supply the typed or picked value.
     */
    public final Object payload;

    /**
     * Arguments arrive as owner, payload, kind while the fields are declared kind first. The
     * object holds no other state, so one instance per row or button serves every click on it.
     */
    public ActionClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Each case casts owner and payload to the pair its kind was built with, so a mismatched
     * pairing throws ClassCastException on the first click rather than when the listener is built.
     */
    @Override
    public final void onClick(View view) {
        // The fields are final, so copying them into locals only shortens the casts below.
        int kindValue = kind;
        Object payloadValue = payload;
        Object ownerValue = owner;
        switch (kindValue) {
            // Home device list: connect to the tapped device. The user is asked first when
            // Bluetooth is off or the connect permission is missing.
            case 0:
                {
                    DeviceListAdapter adapter = (DeviceListAdapter) ownerValue;
                    DeviceListItem item = (DeviceListItem) payloadValue;
                    // A null observer means the adapter has no fragment behind it, so the tap is
                    // ignored.
                    FragmentObserver observer = (FragmentObserver) adapter.owner;
                    if (observer != null) {
                        int requestCode = DeviceListFragment.REQUEST_CODE;
                        DeviceListFragment fragment = observer.fragment;
                        // getClass() here and in later branches acts as a null check. It throws
                        // NullPointerException at once instead of failing deeper in the branch.
                        fragment.getClass();
                        String mac = item.getMac();
                        // Disabled Bluetooth is reported before the permission is considered, so
                        // an adapter that is off never triggers the permission prompt.
                        if (!BluetoothUtil.isBluetoothEnable()) {
                            fragment.showBluetoothDisabledDialog();
                        } else if (Build.VERSION.SDK_INT <= 30 || ComponentHolder.hasAllPermissions(fragment.requireContext(), "android.permission.BLUETOOTH_CONNECT")) {
                            fragment.connectDevice(mac);
                        } else {
                            // The prompt carries a DeviceActionListener built with the fragment
                            // and the MAC, so the connect can continue from the dialog once the
                            // user responds.
                            fragment.showTipDialog(fragment.getString(R.string.connect_permission_prompt), new DeviceActionListener(fragment, mac, 0));
                        }
                    }
                }
                break;
            // Scan screen: stop scanning and connect the chosen device while the loading dialog is
            // shown. The path depends on the device type reported by the BatteryReader for the
            // product id.
            case 1:
                {
                    DeviceListAdapter adapter = (DeviceListAdapter) ownerValue;
                    DeviceListItem item = (DeviceListItem) payloadValue;
                    // The scan adapter's owner is a DeviceScanObserver. Its activity supplies the
                    // loading dialog, the fragment manager and the view model that holds the scan
                    // model.
                    DeviceScanObserver observer = (DeviceScanObserver) adapter.owner;
                    if (observer != null) {
                        DeviceScanActivity activity = observer.activity;
                        LoadingDialogFragment loading = activity.scanState;
                        // Keeps the same DialogFragment from being shown a second time when the
                        // user taps again while a connect is pending.
                        if (!loading.isAdded()) {
                            loading.show(activity.getSupportFragmentManager(), activity.className);
                        }
                        String mac = item.getMac();
                        ConnectionViewModel viewModel = activity.scanViewModel;
                        // One helper is made per tap, bound to the activity and the MAC. It either
                        // finishes the screen with a result or reports the failure.
                        DeviceScanHelper helper = new DeviceScanHelper(activity, mac);
                        DeviceScanModel scanModel = viewModel.connectionHandler;
                        scanModel.getClass();
                        // An address that fails the Bluetooth format check goes straight to
                        // showConnectFailure. A valid address with no stored DeviceInfo, or whose
                        // product id maps to no reader, ends the branch without a connect attempt.
                        if (BluetoothUtil.isBluetoothAddress(mac)) {
                            // The scan model's devices map is keyed by MAC. The product id of the
                            // stored DeviceInfo decides which reader and which device type apply.
                            DeviceInfo info = (DeviceInfo) scanModel.devices.get(mac);
                            if (info != null) {
                                BatteryReader reader = BatteryReader.fromProductId(info.getProductId());
                                if (reader != null) {
                                    ActionHandler serviceHandler = ServiceHolder.shared;

                                    // The timeout task is removed both before and after stopScan
                                    // and the removal from DeviceRegistry.scanCallbacks, so no
                                    // scan timeout can fire once the connect has begun.
                                    Handler handler = scanModel.handler;
                                    TaskRunnable task = scanModel.timeoutTask;
                                    handler.removeCallbacks(task);
                                    scanModel.registry.stopScan();
                                    DeviceRegistry.scanCallbacks.remove(scanModel);
                                    handler.removeCallbacks(task);

                                    int type = reader.getDeviceType();
                                    HashMap helperMap = scanModel.helpers;
                                    // Device type 2 connects through connectSpp, and every other
                                    // type goes through the RCSPController singleton. Whenever a
                                    // connect is actually started, the helper is first stored in
                                    // scanModel.helpers under the MAC.
                                    if (type == 2) {
                                        helperMap.put(mac, helper);
                                        AppContext.manager.connectSpp(BluetoothUtil.getBluetoothDevice(mac));
                                    } else {
                                        RCSPController instance = RCSPController.getInstance();
                                        BluetoothDevice usingDevice = instance.getUsingDevice();
                                        // Only one device is used at a time. A different device
                                        // still in use is disconnected before the new one, while
                                        // the same address is left connected.
                                        if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
                                            instance.disconnectDevice(usingDevice);
                                        }

                                        boolean isConnected = instance.isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac));
                                        // Already connected: the result is delivered at once and
                                        // no helper is stored, since no connect is started.
                                        if (isConnected) {
                                            helper.finishWithResult();
                                        } else {
                                            helperMap.put(mac, helper);

                                            // Default options with priority 1 and device
                                            // authentication enabled are applied to the Bluetooth
                                            // manager right before each connect, so they hold for
                                            // this attempt.
                                            BluetoothOption option = BluetoothOption.createDefaultOption()
                                                    .setPriority(1)
                                                    .setUseDeviceAuth(true);
                                            instance.getBluetoothManager().configure(option);
                                            instance.connectDevice(BluetoothUtil.getBluetoothDevice(mac));
                                        }
                                    }
                                }
                            }
                        } else {
                            helper.showConnectFailure();
                        }
                    }
                }
                break;
            // Common-problem list: open the question's page through StringUtils.openWebPage,
            // titled with the common-problem string.
            case 2:
                {
                    ProblemAdapter adapter = (ProblemAdapter) ownerValue;
                    CommonProblemData.AllDataBean bean = (CommonProblemData.AllDataBean) payloadValue;
                    ProblemListCallback listener = adapter.listener;
                    if (listener != null) {
                        // The adapter's listener is taken to be a ProblemListObserver. Its
                        // activity provides both the context and the title string.
                        ProblemListObserver observer = (ProblemListObserver) listener;
                        ProblemListActivity activity = observer.activity;
                        StringUtils.openWebPage(activity, activity.getString(R.string.common_problem), bean.getQuestionPage());
                    }
                }
                break;
            // Discovery product list: open the product's instructions page, titled with the
            // product name. Nothing happens when the adapter's payload holds no observer.
            case 3:
                {
                    AiListAdapter adapter = (AiListAdapter) ownerValue;
                    ProductData data = (ProductData) payloadValue;
                    DiscoveryObserver observer = (DiscoveryObserver) adapter.payload;
                    if (observer != null) {
                        int defaultPosition = DiscoveryFragment.DEFAULT_POSITION;
                        StringUtils.openWebPage(observer.fragment.getActivity(), data.getName(), data.getInstructionsPage());
                        return;
                    }
                }
                break;
            // Video list: start VideoPlayerActivity with the file path under "video_url". The
            // observer is read from the adapter's tag field.
            case 4:
                {
                    MediaFolderAdapter adapter = (MediaFolderAdapter) ownerValue;
                    VideoInfo info = (VideoInfo) payloadValue;
                    VideoListObserver observer = (VideoListObserver) adapter.tag;
                    if (observer != null) {
                        int defaultValue = VideoListActivity.defaultValue;
                        VideoListActivity videoListActivity = observer.activity;
                        videoListActivity.getClass();
                        Intent intent = new Intent(videoListActivity, VideoPlayerActivity.class);
                        intent.putExtra("video_url", info.getFilePath());
                        videoListActivity.startActivity(intent);
                    }
                }
                break;
            // Edit dialog: close it, then pass the EditText content to the connect callback. With
            // no callback, the text is dropped.
            case 5:
                {
                    EditDialogFragment dialog = (EditDialogFragment) ownerValue;
                    p_2 holder = (p_2) payloadValue;
                    int defaultValue = EditDialogFragment.DEFAULT_VALUE;
                    dialog.dismiss();
                    DeviceConnectCallback callback = dialog.callback;
                    if (callback != null) {
                        // holder.e is cast to EditText, and its current text is sent as typed,
                        // even when it is empty.
                        callback.onConnectRequest(((EditText) holder.e).getText().toString());
                    }
                }
                break;
            // Wheel picker dialog: close it and report the index and the text of the wheel's
            // current option to the result callback.
            case 6:
                {
                    WheelPickerDialogFragment dialogFragment = (WheelPickerDialogFragment) ownerValue;
                    s3_2 holder = (s3_2) payloadValue;
                    int dialogValue = WheelPickerDialogFragment.DEFAULT_VALUE;
                    dialogFragment.dismiss();
                    ResultCallback listener = dialogFragment.listener;
                    if (listener != null) {
                        // Position and item are both read from the same wheel at click time, so
                        // they describe one option. The item is cast to String.
                        listener.onResult(((OptionWheelLayout) holder.h).getWheelView().getCurrentPosition(), (String) ((OptionWheelLayout) holder.h).getWheelView().getCurrentItem());
                    }
                }
                break;
            // Discovery video tap: set up the looping opening sound on the shared
            // MediaPlayManager, request audio focus, then open the player screen.
            case 7:
                {
                    DiscoveryFragment discoveryFragment = (DiscoveryFragment) ownerValue;
                    VideoInfo video = (VideoInfo) payloadValue;
                    int defaultPosition = DiscoveryFragment.DEFAULT_POSITION;
                    MediaPlayManager manager = MediaPlayerHolder.instance;
                    manager.getClass();
                    AudioManager audioService = (AudioManager) ContextUtil.getAppContext().getSystemService("audio");

                    // A player left from an earlier tap is released first, so repeated taps never
                    // keep two players alive.
                    if (manager.player != null) {
                        manager.player.release();
                    }
                    // The player is created with the application context rather than the fragment,
                    // so it holds no reference to the fragment's activity.
                    manager.player = MediaPlayer.create(ContextUtil.getAppContext(), R.raw.opening);
                    manager.player.setLooping(true);

                    // The AudioManager is fetched once and kept on the manager for later focus
                    // calls.
                    if (manager.audioManager == null) {
                        manager.audioManager = (AudioManager) ContextUtil.getAppContext().getSystemService("audio");
                    }

                    // Usage 1 and content type 2 are AudioAttributes.USAGE_MEDIA and
                    // CONTENT_TYPE_MUSIC. The focus request type 2 is AUDIOFOCUS_GAIN_TRANSIENT.
                    AudioAttributes attributes = new AudioAttributes.Builder()
                            .setUsage(1)
                            .setContentType(2)
                            .build();
                    AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(2)
                            .setAudioAttributes(attributes)
                            .setWillPauseWhenDucked(true)
                            .setAcceptsDelayedFocusGain(true);
                    // Focus changes reach the manager's focusListener on the manager's own
                    // handler. Accepting delayed gain lets the request be granted later instead of
                    // being refused outright.
                    builder.setOnAudioFocusChangeListener(manager.focusListener, manager.handler);

                    manager.focusRequest = builder.build();
                    manager.audioManager.requestAudioFocus(manager.focusRequest);

                    // A MediaCompletionListener of kind 0, bound to the manager, receives the
                    // end-of-playback event.
                    manager.player.setOnCompletionListener(new MediaCompletionListener(0, manager));
                    Intent playIntent = new Intent(discoveryFragment.getActivity(), VideoPlayerActivity.class);
                    playIntent.putExtra("video_url", video.getFilePath());
                    discoveryFragment.startActivity(playIntent);
                }
                break;
            // Kind 8 (Banner's item-click lambda of BannerAdapter): in ActionClickListenerLibraryCopy.
            case 9:
                {
                    AiListAdapter adapter = (AiListAdapter) ownerValue;
                    AudioRecordListItem item = (AudioRecordListItem) payloadValue;
                    CallbackDispatcher callback = (CallbackDispatcher) adapter.payload;
                    if (callback == null) {
                        return;
                    }

                    RecordListActivity activity = (RecordListActivity) callback.target;
                    long id = item.getId();
                    int zero = RecordListActivity.DEFAULT_VALUE;
                    activity.getClass();
                    Intent intent = new Intent(activity, RecordSummaryActivity.class);
                    intent.putExtra("id", id);
                    activity.startActivity(intent);
                }
                break;
            // Authorized device list: a permanently activated device only gets a toast. Any other
            // device opens AuthPayActivity with the name, MAC, bid and pid extras.
            case 10:
                {
                    AiListAdapter adapter = (AiListAdapter) ownerValue;
                    AuthDeviceInfoListItem item = (AuthDeviceInfoListItem) payloadValue;
                    AuthDeviceListObserver callback = (AuthDeviceListObserver) adapter.payload;
                    if (callback == null) {
                        return;
                    }

                    int defaultType = AuthDeviceListActivity.DEFAULT_TYPE;
                    // The observer's activity serves as the Context for both the toast and the
                    // intent.
                    Context context = (AuthDeviceListActivity) callback.activity;
                    context.getClass();
                    if (item.isPermanent()) {
                        DisplayUtils.showToast(context, context.getString(R.string.device_permanent_activation));
                        return;
                    }

                    Intent intent = new Intent(context, AuthPayActivity.class);
                    intent.putExtra("device_name", item.getName());
                    intent.putExtra("device_mac", item.getMac());
                    intent.putExtra("device_bid", item.getBid());
                    intent.putExtra("device_pid", item.getPid());
                    context.startActivity(intent);
                }
                break;
            // Country code list: close the dialog and report the picked phone code, not the
            // country code, to the selection listener.
            case 11:
                {
                    CountryCodeAdapter adapter = (CountryCodeAdapter) ownerValue;
                    CountryCodeAndPhoneCode data = (CountryCodeAndPhoneCode) payloadValue;
                    SimulInterpCallback callback = adapter.listener;
                    if (callback != null) {
                        // callback.target holds the dialog. Its listener is optional, so without
                        // one the dialog only closes.
                        CountryCodeDialogFragment dialog = (CountryCodeDialogFragment) callback.target;
                        int zero = CountryCodeDialogFragment.DEFAULT_INDEX;
                        dialog.dismiss();
                        CountrySelectionListener listener = dialog.listener;
                        if (listener != null) {
                            listener.onCountrySelected(data.getPhoneCode());
                        }
                    }
                }
                break;
            // Device selection dialog: close it and, when it has a listener, store a new
            // DeviceInfo as the current device in the shared DAO. The DeviceInfo copies the row's
            // MAC, name and connected flag, and the listener itself is not called.
            case 12:
                {
                    DeviceListAdapter adapter = (DeviceListAdapter) ownerValue;
                    com.selviro.ai.data.DeviceListItem item = (com.selviro.ai.data.DeviceListItem) payloadValue;
                    SimulInterpCallback callback = (SimulInterpCallback) adapter.owner;
                    if (callback != null) {
                        DeviceSelectDialog dialog = (DeviceSelectDialog) callback.target;
                        int defaultCode = DeviceSelectDialog.DEFAULT_CODE;
                        dialog.dismiss();
                        if (dialog.listener != null) {
                            com.selviro.ai.data.DeviceInfo device = new com.selviro.ai.data.DeviceInfo();
                            device.setMac(item.getMac());
                            device.setDeviceName(item.getDeviceName());
                            device.setConnected(item.isConnected());
                            SimulInterpDaoHolder.dao.setCurrentDevice(device);
                        }
                    }
                }
                break;
            // Language selection dialog: record the picked item and redraw the list with only the
            // matching language marked.
            case 13:
                {
                    AiListAdapter adapter = (AiListAdapter) ownerValue;
                    LanguageListItem item = (LanguageListItem) payloadValue;
                    SimulInterpCallback callback = (SimulInterpCallback) adapter.payload;
                    if (callback == null) {
                        return;
                    }

                    LanguageSelectDialog dialog = (LanguageSelectDialog) callback.target;
                    // A dialog without its callback ignores the tap entirely, so the stored
                    // selection stays as it was.
                    if (dialog.callback == null) {
                        return;
                    }

                    // The pick is stored before the list check, so it is kept even when the list
                    // is null or empty and no redraw happens.
                    dialog.selected = item;
                    List<LanguageListItem> languages = dialog.languages;
                    if (languages == null || languages.isEmpty()) {
                        return;
                    }

                    // Only the list is copied, not its items. setIsSelect therefore also changes
                    // the objects still held in dialog.languages. submitList gets a new list
                    // instance with the same items. Every candidate whose lang equals the picked
                    // lang is marked, so duplicate langs end up selected together.
                    ArrayList<LanguageListItem> filtered = new ArrayList<>(dialog.languages);
                    // For languages en, fr, en and a pick of en, positions 0 and 2 end up selected
                    // and position 1 is cleared.
                    for (LanguageListItem candidate : filtered) {
                        if (candidate.getLang().equals(item.getLang())) {
                            candidate.setIsSelect(true);
                        } else {
                            candidate.setIsSelect(false);
                        }
                    }
                    dialog.adapter.submitList(filtered);
                }
                break;
            // Language popup shared by five translation screens. holder.kind picks the screen: 4
            // conversation, 5 free talk, 6 machine translation, 7 simultaneous interpretation,
            // anything else voice translation. The role says whether the source or target side was
            // picked.
            case 14:
                {
                    AiListAdapter adapter = (AiListAdapter) ownerValue;
                    LanguageListItem item = (LanguageListItem) payloadValue;
                    LangPickerHolder holder = (LangPickerHolder) adapter.payload;
                    if (holder == null) {
                        return;
                    }
                    LangPickerHolder langPickState = holder;
                    // The role is compared by identity with LanguageType.SRC. Any other role, null
                    // included, updates the target side.
                    LanguageType srcType = LanguageType.SRC;
                    switch (langPickState.kind) {
                        // Conversation screen: the chosen language also goes to a second pair of
                        // labels and to the ASR source and target fields, so those stay equal to
                        // the pair after every pick.
                        case 4:
                            {
                                ConvTranslationActivity activity = (ConvTranslationActivity) langPickState.activity;
                                PopupWindow popupWindow = (PopupWindow) langPickState.window;
                                LanguageType languageType = (LanguageType) langPickState.role;
                                int defaultType = ConvTranslationActivity.TYPE_DEFAULT;

                                activity.getClass();
                                popupWindow.dismiss();

                                String lang = item.getLang();
                                if (languageType == srcType) {
                                    activity.sourceLang = lang;
                                    ((ConvBinding) activity.binding).tvLanguageIn.setText(LanguageUtils.getDisplayName(activity, lang));
                                    ((ConvBinding) activity.binding).tvLanguageA.setText(LanguageUtils.getDisplayName(activity, activity.sourceLang));
                                } else {
                                    activity.targetLang = lang;
                                    ((ConvBinding) activity.binding).tvLanguageOut.setText(LanguageUtils.getDisplayName(activity, lang));
                                    ((ConvBinding) activity.binding).tvLanguageB.setText(LanguageUtils.getDisplayName(activity, activity.targetLang));
                                }

                                // The ASR fields are copied after the update, so they take the new
                                // value of whichever side changed. For example, picking a target
                                // of fr leaves asrSourceLang unchanged and sets asrTargetLang to
                                // fr.
                                String sourceLang = activity.sourceLang;
                                String targetLang = activity.targetLang;
                                activity.asrSourceLang = sourceLang;
                                activity.asrTargetLang = targetLang;

                                // Both sides are written on every pick, so the untouched side is
                                // saved again with its current value under ct_lang_in or
                                // ct_lang_out.
                                ActionHandler.getInstance().putStringPref("ct_lang_in", activity.sourceLang);
                                ActionHandler.getInstance().putStringPref("ct_lang_out", activity.targetLang);
                                break;
                            }
                        // Free talk stores the pick in inputLang or outputLang, updates the
                        // matching label, and persists both under the ft_ keys.
                        case 5:
                            {
                                FreeTalkActivity activity = (FreeTalkActivity) langPickState.activity;
                                PopupWindow popupWindow = (PopupWindow) langPickState.window;
                                LanguageType languageType = (LanguageType) langPickState.role;
                                int defaultType = FreeTalkActivity.DEFAULT_TYPE;

                                activity.getClass();
                                popupWindow.dismiss();

                                String lang = item.getLang();
                                if (languageType == srcType) {
                                    activity.inputLang = lang;
                                    ((FreeTalkBinding) activity.binding).tvLanguageIn.setText(LanguageUtils.getDisplayName(activity, lang));
                                } else {
                                    activity.outputLang = lang;
                                    ((FreeTalkBinding) activity.binding).tvLanguageOut.setText(LanguageUtils.getDisplayName(activity, lang));
                                }

                                ActionHandler.getInstance().putStringPref("ft_lang_in", activity.inputLang);
                                ActionHandler.getInstance().putStringPref("ft_lang_out", activity.outputLang);
                                break;
                            }
                        // Machine translation: a new source clears both the input and the output
                        // text, while a new target clears only the output. No old translation is
                        // left showing against a changed pair.
                        case 6:
                            {
                                MachineTranslationActivity activity = (MachineTranslationActivity) langPickState.activity;
                                PopupWindow popupWindow = (PopupWindow) langPickState.window;
                                LanguageType languageType = (LanguageType) langPickState.role;

                                activity.getClass();
                                popupWindow.dismiss();

                                String lang = item.getLang();
                                if (languageType == srcType) {
                                    activity.sourceLanguage = lang;
                                    ((MachineTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageUtils.getDisplayName(activity, lang));
                                    ((MachineTranslationBinding) activity.binding).etInputText.setText("");
                                    ((MachineTranslationBinding) activity.binding).tvOutput.setText("");
                                } else {
                                    activity.targetLanguage = lang;
                                    ((MachineTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageUtils.getDisplayName(activity, lang));
                                    ((MachineTranslationBinding) activity.binding).tvOutput.setText("");
                                }

                                ActionHandler.getInstance().putStringPref("mt_lang_in", activity.sourceLanguage);
                                ActionHandler.getInstance().putStringPref("mt_lang_out", activity.targetLanguage);
                                break;
                            }
                        // Simultaneous interpretation: sets the field and label for the picked
                        // side, then persists the pair under the si_ keys.
                        case 7:
                            {
                                SimulInterpActivity activity = (SimulInterpActivity) langPickState.activity;
                                PopupWindow popupWindow = (PopupWindow) langPickState.window;
                                LanguageType languageType = (LanguageType) langPickState.role;
                                int defaultValue = SimulInterpActivity.DEFAULT_ID;

                                activity.getClass();
                                popupWindow.dismiss();

                                String lang = item.getLang();
                                if (languageType == srcType) {
                                    activity.sourceLang = lang;
                                    ((ActivitySimulInterpBinding) activity.binding).tvLanguageIn.setText(LanguageUtils.getDisplayName(activity, lang));
                                } else {
                                    activity.targetLang = lang;
                                    ((ActivitySimulInterpBinding) activity.binding).tvLanguageOut.setText(LanguageUtils.getDisplayName(activity, lang));
                                }

                                ActionHandler.getInstance().putStringPref("si_lang_in", activity.sourceLang);
                                ActionHandler.getInstance().putStringPref("si_lang_out", activity.targetLang);
                                break;
                            }
                        // Voice translation, reached for any kind other than 4 to 7. A holder
                        // built for another screen would throw ClassCastException on this cast.
                        default:
                            {
                                VoiceTranslationActivity activity = (VoiceTranslationActivity) langPickState.activity;
                                PopupWindow popupWindow = (PopupWindow) langPickState.window;
                                LanguageType languageType = (LanguageType) langPickState.role;
                                int defaultFlag = VoiceTranslationActivity.DEFAULT_FLAG;

                                activity.getClass();
                                popupWindow.dismiss();

                                String lang = item.getLang();
                                if (languageType == srcType) {
                                    activity.langIn = lang;
                                    ((VoiceTranslationActivityBinding) activity.binding).tvLanguageIn.setText(LanguageUtils.getDisplayName(activity, lang));
                                } else {
                                    activity.langOut = lang;
                                    ((VoiceTranslationActivityBinding) activity.binding).tvLanguageOut.setText(LanguageUtils.getDisplayName(activity, lang));
                                }

                                ActionHandler.getInstance().putStringPref("vt_lang_in", activity.langIn);
                                ActionHandler.getInstance().putStringPref("vt_lang_out", activity.langOut);
                                break;
                            }
                    }
                }
                break;
            // Log file list: share the tapped file as text/plain through a chooser. The URI comes
            // from the app's FileProvider, whose authority is the package name plus ".provider".
            case 15:
                {
                    AiListAdapter adapter = (AiListAdapter) ownerValue;
                    File file = (File) payloadValue;
                    MultiCallbackHandler handler = (MultiCallbackHandler) adapter.payload;
                    if (handler != null) {
                        LogFileActivity activity = (LogFileActivity) handler.owner;
                        String path = file.getAbsolutePath();
                        // A File is rebuilt from the absolute path, so the URI names the same
                        // location even when the listed File was relative.
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        File shareFile = new File(path);

                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the paths the provider is configured to serve.
                        Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", shareFile);

                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("android.intent.extra.STREAM", fileUri);
                        // The read and write grant flags ride on the intent itself.
                        // FLAG_ACTIVITY_NEW_TASK lets the chooser start in its own task.
                        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Every app that can receive the share needs access to the file URI
                        Iterator<ResolveInfo> iterator = activity.getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
                        while (iterator.hasNext()) {
                            ResolveInfo info = iterator.next();
                            // MATCH_DEFAULT_ONLY limits the grants to activities that accept
                            // implicit intents. Each such package gets an explicit read and write
                            // grant on the URI.
                            activity.grantUriPermission(info.activityInfo.packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }

                        activity.startActivity(Intent.createChooser(sendIntent, ""));
                    }
                }
                break;
            // Passes the adapter's payload to c_2.u. The clicked item is not read.
            case 16:
                android.support.v4.media.c_2.u(((AiListAdapter) ownerValue).payload);
                break;
            // Simultaneous interpretation history: open SimulInterpShowActivity with the record id
            // under "id". A null adapter payload ignores the tap.
            case 17:
                {
                    AiListAdapter adapter = (AiListAdapter) ownerValue;
                    SimulInterpInfoListItem item = (SimulInterpInfoListItem) payloadValue;
                    SimulInterpListObserver callback = (SimulInterpListObserver) adapter.payload;
                    if (callback == null) {
                        return;
                    }
                    int defaultValue = SimulInterpListActivity.DEFAULT_ID;
                    Context context = (SimulInterpListActivity) callback.activity;
                    context.getClass();
                    Intent intent = new Intent(context, SimulInterpShowActivity.class);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                }
                break;
            case 18:
                // Same call as kind 16: the adapter's payload goes to c_2.u, and the payload of
                // this listener is unused.
                android.support.v4.media.c_2.u(((AiListAdapter) ownerValue).payload);
                break;
            // Edit dialog: close it and hand the typed text to onConfirm. Without a callback, the
            // input is dropped.
            case 19:
                {
                    EditDialog editDialog = (EditDialog) ownerValue;
                    u_2 holder = (u_2) payloadValue;
                    int defaultCode = EditDialog.DEFAULT_CODE;
                    editDialog.dismiss();
                    EditCallback editCallback = editDialog.callback;
                    if (editCallback != null) {
                        editCallback.onConfirm(((EditText) holder.e).getText().toString());
                    }
                }
                break;
            // Settings picker dialog: close it, then apply the chosen wheel label according to the
            // listener's action. Action 0 sets the broadcast preference, 1 the TTS speed, 2 the
            // app language, and any other value the server type.
            default:
                {
                    PickerDialogFragment dialogFragment = (PickerDialogFragment) ownerValue;
                    ComponentHolder holder = (ComponentHolder) payloadValue;
                    int positionUnused = PickerDialogFragment.DEFAULT_POSITION_UNUSED;
                    dialogFragment.dismiss();
                    PickerListener listener = dialogFragment.listener;
                    if (listener != null) {
                        // The picker's listener is cast to SettingsDialogListener. Labels are
                        // compared with the current localized strings, so a label that matches
                        // none of them changes no value.
                        SettingsDialogListener settingsDialogListener = (SettingsDialogListener) listener;
                        ((OptionWheelLayout) holder.extra).getWheelView().getCurrentPosition();
                        // Only the item text is used; the position read just before is discarded.
                        String currentItem = (String) ((OptionWheelLayout) holder.extra).getWheelView().getCurrentItem();
                        switch (settingsDialogListener.action) {
                            // Broadcast preference: follow system, speaker and earphone map to 0,
                            // 1 and 2. Each value is written to config.serverTypeMode and the
                            // "broadcast_preference" int pref, and the label is updated; choosing
                            // speaker, for example, stores 1 in both.
                            case 0:
                                {
                                    SettingsActivity activity = (SettingsActivity) settingsDialogListener.activity;
                                    int defaultFlag = SettingsActivity.DEFAULT_FLAG;

                                    if (currentItem.equals(activity.getString(R.string.follow_system))) {
                                        ((SettingsBinding) activity.binding).tvBroadcastPreference.setText(R.string.follow_system);
                                        AppConfigHolder.config.serverTypeMode = 0;
                                        ActionHandler.getInstance().putIntPref("broadcast_preference", 0);
                                    } else if (currentItem.equals(activity.getString(R.string.speaker))) {
                                        ((SettingsBinding) activity.binding).tvBroadcastPreference.setText(R.string.speaker);
                                        AppConfigHolder.config.serverTypeMode = 1;
                                        ActionHandler.getInstance().putIntPref("broadcast_preference", 1);
                                    } else if (currentItem.equals(activity.getString(R.string.earphone))) {
                                        ((SettingsBinding) activity.binding).tvBroadcastPreference.setText(R.string.earphone);
                                        AppConfigHolder.config.serverTypeMode = 2;
                                        ActionHandler.getInstance().putIntPref("broadcast_preference", 2);
                                    }
                                    break;
                                }
                            // TTS speed: slow, normal and fast map to 30, 50 and 70. Each value
                            // goes to config.serverTypeCache and the "tts_voice_speed" pref;
                            // picking normal, for example, stores 50 and shows the normal label.
                            case 1:
                                {
                                    SettingsActivity activity = (SettingsActivity) settingsDialogListener.activity;
                                    int defaultFlag = SettingsActivity.DEFAULT_FLAG;

                                    if (currentItem.equals(activity.getString(R.string.slow))) {
                                        AppConfigHolder.config.serverTypeCache = 30;
                                        ActionHandler.getInstance().putIntPref("tts_voice_speed", 30);
                                        ((SettingsBinding) activity.binding).tvTtsSpeed.setText(activity.getString(R.string.slow));
                                    } else if (currentItem.equals(activity.getString(R.string.normal))) {
                                        AppConfigHolder.config.serverTypeCache = 50;
                                        ActionHandler.getInstance().putIntPref("tts_voice_speed", 50);
                                        ((SettingsBinding) activity.binding).tvTtsSpeed.setText(activity.getString(R.string.normal));
                                    } else if (currentItem.equals(activity.getString(R.string.fast))) {
                                        AppConfigHolder.config.serverTypeCache = 70;
                                        ActionHandler.getInstance().putIntPref("tts_voice_speed", 70);
                                        ((SettingsBinding) activity.binding).tvTtsSpeed.setText(activity.getString(R.string.fast));
                                    }
                                    break;
                                }
                            // App language: each label is tested in its own if, so every label
                            // that matches calls AppContext.setLocale with that locale's language
                            // and country.
                            case 2:
                                {
                                    SettingsActivity activity = (SettingsActivity) settingsDialogListener.activity;
                                    int defaultFlag = SettingsActivity.DEFAULT_FLAG;
                                    if (currentItem.equals(activity.getString(R.string.language_select_english))) {
                                        Locale locale = Locale.ENGLISH;
                                        app.device.AppContext.setLocale(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_chinese_simplified))) {
                                        // SIMPLIFIED_CHINESE and TRADITIONAL_CHINESE pass CN and
                                        // TW as the country. The other locales here carry only a
                                        // language.
                                        Locale locale = Locale.SIMPLIFIED_CHINESE;
                                        app.device.AppContext.setLocale(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_chinese_traditional))) {
                                        Locale locale = Locale.TRADITIONAL_CHINESE;
                                        app.device.AppContext.setLocale(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_french))) {
                                        Locale locale = Locale.FRENCH;
                                        app.device.AppContext.setLocale(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_german))) {
                                        Locale locale = Locale.GERMAN;
                                        app.device.AppContext.setLocale(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_russian))) {
                                        Locale ruLocale = Locale.forLanguageTag("ru");
                                        app.device.AppContext.setLocale(activity, ruLocale.getLanguage(), ruLocale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_vietnamese))) {
                                        Locale viLocale = Locale.forLanguageTag("vi");
                                        app.device.AppContext.setLocale(activity, viLocale.getLanguage(), viLocale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_japanese))) {
                                        Locale locale = Locale.JAPANESE;
                                        app.device.AppContext.setLocale(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_italian))) {
                                        Locale locale = Locale.ITALIAN;
                                        app.device.AppContext.setLocale(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_spanish))) {
                                        Locale esLocale = Locale.forLanguageTag("es");
                                        app.device.AppContext.setLocale(activity, esLocale.getLanguage(), esLocale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_ukrainian))) {
                                        Locale ukLocale = Locale.forLanguageTag("uk");
                                        app.device.AppContext.setLocale(activity, ukLocale.getLanguage(), ukLocale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_thai))) {
                                        Locale thLocale = Locale.forLanguageTag("th");
                                        app.device.AppContext.setLocale(activity, thLocale.getLanguage(), thLocale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_korean))) {
                                        Locale koLocale = Locale.forLanguageTag("ko");
                                        app.device.AppContext.setLocale(activity, koLocale.getLanguage(), koLocale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.language_select_indonesian))) {
                                        Locale idLocale = Locale.forLanguageTag("id");
                                        app.device.AppContext.setLocale(activity, idLocale.getLanguage(), idLocale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.follow_system))) {
                                        app.device.AppContext.setLocale(activity, "", "");
                                    }
                                    // Recreate every open activity so the new locale takes effect
                                    ArrayList<Activity> activities = (ArrayList<Activity>) TbHolder.instance.activities;
                                    Iterator<Activity> iterator = activities.iterator();
                                    // Runs after every pick, even when no language label matched.
                                    while (iterator.hasNext()) {
                                        iterator.next().recreate();
                                    }
                                    break;
                                }
                            // Server type: auto calls setServerType(0), while china and other pass
                            // Constants.SERVER_CHINA and SERVER_OTHER. Each choice also updates
                            // tvServerType.
                            default:
                                {
                                    SettingsActivity activity = (SettingsActivity) settingsDialogListener.activity;
                                    int defaultFlag = SettingsActivity.DEFAULT_FLAG;

                                    if (currentItem.equals(activity.getString(R.string.ai_auto))) {
                                        ((SettingsBinding) activity.binding).tvServerType.setText(R.string.ai_auto);
                                        AppConfig serverConfig = AppConfigHolder.config;
                                        String autoValue = Constants.SERVER_AUTO;
                                        serverConfig.setServerType(0);
                                    } else if (currentItem.equals(activity.getString(R.string.server_type_china))) {
                                        ((SettingsBinding) activity.binding).tvServerType.setText(R.string.server_type_china);
                                        AppConfigHolder.config.setServerType(Constants.SERVER_CHINA);
                                    } else if (currentItem.equals(activity.getString(R.string.server_type_other))) {
                                        ((SettingsBinding) activity.binding).tvServerType.setText(R.string.server_type_other);
                                        AppConfigHolder.config.setServerType(Constants.SERVER_OTHER);
                                    }

                                    // A SettingsTask with code 0 runs on a new thread after every
                                    // choice, even when no label matched, which keeps its work off
                                    // the main thread.
                                    new Thread(new SettingsTask(activity, 0)).start();
                                    break;
                                }
                        }
                    }
                }
                break;
        }
    }
}
