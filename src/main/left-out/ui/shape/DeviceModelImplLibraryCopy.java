// Library-copy code of DeviceModelImpl (CameraX EmptyCameraCaptureResult, a library payload-encoding Function), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package ui.shape;

import camera.CaptureResult;
import camera.ExposureState;
import camera.FocusState;
import camera.TagBundle;
import camera.WhiteBalanceState;
import entries.Entry;
import functions.Function;
import java.io.ByteArrayOutputStream;
import payload.RequestPayload;
import payload.ResponsePayload;

public class DeviceModelImplLibraryCopy implements Function, CaptureResult {
    public int modelType;

    /**
     * Capture metadata is fixed: empty tags, timestamp -1, and UNKNOWN focus, white balance and
     * exposure states.
     */
    @Override // camera.CaptureResult
    public TagBundle getTagBundle() {
        return TagBundle.EMPTY;
    }

    @Override // camera.CaptureResult
    public long getTimestamp() {
        return -1L;
    }
    @Override // functions.Function
    public Object apply(Object obj) {
        switch (this.modelType) {
            case 7:
                ((RequestPayload) obj).getClass();
                new ByteArrayOutputStream();
                throw null;
            case 8:
                ((ResponsePayload) obj).getClass();
                throw null;
            case 9:
                ((Entry) obj).getClass();
                throw null;
            // Every type other than 7, 8 and 9 returns the argument unchanged.
            default:
                return obj;
        }
    }

    @Override // camera.CaptureResult
    public FocusState getFocusState() {
        return FocusState.UNKNOWN;
    }
    @Override // camera.CaptureResult
    public WhiteBalanceState getWhiteBalanceState() {
        return WhiteBalanceState.UNKNOWN;
    }

    @Override // camera.CaptureResult
    public ExposureState getExposureState() {
        return ExposureState.UNKNOWN;
    }
}
