/*
 * Screen that lists known Bluetooth audio devices and drives scanning and connecting. The
 * base-class hooks inflate the binding, wire two view models, set up the RecyclerView and attach
 * listeners. FragmentObserver turns view-model updates into list and popup changes, and
 * ViewClickListener starts the scan flow. DeviceActionListener handles dialog confirmations. The
 * three dialog fields live as long as the fragment, and permissionDialog is shared by several
 * prompts, each guarded by isAdded.
 */
package home;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.r_2;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.ui.DeviceScanActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ToastUtil;

import app.action.CallbackAction;
import app.adapter.DeviceListAdapter;
import base.BaseBindingFragment;
import app.device.binding.FragmentDeviceListBinding;
import app.device.AppContext;
import app.device.DeviceManager;
import app.device.DeviceRegistry;
import app.device.RcspConnectTask;
import app.device.BluetoothManagerHolder;
import app.dialog.DeviceConnectDialog;
import app.dialog.LoadingDialogFragment;
import app.dialog.MessageDialogCallback;
import app.dialog.MessageDialogFragment;
import app.interp.binding.ActionHandler;
import app.ai.view.ComponentHolder;
import presenter.DeviceListPresenter;
import product.BatteryReader;
import app.database.dao.DeviceSessionHolder;
import app.decode.queue.CallbackDispatcher;
import app.binding.BaseBinding;
import viewmodel.DeviceBlockViewModel;
import viewmodel.RcspViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public class DeviceListFragment extends BaseBindingFragment<FragmentDeviceListBinding> {
    public static final int REQUEST_CODE = 0;
    public DeviceListAdapter deviceAdapter;
    public final LoadingDialogFragment pairingDialog = new LoadingDialogFragment();
    public final MessageDialogFragment permissionDialog = new MessageDialogFragment();
    public final DeviceConnectDialog deviceDialog = new DeviceConnectDialog();
    public RcspViewModel deviceViewModel;
    public DeviceBlockViewModel connectViewModel;

    /**
     * Each lookup sets id before it is checked, so the exception names the first missing view; if
     * rv_device_list is absent, for example, the message carries its resource name.
     */
    @Override
    public final BaseBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        int id = R.id.ll_no_device;
        LinearLayout llNoDevice = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.ll_no_device);
        if (llNoDevice != null) {
            id = R.id.rv_device_list;
            RecyclerView rvDeviceList = (RecyclerView) com.bumptech.glide.c_2.t(view, R.id.rv_device_list);
            if (rvDeviceList != null) {
                id = R.id.tv_add_device;
                TextView tvAddDevice = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_add_device);
                if (tvAddDevice != null) {
                    return new FragmentDeviceListBinding((LinearLayout) view, llNoDevice, rvDeviceList, tvAddDevice);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * RcspViewModel comes from a holder built on the activity and DeviceBlockViewModel from one
     * built on this fragment. The null checks on liveData make each model's setup run once per
     * model instance; a re-created fragment finding an existing model only adds a new observer.
     * Observers are registered with this fragment as lifecycle owner, so LiveData drops them when
     * it is destroyed.
     */
    @Override
    public final void initViewModels() {
        DeviceSessionHolder holder = new DeviceSessionHolder(requireActivity());
        deviceViewModel = (RcspViewModel) holder.getViewModel(RcspViewModel.class);
        if (deviceViewModel.liveData == null) {
            deviceViewModel.liveData = new MutableLiveData();
            CallbackDispatcher dispatcher = new CallbackDispatcher(13, deviceViewModel);
            DeviceListPresenter presenter = deviceViewModel.rcspEventHandler;
            presenter.deviceListCallback = dispatcher;
            // Pushes the device list the manager already holds, so the kind-2 observer can render
            // without waiting for a change.
            presenter.dispatchDeviceList(AppContext.deviceManager.getDeviceList());
        }
        deviceViewModel.liveData.observe(this, new FragmentObserver(this, 2));
        DeviceSessionHolder deviceSessionHolder = new DeviceSessionHolder(this);
        connectViewModel = (DeviceBlockViewModel) deviceSessionHolder.getViewModel(DeviceBlockViewModel.class);
        if (connectViewModel.liveData == null) {
            connectViewModel.liveData = new MutableLiveData();
            CallbackDispatcher dispatcher = new CallbackDispatcher(14, connectViewModel);
            connectViewModel.blockedDevices.i = dispatcher;
        }
        // Kind 3 lands in FragmentObserver's non-list branch, which reads each value as a
        // DevicePopInfo popup request.
        connectViewModel.liveData.observe(this, new FragmentObserver(this, 3));
    }

    @Override
    public final void initListeners() {
        ((FragmentDeviceListBinding) binding).llNoDevice.setOnClickListener(new ViewClickListener(this, 0));
        ((FragmentDeviceListBinding) binding).tvAddDevice.setOnClickListener(new ViewClickListener(this, 1));
        // deviceAdapter is only assigned in initRecyclerView, so initRecyclerView must have run
        // before this line, or the assignment throws NullPointerException.
        deviceAdapter.owner = new FragmentObserver(this, 0);
        deviceAdapter.fragment = new FragmentObserver(this, 1);
    }

    @Override
    public final void initRecyclerView() {
        deviceAdapter = new DeviceListAdapter(0);
        ((FragmentDeviceListBinding) binding).rvDeviceList.setAdapter(deviceAdapter);
        ((FragmentDeviceListBinding) binding).rvDeviceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((FragmentDeviceListBinding) binding).rvDeviceList.setHasFixedSize(false);
    }

    /**
     * Checks run in order, Bluetooth enabled, then location services on, then runtime permissions,
     * and the first failing check shows one prompt and stops. Only when all pass does
     * DeviceScanActivity open.
     */
    public final void startScan() {
        final String[] permissions;
        final boolean hasPermission;
        if (!BluetoothUtil.isBluetoothEnable()) {
            showBluetoothDisabledDialog();
            return;
        }
        if (!LocationUtil.isLocationOpen(requireContext())) {
            // Showing a DialogFragment that is already added throws IllegalStateException, so a
            // second prompt is skipped while one is on screen.
            if (!permissionDialog.isAdded()) {
                permissionDialog.iconResId = 0;
                permissionDialog.showCancel = true;
                permissionDialog.title = getString(R.string.location_disable);
                permissionDialog.message = getString(R.string.location_open_tip);
                permissionDialog.listener = new com.google.android.material.internal.b_2(19, this);
                permissionDialog.show(getChildFragmentManager(), tag);
            }
            return;
        }
        // SDK above R means Android 12 or later; the two permission arrays differ by platform
        // level and are checked as a whole here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            permissions = com.bumptech.glide.d_2.f;
            hasPermission = ComponentHolder.hasAllPermissions(requireContext(), permissions);
        } else {
            permissions = com.bumptech.glide.d_2.g;
            hasPermission = ComponentHolder.hasAllPermissions(requireContext(), permissions);
        }
        if (hasPermission) {
            ActivityUtil.jump(requireContext(), DeviceScanActivity.class);
        } else {
            /*请求附近设备的权限*/
            showTipDialog(getString(R.string.scanning_permission_prompt), new ActionHandler(this, permissions, 11, 0));
        }
    }

    /**
     * Stops the background scan that onResume may have started, so scanning does not continue
     * while the screen is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        final String TAG = tag;
        LogUtil.info(TAG, "onPause");
        connectViewModel.blockedDevices.getClass();
        BluetoothManagerHolder.instance.stopScan();
    }

    /**
     * The pairing dialog stays up until a connection callback dismisses it, or it is dismissed
     * here at once for an unknown address. A kind-1 DeviceActionListener is stored first, so a
     * later confirmation tears down this same address.
     */
    public final void connectDevice(String address) {
        /*显示连接设备动画*/
        if (!pairingDialog.isAdded()) {
            pairingDialog.show(getChildFragmentManager(), tag);
        }
        deviceViewModel.rcspEventHandler.connectListener = new DeviceActionListener(this, address, 1);
        final DeviceListPresenter helper = deviceViewModel.rcspEventHandler;
        final DeviceManager pool = AppContext.deviceManager;
        BatteryReader reader;
        DeviceInfo deviceInfo;
        if ((deviceInfo = pool.getDevice(address)) == null) {
            reader = null;
        } else {
            reader = BatteryReader.fromProductId(deviceInfo.getProductId());
        }
        // The connect path depends on the product type: type 2 goes through the manager's SPP
        // connection. Others go through RCSP, recording the address on the presenter before any
        // state update.
        if (reader != null) {
            BluetoothDevice device = BluetoothUtil.getBluetoothDevice(address);
            if (reader.getDeviceType() == 2) {
                helper.address = address;
                pool.connectSpp(device);
            } else {
                RCSPController mRCSPController = RCSPController.getInstance();
                BluetoothDevice usingDevice = mRCSPController.getUsingDevice();
                // Any other device RCSP is using is disconnected before this one is targeted;
                // reconnecting to the device already in use keeps its link.
                if (usingDevice != null) {
                    String usingAddr = usingDevice.getAddress();
                    if (!usingAddr.equals(address)) {
                        mRCSPController.disconnectDevice(usingDevice);
                    }
                }
                helper.address = address;
                // An already connected device is reported as connected at once, and no connect
                // task is scheduled.
                if (mRCSPController.isDeviceConnected(device)) {
                    helper.updateConnectState(address, true);
                } else {
                    // Without a classic link, A2DP and HFP connects are requested through the
                    // hidden connect methods found by reflection. A failure there is only logged,
                    // and the RCSP task is still scheduled below.
                    if (!BluetoothUtil.isConnectClassicBT(address)) {
                        // 通过反射调用隐藏的connect方法连接A2DP和HFP
                        DeviceRegistry registry = BluetoothManagerHolder.instance;
                        if (device != null) {
                            BluetoothA2dp a2dp = registry.a2dp;
                            try {
                                Method connectMethod = BluetoothA2dp.class
                                        .getDeclaredMethod("connect", BluetoothDevice.class);
                                connectMethod.setAccessible(true);
                                ((Boolean) connectMethod.invoke(a2dp, device)).booleanValue();
                            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e1) {
                                e1.printStackTrace();
                            }
                            BluetoothHeadset headset = registry.headset;
                            try {
                                Method connectMethod = BluetoothHeadset.class
                                        .getDeclaredMethod("connect", BluetoothDevice.class);
                                connectMethod.setAccessible(true);
                                ((Boolean) connectMethod.invoke(headset, device)).booleanValue();
                            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    Runnable pendingTask = (Runnable) helper.connectTask;
                    Handler handler = (Handler) helper.handler;
                    // Any pending connect task is cancelled first, so repeated taps within two
                    // seconds end in a single RCSP connect attempt, for the latest address.
                    if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                    }
                    RcspConnectTask connectTask = new RcspConnectTask(mRCSPController, device, 1);
                    helper.connectTask = connectTask;
                    // The RCSP connect runs 2000 ms after the classic profile requests above.
                    handler.postDelayed(connectTask, 2000L);
                }
            }
        } else {/*连接设备失败处理*/
            pairingDialog.dismiss();
            ToastUtil.showToast(requireContext(), getString(R.string.device_connect_fail));
        }
    }

    /**
     * Uses the same shared permissionDialog as the other prompts and returns without change while
     * it is already added.
     */
    public final void showBluetoothDisabledDialog() {
        if (permissionDialog.isAdded()) return;
        permissionDialog.iconResId = 0;
        permissionDialog.showCancel = true;
        permissionDialog.title = getString(R.string.please_open_bluetooth);
        permissionDialog.message = getString(R.string.open_bluetooth_tip);
        permissionDialog.listener = new CallbackAction(22, this);
        permissionDialog.show(getChildFragmentManager(), tag);
    }


    /**
     * Generic prompt under the tips title; confirmAction runs when the user confirms, and nothing
     * is shown while permissionDialog is already added.
     */
    public final void showTipDialog(String prompt, MessageDialogCallback confirmAction) {
        if (permissionDialog.isAdded())
            return;
        permissionDialog.iconResId = 0;
        permissionDialog.showCancel = true;
        permissionDialog.title = getString(R.string.tips);
        permissionDialog.message = prompt;
        permissionDialog.listener = confirmAction;
        permissionDialog.show(getChildFragmentManager(), tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        final HashSet<String> missingPermissions = new HashSet<>();
        // Each permission is checked on its own so missingPermissions names exactly the ones not
        // granted; the set also drops duplicates.
        String[] permissions = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? com.bumptech.glide.d_2.f : com.bumptech.glide.d_2.g;
        for (String permission : permissions) {
            if (!ComponentHolder.hasAllPermissions(getContext(), new String[]{permission})) {
                missingPermissions.add(permission);
            }
        }
        final String[] permissionSet = missingPermissions.toArray(new String[0]);
        // Background scanning is managed only when nothing is missing. It stops when the current
        // device is connected or RCSP is mid-connect, and starts otherwise.
        if (permissionSet.length == 0) {
            r_2 blockedDevices = connectViewModel.blockedDevices;
            blockedDevices.getClass();
            DeviceInfo info = AppContext.deviceManager.getCurrentDevice();
            if (info != null && info.isConnected()) {
                BluetoothManagerHolder.instance.stopScan();
            } else if (((RCSPController) blockedDevices.d).isConnecting()) {
                BluetoothManagerHolder.instance.stopScan();
            } else {
                BluetoothManagerHolder.instance.startScan();
            }
        }
    }

    /**
     * Dismissing here keeps the device popup from staying up while the fragment is stopped; it is
     * shown again only by a new popup update.
     */
    @Override
    public void onStop() {
        super.onStop();
        DeviceConnectDialog deviceDialog = this.deviceDialog;
        // Dismisses the device dialog when it is visible.
        if (deviceDialog.isVisible()) {
            deviceDialog.dismiss();
        }
    }

}
