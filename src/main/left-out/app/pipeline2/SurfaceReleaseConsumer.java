/*
 * Handles a value against a held target, with type choosing the path. Type 0 treats the value as
 * capture settings, runs a state check and then releases the handle from the settings.
 */
package app.pipeline2;

import app.core.CaptureSettings;
import app.functions.ValueConsumer;
import app.state.StateChecks;

public final class SurfaceReleaseConsumer implements ValueConsumer {
    public final int type;
    public final android.support.v4.media.l_2 target;


    public SurfaceReleaseConsumer(android.support.v4.media.l_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:

                CaptureSettings settings = (CaptureSettings) obj;
                this.target.getClass();
                com.bumptech.glide.c_2.i();
                android.support.v4.media.c_2.u(this.target.b);
                StateChecks.checkState(null, false);
                // The handle is released only after checkState has returned.
                settings.getHandle().release();
                android.support.v4.media.c_2.u(this.target.b);
                throw null;
            default:

                android.support.v4.media.c_2.u(obj);
                this.target.getClass();
                com.bumptech.glide.c_2.i();
                throw null;
        }
    }
}
