/*
 * Holds one shared MediaHelper instance, created when the interface is initialized.
 */
package app.media;

import mapping.MediaHelper;

public interface Defaults {
    public static final MediaHelper defaultInstance = new MediaHelper();
}
