/*
 * Handles a value against a held target, with type choosing how the target and the value are cast.
 * Type 1 treats the target as an ImageReaderController and the value as a frame image, then reads
 * the controller slot of that controller. The default pairs an ExecutorConfig target with a
 * pipeline input value.
 */
package app.pipeline2;

import app.core.FrameImage;
import app.functions.ValueConsumer;

public final class SwitchConsumer implements ValueConsumer {

  public final int type;
  public final Object target;

  public SwitchConsumer(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override public final void accept(Object object) {
    switch (this.type) {
      case 0:
        ImageReaderController imageReaderProcessor = (ImageReaderController) this.target;
        android.support.v4.media.c_2.u(object);
        imageReaderProcessor.acquireImage();
        throw null;
      case 1:
        ImageReaderController imageReaderProcessor2 = (ImageReaderController) this.target;
        FrameImage imageProxy = (FrameImage) object;
        imageReaderProcessor2.getClass();
        com.bumptech.glide.c_2.i();
        android.support.v4.media.c_2.u(imageReaderProcessor2.controller);
        return;
      default:
        ExecutorConfig builder = (ExecutorConfig) this.target;
        PipelineInput androidConfig = (PipelineInput) object;
        // Calling getClass on both casts throws NullPointerException at once if either one is
        // null.
        builder.getClass();
        androidConfig.getClass();
        throw null;
    }
  }
}
