/*
 * Forwards a click on a chat item to the CallbackDispatcher held in the owning AiListAdapter's
 * payload field, passing the item to openImagePreview.
 */
package app.ai.holder;

import android.view.View;

import app.adapter.AiListAdapter;
import app.listeners.CallbackDispatcher;

import com.selviro.ai.data.AIChatListItem;

public final class AiChatClickListener implements View.OnClickListener {
    public final int action;
    public final AiListAdapter owner;
    public final AIChatListItem item;

    public AiChatClickListener(AiListAdapter owner, AIChatListItem item, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AIChatListItem item = this.item;
        AiListAdapter owner = this.owner;
        switch (action) {
            case 0:
                {
                    // payload is read and cast on each click, so whatever callback the adapter
                    // holds at that moment is used. A null payload makes the click do nothing, and
                    // a payload of another type throws ClassCastException.
                    CallbackDispatcher callback = (CallbackDispatcher) owner.payload;
                    if (callback != null) {
                        callback.openImagePreview(item);
                    }
                    return;
                }
            default:
                {
                    CallbackDispatcher callback = (CallbackDispatcher) owner.payload;
                    if (callback != null) {
                        callback.openImagePreview(item);
                    }
                    return;
                }
        }
    }
}
