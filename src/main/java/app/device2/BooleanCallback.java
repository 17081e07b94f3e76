package app.device2;

import app.device.model.DeviceFeature;

/**
 * Receives a yes/no result; a switch state counts as yes when it is ON.
 */
public interface BooleanCallback extends BooleanResultCallback {
    void onResult(Object result);

    /** The same answer as a boolean (the server checks answer through BooleanResultCallback). */
    @Override
    default void onResult(boolean success) {
        onResult((Object) success);
    }

    default void onStateChanged(DeviceFeature state) {
        onResult(state == DeviceFeature.ON);
    }
}
