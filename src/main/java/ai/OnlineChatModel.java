package ai;

import android.text.TextUtils;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.request.ImageGenerationAzureRequestBody;
import com.selviro.ai.data.response.GptDrawResponse;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.interp.binding.ActionHandler;
import app.remote.AzureGptClient;
import app.remote.ServiceCall;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * AI drawing over Azure GPT (the overseas mode): a prompt goes to the image generation service,
 * GptDrawCallback downloads the first image, and onDrawResult puts it into the list.
 */
public final class OnlineChatModel implements ChatModelApi {
    public final LinkedHashMap<String, AIChatListItem> chatItems = new LinkedHashMap<>();
    /** Set while a request runs; GptDrawCallback and onDrawResult clear it. */
    public volatile boolean drawing;
    public ResultCallback listener;
    public ServiceCall<GptDrawResponse> call;

    @Override
    public synchronized boolean sendMessage(String sid, String query) {
        // A second prompt is refused while one is drawing.
        if (this.drawing) {
            FeatureLog.logError("AIDrawModelImplGpt", "isDrawing");
            return false;
        }
        if (TextUtils.isEmpty(query)) {
            FeatureLog.logError("AIDrawModelImplGpt", "param");
            return false;
        }
        FeatureLog.logDebug("AIDrawModelImplGpt", "prompt: " + query);
        this.drawing = true;
        ImageGenerationAzureRequestBody requestBody = new ImageGenerationAzureRequestBody(query, 1, "1024x1024");
        this.call = AzureGptClient.getGptService().generateImage("2024-02-15-preview", requestBody);
        this.call.enqueue(new GptDrawCallback(this, sid, query));
        return true;
    }

    /** The downloaded image of session sid, with its prompt, enters the list. */
    public final void onDrawResult(int type, String sid, String prompt, String path) {
        upsertItem(type, sid, prompt, path);
    }

    @Override
    public void stop() {
        ServiceCall<GptDrawResponse> call = this.call;
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        this.drawing = false;
    }

    @Override
    public void appendReply(int type, String sid, String content) {
        // An empty file path stores the entry as text.
        upsertItem(type, sid, content, "");
    }

    @Override
    public void saveCache() {
        List<AIChatListItem> values = new ArrayList<>(this.chatItems.values());
        if (values.isEmpty()) {
            return;
        }
        Type type = new ChatListType().getType();
        ActionHandler.getInstance().putStringPref("ai_draw_cache", JsonUtil.toJson(values, type));
    }

    @Override
    public void loadCache() {
        String stringPref = ActionHandler.getInstance().getStringPref("ai_draw_cache", "");
        if (TextUtils.isEmpty(stringPref)) {
            return;
        }
        Iterator it = ((List) JsonUtil.fromJson(stringPref, new ChatListItemListType().getType())).iterator();
        while (it.hasNext()) {
            AIChatListItem item = (AIChatListItem) it.next();
            this.chatItems.put(item.getSid(), item);
        }
        notifyList();
    }

    @Override
    public boolean isBusy() {
        return this.drawing;
    }

    @Override
    public void clearHistory() {
        this.chatItems.clear();
        ActionHandler.getInstance().putStringPref("ai_draw_cache", "");
        notifyList();
    }

    @Override
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /** With a file path the entry is an image (type 1), without one it is text (type 0). */
    public final void upsertItem(int type, String sid, String item, String path) {
        AIChatListItem listItem = this.chatItems.get(sid);
        if (listItem == null) {
            listItem = new AIChatListItem(sid, type, item);
        }
        listItem.setMsg(item);
        if (TextUtils.isEmpty(path)) {
            listItem.setType(0);
        } else {
            listItem.setType(1);
            listItem.setFilePath(path);
        }
        this.chatItems.put(sid, listItem);
        notifyList();
    }

    private void notifyList() {
        // The listener gets a copy, so later map changes don't alter the list it holds.
        ResultCallback chatListener = this.listener;
        if (chatListener != null) {
            chatListener.onResult(new ArrayList(this.chatItems.values()));
        }
    }
}
