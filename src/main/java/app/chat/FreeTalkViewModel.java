/*
 * Holds a free-talk conversation: the list and loading live data are created lazily, the list can
 * be saved to and restored from a string preference as JSON, and one item's playing flag can be
 * toggled. getChatList and getLoadingLiveData each create their live data on the first call and
 * register a ConvTransDataListener on the model at that moment. Until the view asks for the data,
 * those listener fields are not set by this class. itemsById mirrors the list by id and is what
 * updatePlaying republishes. restoreCache posts straight to chatListLiveData, so getChatList must
 * have run first.
 */
package app.chat;

import android.text.TextUtils;

import ai.FreeTalkModelImpl;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.audio.JsonUtil;
import app.interp.binding.ActionHandler;
import app.manager.AppConfigHolder;
import com.selviro.ai.data.ChatListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat view model whose model runs in mode 1 when the app config's aiMode is set, and in
 * mode 0 otherwise. Items are also indexed by id, so one item's playing flag can change without
 * searching the list.
 */
public final class FreeTalkViewModel extends ViewModel {

    public final FreeTalkModelImpl cacheManager;
    public MutableLiveData chatListLiveData;
    public MutableLiveData loadingLiveData;
    public MutableLiveData emptyLiveData;
    public MutableLiveData errorLiveData;

    /**
     * Insertion-ordered, so the list rebuilt from its values keeps the order in which ids were
     * first put; a repeated id keeps its first position but holds the newer item.
     */
    public final Map itemsById = Collections.synchronizedMap(new LinkedHashMap());

    public FreeTalkViewModel() {
        FreeTalkModelImpl freeTalkModelImpl;
        if (AppConfigHolder.instance.aiMode) {
            freeTalkModelImpl = new FreeTalkModelImpl(1);
        } else {
            freeTalkModelImpl = new FreeTalkModelImpl(0);
        }
        this.cacheManager = freeTalkModelImpl;
    }

    @Override
    public final void onCleared() {
        // Both modes tear the model down the same way: stop its work, stop the timer, then shut
        // down its executor so it accepts no new tasks.
        switch (this.cacheManager.mode) {
            case 0:
                FreeTalkModelImpl manager = this.cacheManager;
                manager.stopAsync();
                manager.shutdownTimer();
                manager.executor.shutdown();
                // Only a null check: it throws if the text processor field is null.
                manager.textProcessor.getClass();
                return;
            default:
                FreeTalkModelImpl freeTalkModelImpl = this.cacheManager;
                freeTalkModelImpl.stopAsync();
                freeTalkModelImpl.shutdownTimer();
                freeTalkModelImpl.executor.shutdown();
                freeTalkModelImpl.textProcessor.getClass();
                return;
        }
    }

    public final void restoreCache() {
        ActionHandler actionHandler = ActionHandler.getInstance();
        String json = actionHandler.getStringPref("free_talk_cache", "");
        // With nothing stored, the list keeps whatever value it already has.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The stored list is posted whole, then indexed by id. Two items with the same id leave
        // one map entry, so a later updatePlaying can post fewer items than were restored.
        List<ChatListItem> list = (List) JsonUtil.fromJson(json, new ChatListTypeToken2().getType());
        this.chatListLiveData.postValue(list);
        Iterator<ChatListItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            ChatListItem chatListItem = iterator.next();
            String baseId = chatListItem.getId();
            this.itemsById.put(baseId, chatListItem);
        }
    }

    public final MutableLiveData getChatList() {
        if (this.chatListLiveData == null) {
            this.chatListLiveData = new MutableLiveData();
            // Installed as the model's rtasrCallback only on the first call, so repeat calls
            // return the same live data without registering again.
            ConvTransDataListener callback = new ConvTransDataListener(this, 2);
            FreeTalkModelImpl freeTalkModelImpl = this.cacheManager;
            switch (freeTalkModelImpl.mode) {
                case 0:
                    freeTalkModelImpl.rtasrCallback = callback;
                    break;
                default:
                    freeTalkModelImpl.rtasrCallback = callback;
                    break;
            }
        }
        return this.chatListLiveData;
    }

    public final MutableLiveData getLoadingLiveData() {
        if (this.loadingLiveData == null) {
            this.loadingLiveData = new MutableLiveData();
            // Same lazy pattern as getChatList, but the listener goes into the model's
            // altCallback.
            ConvTransDataListener doubleCallback = new ConvTransDataListener(this, 3);
            FreeTalkModelImpl freeTalkModelImpl = this.cacheManager;
            switch (freeTalkModelImpl.mode) {
                case 0:
                    freeTalkModelImpl.altCallback = doubleCallback;
                    break;
                default:
                    freeTalkModelImpl.altCallback = doubleCallback;
                    break;
            }
        }
        return this.loadingLiveData;
    }

    /**
     * Reads the recording flag from the model's stats holder, whichever mode is set.
     */
    public final boolean isReady() {
        boolean isReady;
        switch (this.cacheManager.mode) {
            case 0:
                isReady = this.cacheManager.statsHolder.recording;
                break;
            default:
                isReady = this.cacheManager.statsHolder.recording;
                break;
        }
        return isReady;
    }

    public final void saveCache() {
        // Goes through getChatList so the live data exists. An unset or empty list leaves the
        // previously stored cache untouched instead of overwriting it with an empty one.
        List<ChatListItem> chatItems = (List) getChatList().getValue();
        if (chatItems == null || chatItems.isEmpty()) {
            return;
        }
        ActionHandler.getInstance().putStringPref("free_talk_cache", JsonUtil.toJson(chatItems, new ChatListTypeToken2().getType()));
    }

    /**
     * Synchronized on the view model. An empty id, or one not in the map, changes nothing and
     * posts nothing. On a hit, all map values are copied into a fresh list, so observers receive a
     * new list object.
     */
    public final synchronized void updatePlaying(String id, boolean isPlaying) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ChatListItem chatListItem = (ChatListItem) this.itemsById.get(id);
        if (chatListItem != null) {
            chatListItem.setPlaying(isPlaying);
            this.chatListLiveData.postValue(new ArrayList(this.itemsById.values()));
        }
    }
}
