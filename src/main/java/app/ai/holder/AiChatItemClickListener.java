/*
 * Handles taps on the play controls of AiChatListAdapter rows. Action 0 asks the host
 * AIChatActivity to play the item's sid through playTts, and any other action stops playback
 * through the activity's viewModel. The host is read from the adapter's chatHost on each click, so
 * taps do nothing while it is null.
 */
package app.ai.holder;

import android.view.View;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;

import app.dispatch.CallbackAdapter;

public final class AiChatItemClickListener implements View.OnClickListener {
    public final int action;
    public final AiChatListAdapter owner;
    public final AIChatListItem item;

    public AiChatItemClickListener(AiChatListAdapter owner, AIChatListItem item, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AiChatListAdapter owner = this.owner;
        switch (action) {
            case 0:
                {
                    CallbackAdapter host = owner.chatHost;
                    if (host != null) {
                        // host.target must be an AIChatActivity; any other type throws
                        // ClassCastException here.
                        AIChatActivity activity = (AIChatActivity) host.target;
                        String sid = item.getSid();
                        activity.playTts(sid);
                    }
                    return;
                }
            default:
                {
                    CallbackAdapter host = owner.chatHost;
                    if (host != null) {
                        ((AIChatActivity) host.target).viewModel.stopPlay(null);
                    }
                    return;
                }
        }
    }
}
