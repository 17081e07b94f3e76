package app.global;

import com.bumptech.glide.manager.r_2;

import events.CallbackAction;

/**
 * The AI module's shared state: the Umeng reporting settings (FeatureAi fills them in) and the
 * screens' event listeners.
 */
public final class AppGlobals {

    public static final r_2 analytics = new r_2(r_2.KIND_ANALYTICS);
    public static final r_2 analyticsState = analytics;
    public static final r_2 tracker = analytics;
    public static final CallbackAction instance = CallbackAction.getInstance();

    private AppGlobals() {
    }
}
