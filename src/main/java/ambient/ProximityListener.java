package ambient;

/**
 * Told when the light sensor says the phone went near something (dark) or away from it.
 */
public interface ProximityListener {
    void onProximityChanged(boolean near);
}
