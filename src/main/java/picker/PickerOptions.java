package picker;

import com.luck.picture.lib.engine.CompressFileEngine;

/**
 * What the AI profile screen sets on a picker before launching it: the engine that compresses the
 * picked image, and whether the gallery offers a camera tile.
 */
public final class PickerOptions {
    public CompressFileEngine callback;
    public boolean showCamera;
}
