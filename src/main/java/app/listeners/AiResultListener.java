/*
 * Receives AIKit engine output for AIHomeActivity and ignores errors and events. Each result entry
 * with a wake-up or pre-wake-up key and a non-null value is logged and opens the voice assistant.
 */
package app.listeners;

import app.audio.FeatureLog;
import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiResponse;
import com.selviro.ai.ui.AIHomeActivity;

import java.util.List;

public final class AiResultListener implements AiListener {
    public final AIHomeActivity activity;

    public AiResultListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int handleID, int err, String msg, Object usrContext) {
    }

    @Override
    public void onEvent(int handleID, int eventType, List<AiResponse> eventMessages, Object usrContext) {
    }

    @Override
    public void onResult(int handleID, List<AiResponse> outputData, Object usrContext) {
        // Logged before the empty check, so an empty batch still leaves a trace with size 0.
        FeatureLog.logDebug(this.activity.tag, "onResult:handleID:" + handleID + ",size:" + outputData.size());
        if (outputData.isEmpty()) return;
        for (int i2 = 0; i2 < outputData.size(); i2++) {
            String key = outputData.get(i2).getKey();
            byte[] value = outputData.get(i2).getValue();
            if (value != null) {
                // Decoded with the platform default charset and used only in the log line.
                String result = new String(value);
                if (key.equals("func_wake_up") || key.equals("func_pre_wakeup")) {
                    FeatureLog.logDebug(this.activity.tag, "onResult: " + key + ": \n " + result);
                    // Runs once per matching entry, so a batch holding both wake keys calls
                    // toggleVoiceAssistant(true) twice.
                    this.activity.toggleVoiceAssistant(true);
                }
            }
        }
    }
}
