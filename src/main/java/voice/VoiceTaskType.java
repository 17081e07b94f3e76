package voice;

/**
 * Kind of a voice assistant command: open a screen, or run a task code.
 */
public enum VoiceTaskType {
    JUMP_ACTIVITY,
    COMMON
}
