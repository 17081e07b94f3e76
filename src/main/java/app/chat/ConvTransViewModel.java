package app.chat;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.ChatListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import ai.RtasrManager;
import app.audio.JsonUtil;
import app.interp.binding.ActionHandler;
import app.manager.AppConfigHolder;

/**
 * View model of conversation translation. The recognizer is tagged with the speaking role (A or
 * B); its results become chat items, indexed by id, and the list is cached in preferences under
 * "conv_trans_cache".
 */
public final class ConvTransViewModel extends ViewModel {
    public final RtasrManager repository;
    /** The conversation, a List of ChatListItem. */
    public MutableLiveData conversations;
    /** The input volume level, a Double. */
    public MutableLiveData transLiveData;
    /** The recognizer's errors, an ErrorMsg. */
    public MutableLiveData selectedId;
    public final LinkedHashMap<String, ChatListItem> chatItems = new LinkedHashMap<>();

    public ConvTransViewModel() {
        this.repository = new RtasrManager(AppConfigHolder.instance.aiMode ? 1 : 0);
    }

    @Override
    public final void onCleared() {
        repository.release();
    }

    /** Nothing happens when no cache is saved. Items sharing an id keep the last one. */
    public final synchronized void restoreCache() {
        String json = ActionHandler.getInstance().getStringPref("conv_trans_cache", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<ChatListItem> list = (List<ChatListItem>) JsonUtil.fromJson(json, new ChatListTypeToken2().getType());
        if (list == null) {
            return;
        }
        for (ChatListItem item : list) {
            chatItems.put(item.getId(), item);
        }
        conversations.postValue(new ArrayList<>(chatItems.values()));
    }

    /** An empty conversation is not written, so clearing the screen keeps the older save. */
    public final synchronized void saveCache() {
        if (chatItems.isEmpty()) {
            return;
        }
        ActionHandler.getInstance().putStringPref("conv_trans_cache",
                JsonUtil.toJson(new ArrayList<>(chatItems.values()), new ChatListTypeToken2().getType()));
    }

    /** Empty or unknown ids do nothing; a match posts the whole list again. */
    public final synchronized void setPlaying(String id, boolean isPlaying) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ChatListItem item = chatItems.get(id);
        if (item != null) {
            item.setPlaying(isPlaying);
            conversations.postValue(new ArrayList<>(chatItems.values()));
        }
    }
}
