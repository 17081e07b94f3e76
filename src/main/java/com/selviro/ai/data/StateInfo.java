/*
 * Wraps one ConversationState in an immutable holder, set once by the constructor and read through
 * getState.
 */
package com.selviro.ai.data;

import app.chat.ConversationState;

/**
 * State of an AI voice call.
 */
public class StateInfo {
    private ConversationState state;

    public StateInfo(ConversationState state) {
        this.state = state;
    }

    public ConversationState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "StateInfo{" +
                "state=" + state +
                '}';
    }
}
