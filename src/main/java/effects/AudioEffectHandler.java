package effects;

/**
 * Told by AudioEffectStatusListener whenever control of an audio effect is granted or lost.
 */
public interface AudioEffectHandler {
    void onControlStatusChanged();
}
