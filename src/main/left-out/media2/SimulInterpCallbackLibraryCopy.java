// Library-copy code of SimulInterpCallback (CameraX capture pipeline, ExoPlayer 2.14 listener events, Material Components SideSheetBehavior, androidx Activity Result), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package media2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.selviro.lib.util.PermissionsUtil;

import java.util.Map;

import camera.DisplayUtils;

/**
 * One object serves several callback interfaces. type selects the branch and target holds the
 * object that branch casts to, so both must be set to a matching pair before any callback runs, or
 * the cast throws ClassCastException.
 */
public final class SimulInterpCallbackLibraryCopy implements accessibility.ViewCommand, androidx.activity.result.a_2, transforms.AsyncTransform, imagereader.ImageAvailableListener {

    public int type;
    public Object target;

    @Override
    public futures.PendingResult apply(Object input) {
        switch (this.type) {
            case 0:
                app.tasks.PreCaptureTask preCaptureTask = (app.tasks.PreCaptureTask) this.target;
                Boolean aBoolean = (Boolean) input;
                preCaptureTask.getClass();
                // A false or null input ends here with an immediate future holding null.
                if (!Boolean.TRUE.equals(aBoolean)) {
                    return app.concurrent2.FutureUtils.immediateFuture(null);
                }
                preCaptureTask.getClass();
                app.tasks.CallbackFunction checkFunction = new app.tasks.CallbackFunction(1);
                // Case 0 builds its timed check with zero duration, while case 1 below uses
                // TimedCaptureTask.CHECK_DURATION_MS.
                new app.tasks.TimedResultCheck(0L, checkFunction);
                preCaptureTask.getClass();
                throw null;
            case 1:
                app.tasks.TimedCaptureTask timedCaptureTask = (app.tasks.TimedCaptureTask) this.target;
                timedCaptureTask.getClass();
                app.tasks.CallbackFunction checkFunction1 = new app.tasks.CallbackFunction(4);
                new app.tasks.TimedResultCheck(app.tasks.TimedCaptureTask.CHECK_DURATION_MS, checkFunction1);
                timedCaptureTask.getClass();
                throw null;
            default:
                camera.CameraInitializer initializer = (camera.CameraInitializer) this.target;
                androidx.camera.lifecycle.c_2 provider = androidx.camera.lifecycle.c_2.f;
                // Every type other than 0 and 1, negative ones included, returns the initializer's
                // own initFuture without building anything new.
                return initializer.initFuture;
        }
    }

    @Override
    public void accept(Object listener) {
        // target must be a ReSummaryConfirmCallback and the listener a PlayerListener; the item
        // and type are forwarded to onItemTransition.
        ReSummaryConfirmCallback item = (ReSummaryConfirmCallback) this.target;
        ((PlayerListener) listener).onItemTransition(item, this.type);
    }

    @Override
    public void onImageAvailable(imagereader.ImageSource image) {
        try {
            switch (this.type) {
                case 0:
                    app.tasks.ZslControl zslControl = (app.tasks.ZslControl) this.target;
                    zslControl.getClass();
                    try {
                        camera.ImageFrame acquiredImage;
                        // An IllegalStateException from acquireLatest is only logged and a null
                        // frame is skipped, so a failed acquire puts nothing into the buffer.
                        acquiredImage = image.acquireLatest();
                        if (acquiredImage != null) zslControl.imageBuffer.enqueue(acquiredImage);
                    } catch (IllegalStateException e) {
                        DisplayUtils.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                    break;
                case 1:
                    camera.QueuedImageReader imageReader = (camera.QueuedImageReader) this.target;
                    // count is raised under imageReader.lock before handleImage is called, so the
                    // image is counted before it is handled.
                    synchronized (imageReader.lock) {
                        imageReader.count++;
                    }
                    imageReader.handleImage(image);
                    break;
                default:
                    app.pipeline2.ImageReaderController controller = (app.pipeline2.ImageReaderController) this.target;
                    controller.getClass();
                    try {
                        camera.ImageFrame acquiredImage;
                        acquiredImage = image.acquireLatest();
                        // Here an acquired frame is logged and closed straight away. A null frame
                        // or a thrown IllegalStateException both build an ImageCaptureError
                        // instead, and all three outcomes make the same pair of calls with
                        // controller.currentRequest.
                        if (acquiredImage != null) {
                            com.bumptech.glide.c_2.i();
                            android.support.v4.media.c_2.u(controller.currentRequest);
                            DisplayUtils.debug("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + acquiredImage);
                            acquiredImage.close();
                        } else {
                            new camera.ImageCaptureError("Failed to acquire latest image", null);
                            com.bumptech.glide.c_2.i();
                            android.support.v4.media.c_2.u(controller.currentRequest);
                        }
                    } catch (IllegalStateException e) {
                        new camera.ImageCaptureError("Failed to acquire latest image", e);
                        com.bumptech.glide.c_2.i();
                        android.support.v4.media.c_2.u(controller.currentRequest);
                    }
            }
        } catch (Throwable thrown) {
            // The same throwable is rethrown, checked or not, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void f(Object permissions) {
        // target must be a String and permissions a Map, or the casts throw ClassCastException.
        PermissionsUtil.dispatchPermissionResult((String) this.target, (Map) permissions);
    }

    @Override
    public boolean perform(View child, accessibility.CommandArguments arguments) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.target;
        behavior.getClass();
        int i = this.type;
        // Types 1 and 2 are rejected with an IllegalArgumentException whose text uses DRAGGING for
        // 1 and SETTLING for 2. Every other value is acted on and returns true.
        if (i != 1 && i != 2) {
            if (behavior.p != null && behavior.p.get() != null) {
                View sheet = (View) behavior.p.get();
                sheetstate.StateSettleTask settle = new sheetstate.StateSettleTask(i, 2, behavior);
                ViewParent parent = sheet.getParent();
                // The settle task is posted to the sheet only when its parent has a layout pending
                // and the sheet is attached; otherwise it runs at once on the calling thread.
                boolean isLaidOut = parent != null && parent.isLayoutRequested() && sheet.isAttachedToWindow();
                if (isLaidOut) {
                    sheet.post(settle);
                } else {
                    settle.run();
                }
            } else {
                // With no sheet view referenced, the type goes straight to behavior.t instead of
                // through a settle task.
                behavior.t(i);
            }
            return true;
        }
        throw new IllegalArgumentException(android.support.v4.media.c_2.n(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable escapes unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), which tells the
        // compiler that path ends; the method never actually returns.
        throw (T) thrown;
    }
}
