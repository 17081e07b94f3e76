// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class DeviceCommManager.
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Frames requests to the earbuds and routes what they send back. Frames are
 * [command][payload length][payload]. Command 0x01 answers information requests and 0x02 carries
 * notifications, both as [type][length][value] items; any other command answers the request sent
 * with that command. Callbacks run on the main thread.
 */
public class DeviceCommManager {
    public static final byte COMMAND_NOTIFICATION = 0x02;
    public static final long REQUEST_TIMEOUT_MS = 3000;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Byte, Registration<DeviceInfoCallback>> infoCallbacks = new HashMap<>();
    private final Map<Byte, Registration<NotificationCallback>> notificationCallbacks = new HashMap<>();
    private final Map<Byte, Class<?>> responseHandlers = new HashMap<>();
    private final Map<Byte, Pending> pending = new HashMap<>();
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private ABDevice commDelegate;
    private int maxPacketSize = 20;

    public interface RequestCallback {
        void onComplete(Request request, Object response);

        void onTimeout(Request request);
    }

    public interface DeviceInfoCallback {
        void onReceiveInfo(Object info);
    }

    public interface NotificationCallback {
        void onReceiveNotification(Object notification);
    }

    private static final class Registration<T> {
        final Class<?> handlerClass;
        final T callback;

        Registration(Class<?> handlerClass, T callback) {
            this.handlerClass = handlerClass;
            this.callback = callback;
        }
    }

    private static final class Pending {
        final Request request;
        final RequestCallback callback;
        final Runnable timeout;

        Pending(Request request, RequestCallback callback, Runnable timeout) {
            this.request = request;
            this.callback = callback;
            this.timeout = timeout;
        }
    }

    public void setCommDelegate(ABDevice delegate) {
        this.commDelegate = delegate;
    }

    public void setMaxPacketSize(int size) {
        if (size > 2) {
            this.maxPacketSize = size;
        }
    }

    /** The largest payload one frame can carry. */
    public int getMaxPayloadSize() {
        return Math.min(255, maxPacketSize - 2);
    }

    public void sendRequest(Request request) {
        ABDevice delegate = commDelegate;
        if (delegate != null && request != null) {
            delegate.sendRequestData(request.toBytes());
        }
    }

    public void sendRequest(Request request, RequestCallback callback) {
        if (request == null) {
            return;
        }
        if (callback != null) {
            byte command = request.getCommand();
            Runnable timeout = () -> {
                Pending p;
                synchronized (pending) {
                    p = pending.remove(command);
                }
                if (p != null) {
                    p.callback.onTimeout(p.request);
                }
            };
            synchronized (pending) {
                Pending old = pending.put(command, new Pending(request, callback, timeout));
                if (old != null) {
                    mainHandler.removeCallbacks(old.timeout);
                }
            }
            mainHandler.postDelayed(timeout, REQUEST_TIMEOUT_MS);
        }
        sendRequest(request);
    }

    public void registerDeviceInfoCallback(byte type, Class<?> payloadHandler, DeviceInfoCallback callback) {
        synchronized (infoCallbacks) {
            infoCallbacks.put(type, new Registration<>(payloadHandler, callback));
        }
    }

    public void unregisterDeviceInfoCallback(byte type) {
        synchronized (infoCallbacks) {
            infoCallbacks.remove(type);
        }
    }

    public void registerNotificationCallback(byte type, Class<?> payloadHandler, NotificationCallback callback) {
        synchronized (notificationCallbacks) {
            notificationCallbacks.put(type, new Registration<>(payloadHandler, callback));
        }
    }

    public void unregisterNotificationCallback(byte type) {
        synchronized (notificationCallbacks) {
            notificationCallbacks.remove(type);
        }
    }

    public void registerResponseCallable(byte command, Class<?> payloadHandler) {
        synchronized (responseHandlers) {
            responseHandlers.put(command, payloadHandler);
        }
    }

    public void unregisterResponseCallable(byte command) {
        synchronized (responseHandlers) {
            responseHandlers.remove(command);
        }
    }

    /** Drops half-received frames and forgets the requests still waiting for an answer. */
    public void reset() {
        synchronized (buffer) {
            buffer.reset();
        }
        synchronized (pending) {
            for (Pending p : pending.values()) {
                mainHandler.removeCallbacks(p.timeout);
            }
            pending.clear();
        }
    }

    /** Bytes received from the earbuds; they may hold part of a frame or several frames. */
    public void handleData(byte[] data) {
        if (data == null) {
            return;
        }
        synchronized (buffer) {
            buffer.write(data, 0, data.length);
            byte[] all = buffer.toByteArray();
            int offset = 0;
            while (all.length - offset >= 2) {
                int length = all[offset + 1] & 0xFF;
                if (all.length - offset - 2 < length) {
                    break;
                }
                byte command = all[offset];
                byte[] payload = Arrays.copyOfRange(all, offset + 2, offset + 2 + length);
                offset += 2 + length;
                mainHandler.post(() -> dispatchFrame(command, payload));
            }
            buffer.reset();
            buffer.write(all, offset, all.length - offset);
        }
    }

    private void dispatchFrame(byte command, byte[] payload) {
        if (command == DeviceInfoRequest.COMMAND || command == COMMAND_NOTIFICATION) {
            for (Map.Entry<Byte, byte[]> item : TlvResponsePayloadHandler.parse(payload).entrySet()) {
                if (command == DeviceInfoRequest.COMMAND) {
                    Registration<DeviceInfoCallback> r;
                    synchronized (infoCallbacks) {
                        r = infoCallbacks.get(item.getKey());
                    }
                    if (r != null) {
                        r.callback.onReceiveInfo(decode(r.handlerClass, item.getValue()));
                    }
                } else {
                    Registration<NotificationCallback> r;
                    synchronized (notificationCallbacks) {
                        r = notificationCallbacks.get(item.getKey());
                    }
                    if (r != null) {
                        r.callback.onReceiveNotification(decode(r.handlerClass, item.getValue()));
                    }
                }
                onDeviceInfo(item.getKey(), item.getValue());
            }
        }
        Pending p;
        synchronized (pending) {
            p = pending.remove(command);
        }
        if (p != null) {
            mainHandler.removeCallbacks(p.timeout);
            Class<?> handler;
            synchronized (responseHandlers) {
                handler = responseHandlers.get(command);
            }
            p.callback.onComplete(p.request, decode(handler, payload));
        }
    }

    /** One information item the earbuds reported or pushed; subclasses keep the state. */
    protected void onDeviceInfo(byte type, byte[] value) {
    }

    private static Object decode(Class<?> handlerClass, byte[] value) {
        if (handlerClass == null || !PayloadHandler.class.isAssignableFrom(handlerClass)) {
            return value;
        }
        try {
            PayloadHandler<?> handler = (PayloadHandler<?>) handlerClass.getDeclaredConstructor().newInstance();
            return handler.handle(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("payload handler " + handlerClass.getName() + " needs a public no-argument constructor", e);
        }
    }
}
