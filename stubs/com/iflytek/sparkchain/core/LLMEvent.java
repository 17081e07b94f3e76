// Stand-in for iFlytek SparkChain's LLMEvent (vendor AAR, served by no registry).
package com.iflytek.sparkchain.core;

public final class LLMEvent {
    private final int eventID;
    private final String eventMsg;
    private final String sid;

    public LLMEvent(int eventID, String eventMsg, String sid) {
        this.eventID = eventID;
        this.eventMsg = eventMsg;
        this.sid = sid;
    }

    public int getEventID() {
        return eventID;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public String getSid() {
        return sid;
    }
}
