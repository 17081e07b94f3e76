/*
 * Runs an image-generation chat and keeps its items in an insertion-ordered map keyed by session
 * id. sendMessage hands a prompt to a 1024x1024 image-generation LLM and marks the model busy.
 * Replies come in through appendReply or upsertItem, and each change to the map sends a fresh copy
 * of the list to the listener. saveCache and loadCache store and restore the map's values as JSON
 * under the "ai_draw_cache" preference. Within this class only a failed arun clears chatting, so
 * while it stays true every further sendMessage is refused.
 */
package ai;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMFactory;
import com.selviro.ai.data.AIChatListItem;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.dispatch.CallbackAdapter;
import app.interp.binding.ActionHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class AiDrawModel implements ChatModelApi {
    public final LLM llm;
    /**
     * LinkedHashMap keeps the order in which session ids were first added, so listener lists and
     * the cache follow that order; putting an existing sid again does not move it.
     */
    public final LinkedHashMap<String, AIChatListItem> chatItems;
    public boolean chatting;

    public ResultCallback listener;

    public AiDrawModel() {
        this.chatItems = new LinkedHashMap<>();
        this.chatting = false;

        // The adapter is registered right after the LLM is built, so results have a receiver from
        // the first arun.
        CallbackAdapter imageGenerationCallbacks = new CallbackAdapter(25, this);
        this.llm = LLMFactory.imageGeneration(1024, 1024);
        this.llm.registerLLMCallbacks(imageGenerationCallbacks);
    }

    @Override
    public void stop() {
        if (this.llm == null) {
            FeatureLog.logError("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
            return;
        }
        this.llm.stop();
    }

    @Override
    public synchronized boolean sendMessage(String sid, String Q) {
        if (this.llm == null) {
            FeatureLog.logError("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
            return false;
        }
        // One request at a time: a call while chatting returns false without reaching the LLM, and
        // the synchronized method makes the check and the set atomic among senders.
        if (this.chatting) {
            FeatureLog.logError("AIDrawModelImplIf", "isChatting");
            return false;
        }

        // Null or empty prompts are refused before the busy flag is set, so they leave no state
        // behind.
        if (Q == null || TextUtils.isEmpty(Q)) {
            FeatureLog.logError("AIDrawModelImplIf", "param");
            return false;
        }
        FeatureLog.logDebug("AIDrawModelImplIf", "用户输入：".concat(Q));
        // The flag is raised before arun so anything arriving during the call sees the model busy;
        // a nonzero return lowers it again so the next send can go through.
        this.chatting = true;
        int arun = this.llm.arun(Q, sid);
        if (arun != 0) {
            FeatureLog.logError("AIDrawModelImplIf", "draw chat failed:\n" + arun);
            this.chatting = false;
            return false;
        }
        this.chatting = true;
        return true;
    }

    @Override
    public void appendReply(int type, String sid, String content) {
        // An empty context makes upsertItem store the reply as a plain text item of type 0.
        upsertItem(type, sid, content, "");
    }

    @Override
    public void saveCache() {
        List<AIChatListItem> values = new ArrayList<>(this.chatItems.values());
        // An empty map skips the write, so an existing cache is left as it is rather than replaced
        // with an empty list.
        if (values.isEmpty())
            return;
        Type type = new ChatListType().getType();
        String json = JsonUtil.toJson(values, type);
        ActionHandler.getInstance().putStringPref("ai_draw_cache", json);
    }

    @Override
    public void loadCache() {
        String stringPref = ActionHandler.getInstance().getStringPref("ai_draw_cache", "");
        if (TextUtils.isEmpty(stringPref)) {
            return;
        }
        // Cached entries are merged into the map by sid, replacing any in-memory item with the
        // same sid, and then the whole list goes to the listener.
        Iterator it = ((List) JsonUtil.fromJson(stringPref, new ChatListItemListType().getType())).iterator();
        while (it.hasNext()) {
            AIChatListItem item = (AIChatListItem) it.next();
            this.chatItems.put(item.getSid(), item);
        }
        List list = new ArrayList(this.chatItems.values());
        ResultCallback chatListener = this.listener;
        if (chatListener != null) {
            chatListener.onResult(list);
        }
    }

    @Override
    public boolean isBusy() {
        return this.chatting;
    }

    @Override
    public void clearHistory() {
        this.chatItems.clear();
        // Storing an empty string makes a later loadCache return at once.
        ActionHandler.getInstance().putStringPref("ai_draw_cache", "");
        List list = new ArrayList();
        ResultCallback chatListener = this.listener;
        if (chatListener != null) {
            chatListener.onResult(list);
        }
        LLM llm = this.llm;
        if (llm != null) {
            llm.clearHistory();
        }
    }

    @Override
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * The type argument only seeds a newly created item and is then overwritten. For example,
     * upsertItem(5, "s1", "cat", "/a.png") creates the item and then sets type 1, message "cat"
     * and file path "/a.png"; with an empty context it would set type 0 and keep the file path
     * unchanged.
     */
    public final void upsertItem(int type, String sid, String item, String context) {
        AIChatListItem aIChatListItem = this.chatItems.get(sid);
        if (aIChatListItem == null) {
            aIChatListItem = new AIChatListItem(sid, type, item);
        }
        if (TextUtils.isEmpty(context)) {
            aIChatListItem.setType(0);
            aIChatListItem.setMsg(item);
        } else {
            aIChatListItem.setType(1);
            aIChatListItem.setMsg(item);
            aIChatListItem.setFilePath(context);
        }
        this.chatItems.put(sid, aIChatListItem);
        List list = new ArrayList(this.chatItems.values());
        ResultCallback chatListener = this.listener;
        if (chatListener != null) {
            chatListener.onResult(list);
        }
    }
}
