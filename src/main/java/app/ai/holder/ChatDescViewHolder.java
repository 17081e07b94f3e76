/*
 * Holder that AiChatAdapter uses for both view types. getContentLayout() of the ActionHandler
 * binding is the item view, and binding.context is the TextView that receives the message.
 */
package app.ai.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.interp.binding.ActionHandler;

public final class ChatDescViewHolder extends RecyclerView.ViewHolder {
    public final ActionHandler binding;

    public ChatDescViewHolder(ActionHandler binding) {
        super(binding.getContentLayout());
        this.binding = binding;
    }
}
