/*
 * Holds one process-wide ActionHandler, created when the class first loads.
 */
package app.audio;

import app.interp.binding.ActionHandler;

public abstract class ServiceHolder {
    public static final ActionHandler shared = new ActionHandler();
}
