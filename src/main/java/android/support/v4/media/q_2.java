package android.support.v4.media;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.LensFacingCameraFilter;

import java.util.LinkedHashSet;

/**
 * A camera selector being built (kind 7): b is the set of camera filters, x requires a lens facing.
 */
public final class q_2 {

    public final int a;

    public final Object b;

    public q_2(int kind) {
        this.a = kind;
        this.b = new LinkedHashSet<CameraFilter>();
    }

    @SuppressWarnings("unchecked")
    public final void x(int lensFacing) {
        ((LinkedHashSet<CameraFilter>) this.b).add(new LensFacingCameraFilter(lensFacing));
    }
}
