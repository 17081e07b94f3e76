package app.tasks;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Tells whether auto focus, auto exposure and auto white balance have settled in a capture result.
 * A routine that is off, or reports no state, counts as settled.
 */
public final class ConvergenceCheck {

    private ConvergenceCheck() {
    }

    /**
     * With flashRequiredConverges set, an AE that asks for the flash also counts as settled.
     */
    public static boolean isConverged(TotalCaptureResult result, boolean flashRequiredConverges) {
        if (result == null) {
            return false;
        }
        Integer afMode = result.get(CaptureResult.CONTROL_AF_MODE);
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        boolean afConverged = afMode == null || afMode == CaptureResult.CONTROL_AF_MODE_OFF || afState == null
                || afState == CaptureResult.CONTROL_AF_STATE_INACTIVE
                || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED
                || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;

        Integer aeMode = result.get(CaptureResult.CONTROL_AE_MODE);
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        boolean aeConverged = aeMode == null || aeMode == CaptureResult.CONTROL_AE_MODE_OFF || aeState == null
                || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || aeState == CaptureResult.CONTROL_AE_STATE_LOCKED
                || (flashRequiredConverges && aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED);

        Integer awbMode = result.get(CaptureResult.CONTROL_AWB_MODE);
        Integer awbState = result.get(CaptureResult.CONTROL_AWB_STATE);
        boolean awbConverged = awbMode == null || awbMode == CaptureResult.CONTROL_AWB_MODE_OFF || awbState == null
                || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED
                || awbState == CaptureResult.CONTROL_AWB_STATE_LOCKED;

        return afConverged && aeConverged && awbConverged;
    }
}
