/*
 * Holder for an ActionHandler binding whose target field is cast to LinearLayout and used as the
 * item view; a target of another type throws ClassCastException.
 */
package app.ai.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.interp.binding.ActionHandler;

public final class ChatLinearViewHolder extends RecyclerView.ViewHolder {
    public final ActionHandler binding;

    public ChatLinearViewHolder(ActionHandler binding) {
        super((LinearLayout) binding.target);
        this.binding = binding;
    }
}
