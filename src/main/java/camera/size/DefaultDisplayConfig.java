/*
 * Concrete DisplayConfig; every preview and analysis size comes from the base constructor.
 */
package camera.size;

import android.content.Context;

public final class DefaultDisplayConfig extends DisplayConfig {
    public final int unspecifiedAspect = -1;

    public DefaultDisplayConfig(Context context) {
        super(context);
    }
}
