/*
 * An immutable pair of a dictation state and its text; no setters, so nothing changes after
 * construction.
 */
package com.selviro.ai.data;

/**
 * One dictation result; state 2 is the last of a session.
 */
public class ASRData {
    /**
     * Only state 2 has a stated meaning; any other value is stored as given.
     */
    private int state;
    private String text;

    public ASRData(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ASRData{" +
                "state=" + state +
                ", text='" + text + '\'' +
                '}';
    }
}
