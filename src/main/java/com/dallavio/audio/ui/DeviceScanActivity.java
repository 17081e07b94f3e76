/*
 * Runs the device scan screen. initData reads a brand id from the launching intent, hooks a
 * DeviceScanObserver onto the view model's live data, points the scan model's callback at that
 * live data, posts a 5000 ms timeout and starts a registry scan. initViews puts a
 * DeviceListAdapter on the recycler view, and initListeners then gives that adapter a second
 * DeviceScanObserver as its owner. onResume posts scanRunnable 50 ms later, while onPause and
 * onDestroy remove it again, so the runnable is only pending while the screen is resumed. onPause
 * also stops a running ripple animation.
 */
package com.dallavio.audio.ui;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.interp.binding.ActionHandler;

import app.adapter.DeviceListAdapter;

import app.binding.BaseBinding;

import app.action.ClickAction;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;
import com.dallavio.audio.ui.customview.RippleView;

import app.device.binding.ScanBinding;

import app.device.DeviceRegistry;

import app.dialog.LoadingDialogFragment;

import app.decode.queue.CallbackDispatcher;

import app.device.model.EarphoneType;

import app.auth.DeviceScanObserver;

import app.database.dao.DeviceSessionHolder;

import app.device2.DeviceScanModel;

import app.audio.ServiceHolder;

import tasks.TaskRunnable;

import viewmodel.ConnectionViewModel;

public class DeviceScanActivity extends BaseActivity<ScanBinding> {
    public static final int INITIAL_INDEX = 0;

    /**
     * Set to null in onDestroy, so any later use must check for null first, as onDestroy itself
     * does.
     */
    public Handler handler = new Handler();
    public final LoadingDialogFragment scanState = new LoadingDialogFragment();
    public ConnectionViewModel scanViewModel;
    public DeviceListAdapter deviceAdapter;
    /**
     * The same instance is posted in onResume and removed in onPause and onDestroy, which lets
     * removeCallbacks match it.
     */
    public final TaskRunnable scanRunnable = new TaskRunnable(11, this);

    @Override
    public final void initData() {
        // Falls back to 1 when the intent carries no "brand_id" extra.
        int brandId = getIntent().getIntExtra("brand_id", 1);
        EarphoneType[] types = EarphoneType.values();
        int length = types.length;
        // The matching brand is looked up, but the result is not used
        for (int i = 0; i < length && types[i].getBrandId() != brandId; i++) {
        }

        scanViewModel = new DeviceSessionHolder(this).getViewModel(ConnectionViewModel.class);
        ConnectionViewModel viewModel = scanViewModel;
        // The live data is created only when the view model has none yet, so an existing instance
        // is kept and this activity just becomes one more observer of it.
        if (viewModel.liveData == null) {
            viewModel.liveData = new MutableLiveData();
        }
        viewModel.liveData.observe(this, new DeviceScanObserver(this));

        MutableLiveData callback = viewModel.liveData;
        DeviceScanModel scanModel = viewModel.connectionHandler;
        DeviceRegistry registry = scanModel.registry;
        // Found devices are cleared only when no scan is in progress, so entering the screen
        // during a running scan keeps the devices already collected.
        if (!registry.scanning) {
            scanModel.devices.clear();
        }
        // The scan model reports into the same live data that DeviceScanObserver watches above.
        scanModel.callback = callback;
        Handler dispatchHandler = scanModel.handler;
        TaskRunnable timeoutTask = scanModel.timeoutTask;
        // Restart the scan timeout
        dispatchHandler.removeCallbacks(timeoutTask);
        // Because the pending timeout is removed first, only one is ever queued; a second initData
        // call pushes the deadline to 5000 ms after that call instead of leaving the earlier one
        // to fire.
        dispatchHandler.postDelayed(timeoutTask, 5000L);
        // The scan model joins the static callback list before startScan is called, so it is
        // already registered when the scan begins.
        DeviceRegistry.scanCallbacks.add(scanModel);
        registry.startScan();
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new ClickAction(10, this));
        // deviceAdapter is only assigned in initViews, so this line relies on initViews having run
        // before initListeners.
        deviceAdapter.owner = new DeviceScanObserver(this);
    }

    @Override
    public final void initViews() {
        deviceAdapter = new DeviceListAdapter(1);
        binding.deviceList.setAdapter(deviceAdapter);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        handler.removeCallbacks(scanRunnable);
        RippleView rippleView = binding.rippleView;
        // The flag, the offset reset to 0 and invalidate are only applied when an animator exists,
        // so the view is left untouched when no animation was created.
        if (rippleView.animating) {
            ValueAnimator animator = rippleView.rippleAnimator;
            if (animator != null) {
                animator.end();
                rippleView.animating = false;
                rippleView.offset = 0.0F;
                rippleView.invalidate();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The 50 ms delay lets onResume return before scanRunnable runs.
        handler.postDelayed(scanRunnable, 50);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This check also covers a handler that was already cleared by an earlier call.
        if (handler != null) {
            handler.removeCallbacks(scanRunnable);
            handler = null;
        }
    }

    @Override
    public final BaseBinding createBinding() {
        // id is set to each view's resource id just before that view is looked up, so when a
        // lookup gives null the exception names the first missing view; if the arrow exists but
        // the ripple view does not, id holds R.id.rippleView at the throw.
        View view = getLayoutInflater().inflate(R.layout.activity_device_scan, null, false);
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
        if (ivArrow != null) {
            // The root is cast without a check, so the layout's root must be a LinearLayout, or a
            // ClassCastException is raised.
            LinearLayout root = (LinearLayout) view;
            id = R.id.rippleView;
            RippleView rippleView = (RippleView) c_2.t(view, R.id.rippleView);
            if (rippleView != null) {
                id = R.id.rv_device_list;
                RecyclerView deviceList = (RecyclerView) c_2.t(view, R.id.rv_device_list);
                if (deviceList != null) {
                    return new ScanBinding(root, ivArrow, rippleView, deviceList);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
