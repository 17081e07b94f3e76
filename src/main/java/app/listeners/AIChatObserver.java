/*
 * Receives LiveData values for the chat screen and, by the mode fixed at construction, casts each
 * value to one of four types. Mode 0 submits the whole message list to the adapter and schedules
 * the activity's speech runnable 100 ms later. Mode 1 takes reply text for speech. Mode 2 takes
 * one item whose play state changed and redraws only its row. Other modes take recognition data
 * and send the recognized text once recognition has finished.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.AIChatActivity;

import java.util.List;

import app.ai.holder.AiChatListAdapter;
import app.audio.FeatureLog;
import app.manager.AppConfigHolder;
import databinding.AIChatBinding;

/**
 * 数据观察者
 */
public final class AIChatObserver implements Observer {
    public final AIChatActivity activity;
    public final int mode;

    public AIChatObserver(AIChatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object type) {
        switch (mode) {
            case 0:
                List<AIChatListItem> chatLists = (List<AIChatListItem>) type;
                activity.adapter.submitList(chatLists);
                activity.mainHandler.postDelayed(activity.speechRunnable, 100);
                break;

            case 1:
                String text = (String) type;
                // The text is spoken only when autoPlay is on in the shared app config.
                if (AppConfigHolder.instance.autoPlay) {
                    activity.playTts(text);
                }
                break;

            case 2:
                AIChatListItem itemType = (AIChatListItem) type;
                AiChatListAdapter adapter = activity.adapter;
                String sid = itemType == null ? null : itemType.getSid();
                // An item without a sid can't be located, so a null item or an empty sid ends the
                // update.
                if (TextUtils.isEmpty(sid)) {
                    break;
                }
                List items = adapter.getCurrentList();
                if (items == null || items.isEmpty()) {
                    break;
                }
                // 先从位置表中查找，找不到时线性查找
                Integer position = (Integer) adapter.sidIndexMap.get(sid);
                // A missing or stale index falls back to scanning for the matching sid. For
                // example, index 7 in a list of 5 triggers the scan, and if no item matches,
                // position keeps its old value.
                if (position == null || position.intValue() < 0 || position.intValue() >= items.size()) {
                    FeatureLog.logDebug("g",
                            "updateItemPlayState ----->\u54c8\u5e0c\u8868\u6ca1\u6709\u627e\u5230\uff0c\u964d\u7ea7\u4f7f\u7528\u7ebf\u6027\u67e5\u627e");
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(((AIChatListItem) items.get(i)).getSid(), sid)) {
                            position = i;
                            break;
                        }
                    }
                }
                // The range is checked again because the scan may find nothing, and only an
                // in-range row is redrawn.
                if (position != null && position.intValue() >= 0 && position.intValue() < items.size()) {
                    adapter.notifyItemChanged(position.intValue());
                }
                break;

            default:
                // The input box shows every partial result, but only state 2 stops the ASR UI and
                // all players and then sends the final text.
                ASRData asr = (ASRData) type;
                ((AIChatBinding) activity.binding).etInput.setText(asr.getText());

                // recognize have finish
                if (asr.getState() == 2) {
                    activity.stopAsrUi();
                    activity.viewModel.stopAllPlayers();

                    String question = asr.getText();
                    activity.sendMessage(question);
                }
                break;
        }
    }
}
