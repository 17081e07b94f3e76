/*
 * Exposes the CallbackAction singleton as one static constant set at class initialization.
 */
package app.manager;

import events.CallbackAction;

public abstract class RecordDaoHolder {
    public static final CallbackAction dao = CallbackAction.getInstance();
}
