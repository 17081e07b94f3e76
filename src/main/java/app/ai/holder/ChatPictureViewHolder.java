/*
 * Holder for a p_2 binding that hands binding.j() to ViewHolder as the item view it recycles.
 */
package app.ai.holder;

import android.support.v4.media.p_2;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatPictureViewHolder extends RecyclerView.ViewHolder {
    public final p_2 binding;

    public ChatPictureViewHolder(p_2 binding) {
        super(binding.j());
        this.binding = binding;
    }
}
