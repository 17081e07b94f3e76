package control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The caller waiting for the capture result tagged with its hash under "Camera2CameraControl".
 */
public final class Camera2ControlHolder {
    public CallbackToFutureAdapter.Completer pending;
}
