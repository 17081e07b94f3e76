// Library-copy code of ImageReaderController (CameraX image reader and output config, Google Play services auth), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.pipeline2;

import android.accounts.Account;
import java.util.List;
import app.accounts.AccountRequest;
import app.auth2.EmptyOptions;
import app.callbacks.CallbackSet;
import app.config.DeferredSurface;
import app.config.OutputConfig;
import app.core.DynamicRangeSpec;
import app.core.FrameQueue;
import app.decode.Decoder;
import app.grants.GrantSet;
import app.state.StateChecks;
import app.strings.StringConcat;
import mapping.ApiConfig;
import mapping.MediaHelper;

public final class ImageReaderControllerLibraryCopy {
    public int kind;
    /**
     * context, state, groupId, config and controller hold different types in different methods,
     * e.g. config is EmptyOptions for createRequest but DynamicRangeSpec for buildSurfaceConfig.
     */
    public Object context;
    public Object state;
    public Object groupId;
    public  Object config;
    public  Object controller;

    /**
     * Only kind 3 sets config; every other kind leaves it unchanged.
     */
    public void kind3() {
        switch (kind) {
            case 3:
                this.config = EmptyOptions.DEFAULT;
                return;
        }
    }

    public void acquireImage() {
        com.bumptech.glide.c_2.i();
        // The available-count check itself requires state to hold an initialized FrameQueue.
        StateChecks.checkState("Too many acquire images. Close image to be able to process next.", getAvailableImageCount() > 0);
        android.support.v4.media.c_2.u(this.controller);
        this.controller = null;
        throw null;
    }

    /**
     * Casts each field to the type AccountRequest expects; a field holding another type fails with
     * ClassCastException.
     */
    public AccountRequest createRequest() {
        return new AccountRequest(
                (Account) this.context,
                (GrantSet) this.controller,
                (String) this.state,
                (String) this.groupId,
                (EmptyOptions) this.config
        );
    }

    /**
     * Collects every missing required field before failing, in the fixed order surface,
     * sharedSurfaces, surfaceGroupId, dynamicRange, while physicalCameraId may be null. With only
     * context and config null, the message ends in "surface dynamicRange".
     */
    public OutputConfig buildSurfaceConfig() {
        String str = "";
        if ((DeferredSurface) this.context == null) {
            str = " surface";
        }
        if ((List) this.controller == null) {
            str = str.concat(" sharedSurfaces");
        }
        if ((Integer) this.groupId == null) {
            str = StringConcat.join(str, " surfaceGroupId");
        }
        if ((DynamicRangeSpec) this.config == null) {
            str = StringConcat.join(str, " dynamicRange");
        }
        if (str.isEmpty()) {
            DeferredSurface surface = (DeferredSurface) this.context;
            List sharedSurfaces = (List) this.controller;
            String physicalCameraId = (String) this.state;
            Integer surfaceGroupId = (Integer) this.groupId;
            DynamicRangeSpec dynamicRange = (DynamicRangeSpec) this.config;
            return new OutputConfig( surface, sharedSurfaces, physicalCameraId, surfaceGroupId, dynamicRange);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Unlike getDecoder, a null field yields a fresh object that is not stored, so each such call
     * returns a new instance; getCallback and getListener work the same way.
     */
    public ApiConfig getPendingImageCount() {

        if (this.groupId == null) {
            return new ApiConfig();
        }
        return (ApiConfig) this.groupId;
    }

    public int getAvailableImageCount() {

        com.bumptech.glide.c_2.i();
        StateChecks.checkState("The ImageReader is not initialized.", (FrameQueue) this.state != null);
        FrameQueue capturePipeline = (FrameQueue) this.state;
        synchronized (capturePipeline.lock) {
            // Computed under the queue's lock; e.g. 4 max images with 3 acquired leaves 1.
            return capturePipeline.reader.getMaxImages() - capturePipeline.acquiredCount;
        }
    }
    public CallbackSet getCallback() {

        if (this.state == null) {
            return new CallbackSet();
        }
        return (CallbackSet) this.state;
    }

    public MediaHelper getListener() {
        if (this.controller == null) {
            return new MediaHelper();
        }
        return (MediaHelper) this.controller;
    }

    /**
     * Creates the decoder once and keeps it in config for later calls.
     */
    public Decoder getDecoder() {
        if (this.config == null) {
            Decoder decoder = new Decoder(0);
            this.config = decoder;
        }
        return (Decoder) this.config;
    }

    /**
     * Once this is set, buildSurfaceConfig no longer reports dynamicRange as missing.
     */
    public void setDynamicRange(DynamicRangeSpec dynamicRange) {
        if (dynamicRange == null) {
            throw new NullPointerException("Null dynamicRange");
        }
        this.config = dynamicRange;
    }
}
