/*
 * Keeps a voice-translation conversation list, mirrored by id in chatItems, that can be saved to
 * and restored from preferences as JSON. In this class only saveCache creates the list live data
 * and attaches a ConvTransDataListener to the manager. restoreCache posts straight to
 * chatListLiveData, so saveCache must have run once before it. updatePlaying republishes the map's
 * values after changing one item's flag.
 */
package app.chat;

import android.text.TextUtils;

import ai.RtasrManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.audio.JsonUtil;
import app.interp.binding.ActionHandler;
import app.manager.AppConfigHolder;
import com.selviro.ai.data.ChatListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Voice translation chat view model. Its manager uses mode 1 under aiMode and mode 0
 * otherwise. The list is cached in preferences under "voice_trans_cache".
 */
public final class VoiceTransCacheViewModel extends ViewModel {
    public final RtasrManager cacheManager;
    public MutableLiveData chatListLiveData;
    public MutableLiveData loadingLiveData;
    public MutableLiveData errorLiveData;
    public String cacheKey;
    /**
     * Insertion-ordered by id; a restored duplicate id keeps its first position but holds the
     * later item.
     */
    public final LinkedHashMap chatItems;

    public VoiceTransCacheViewModel() {
        RtasrManager rtasrManager;
        if (AppConfigHolder.instance.aiMode) {
            rtasrManager = new RtasrManager(1);
        } else {
            rtasrManager = new RtasrManager(0);
        }
        this.cacheManager = rtasrManager;
        this.chatItems = new LinkedHashMap();
    }

    /** Stops the running recognition; the conversation and the cache stay. */
    public final void stop() {
        this.cacheManager.stopAsync();
    }

    @Override
    public final void onCleared() {
        // Releases the manager entirely, unlike stop.
        this.cacheManager.release();
    }

    public final void restoreCache() {
        ActionHandler actionHandler = ActionHandler.getInstance();
        String json = actionHandler.getStringPref("voice_trans_cache", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<ChatListItem> list = (List) JsonUtil.fromJson(json, new ChatListTypeToken2().getType());
        // The stored list is posted whole; the map can hold fewer entries if ids repeat.
        this.chatListLiveData.postValue(list);
        for (ChatListItem item : list) {
            this.chatItems.put(item.getId(), item);
        }
    }

    public final void saveCache() {
        // the list live data and its listener are created on first use
        if (this.chatListLiveData == null) {
            this.chatListLiveData = new MutableLiveData();
            ConvTransDataListener dataCallback = new ConvTransDataListener(this, 4);
            this.cacheManager.setDataListener(dataCallback);
        }
        List<ChatListItem> chatItems = (List) this.chatListLiveData.getValue();
        // An unset or empty list does not overwrite an earlier cache.
        if (chatItems == null || chatItems.isEmpty()) {
            return;
        }
        ActionHandler.getInstance().putStringPref("voice_trans_cache", JsonUtil.toJson(chatItems, new ChatListTypeToken2().getType()));
    }

    public final void updatePlaying(String id, boolean isPlaying) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Unknown ids are ignored. On a hit, the whole map is posted as a new list in insertion
        // order.
        ChatListItem item = (ChatListItem) this.chatItems.get(id);
        if (item != null) {
            item.setPlaying(isPlaying);
            this.chatListLiveData.postValue(new ArrayList(this.chatItems.values()));
        }
    }
}
