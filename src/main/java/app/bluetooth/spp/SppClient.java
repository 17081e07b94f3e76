/*
 * Wraps a Bluetooth Classic serial-port device. connect() starts a dedicated handler thread and a
 * BluetoothSppService, which reports link events to sppCallback on that thread. Outgoing requests
 * enter sendQueue through sendRequestData. send writes one packet and posts sendRunnable on a
 * lazily created delay thread, sendDelayMillis later; while that runnable field is non-null,
 * sendRequestData only queues. release() undoes this in order: it cancels the pending runnable,
 * drops queued packets, stops the service and quits the SPP thread. Identity is the device
 * address, which is used by matches and equals.
 */
package app.bluetooth.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.galvozo.devicemanager.bluetooth.BluetoothSppService;
import com.galvozo.devicemanager.h_2;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.galvozo.devicemanager.models.DeviceBeaconV2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

import app.codec.DispatchRunnable;

public final class SppClient extends ABDevice {

    /**
     * The standard Serial Port Profile service UUID, passed to the service in connect so it opens
     * an SPP channel.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    static {
        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    }

    public final BluetoothDevice device;
    public DeviceBeacon beacon;
    public BluetoothSppService sppService;
    public boolean connecting;
    public boolean connected;
    public int retryCount;
    public boolean ready;
    /**
     * Milliseconds between a successful write and the run of the newly posted sendRunnable; the
     * default is 15.
     */
    public int sendDelayMillis = 15;
    public Handler delayHandler;
    /**
     * Non-null from the first successful send until release clears it; while it is non-null,
     * sendRequestData queues without sending.
     */
    public DispatchRunnable sendRunnable;
    private HandlerThread sppThread;

    /**
     * Pending outgoing packets: sendRequestData adds at the tail and polls the head, so packets
     * leave in the order they were requested.
     */
    public final LinkedBlockingDeque<byte[]> sendQueue = new LinkedBlockingDeque<>();

    public DataDelegate dataDelegate;

    public ConnectionStateCallback connectionStateCallback;

    /**
     * Used as the callback of the SPP thread's Handler in connect, so the service's messages are
     * handled on that thread; the arguments 6 and this are passed as they stand.
     */
    public final h_2 sppCallback = new h_2(6, this);

    public SppClient(BluetoothDevice device) {
        // The base class gets a DeviceBeaconV2 built from a single zero byte. The beacon field
        // stays null until updateDeviceStatus sets it, so getProductId throws NullPointerException
        // before that call.
        super(new DeviceBeaconV2(new byte[]{0}));
        BluetoothAdapter.getDefaultAdapter();
        this.device = device;
    }

    public final String deviceAddress() {
        return device.getAddress();
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once the handler exists, and
     * the inner check stops two racing callers from each starting a DelaySendThread.
     */
    public final Handler getDelayHandler() {
        if (delayHandler == null) {
            synchronized (this) {
                if (delayHandler == null) {
                    HandlerThread ht = new HandlerThread("DelaySendThread");
                    ht.start();
                    delayHandler = new Handler(ht.getLooper());
                }
            }
        }
        return delayHandler;
    }

    @Override
    public final BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public final BluetoothDevice getBleDevice() {
        return null;
    }

    @Override
    public final String getName() {
        return device.getName();
    }

    @Override
    public final String getAddress() {
        return deviceAddress();
    }

    @Override
    public final String getBleName() {
        // Any call ends in a NullPointerException, because throw null throws one; getBleAddress
        // behaves the same way.
        throw null;
    }

    @Override
    public final String getBleAddress() {
        throw null;
    }

    @Override
    public final int getProductId() {
        return beacon.getProductId();
    }

    @Override
    public final void createBond() {
        device.createBond();
    }

    /**
     * Each call starts a new SPP_THREAD and replaces sppService and sppThread. Call release before
     * connecting again so the previous thread and service are stopped.
     */
    @Override
    public final void connect() {
        connecting = true;
        HandlerThread thread = new HandlerThread("SPP_THREAD");
        thread.start();
        sppThread = thread;
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // Handler below is given a ready looper.
        Looper looper = thread.getLooper();
        Handler look = new Handler(looper, sppCallback);
        sppService = new BluetoothSppService(look);
        sppService.connect(device, SPP_UUID);
    }

    /**
     * Authentication succeeds at once: the callback gets true synchronously and nothing is
     * exchanged with the device.
     */
    @Override
    public final void startAuth() {
        if (connectionStateCallback != null) {
            connectionStateCallback.onReceiveAuthResult(this, true);
        }
    }

    @Override
    public final void updateDeviceStatus(DeviceBeacon beacon) {
        this.beacon = beacon;
    }

    @Override
    public final boolean matches(BluetoothDevice device) {
        return deviceAddress().equals(device.getAddress());
    }

    @Override
    public final void release() {
        // The pending runnable is cancelled first, so it cannot run against a cleared queue or a
        // stopped service.
        if(sendRunnable != null) {
            getDelayHandler().removeCallbacks(sendRunnable);
            sendRunnable = null;
        }
        sendQueue.clear();
        if (sppService != null) {
            sppService.stop();
            sppService = null;
        }
        if (sppThread != null) {
            sppThread.quitSafely();
            sppThread = null;
        }
    }

    /**
     * Returns false and writes nothing unless a service exists in state 2. After a write, if the
     * current sendRunnable is still waiting on the delay handler, it returns true without
     * rescheduling. Otherwise a new runnable replaces it: a send at time t posts it for t+15 ms
     * with the default delay.
     */
    @Override
    public final boolean send(byte[] data) {
        // state 2 means the SPP link is connected
        boolean connected = sppService != null && sppService.getState() == 2;
        if (connected) {
            sppService.write(data);
            if (sendRunnable != null) {
                // On API 29 and above, HandlerCompat.hasCallbacks is used. Below that,
                // Handler.hasCallbacks is looked up by reflection.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (androidx.core.os.HandlerCompat.hasCallbacks(getDelayHandler(), sendRunnable)) {
                        return true;
                    }
                }
                else {
                    try {
                        // On the reflection path, an exception thrown inside hasCallbacks is
                        // rethrown unwrapped: RuntimeException and Error as they are, and a
                        // checked cause wrapped in RuntimeException. Lookup or access failures
                        // become UnsupportedOperationException.
                        Method method = Handler.class.getMethod("hasCallbacks", Runnable.class);
                        boolean has = (Boolean) method.invoke(getDelayHandler(), sendRunnable);
                        if (has) {
                            return true;
                        }
                    }
                    catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                    catch (IllegalAccessException | NoSuchMethodException | NullPointerException e) {
                        throw new UnsupportedOperationException(
                            "Failed to call Handler.hasCallbacks(), " +
                            "but there is no safe failure mode for this method. Raising exception.",
                            e);
                    }
                }
            }
            sendRunnable = new DispatchRunnable(17, this);
            getDelayHandler().postDelayed(sendRunnable, sendDelayMillis);
            return true;
        }
        return false;
    }

    /**
     * Every request is queued. Only while sendRunnable is null is the head sent
     * directly. The result of send is ignored, so a head polled while disconnected is lost.
     */
    @Override
    public final synchronized void sendRequestData(byte[] data) {
        // The add comes before the poll. With an empty queue and no runnable, the packet just
        // added is the head and is sent at once.
        sendQueue.add(data);
        if (sendRunnable == null) {
            byte[] command = sendQueue.pollFirst();
            if (command != null) {
                send(command);
            }
        }
    }

    @Override
    public final void setDataDelegate(DataDelegate delegate) {
        this.dataDelegate = delegate;
    }

    @Override
    public final void setConnectionStateCallback(ConnectionStateCallback callback) {
        this.connectionStateCallback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two clients for the same device address are equal; any other object falls back to the
        // base class equality.
        if (obj instanceof SppClient) {
            return this.deviceAddress().equals(((SppClient) obj).deviceAddress());
        }
        return super.equals(obj);
    }
}
