package events;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

/**
 * The screens' event listeners, one per screen tag; the payment screen registers here before it
 * hands a payment to WeChat. Not the merged callback of app.action.CallbackAction.
 */
public final class CallbackAction {

    private static final CallbackAction INSTANCE = new CallbackAction();

    private final Map<String, EventListener> listeners = new HashMap<>();

    private CallbackAction() {
    }

    public static CallbackAction getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets every listener.
     */
    public synchronized void init() {
        listeners.clear();
    }

    /**
     * Sets tag's listener, replacing the one it had.
     */
    public synchronized void register(String tag, EventListener listener) {
        listeners.put(tag, listener);
    }
}
