/*
 * One class serves as many unrelated callbacks, listeners, view bindings and helpers, and the int
 * kind picks which behaviour a shared method takes. The untyped slots target and context hold
 * whatever that role needs: Handlers, SharedPreferences, a Gson and TypeAdapter, a download File
 * with its progress receiver, an activity with its payload, or the head and tail of a node chain.
 * Each constructor fills the slots in its own order, and every method casts them without checking.
 * A handler must therefore be built with the constructor and kind its caller's methods expect, or
 * a ClassCastException follows.
 */
package app.interp.binding;

import retrofit2.Converter;
import af.s0_2;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.listeners.UserInfoPickerListener;
import app.listeners.UserInfoAvatarUploadCallback;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiActionCallback;
import app.listeners.UiCallback;
import app.listeners.TaskRunnable;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceInfo;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import app.status.StatusCallback;

import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;

import app.audio.ServiceHolder;
import app.audio.FeatureLog;

import app.chat.UserResultCallback;
import app.chat.AudioRecordViewModel;
import app.chat.RecordResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.device.AppContext;
import app.device.DeviceManager;

import okhttp3.ResponseBody;

import app.auth.ConfirmResultCallback;
import app.auth.UserInfoUploadCallback;

import app.dialog.MessageDialogCallback;

import app.util.StringUtils;

import databinding.UserInfoActivityBinding;

import app.manager.ExecutorHolder;
import app.manager.LocalDataRepository;
import app.manager.AppConfigHolder;
import app.manager.AppConfig;
import app.manager.AuthManager;
import app.manager.AuthManagerHolder;
import app.manager.LicenseListener;

import ai.StreamListener;

import app.dispatch.CallbackAdapter;
import ui.listener.PermissionCallback;
import app.display.DisplayUtils;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import app.imaging.BitmapCallback;
import app.device.model.DeviceFeature;
import app.device.model.WorkMode;
import app.device2.AuthRunnable;
import app.device2.DeviceScanModel;
import app.device2.JieliDeviceModel;
import app.bluetooth.spp.SppClient;
import app.device2.DataListener;
import viewmodel.DeviceDataDispatcher;
import product.BatteryReader;
import app.protocol.AuthInfo;
import app.permission.PermissionNode;
import app.permission.PermissionRequest;
import app.special.SpecialPermissions;
import home.DeviceListFragment;

/**
 * Shared callback and helper object; {@code kind} selects which behaviour a call takes
 * and what {@code target} and {@code context} hold.
 */
public final class ActionHandler implements app.binding.BaseBinding,
        IUpgradeCallback,
        OnRcspActionCallback,
        Observer,
        MessageDialogCallback,
        StatusCallback,
        ah,
        ConfirmCallback,
        LicenseListener,
        UserResultCallback,
        okhttp3.Callback,
        StreamListener,
        Converter {
    /**
     * Created by the first getInstance call with kind 26 and both slots null, then returned on
     * every later call.
     */
    public static ActionHandler instance;
    /**
     * Read by the switch in onSuccess, onError, d, onConfirm, onFailure, onResponse, onStart and
     * onLubanError to choose a branch; any value a switch does not list takes its default branch.
     */
    public int kind;
    /**
     * Primary slot. Its runtime type depends on the constructor and kind, such as a main-thread
     * Handler, a SharedPreferences, a Gson, a StreamListener, a root view or the first
     * PermissionNode.
     */
    public Object target;
    /**
     * Secondary slot, paired with target: the owning activity or listener, a background Handler, a
     * SharedPreferences.Editor, a destination File, a TypeAdapter or the last PermissionNode.
     */
    public Object context;

    /**
     * Delegates to the kind 25 path, so each no-argument construction starts a new HandlerThread;
     * the repeated kind assignment leaves the value at 25.
     */
    public ActionHandler() {
        this(25);
        this.kind = 25;
    }

    /**
     * Upgrade failure: logs the error and passes 4 to the target's h, the same call onCancelOTA
     * makes.
     */
    @Override
    public void onError(BaseError baseError) {
        LogUtil.debug("BtUpgradeModelJLImpl", "onError " + baseError);
        ((com.google.android.material.internal.b_2) this.target).h(4);
    }

    /**
     * Chooses a branch from AuthManagerHolder.instance.authMode rather than kind. Context must be
     * an AIHomeActivity and target a UiCallback. Mode 1 only retries through activateDevice and
     * leaves the loading dialog up. Mode 0 and every mode other than 1 or 2 hide the dialog, show
     * the auth tip and call onConfirm2.
     */
    @Override
    public void onFail(int n2, String string) {
        AuthManager manager = AuthManagerHolder.instance;
        int authMode = manager.authMode;
        if (authMode == 0) {
            AIHomeActivity activity = (AIHomeActivity) this.context;
            activity.hideLoadingDialog();
            AIHomeActivity.showAuthTip((AIHomeActivity) this.context);
            ((UiCallback) this.target).onConfirm2();
        } else if (authMode == 1) {
            // The MultiActionCallback wraps this handler, so a further failure can re-enter onFail
            // with the mode read again at that point.
            manager.activateDevice(new MultiActionCallback(0, this));
        } else if (authMode == 2) {
            AIHomeActivity activity = (AIHomeActivity) this.context;
            activity.hideLoadingDialog();
            Context ctx = (AIHomeActivity) this.context;
            // When c_2.j.z() returns false, only the please_log_in toast is shown; otherwise
            // AuthPayActivity opens. In both cases onConfirm2 still runs.
            if (!com.bumptech.glide.c_2.j.z()) {
                DisplayUtils.showToast(ctx, ctx.getString(R.string.please_log_in));
            } else {
                Intent intent = new Intent(ctx, AuthPayActivity.class);
                AppConfig config = AppConfigHolder.config;
                // The extras take device_name from config.deviceId, device_mac from the manager's
                // deviceId, device_bid from config.userId and device_pid from config.appVersion.
                intent.putExtra("device_name", config.deviceId);
                intent.putExtra("device_mac", manager.deviceId);
                intent.putExtra("device_bid", config.userId);
                intent.putExtra("device_pid", config.appVersion);
                ctx.startActivity(intent);
            }
            ((UiCallback) this.target).onConfirm2();
        } else {
            AIHomeActivity activity = (AIHomeActivity) this.context;
            activity.hideLoadingDialog();
            AIHomeActivity.showAuthTip((AIHomeActivity) this.context);
            ((UiCallback) this.target).onConfirm2();
        }
    }

    /**
     * With kind 6, the object is an ADVInfoResponse. Every other kind treats this as a work-mode
     * result and maps target GAME to DeviceFeature.ON and any other WorkMode to OFF.
     */
    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Object object) {
        switch (this.kind) {
            case 6: {
                String deviceName = ((ADVInfoResponse) object).getDeviceName();
                LogUtil.info("DeviceModelJLImpl", "get name = " + deviceName);
                // A null or empty advertised name skips both the rename and the dispatch.
                if (!StringUtil.isNullOrEmpty(deviceName)) {
                    // The rename goes through the device manager keyed by the Bluetooth address.
                    // The DeviceInfo in target is dispatched as held and is not given the new name
                    // here.
                    AppContext.deviceManager.renameDevice(bluetoothDevice.getAddress(), deviceName);
                    JieliDeviceModel model = (JieliDeviceModel) this.context;
                    DeviceInfo info = (DeviceInfo) this.target;
                    DataListener listener = model.deviceInfoListener;
                    // A listener that was never set makes the rename the only effect.
                    if (listener != null) {
                        ((DeviceDataDispatcher) listener).dispatch(info);
                    }
                }
                return;
            }
            default: {
                LogUtil.info("DeviceModelJLImpl", "setWorkMode onSuccess");
                JieliDeviceModel model = (JieliDeviceModel) this.context;
                DeviceFeature feature = (WorkMode) this.target == WorkMode.GAME ? DeviceFeature.ON : DeviceFeature.OFF;
                DataListener listener = model.workModeListener;
                if (listener != null) {
                    ((DeviceDataDispatcher) listener).dispatch(feature);
                }
                return;
            }
        }
    }

    /**
     * Sets only kind; the second int is ignored and both slots stay null. getInstance uses this
     * constructor with kind 26.
     */
    public ActionHandler(int n2, int n3) {
        this.kind = n2;
    }

    /**
     * Kind 2 wraps an activity in target, which is the shape requestPermissions and
     * buildPermissionRequest read, with context null as the fragment.
     */
    public ActionHandler(BaseActivity baseActivity) {
        this.kind = 2;
        this.target = baseActivity;
    }

    /**
     * With kind 6, a name-read failure is ignored; all other kinds only log a failed work-mode
     * change.
     */
    @Override
    public void onError(BluetoothDevice bluetoothDevice, com.jieli.bluetooth.bean.base.BaseError baseError) {
        switch (this.kind) {
            case 6:
                return;
            default:
                LogUtil.info("DeviceModelJLImpl", "setWorkMode onError " + baseError);
                return;
        }
    }

    /**
     * Stores the first object in target and the second in context.
     */
    public ActionHandler(Object object, Object object2, int n2) {
        this.kind = n2;
        this.target = object;
        this.context = object2;
    }

    /**
     * Stores the same pair in the reverse order: the first object goes to context and the second
     * to target, and the last int is ignored. So ActionHandler(a, b, k) and ActionHandler(b, a, k,
     * 0) end up with equal slots.
     */
    public ActionHandler(Object object, Object object2, int n2, int n3) {
        this.kind = n2;
        this.context = object;
        this.target = object2;
    }

    /**
     * Any kind other than 25 gets an empty LinkedHashMap in target and an empty ArrayList in
     * context, the pair that getEntryValues and getShuffledList read. Kind 25 gets two Handlers
     * instead.
     */
    public ActionHandler(int n2) {
        this.kind = n2;
        if (n2 != 25) {
            this.target = new LinkedHashMap<>();
            this.context = new ArrayList<>();
            return;
        }
        // Kind 25: main-thread handler in target, background handler in context
        this.target = new Handler(Looper.getMainLooper());
        // The thread is started before its looper is read, so the background Handler can be built
        // at once.
        HandlerThread thread = new HandlerThread("handlerThread");
        thread.start();
        this.context = new Handler(thread.getLooper());
    }

    /**
     * Kind 0 keeps only the Application in context; target stays null.
     */
    public ActionHandler(Application application) {
        this.kind = 0;
        this.context = application;
    }

    /**
     * Nickname-change success. Context is a UserInfoPickerListener and target is the new nickname
     * string, which is written to both the title and the nickname text views after the tip dialog.
     * The argument is not used.
     */
    @Override
    public void onSuccess(Object object) {
        UserInfoActivity activity = ((UserInfoPickerListener) this.context).activity;
        String string = activity.getString(R.string.modification_successful);
        activity.showTipDialog(string, null);
        ((UserInfoActivityBinding) ((UserInfoPickerListener) this.context).activity.binding).tvNicknameTitle.setText((String) this.target);
        ((UserInfoActivityBinding) ((UserInfoPickerListener) this.context).activity.binding).tvNickname.setText((String) this.target);
    }

    /**
     * Shows the failure tip only; both nickname views keep their previous text.
     */
    @Override
    public void onFail() {
        UserInfoActivity activity = ((UserInfoPickerListener) this.context).activity;
        String string = activity.getString(R.string.modification_failed);
        activity.showTipDialog(string, null);
    }

    /**
     * Returns the same ServiceHolder.shared object as getHolder.
     */
    public static ActionHandler getDefault() {
        return ServiceHolder.shared;
    }

    /** The instance that plays the main-thread handler role, shared through ServiceHolder. */
    public static ActionHandler getHolder() {
        return ServiceHolder.shared;
    }

    /**
     * Lazy creation with no locking: two threads making the first call at once could each
     * construct an instance, and the later assignment is the one kept.
     */
    public static ActionHandler getInstance() {
        if (instance == null) {
            instance = new ActionHandler(26, 0);
        }
        return instance;
    }

    /**
     * Inflates item_ai_chat_msg without attaching it to parent and wraps it as a kind 14 binding:
     * the root ConstraintLayout goes to target and the tv_msg TextView to context.
     */
    public static ActionHandler inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ai_chat_msg, parent, false);
        TextView messageView = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_msg);
        // A layout without tv_msg fails at once, with the resource name in the message, instead of
        // handing a null view to the caller.
        if (messageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_msg);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActionHandler((ConstraintLayout) view, messageView, 14);
    }

    @Override // app.binding.BaseBinding
    public View getRoot() {
        // Only the kind 14 chat-message binding holds views; its root is in target.
        return (View) this.target;
    }

    /**
     * Target must be a Handler, which the kind 25 constructors put there, so the runnable runs on
     * the main looper after the delay in milliseconds.
     */
    public void postDelayed(Runnable runnable, long l2) {
        ((Handler) this.target).postDelayed(runnable, l2);
    }

    @Override
    public void a(boolean bl2, String string) {
        // Bugly's user-info upload result, which no caller of this class receives; the copy now
        // stands in ActionHandlerLibraryCopy.a.
    }

    /**
     * Cancelling the confirm dialog takes no action.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Builds a singly linked chain in which target keeps the first node and context the last.
     * Adding A and then B leaves target A, context B and A.next B. Adding the same node twice in a
     * row sets its next to itself.
     */
    public void addNode(PermissionNode node) {
        if (this.target == null) {
            this.target = node;
        }
        PermissionNode last = (PermissionNode) this.context;
        if (last != null) {
            last.next = node;
        }
        this.context = node;
    }

    /**
     * Kind 13 returns a LinearLayout held in target. Every other kind returns target as a
     * ConstraintLayout through getContentLayout.
     */
    @Override
    public View d() {
        switch (this.kind) {
            case 4:
                return this.getContentLayout();
            case 13:
                return (LinearLayout) this.target;
            default:
                return this.getContentLayout();
        }
    }

    /**
     * Runs after the user confirms a dialog. Kind decides the context type and what target
     * carries: a permission name, a permission array, a chat item, an activation code, an Intent,
     * a record or a URL.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 9: {
                com.dallavio.audio.ui.UserInfoActivity activity = ((UserInfoUploadCallback) this.context).activity;
                // A single permission taken from target is requested, with the result going to
                // ConfirmResultCallback with code 1.
                PermissionRequest permissions = new PermissionRequest(activity);
                permissions.permission((String) this.target);
                permissions.request(new ConfirmResultCallback(this, 1));
                return;
            }
            case 11: {
                DeviceListFragment fragment = (DeviceListFragment) this.context;
                PermissionRequest permissions = new PermissionRequest(null, fragment, new ArrayList(), new ArrayList());
                // Target is a String array. The request starts with no permissions, so the
                // contains check only drops repeats within the array: {A, B, A} requests A and B
                // once each.
                ArrayList list = new ArrayList(Arrays.asList((String[]) this.target));
                if (!list.isEmpty()) {
                    for (String permission : (ArrayList<String>) list) {
                        if (permissions.permissions.contains(permission)) {
                            continue;
                        }
                        permissions.permission(permission);
                    }
                }
                permissions.request(new CallbackAdapter(21, fragment));
                return;
            }
            case 15: {
                AIDrawActivity activity = (AIDrawActivity) ((CallbackDispatcher) this.context).target;
                AIDrawActivity.showPermissionHint(activity, activity.getString(R.string.storage_permission_write_prompt));
                AIDrawActivity drawActivity = (AIDrawActivity) ((CallbackDispatcher) this.context).target;
                // A temporary kind 2 handler wraps the activity so the request is built from it.
                // The chat item then travels to the p_2 result callback with code 17.
                PermissionRequest request = new ActionHandler(drawActivity).requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
                AIChatListItem item = (AIChatListItem) this.target;
                request.request(new com.jieli.bluetooth.tool.callback.p_2(this, item, 17));
                return;
            }
            case 17: {
                // The loading dialog is shown first. A blank code returns without any callback, so
                // nothing here hides the dialog on that path.
                AIHomeActivity activity = (AIHomeActivity) this.context;
                activity.showLoadingDialog();
                AuthManager manager = AuthManagerHolder.instance;
                String code = (String) this.target;
                CallbackAdapter callback = new CallbackAdapter(29, activity);
                if (!StringUtils.isBlank(code)) {
                    // The code is expected as "bid,pid,code". String.split drops trailing empty
                    // fields, so "a,b," gives two parts and fails. Parts beyond the third are
                    // ignored.
                    String[] parts = code.split(",");
                    if (parts.length < 3) {
                        callback.onFail(1, "\u4e8c\u7ef4\u7801\u6570\u636e\u5f02\u5e38\uff1a".concat(code));
                    } else {
                        // An empty historyList admits any bid and pid. With the list [A/B],
                        // "A,B,C" reaches startAuth(A, B, C) and "A,X,C" fails with
                        // ai_avtive_code_error.
                        List limits = AppConfigHolder.config.historyList;
                        boolean rejected = false;
                        String bid = parts[0];
                        String pid = parts[1];
                        // A non-empty limit list only admits codes whose bid and pid it lists
                        if (!limits.isEmpty()) {
                            rejected = true;
                            for (Object entry : limits) {
                                AuthCodeLimit limit = (AuthCodeLimit) entry;
                                if (limit.getBid().equals(bid) && limit.getPid().equals(pid)) {
                                    rejected = false;
                                    break;
                                }
                            }
                        }
                        if (rejected) {
                            callback.onFail(1, StringUtils.appContext.getString(R.string.ai_avtive_code_error));
                        } else {
                            manager.startAuth(bid, pid, parts[2], callback);
                        }
                    }
                }
                return;
            }
            case 18: {
                AIHomeActivity activity = (AIHomeActivity) this.context;
                AIHomeActivity.showPermissionHint(activity, activity.getString(R.string.camera_permission_prompt));
                AIHomeActivity homeActivity = (AIHomeActivity) this.context;
                // Same request pattern as kind 15, for the camera; the Intent in target is handed
                // to the p_2 callback with code 18.
                PermissionRequest request = new ActionHandler(homeActivity).requestPermissions("android.permission.CAMERA");
                Intent intent = (Intent) this.target;
                request.request(new com.jieli.bluetooth.tool.callback.p_2(this, intent, 18));
                return;
            }
            case 19: {
                AudioRecordViewModel viewModel = ((RecordListActivity) this.context).viewModel;
                // The record id is read from the list item in target. The repository deletes it
                // and reports to the view model through RecordResultCallback with code 3.
                long recordId = ((AudioRecordListItem) this.target).getId();
                ExecutorHolder.repository.deleteRecord(recordId, new RecordResultCallback(viewModel, 3));
                return;
            }
            case 20: {
                UserInfoActivity activity = ((UserInfoAvatarUploadCallback) this.context).activity;
                UserInfoActivity.showPermissionDialog(activity, activity.getString(R.string.storage_permission_prompt));
                UserInfoActivity userInfoActivity = ((UserInfoAvatarUploadCallback) this.context).activity;
                // The permission name comes from target, and the outcome goes to a
                // CallbackDispatcher of kind 28 wrapping this handler.
                new ActionHandler(userInfoActivity).requestPermissions((String) this.target).request(new app.decode.queue.CallbackDispatcher(28, this));
                return;
            }
            default: {
                // Every kind not listed above treats context as a WebActivity and target as the
                // URL to carry through the storage permission request.
                WebActivity activity = (WebActivity) this.context;
                String string = activity.getString(R.string.storage_permission_write_prompt);
                ConfirmDialog dialog = activity.chromeClientHelper;
                // The hint dialog is filled in and shown only when isAdded() returns false.
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.permission_hint);
                    dialog.message = string;
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                WebActivity webActivity = (WebActivity) this.context;
                PermissionRequest request = new ActionHandler(webActivity).requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
                String url = (String) this.target;
                request.request(new com.jieli.bluetooth.tool.callback.p_2(this, url, 20));
                return;
            }
        }
    }

    /**
     * Forwards the cancel to the StreamListener in target.
     */
    @Override
    public void onCancel2() {
        ((StreamListener) this.target).onCancel2();
    }

    /**
     * The read helpers expect a SharedPreferences in target; the put helpers below expect its
     * Editor in context.
     */
    public boolean getBooleanPref(String string, boolean bl2) {
        return ((SharedPreferences) this.target).getBoolean(string, bl2);
    }

    @Override
    public void onText(String string) {
        ((StreamListener) this.target).onText(string);
    }

    public int getIntPref(String string, int n2) {
        return ((SharedPreferences) this.target).getInt(string, n2);
    }

    /**
     * Both branches return target cast to ConstraintLayout, so kind does not change the result.
     */
    public ConstraintLayout getContentLayout() {
        switch (this.kind) {
            case 4:
                return (ConstraintLayout) this.target;
            default:
                return (ConstraintLayout) this.target;
        }
    }

    /**
     * Refills and shuffles only when the list in context is empty; a non-empty list is returned as
     * is. The same list object is returned each time, so a caller that removes items drains it.
     * For map values x, y, z, the next call after draining yields a new random order of all three.
     */
    public List getShuffledList() {
        if (((List) this.context).isEmpty()) {
            if (!((List) this.context).isEmpty()) {
                ((List) this.context).clear();
            }
            ((List) this.context).addAll(this.getEntryValues());
            Collections.shuffle((List) this.context);
        }
        return (List) this.context;
    }

    /**
     * Builds a new list of the map's values in insertion order; changes to it do not touch the
     * map.
     */
    public ArrayList getEntryValues() {
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.target).entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public String getStringPref(String string, String string2) {
        return ((SharedPreferences) this.target).getString(string, string2);
    }

    /**
     * Logs the cancel and passes 4 to the target's h, the same call onError makes.
     */
    @Override
    public void onCancelOTA() {
        LogUtil.debug("BtUpgradeModelJLImpl", "onCancelOTA");
        ((com.google.android.material.internal.b_2) this.target).h(4);
    }

    /**
     * Kind 24 is the file download: it logs and calls i() on target. Other kinds pass the failure
     * to af.i_2.f together with the call object in context. Any Throwable from that callback goes
     * to id.b_2.I and is printed, not rethrown.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
        switch (this.kind) {
            case 24:
                FeatureLog.logError("DownloadUtil", "saveNetworkFile error = " + iOException.getMessage());
                ((com.google.android.material.internal.b_2) this.target).i();
                return;
            default:
                try {
                    ((af.i_2) this.target).f((af.a0_2) this.context, iOException);
                } catch (Throwable throwable) {
                    id.b_2.I(throwable);
                    throwable.printStackTrace();
                }
                return;
        }
    }

    @Override
    public void onNeedReconnect(String string, boolean bl2) {
    }

    /**
     * Math.round gives the nearest int, so 42.6 becomes 43 before it reaches l and the log.
     */
    @Override
    public void onProgress(int n2, float f2) {
        int round = Math.round(f2);
        ((com.google.android.material.internal.b_2) this.target).l(round);
        LogUtil.debug("BtUpgradeModelJLImpl", "onProgress " + n2 + " " + round);
    }

    /**
     * Kind 24 streams the body into the File in context. Every other kind converts the response
     * with context's c and passes the result to target's g, or passes the conversion failure to f.
     */
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response result) {
        switch (this.kind) {
            case 24: {
                // An unsuccessful response reports i() and writes no file.
                if (!result.isSuccessful()) {
                    FeatureLog.logError("DownloadUtil", "Unexpected code " + result);
                    result.close();
                    ((com.google.android.material.internal.b_2) this.target).i();
                    return;
                }
                ResponseBody body = result.body();
                // contentLength is -1 when the length is unknown, which turns off per-chunk
                // progress.
                long total = body.contentLength();
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream((File) this.context);
                    // Copies in 1024-byte chunks. Progress is 100 * bytesSoFar / total in long
                    // arithmetic, then cast to int.
                    byte[] buffer = new byte[1024];
                    long sum = 0L;
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                        sum += (long) len;
                        if (total != -1L) {
                            long scaled = 100L * sum;
                            ((com.google.android.material.internal.b_2) this.target).l((int) (scaled / total));
                            // With total 2048, the first chunk reports 50 and the second 100, and
                            // j(file) then runs. A body longer than its declared length passes 100
                            // without equalling it after that point.
                            if ((int) (scaled / total) == 100) {
                                ((com.google.android.material.internal.b_2) this.target).j((File) this.context);
                            }
                        }
                    }
                    // Unknown content length: report completion once the stream ends
                    if (total == -1L) {
                        ((com.google.android.material.internal.b_2) this.target).j((File) this.context);
                    }
                } catch (IOException iOException) {
                    FeatureLog.logError("DownloadUtil", "saveNetworkFile error = " + iOException.getMessage());
                    ((com.google.android.material.internal.b_2) this.target).i();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException iOException) {
                            FeatureLog.logError("DownloadUtil", "os.close error = " + iOException.getMessage());
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException iOException) {
                            FeatureLog.logError("DownloadUtil", "is.close error = " + iOException.getMessage());
                        }
                    }
                }
                // Logged on every path that reaches here, including after a failure, so the size
                // may be that of a partial file.
                FeatureLog.logInfo("DownloadUtil", "download file size = " + ((File) this.context).length());
                return;
            }
            default: {
                s0_2 parsed;
                try {
                    // A Throwable from the conversion is reported through f, and g is not called.
                    parsed = ((af.a0_2) this.context).c(result);
                } catch (Throwable throwable) {
                    id.b_2.I(throwable);
                    try {
                        ((af.i_2) this.target).f((af.a0_2) this.context, throwable);
                        return;
                    } catch (Throwable throwable2) {
                        id.b_2.I(throwable2);
                        throwable2.printStackTrace();
                        return;
                    }
                }
                // g's own exceptions are caught, so a failing success handler never reaches the
                // caller.
                try {
                    ((af.i_2) this.target).g((af.a0_2) this.context, parsed);
                } catch (Throwable throwable) {
                    id.b_2.I(throwable);
                    throwable.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Kinds 10 and 21 ignore the start event; all others forward it to the StreamListener in
     * target.
     */
    @Override
    public void onStart() {
        switch (this.kind) {
            case 10:
            case 21:
                return;
            default:
                ((StreamListener) this.target).onStart();
                return;
        }
    }

    @Override
    public void onStartOTA() {
        LogUtil.debug("BtUpgradeModelJLImpl", "onStartOTA");
        ((com.google.android.material.internal.b_2) this.target).o();
    }

    @Override
    public void onStopOTA() {
        LogUtil.debug("BtUpgradeModelJLImpl", "onStopOTA");
        ((com.google.android.material.internal.b_2) this.target).f();
    }

    /**
     * Auth success: hides the loading dialog and runs the voice task with the UiCallback in
     * target.
     */
    @Override
    public void onSuccess() {
        AIHomeActivity aIHomeActivity = (AIHomeActivity) this.context;
        aIHomeActivity.hideLoadingDialog();
        ((AIHomeActivity) this.context).runVoiceTask((UiCallback) this.target);
    }

    /**
     * Creates a BitmapCache in target on first use. Nothing happens, and the callback is never
     * invoked, when context is null or the URL is empty.
     */
    public void loadBitmap(String url, BitmapCallback bitmapCallback) {
        if (this.target == null) {
            this.target = new BitmapCache();
        }
        if (this.context != null) {
            BitmapStore source = (BitmapStore) this.target;
            if (source != null) {
                BitmapCache bitmapCache = (BitmapCache) source;
                if (url.length() != 0) {
                    BitmapLruCache lruCache = bitmapCache.cache;
                    // On a cache hit, the first stored bitmap is delivered synchronously on the
                    // calling thread. A miss starts a BitmapLoadTask on the shared thread pool
                    // executor that is given the same LRU cache.
                    Bitmap[] bitmaps = (Bitmap[]) lruCache.get(url);
                    if (bitmaps != null) {
                        bitmapCallback.onBitmapLoaded(bitmaps[0]);
                    } else {
                        new BitmapLoadTask(url, bitmapCallback, lruCache).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                }
            }
        }
    }

    /**
     * A compressed image reaches the callback as the input string and the compressed file's path.
     */
    public void onLubanSuccess(String string, File file) {
        // A null target drops the compressed result without error.
        OnKeyValueResultCallbackListener callback = (OnKeyValueResultCallbackListener) this.target;
        if (callback != null) {
            callback.onCallback(string, file.getAbsolutePath());
        }
    }

    /**
     * Compression failure: both branches log and then hand the callback the input string with a
     * null path. A null path is how the caller tells failure apart. Kind 10 logs through the other
     * activity type's class name.
     */
    public void onLubanError(String string, Throwable throwable) {
        switch (this.kind) {
            case 10: {
                com.dallavio.audio.ui.base.BaseActivity activity = (com.dallavio.audio.ui.UserInfoActivity) this.context;
                LogUtil.error(activity.className, "luban error = " + throwable);
                OnKeyValueResultCallbackListener callback = (OnKeyValueResultCallbackListener) this.target;
                if (callback != null) {
                    callback.onCallback(string, null);
                }
                return;
            }
            default: {
                BaseActivity activity = (UserInfoActivity) this.context;
                FeatureLog.logError(activity.tag, "luban error = " + throwable);
                OnKeyValueResultCallbackListener callback = (OnKeyValueResultCallbackListener) this.target;
                if (callback != null) {
                    callback.onCallback(string, null);
                }
                return;
            }
        }
    }

    /**
     * Splits the list into ordinary and special permissions, deduplicated in first-seen order by
     * the LinkedHashSets, then moves some special ones back to the ordinary set by API level.
     */
    public PermissionRequest buildPermissionRequest(List permissions) {
        LinkedHashSet requested = new LinkedHashSet<>();
        LinkedHashSet special = new LinkedHashSet<>();

        int androidVersion = Build.VERSION.SDK_INT;

        Context activity = (FragmentActivity) this.target;
        int targetSdk;
        // The target SDK comes from the activity when one is present, otherwise from the fragment
        // in context. requireContext throws IllegalStateException when the fragment is not
        // attached.
        if (activity != null) {
            targetSdk = activity.getApplicationInfo().targetSdkVersion;
        } else {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.context;
            targetSdk = fragment.requireContext().getApplicationInfo().targetSdkVersion;
        }

        for (String permission : (List<String>) permissions) {
            if (SpecialPermissions.all.contains(permission)) {
                special.add(permission);
                continue;
            }
            requested.add(permission);
        }
        // Background location is requested as an ordinary permission on API 29, or on API 30 when
        // the target SDK is below 30. On API 30 with target 29 it moves; on API 30 with target 30,
        // or on API 31, it stays special.
        if (special.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                && (androidVersion == 29 || androidVersion == 30 && targetSdk < 30)) {
            special.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            requested.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // Notifications move to the ordinary set only when both the device API and the target SDK
        // are 33 or higher.
        if (special.contains("android.permission.POST_NOTIFICATIONS") && androidVersion >= 33 && targetSdk >= 33) {
            special.remove("android.permission.POST_NOTIFICATIONS");
            requested.add("android.permission.POST_NOTIFICATIONS");
        }
        return new PermissionRequest((FragmentActivity) this.target, (androidx.fragment.app.Fragment) this.context, requested, special);
    }

    public PermissionRequest requestPermissions(String... rawPermissions) {
        // The varargs array is copied before being turned into a list, so later changes to the
        // caller's array do not reach the request.
        return this.buildPermissionRequest(StringUtils.listOf(Arrays.copyOf(rawPermissions, rawPermissions.length)));
    }

    public void putIntPref(String string, int n2) {
        ((SharedPreferences.Editor) this.context).putInt(string, n2);
        ((SharedPreferences.Editor) this.context).apply();
    }

    public void putStringPref(String string, String string2) {
        ((SharedPreferences.Editor) this.context).putString(string, string2);
        ((SharedPreferences.Editor) this.context).apply();
    }

    /**
     * Target holds the Gson and context the TypeAdapter for the expected type. A single value is
     * read, and any token left after it raises JsonIOException. The finally block closes the body
     * on success and failure alike.
     */
    @Override
    public Object convert(Object object) throws IOException {
        // The body's reader is created once per body. Its charset comes from the content type,
        // with UTF-8 as the default.
        ResponseBody body = (ResponseBody) object;
        com.google.gson.Gson gson = (com.google.gson.Gson) this.target;
        com.google.gson.stream.JsonReader jsonReader = gson.newJsonReader(body.charStream());
        Object result;
        try {
            result = ((com.google.gson.TypeAdapter) this.context).read(jsonReader);
            if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }

    /**
     * Observer of the auth bytes in DefaultDeviceCommManager. A null value is ignored and the
     * observer stays registered. The first non-null value removes this observer, so later values
     * are not handled.
     */
    @Override
    public void onChanged(Object object) {
        byte[] data = (byte[]) object;
        LogUtil.debug("DeviceScanModelImpl", "authInfo byte data " + ByteUtil.bytesToClearHexString(data));
        if (data != null) {
            AuthInfo authInfo = new AuthInfo(data);
            LogUtil.debug("DeviceScanModelImpl", "authInfo " + authInfo);
            ((DefaultDeviceCommManager) this.target).getAuthInfo().removeObserver(this);
            // Only header 8976 proceeds, and the product id must also match a BatteryReader. Every
            // path out of this method after a non-null value removes the device's entry from
            // helpers, keyed by its address.
            if (authInfo.header == 8976) {
                int productId = authInfo.productId;
                boolean known = false;
                for (BatteryReader reader : BatteryReader.values()) {
                    if (reader.getProductId() == productId) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    ((AuthRunnable) this.context).authCallback.showConnectFailure();
                    AuthRunnable runnable = (AuthRunnable) this.context;
                    runnable.deviceModel.helpers.remove(runnable.device.getAddress());
                    return;
                }
                BatteryReader batteryReader = BatteryReader.fromProductId(authInfo.productId);
                if (batteryReader == null) {
                    ((AuthRunnable) this.context).authCallback.showConnectFailure();
                    AuthRunnable runnable = (AuthRunnable) this.context;
                    runnable.deviceModel.helpers.remove(runnable.device.getAddress());
                    return;
                }
                AuthRunnable runnable = (AuthRunnable) this.context;
                DeviceScanModel deviceModel = runnable.deviceModel;
                SppClient sppClient = runnable.device;
                String name = sppClient.getName();
                // A null or empty device name falls back to the product name. Otherwise every
                // "-APP" and "-App" is removed, so "Foo-APP" becomes "Foo".
                String deviceName = StringUtil.isNullOrEmpty(name) ? batteryReader.getProductName() : name.replace("-APP", "").replace("-App", "");
                DeviceInfo info = new DeviceInfo();
                info.setMac(sppClient.getAddress());
                info.setBleMac(sppClient.getAddress());
                info.setDeviceName(deviceName);
                info.setProductId(batteryReader.getProductId());
                info.setIconResId(batteryReader.getIconResId());
                info.setImageResId(batteryReader.getImageResId());
                info.setProductName(batteryReader.getProductName());
                info.setConnected(true);
                info.setLicense(authInfo.license);
                LogUtil.debug("DeviceScanModelImpl", "updateGalvozoDeviceMap " + info);
                // The entry is stored under the SPP MAC and read back with the same address, so
                // the lookup finds the object just built. That object is added to the device
                // manager, a device update is posted, and its last location is requested.
                deviceModel.devices.put(info.getMac(), info);
                AuthRunnable current = (AuthRunnable) this.context;
                DeviceInfo deviceInfo = (DeviceInfo) current.deviceModel.devices.get(current.device.getAddress());
                if (deviceInfo != null) {
                    deviceInfo.setConnected(true);
                    DeviceManager deviceManager = AppContext.deviceManager;
                    deviceManager.addDevice(deviceInfo);
                    deviceManager.postDeviceUpdate(deviceInfo);
                    deviceManager.requestLastLocation(deviceInfo.getMac());
                }
                ((AuthRunnable) this.context).authCallback.finishWithResult();
                AuthRunnable finished = (AuthRunnable) this.context;
                finished.deviceModel.helpers.remove(finished.device.getAddress());
                return;
            }
            ((AuthRunnable) this.context).authCallback.showConnectFailure();
            AuthRunnable runnable = (AuthRunnable) this.context;
            runnable.deviceModel.helpers.remove(runnable.device.getAddress());
        }
    }

    /**
     * Removes any pending posts of this task from the Handler in target; a task that already ran
     * is unaffected.
     */
    public void removeCallback(TaskRunnable task) {
        ((Handler) this.target).removeCallbacks(task);
    }
}
