package app.manager;

import app.action.CallbackAction;

public abstract class RecordDaoHolder {
    /**
     * One shared CallbackAction, created when this class is first initialised.
     */
    public static final CallbackAction dao = new CallbackAction();
}
