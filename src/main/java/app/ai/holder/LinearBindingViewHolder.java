/*
 * Holder for a ComponentHolder binding whose payload field is cast to LinearLayout for the item
 * view; a payload of another type throws ClassCastException.
 */
package app.ai.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ai.view.ComponentHolder;

public final class LinearBindingViewHolder extends RecyclerView.ViewHolder {
    public final ComponentHolder binding;

    public LinearBindingViewHolder(ComponentHolder binding) {
        super((LinearLayout) binding.payload);
        this.binding = binding;
    }
}
