// Stand-in for iFlytek AIKit's AiListener (vendor AAR, served by no registry): results, events and
// errors of one ability.
package com.iflytek.aikit.core;

import java.util.List;

public interface AiListener {
    void onResult(int handleID, List<AiResponse> outputData, Object usrContext);

    void onEvent(int handleID, int eventType, List<AiResponse> eventMessages, Object usrContext);

    void onError(int handleID, int err, String msg, Object usrContext);
}
