package app.chat;

/**
 * State of an AI voice call.
 */
public enum ConversationState {
    RUNNING,
    STOPPED
}
