/*
 * Runs an AI voice call around a Spark LLM built in the constructor. resume marks the call active,
 * calls startSco, starts and binds AudioRecordService and schedules a follow-up step 500 ms later.
 * release stops the LLM, unbinds and stops the service, and stops speech output and RTASR.
 * AiChatRtAsrCallbacks reads and sets the call flags, llm and builders, and adds sentences through
 * appendChatItem, which pushes the whole items list to chatListener. start and stop change the
 * service's mute state and report it, and cancel merges items into the JSON history kept in the
 * ai_chat_cache preference.
 */
package ai;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.audio.ServiceHolder;
import app.chat.CallMuteObserver;
import app.chat.CallStateObserver;
import app.codec.DispatchRunnable;
import app.manager.SpeechHolder;
import app.interp.binding.ActionHandler;
import app.manager.SpeechManagerHolder;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AudioRecordService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AiChatCallModel implements AudioController {

    public final Context context;
    public LLM llm;
    public final String language;
    public final boolean streaming;
    /**
     * Set after arun returns 0 and cleared when arun fails; while it is set, AiChatRtAsrCallbacks
     * sends no new question to the LLM.
     */
    public boolean sessionActive;
    public final StringBuilder answerBuilder;
    public final StringBuilder questionBuilder;
    public RTASR rtasr;

    public AudioRecordService audioService;
    public boolean serviceBound;
    /**
     * Set by resume to reject a second start and cleared from RTASR callbacks on error or end of
     * session, which is why it is volatile.
     */
    public volatile boolean isAiCall;
    public volatile boolean isListening;
    public ChatMessageListener chatListener;
    public ChatMessageListener stateListener;
    public ChatMessageListener errorListener;
    public ChatMessageListener muteListener;
    /**
     * Chat entries for this call, in arrival order; cancel appends them to the stored history.
     */
    public final ArrayList items;

    public AiChatCallModel() {
        context = StringUtils.appContext;
        streaming = true;
        sessionActive = false;
        language = "cn";
        answerBuilder = new StringBuilder();

        questionBuilder = new StringBuilder();

        serviceBound = false;
        isAiCall = false;
        isListening = false;
        this.items = new ArrayList();

        com.google.android.material.internal.b_2 callbacks = new com.google.android.material.internal.b_2(21, this);
        serviceConnection = new android.support.v4.media.i_2(2, this);

        FeatureLog.logDebug("AIChatCallModelImpl", "setLLMConfig");
        LLMConfig llmConfig = LLMConfig.builder().domain("generalv3.5").url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
        Memory memory = Memory.windowMemory(5);
        llm = LLMFactory.textGeneration(llmConfig, memory);
        llm.registerLLMCallbacks(callbacks);
    }

    public final android.support.v4.media.i_2 serviceConnection;

    @Override
    public void resume() {
        FeatureLog.logDebug("AIChatCallModelImpl", "startAICall");
        // A call already in progress makes resume return early, so the service is not started or
        // bound a second time.
        if (isAiCall) {
            FeatureLog.logError("AIChatCallModelImpl", "startAICall isAiCall:" + isAiCall);
            return;
        }

        isAiCall = true;
        SpeechHolder.instance.startSco();

        Intent intent = new Intent(context, AudioRecordService.class);
        context.startService(intent);
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if startService has
        // not done so yet.
        context.bindService(intent, serviceConnection, 1);

        ServiceHolder.shared.postDelayed(new DispatchRunnable(27, this), 500L);
    }

    @Override
    public void stop() {
        audioService.unMuteRecording();
        notifyMute();
    }

    @Override
    public void start() {
        // While recording is muted, AiChatRtAsrCallbacks drops finished sentences instead of
        // sending them to the LLM or listing them.
        audioService.muteRecording();
        notifyMute();
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
        if (llm != null) {
            llm.stop();
        }
        // A started service that still has a BIND_AUTO_CREATE binding is not destroyed by
        // stopService, so the connection is released first.
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
        Intent intent = new Intent(context, AudioRecordService.class);
        context.stopService(intent);

        SpeechManagerHolder.speechManager.stop(null);
        if (rtasr != null) {
            rtasr.stop();
        }
        isListening = false;
    }

    @Override
    public void cancel() {
        // The stored history is read back first so this call's items are added to it rather than
        // replacing it; an empty or missing value starts from an empty list.
        String existing = ActionHandler.getInstance().getStringPref("ai_chat_cache", "");
        List<AIChatListItem> combined = new ArrayList<>();
        if (!TextUtils.isEmpty(existing)) {
            combined = (List<AIChatListItem>) JsonUtil.fromJson(existing, new AiChatListReadType().getType());
        }
        combined.addAll(items);
        // Example: a cache of 3 entries plus 2 items in this call is written back as a single list
        // of 5.
        String json2Save = JsonUtil.toJson(combined, new AiChatListWriteType().getType());
        ActionHandler.getInstance().putStringPref("ai_chat_cache", json2Save);
    }

    @Override
    public void setOnStart(CallStateObserver observer) {
        chatListener = observer;
    }

    @Override
    public void setOnEnd(CallStateObserver observer) {
        stateListener = observer;
    }

    @Override
    public void setOnError(CallMuteObserver observer) {
        errorListener = observer;
    }

    @Override
    public void observeMute(CallMuteObserver observer) {
        muteListener = observer;
    }

    /** Tells the mute observer the service's mute state after a change made here. */
    public final void notifyMute() {
        if (muteListener != null && audioService != null) {
            muteListener.onResult(audioService.muted);
        }
    }

    /**
     * Wraps the text in an entry with a random UUID id and the given type, appends it, and then
     * hands the whole list to chatListener, so the observer sees every entry and not only the new
     * one.
     */
    public static void appendChatItem(AiChatCallModel model, int type, String content) {
        AIChatListItem item = new AIChatListItem(UUID.randomUUID().toString(), type, content);
        ArrayList items = model.items;
        items.add(item);

        if (items != null) {
            ChatMessageListener listener = model.chatListener;
            if (listener != null) {
                listener.onChanged(items);
            }
        }
    }
};
