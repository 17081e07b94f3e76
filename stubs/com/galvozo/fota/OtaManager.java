// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class fota OtaManager.
package com.galvozo.fota;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

/**
 * Runs a firmware update over the comm manager: asks the earbuds whether they accept an image of
 * the given size (command 0xA0), then sends it in packets of [offset][data] (0xA1) and closes with
 * 0xA2. Each request that times out is retried up to MAX_RETRY times. The earbuds may push
 * continue / pause / error states (notification 0xA3).
 */
public class OtaManager implements DeviceCommManager.NotificationCallback {
    public static final byte COMMAND_INFO = (byte) 0xA0;
    public static final byte COMMAND_DATA = (byte) 0xA1;
    public static final byte COMMAND_END = (byte) 0xA2;
    public static final int MAX_RETRY = 3;

    public static final int ERROR_NOT_READY = 1;
    public static final int ERROR_TIMEOUT = 2;
    public static final int ERROR_DEVICE = 3;

    private final RequestDelegate requestDelegate;
    private final EventListener eventListener;
    private RetryCallback retryCallback;
    private byte[] otaData;
    private int packetSize = 20;
    private int offset;
    private int retries;
    private boolean running;
    private boolean paused;

    public interface RequestDelegate {
        void sendRequest(Request request);

        void sendRequest(Request request, DeviceCommManager.RequestCallback callback);
    }

    public interface EventListener {
        void onOtaAllowUpdate(boolean allowed);

        void onOtaContinue();

        void onOtaError(int reason);

        void onOtaFinish();

        void onOtaPause();

        void onOtaProgress(int progress);

        void onOtaStart();
    }

    public interface RetryCallback {
        void beforeRetryCallback();
    }

    public OtaManager(RequestDelegate requestDelegate, EventListener eventListener) {
        this.requestDelegate = requestDelegate;
        this.eventListener = eventListener;
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void setOtaData(byte[] otaData) {
        this.otaData = otaData;
    }

    public void setPacketSize(int packetSize) {
        if (packetSize > 4) {
            this.packetSize = packetSize;
        }
    }

    /** Asks the earbuds whether they accept the image; the answer goes to onOtaAllowUpdate. */
    public void prepareToUpdate() {
        if (otaData == null || otaData.length == 0) {
            eventListener.onOtaError(ERROR_NOT_READY);
            return;
        }
        retries = 0;
        send(new Request(COMMAND_INFO, intBytes(otaData.length)), (request, response) ->
                eventListener.onOtaAllowUpdate(Boolean.TRUE.equals(response)));
    }

    public void startOTA() {
        if (otaData == null || running) {
            return;
        }
        running = true;
        paused = false;
        offset = 0;
        eventListener.onOtaStart();
        sendNextPacket();
    }

    public void reset() {
        running = false;
        paused = false;
        offset = 0;
        retries = 0;
        otaData = null;
    }

    @Override
    public void onReceiveNotification(Object notification) {
        if (!(notification instanceof Integer) || !running) {
            return;
        }
        int state = (Integer) notification;
        if (state == 0) {
            eventListener.onOtaContinue();
            if (paused) {
                paused = false;
                sendNextPacket();
            }
        } else if (state == 1) {
            paused = true;
            eventListener.onOtaPause();
        } else {
            running = false;
            eventListener.onOtaError(ERROR_DEVICE);
        }
    }

    private void sendNextPacket() {
        if (!running || paused) {
            return;
        }
        if (offset >= otaData.length) {
            send(new Request(COMMAND_END, new byte[0]), (request, response) -> {
                running = false;
                eventListener.onOtaFinish();
            });
            return;
        }
        int length = Math.min(packetSize - 4, otaData.length - offset);
        byte[] payload = new byte[length + 4];
        System.arraycopy(intBytes(offset), 0, payload, 0, 4);
        System.arraycopy(otaData, offset, payload, 4, length);
        send(new Request(COMMAND_DATA, payload), (request, response) -> {
            offset += length;
            eventListener.onOtaProgress((int) (offset * 100L / otaData.length));
            sendNextPacket();
        });
    }

    private interface Answer {
        void onAnswer(Request request, Object response);
    }

    private void send(Request request, Answer answer) {
        requestDelegate.sendRequest(request, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request r, Object response) {
                retries = 0;
                answer.onAnswer(r, response);
            }

            @Override
            public void onTimeout(Request r) {
                if (retries < MAX_RETRY) {
                    retries++;
                    if (retryCallback != null) {
                        retryCallback.beforeRetryCallback();
                    }
                    send(r, answer);
                    return;
                }
                retries = 0;
                running = false;
                eventListener.onOtaError(ERROR_TIMEOUT);
            }
        });
    }

    private static byte[] intBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
