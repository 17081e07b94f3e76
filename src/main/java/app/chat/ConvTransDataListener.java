package app.chat;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;
import java.util.Map;

import ai.DataCallback;
import ai.ResultCallback2;

/**
 * Feeds a translation chat view model from its recognizer. Kinds 0 and 1 serve ConvTransViewModel
 * (0 a recognition result, 1 the volume level), 2 and 3 FreeTalkViewModel, 4 and 5
 * VoiceTransCacheViewModel (the same). A result's tag is the speaking role and its sid
 * the item id, so the later result that carries the translation replaces the item in place.
 */
public final class ConvTransDataListener implements DataCallback, ResultCallback2 {
    public final Object target;
    public final int kind;

    public ConvTransDataListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0: {
                ConvTransViewModel viewModel = (ConvTransViewModel) target;
                synchronized (viewModel) {
                    put(viewModel.chatItems, viewModel.conversations, (RTASRData) result);
                }
                return;
            }
            case 1:
                ((ConvTransViewModel) target).transLiveData.postValue((Double) result);
                return;
            case 2: {
                FreeTalkViewModel viewModel = (FreeTalkViewModel) target;
                synchronized (viewModel) {
                    put(viewModel.itemsById, viewModel.getChatList(), (RTASRData) result);
                }
                return;
            }
            case 3:
                ((FreeTalkViewModel) target).getLoadingLiveData().postValue((Double) result);
                return;
            case 4: {
                VoiceTransCacheViewModel viewModel = (VoiceTransCacheViewModel) target;
                synchronized (viewModel) {
                    put(viewModel.chatItems, viewModel.chatListLiveData, (RTASRData) result);
                }
                return;
            }
            default:
                ((VoiceTransCacheViewModel) target).loadingLiveData.postValue((Double) result);
        }
    }

    @Override
    public final void onValue(Object result) {
        onResult(result);
    }

    /** A result with no id or no text is dropped. */
    private static void put(Map items, MutableLiveData liveData, RTASRData data) {
        if (data == null || data.getSid() == null || data.getData() == null || data.getData().isEmpty()) {
            return;
        }
        ChatListItem old = (ChatListItem) items.get(data.getSid());
        ChatListItem item = new ChatListItem(data.getSid(), Role.valueOf(data.getTag()), data.getData(),
                data.getTransData() == null ? "" : data.getTransData());
        if (old != null) {
            item.setPlaying(old.isPlaying());
        }
        items.put(data.getSid(), item);
        liveData.postValue(new ArrayList(items.values()));
    }
}
