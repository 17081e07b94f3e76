/*
 * Completes a waiting future once a capture result shows the camera has applied the requested
 * state, and the branch depends on kind. For kind 0, the target is a FlashController: its
 * pendingCallback is completed when the request's torch state matches controller.flashOn. For any
 * other kind, the target is a Camera2ControlHolder: its pending completer is completed when the
 * request's TagBundle carries that completer's hash under "Camera2CameraControl". Both branches
 * return false, which keeps the listener registered under CameraX's listener contract.
 */
package app.tasks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import control.Camera2ControlHolder;

public final class CaptureResultHandler implements Camera2CameraControlImpl.CaptureResultListener {

    public final int kind;
    public final Object target;

    public CaptureResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                FlashController controller = (FlashController) target;
                if (controller.pendingCallback != null) {
                    Integer flashMode = totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
                    // A missing FLASH_MODE counts as torch off, so it matches only when flashOn is
                    // false.
                    boolean latestFlashMode = flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH;
                    // A result from a request made before the latest flash change has the other
                    // torch state and is skipped, so the callback waits for a request that
                    // reflects flashOn.
                    if (latestFlashMode == controller.flashOn) {
                        controller.pendingCallback.set(null);
                        controller.pendingCallback = null;
                    }
                }
                return false;
            default:
                Camera2ControlHolder holder = (Camera2ControlHolder) target;
                CallbackToFutureAdapter.Completer callback = null;
                if (holder.pending != null) {
                    Object tag = totalCaptureResult.getRequest().getTag();
                    if (tag instanceof TagBundle) {
                        TagBundle tagBundle = (TagBundle) tag;
                        Integer installedHash = (Integer) tagBundle.getTag("Camera2CameraControl");
                        CallbackToFutureAdapter.Completer pending = holder.pending;
                        // Matching the hash ties completion to a request built with this
                        // completer's options. Results from earlier requests carry another hash,
                        // or none, and leave pending in place.
                        if (installedHash != null && installedHash.equals(pending.hashCode())) {
                            callback = pending;
                            holder.pending = null;
                        }
                    }
                }
                // The field is cleared before set is called, so pending is already null by the
                // time the completer is set.
                if (callback != null) {
                    callback.set(null);
                }
                return false;
        }
    }
}
