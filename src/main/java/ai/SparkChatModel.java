/*
 * Chat model backed by a SparkChain text-generation LLM that keeps its own five-slot window
 * memory. This class keeps the displayed conversation in an insertion-ordered map keyed by message
 * id and persists it as JSON under the "ai_chat_cache" preference. The constructor builds the LLM
 * and registers a MultiCallbackHandler bound to this instance. isLanguagePairValid starts a
 * question through llm.arun, and addMessage merges reply text into the cache and pushes the whole
 * list to the reply listener.
 */
package ai;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.data.AIChatListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.callback.MultiCallbackHandler;
import app.chat.ChatAnswerListener;
import app.interp.binding.ActionHandler;
import app.manager.AppConfigHolder;

public final class SparkChatModel implements AiChatModel {
    public final LinkedHashMap<String, AIChatListItem> cache = new LinkedHashMap<>();
    public ChatListener listener;
    public ChatListener secondListener;
    public boolean requesting = false;

    /**
     * The cache is never sent with a question; context comes only from this LLM's window memory.
     */
    public final LLM llm;

    public SparkChatModel() {
        // 4. 消息回调
        MultiCallbackHandler callbacks = new MultiCallbackHandler(26, this);
        // 2. 传参
        LLMConfig llmConfig = LLMConfig.builder()
                .domain("generalv3.5")
                .url("ws(s)://" + "spark-api.xf-yun.com/v3.5/chat");
        // 5. 定义 llm
        llm = LLMFactory.textGeneration(llmConfig, Memory.windowMemory(5));
        // 6. 注册回调
        llm.registerLLMCallbacks(callbacks);
    }

    @Override
    public void setReplyCallback(ChatAnswerListener callback) {
        this.listener = callback;
    }

    @Override
    public void stop() {
        if (llm != null) {
            llm.stop();
        }
    }

    @Override
    public void setReplyListener(ChatAnswerListener listener) {
        this.secondListener = listener;
    }

    @Override
    public void clearCache() {
        // Both the LLM's memory and the cache are cleared, so the next question starts with no
        // context.
        if (llm != null) {
            llm.clearHistory();
        }
        cache.clear();
        ActionHandler.getInstance().putStringPref("ai_chat_cache", "");
        ArrayList<AIChatListItem> list = new ArrayList<>();
        if (listener != null) {
            ((ChatAnswerListener) listener).onMessagesChanged(list);
        }
    }

    @Override
    public void start() {
        ArrayList<AIChatListItem> list = new ArrayList<>(cache.values());
        // An empty cache returns without writing, so stored history is only blanked by clearCache.
        if (list.isEmpty()) {
            return;
        }

        String json = JsonUtil.toJson(list, new CachedChatListSaveType().getType());
        ActionHandler.getInstance().putStringPref("ai_chat_cache", json);
    }

    @Override
    public void pause() {
        String json = ActionHandler.getInstance().getStringPref("ai_chat_cache", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<AIChatListItem> list = (List<AIChatListItem>) JsonUtil.fromJson(json, new CachedChatListLoadType().getType());
        // Loaded items are merged by sid: ids already present are overwritten and other cached
        // items stay.
        for (AIChatListItem item : list) {
            cache.put(item.getSid(), item);
        }
        ArrayList<AIChatListItem> ls = new ArrayList<>(cache.values());
        if (listener != null) {
            ((ChatAnswerListener) listener).onMessagesChanged(ls);
        }
    }

    @Override
    public boolean isRecording() {
        return requesting;
    }

    @Override
    public synchronized boolean isLanguagePairValid(String uuid, String questionText) {
        // Set before the call so isRecording reports true at once. This method resets it only when
        // arun fails.
        requesting = true;
        AppConfigHolder.config.address.getAddressStr();
        // The uuid goes along as the request's context argument.
        int code = llm.arun(questionText, uuid);
        // A non-zero return code is logged and reported to the caller as false.
        if (code != 0) {
            FeatureLog.logError("AIChatModelImplIf", "chat failed: " + code);
            requesting = false;
            return false;
        }
        return true;
    }

    @Override
    public synchronized void addMessage(int sessionId, String uuid, String text) {
        AIChatListItem item = cache.get(uuid);
        // Appends to the text already stored for this id: "Hel" then "lo" gives "Hello". An
        // unknown id starts a new item.
        String msg = item != null
                ? item.getMsg() + text
                : text;
        cache.put(uuid, new AIChatListItem(uuid, sessionId, msg));

        ArrayList<AIChatListItem> msgs = new ArrayList<>(cache.values());
        if (listener != null) {
            ((ChatAnswerListener) listener).onMessagesChanged(msgs);
        }
    }

    @Override
    public AIChatListItem findItemById(String uuid) {
        return TextUtils.isEmpty(uuid) ? null : cache.get(uuid);
    }
}
