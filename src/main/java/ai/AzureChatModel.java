/*
 * Chat model that keeps the conversation in an insertion-ordered map keyed by message id and
 * persists it as JSON under the "ai_chat_cache" preference. After every change it pushes the whole
 * list to the reply listener. isLanguagePairValid turns a system prompt, the last three cached
 * items and the new question into an Azure chat-completions request, and the reply is handled by
 * an AiChatGptCallback. Reply text comes back through addMessage, which appends it to the item
 * with the same id.
 */
package ai;

import android.text.TextUtils;

import app.audio.JsonUtil;
import app.chat.ChatAnswerListener;
import app.interp.binding.ActionHandler;
import app.remote.AzureGptClient;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class AzureChatModel implements AiChatModel {
    /**
     * Insertion order is kept, so putting an existing id again updates its text without moving it.
     * The last three values are the context for each request.
     */
    public final LinkedHashMap<String, AIChatListItem> cache = new LinkedHashMap<>();
    public ChatListener listener;
    public ChatListener secondListener;
    /**
     * Set when a request is enqueued and returned by isRecording; no method in this class clears
     * it.
     */
    public boolean requesting = false;

    @Override
    public void setReplyCallback(ChatAnswerListener callback) {
        this.listener = callback;
    }

    @Override
    public void stop() {

    }

    @Override
    public void setReplyListener(ChatAnswerListener listener) {
        this.secondListener = listener;
    }

    @Override
    public void clearCache() {
        cache.clear();
        // Writing an empty string makes a later pause() return early instead of reloading the old
        // items.
        ActionHandler.getInstance().putStringPref("ai_chat_cache", "");
        ArrayList<AIChatListItem> list = new ArrayList<>();
        if (listener != null) {
            ((ChatAnswerListener) listener).onMessagesChanged(list);
        }
    }

    @Override
    public void start() {
        ArrayList<AIChatListItem> list = new ArrayList<>(cache.values());
        // An empty cache returns without writing, so it never overwrites stored history; only
        // clearCache blanks the preference.
        if (list.isEmpty()) {
            return;
        }
        String json = JsonUtil.toJson(list, new AiChatListType().getType());
        ActionHandler.getInstance().putStringPref("ai_chat_cache", json);
    }

    @Override
    public void pause() {
        String json = ActionHandler.getInstance().getStringPref("ai_chat_cache", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<AIChatListItem> list = (List<AIChatListItem>) JsonUtil.fromJson(json, new ChatMessageListType().getType());
        // Loaded items are merged by sid: ids already in the cache are overwritten and all other
        // cached items stay.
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
        List<ChatGptMessages> msgs = new ArrayList<>();
        ChatGptMessages m1 = new ChatGptMessages("system", "You are a assistant.");
        ChatGptMessages m2 = new ChatGptMessages("user", questionText);
        msgs.add(m1);
        List<AIChatListItem> history = new ArrayList<>(cache.values());
        int total = history.size();
        // only the last three cached items go along as context
        int from = Math.max(0, total - 3);
        // With five cached items, from is 2 and items 2, 3 and 4 are sent; with two items, from is
        // 0 and both are sent.
        for (int i = from; i < total; i++) {
            AIChatListItem item = history.get(i);
            // Role 0 becomes a user message and any other role becomes an assistant message.
            if (item.getRole() == 0) {
                msgs.add(new ChatGptMessages("user", item.getMsg()));
            } else {
                msgs.add(new ChatGptMessages("assistant", item.getMsg()));
            }
        }
        // The new question goes last, after the history, even though it was built first.
        msgs.add(m2);
        ChatCompletionsAzureRequestBody requestBody = new ChatCompletionsAzureRequestBody();
        requestBody.setMessages(msgs);
        requesting = true;
        AzureGptClient.getGptService()
                .chatCompletions("2024-02-15-preview", requestBody)
                .enqueue(new AiChatGptCallback(this, uuid));
        return true;
    }

    @Override
    public void addMessage(int sessionId, String uuid, String text) {
        AIChatListItem item = cache.get(uuid);
        // Appends to the existing text for this id, so streamed pieces build one message: "Hel"
        // then "lo" gives "Hello". An unknown id starts a new item.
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
        // A null or empty id returns null without a map lookup.
        return TextUtils.isEmpty(uuid) ? null : cache.get(uuid);
    }
}
