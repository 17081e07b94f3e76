/*
 * Releases resources when a value arrives, with type choosing the action. Type 1 releases a held
 * surface and its surface texture. The default closes a surface output and, if the manager had a
 * surface registered for that output, detaches that surface from the renderer.
 */
package app.pipeline2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.core.OutputSurface;
import app.core.SurfaceEvent;
import app.core.SurfaceResult;
import app.functions.ValueConsumer;
import app.media.ClosableOutput;
import app.media.SurfaceOutputManager;
import app.media.SurfaceRenderer;

public final class ReleaseConsumer implements ValueConsumer {
  public final int type;
  public final Object first;
  public final Object second;

  public ReleaseConsumer(Object first, Object second, int type) {
    this.type = type;
    this.first = first;
    this.second = second;
  }

  @Override public final void accept(Object object) {
    switch (this.type) {
      case 0:
        ImageReaderController imageReaderProcessor = (ImageReaderController) this.first;
        android.support.v4.media.c_2.u(object);
        imageReaderProcessor.acquireImage();
        throw null;
      case 1:
        Surface surface = (Surface) this.first;
        SurfaceTexture oldTexture = (SurfaceTexture) this.second;
        SurfaceResult preview = (SurfaceResult) object;
        // The incoming value is not used; both held objects are released unconditionally.
        surface.release();
        oldTexture.release();
        return;
      default:
        SurfaceOutputManager surfaceOutputManager = (SurfaceOutputManager) this.first;
        OutputSurface surfaceOutput = (OutputSurface) this.second;
        SurfaceEvent surfaceProcessorNode = (SurfaceEvent) object;
        surfaceOutputManager.getClass();
        ClosableOutput closeableSurfaceOutput = (ClosableOutput) surfaceOutput;
        closeableSurfaceOutput.close();
        // remove returns null when the output had no entry, and in that case the renderer is left
        // untouched.
        Surface streamSharingInputSurface = (Surface) surfaceOutputManager.outputSurfaces.remove(closeableSurfaceOutput);
        if (streamSharingInputSurface != null) {
          SurfaceRenderer parentNode = surfaceOutputManager.renderer;
          // The renderer is paused and flushed before the surface is unregistered.
          parentNode.setPaused(true);
          parentNode.flush();
          parentNode.unregisterOutputSurface(streamSharingInputSurface, true);
        }
        return;
    }
  }
}
