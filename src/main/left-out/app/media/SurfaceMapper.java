/*
 * Maps an incoming Surface to a completed future holding an OutputSurface for a SurfaceLink. The
 * mapper first acquires the shared source surface; if the source is already closed, the returned
 * future fails with that exception and nothing is built. Otherwise it builds the output from the
 * link's spec resolution and the stored size, crop, rotation, mirror flag and camera. It then ties
 * a d_2 callback over the source to the output's close future and stores the output on the link.
 */
package app.media;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import async.AsyncMapper;
import async.FailedFuture;

import futures.FutureUtils;
import futures.InlineExecutor;

import result.ListenableResult;

import surface.CameraHandle;
import surface.ClosedSurfaceException;
import surface.SharedSurface;

public final class SurfaceMapper implements AsyncMapper {
    public final SurfaceLink link;
    public final PendingSurface source;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotation;
    public final boolean mirror;
    public final CameraHandle camera;

    public SurfaceMapper(SurfaceLink link, PendingSurface source, int i, Size size, Rect rect, int i2, boolean z, CameraHandle camera) {
        this.link = link;
        this.source = source;
        this.format = i;
        this.size = size;
        this.cropRect = rect;
        this.rotation = i2;
        this.mirror = z;
        this.camera = camera;
    }

    @Override
    public final ListenableResult apply(Object obj) {
        SharedSurface sharedSurface = this.source;
        int i = this.format;
        Size size = this.size;
        Rect rect = this.cropRect;
        int i2 = this.rotation;
        boolean z = this.mirror;
        CameraHandle camera = this.camera;
        Surface surface = (Surface) obj;
        SurfaceLink link = this.link;
        // These getClass calls throw NullPointerException up front if the link or the surface is
        // null.
        link.getClass();
        surface.getClass();
        try {
            sharedSurface.acquire();
        } catch (ClosedSurfaceException e) {
            // The failure is returned as a future rather than thrown, so callers chaining on apply
            // receive it through the future.
            return new FailedFuture(e);
        }
        OutputSurface output = new OutputSurface(surface, i, link.spec.resolution, size, rect, i2, z, camera);
        androidx.activity.d_2 onClose = new androidx.activity.d_2(18, sharedSurface);
        InlineExecutor executor = com.bumptech.glide.d_2.B();
        // The callback runs on the executor from d_2.B() once the output's close future completes.
        output.closeFuture.future.addListener(onClose, executor);
        // The link now refers to this output and replaces any earlier one; the link is set before
        // the future is returned.
        link.output = output;
        return FutureUtils.immediate(output);
    }
}
