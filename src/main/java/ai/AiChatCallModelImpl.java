/*
 * Runs an AI voice call. resume starts SCO audio, then starts and binds AudioRecordService through
 * serviceConnection, and posts DispatchRunnable variant 28 to the shared handler 500 ms later.
 * start and stop mute and unmute the record service and then report its mute state to the mute
 * observer; both read recordService, which this class never assigns. release cancels any pending
 * LLM call, unbinds and stops the service, stops speech output and the RTASR engine, and clears
 * active. cancel appends the chat items gathered in chatItems to the JSON history kept under the
 * "ai_chat_cache" preference.
 */
package ai;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AudioRecordService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.audio.ServiceHolder;
import app.chat.CallMuteObserver;
import app.chat.CallStateObserver;
import app.codec.DispatchRunnable;
import app.manager.SpeechManagerHolder;
import app.interp.binding.ActionHandler;
import app.manager.SpeechHolder;
import app.util.StringUtils;

public final class AiChatCallModelImpl implements AudioController {

    public final Context context;

    /**
     * Guards resume: once it is true, later resume calls only log and return. Nothing in this
     * class sets it back to false.
     */
    public volatile boolean aiCalling = false;

    public volatile boolean active = false;

    public af.f_2 llmCall;

    public final ArrayList<AIChatListItem> chatItems = new ArrayList<>();

    public final boolean speakEnabled = true;

    public ChatMessageListener messageListener;

    public ChatMessageListener stateListener;

    public ChatMessageListener errorListener;
    public ChatMessageListener muteListener;

    public boolean replyPending = false;

    public final String languageCode = "cn";

    public AudioRecordService recordService;

    public RTASR rtasr;

    public boolean serviceBound = false;

    /**
     * The same connection instance is passed to bindService in resume and to unbindService in
     * release, which Android requires in order to match the binding.
     */
    public final android.support.v4.media.i_2 serviceConnection = new android.support.v4.media.i_2(3, this);

    public AiChatCallModelImpl() {
        context = StringUtils.appContext;
    }

    @Override
    public final void release() {
        cancelLlmCall();

        // Unbinds only while serviceBound is true, because Android throws IllegalArgumentException
        // when unbindService gets a connection that is not bound.
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
        // Runs whether or not the bind ever completed, so the service started in resume is stopped
        // in either case.
        context.stopService(new Intent(context, AudioRecordService.class));
        SpeechManagerHolder.instance.stop(null);
        if (rtasr != null) {
            rtasr.stop();
        }
        this.active = false;
    }

    @Override
    public final void pause() {

    }

    @Override
    public final void stop() {
        recordService.unMuteRecording();
        notifyMute();
    }

    @Override
    public final void resume() {
        FeatureLog.logDebug("AIChatCallModelImpl", "startAICall");
        // Because of this early return, startService and bindService run at most once for each
        // instance while aiCalling stays true.
        if (aiCalling) {
            FeatureLog.logError("AIChatCallModelImpl", "startAICall isAiCall:" + aiCalling);
            return;
        }
        aiCalling = true;
        SpeechHolder.instance.startSco();

        Intent intent = new Intent(context, AudioRecordService.class);
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        ServiceHolder.shared.postDelayed(new DispatchRunnable(28, this), 500L);
    }

    @Override
    public final void setOnStart(CallStateObserver observer) {
        this.messageListener = observer;
    }

    @Override
    public final void cancel() {
        List<AIChatListItem> persisted = new ArrayList<>();
        // A missing or empty cache leaves the list empty, so the first save writes only this
        // session's items.
        String cached = ActionHandler.getInstance().getStringPref("ai_chat_cache", "");
        if (!TextUtils.isEmpty(cached)) {
            persisted = (List<AIChatListItem>) JsonUtil.fromJson(cached, new AiChatListReadType().getType());
        }
        // Append the current session's items to the stored chat history
        persisted.addAll(chatItems);
        // Example: the cache holds 3 items and the session has 2, so 5 are stored with the older
        // items first. chatItems is not cleared here, so a second call stores the current items
        // again.
        ActionHandler.getInstance().putStringPref("ai_chat_cache", JsonUtil.toJson(persisted, new AiChatListWriteType().getType()));
    }

    @Override
    public final void setOnEnd(CallStateObserver observer) {
        this.stateListener = observer;
    }

    @Override
    public final void start() {
        recordService.muteRecording();
        notifyMute();
    }

    @Override
    public final void setOnError(CallMuteObserver observer) {
        this.errorListener = observer;
    }

    @Override
    public final void observeMute(CallMuteObserver observer) {
        muteListener = observer;
    }

    /** Tells the mute observer the service's mute state after a change made here. */
    public final void notifyMute() {
        // Does nothing until both an observer and the service are set.
        if (muteListener != null && recordService != null) {
            muteListener.onResult(recordService.muted);
        }
    }

    public final void cancelLlmCall() {
        af.f_2 call = this.llmCall;
        // Cancels the stored call only when one exists and its k0() returns false. replyPending is
        // cleared in every case.
        if (call != null && !call.k0()) {
            this.llmCall.cancel();
            FeatureLog.logDebug("AIChatCallModelImpl", "Cancelled current LLM call");
        }
        replyPending = false;
    }

    /**
     * Gives the item a random UUID as its id and appends it. Then passes the whole live list, not
     * only the new item, to messageListener.onItemsChanged.
     */
    public static void addChatItem(AiChatCallModelImpl owner, int type, String text) {
        AIChatListItem item = new AIChatListItem(UUID.randomUUID().toString(), type, text);
        ArrayList<AIChatListItem> items = owner.chatItems;
        items.add(item);
        if (items != null) {
            ChatMessageListener listener = owner.messageListener;
            if (listener != null) {
                listener.onItemsChanged(items);
            }
        }
    }
}
