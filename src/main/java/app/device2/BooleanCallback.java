package app.device2;

import app.device.model.DeviceFeature;

/**
 * Receives a yes/no result; a switch state counts as yes when it is ON.
 */
public interface BooleanCallback {
    void onResult(Object result);

    default void onStateChanged(DeviceFeature state) {
        onResult(state == DeviceFeature.ON);
    }
}
