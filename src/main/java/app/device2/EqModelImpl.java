/*
 * Manages EQ on the connected device. Preset reads and applies run as tasks on a private
 * HandlerThread, while sendEqBands writes gains directly through the current comm manager and
 * EqSendCallback re-reads the settings once the device answers. setListener starts observing the
 * device's EQ LiveData with deviceEqCallback, and release removes that observer before closing the
 * database and stopping the thread.
 */
package app.device2;

import android.os.Handler;
import android.os.HandlerThread;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.database.AppDatabase;
import com.selviro.lib.util.BluetoothUtil;

import app.codec.DispatchRunnable;
import app.decode.queue.CallbackDispatcher;
import app.device.AppContext;
import app.device.DeviceManager;
import app.media.MediaHolder;
import product.BatteryReader;
import app.device.model.DeviceConfig;
import task.EqTask;

public final class EqModelImpl implements EqModel {

    public final Handler handler;

    /**
     * Started in the constructor and stopped by release; every task posted through handler runs on
     * it.
     */
    public final HandlerThread thread = new HandlerThread("EqModelImpl");

    public final CommonEqInfo eqInfo = new CommonEqInfo();

    public final DefaultDeviceCommManager commManager;

    public final CallbackDispatcher deviceEqCallback;

    public CallbackDispatcher listener;

    public AppDatabase database;


    public EqModelImpl() {
        deviceEqCallback
                = new CallbackDispatcher(7, this);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        thread.start();

        // Captured once: setListener and requestEqSettings use this link, while sendEqBands looks
        // up the current one on each call.
        commManager = AppContext.deviceManager.getCurrentCommManager();

        handler = new Handler(thread.getLooper());
        handler.post(new DispatchRunnable(22,
                this));
    }

    @Override
    public void release() {
        // Pairs with observeForever in setListener; quitSafely lets tasks already due finish and
        // drops later ones.
        if (commManager != null) commManager.getDeviceEqSetting().removeObserver(deviceEqCallback);
        database.close();
        thread.quitSafely();
    }

    @Override
    public void setListener(final CallbackDispatcher listener) {
        this.listener = listener;
        // Observed forever, so the callback keeps firing until release removes it.
        commManager.getDeviceEqSetting().observeForever(deviceEqCallback);
    }

    @Override
    public void readEqPreset(final int preset) {
        MediaHolder queuedTask = new MediaHolder(preset, 15, this);

        String address = AppContext.deviceManager.currentAddress;
        // Tasks are queued only for a valid Bluetooth address; otherwise the call does nothing.
        if (BluetoothUtil.isBluetoothAddress(address)) {
            handler.post(new com.jieli.jl_bt_ota.impl.c_2(this, address, preset, queuedTask, 1));
        }
    }

    @Override
    public void applyEq(int item, int[] bands, float[] gains) {
        String currentAddress = AppContext.deviceManager.currentAddress;
        if (BluetoothUtil.isBluetoothAddress(currentAddress)) {
            handler.post(new EqTask(this, currentAddress,
                    item, bands, gains, 1));
        }
    }

    @Override
    public void requestEqSettings() {
        // Sent without a callback; EqSendCallback calls this again after each EQ write completes.
        DeviceInfoRequest request = DeviceInfoRequest.simpleInfoRequest().requireEqSettings();
        commManager.sendRequest(request);
    }

    @Override
    public void applyEqInfo(DeviceConfig entity) {
        // The preset and the gains come from the entity.
        int preset = entity.getPreset();
        entity.getBands();
        sendEqBands(preset, com.bumptech.glide.e_2.d, entity.getGains());
    }

    @Override
    public void sendEqBands(final int preset, final int[] frequencies, final float[] gains) {
        final DeviceManager deviceManager = AppContext.deviceManager;
        final BatteryReader productInfo = deviceManager.getCurrentProductType();
        final DefaultDeviceCommManager currentCommManager = deviceManager.getCurrentCommManager();
        // Without a link or a known product nothing is sent.
        if (currentCommManager == null || productInfo == null) {
            return;
        }

        final byte[] eqBands = new byte[gains.length];
        for (int i = 0; i < eqBands.length; ++i) {
            // Eq mode 2 offsets each rounded gain by 8, so -3.4 gives 5 and 2.6 gives 11; other
            // modes send the rounded gain as a signed byte, so -3 goes out as 0xFD.
            if (productInfo.getEqMode() == 2) {
                eqBands[i] = (byte) (Math.round(gains[i]) + 8);
            } else {
                eqBands[i] = (byte) Math.round(gains[i]);
            }
        }
        // EqSendCallback re-reads the settings on completion; a timeout leaves them as they were.
        currentCommManager.sendRequest(
                new EqRequest((byte) preset, eqBands), new EqSendCallback(this)
        );
    }
}
