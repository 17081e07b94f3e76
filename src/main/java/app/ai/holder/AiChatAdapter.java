/*
 * Shows chat items as single text rows whose color depends on the item's role. getItemViewType
 * maps role 1 to view type 2 and any other role to type 1. onCreateViewHolder inflates the same
 * ActionHandler layout for both types and differs only in the text color it sets, and
 * onBindViewHolder puts the item's message into that text. Item diffing goes to a
 * CarouselDiffStrategy built with 14.
 */
package app.ai.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselDiffStrategy;
import app.interp.binding.ActionHandler;

import com.dallavio.audio.R;
import com.selviro.ai.data.AIChatListItem;

public final class AiChatAdapter extends ListAdapter {
    public AiChatAdapter() {
        super(new CarouselDiffStrategy(14));
    }

    @Override
    public final int getItemViewType(int position) {
        // Role 1 gives type 2, and any other role (0, 3, ...) gives type 1; onCreateViewHolder
        // relies on this 2/1 split.
        return ((AIChatListItem) getItem(position)).getRole() != 1 ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        AIChatListItem item = (AIChatListItem) getItem(position);
        ((TextView) ((ChatDescViewHolder) holder).binding.context).setText(item.getMsg());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 (role 1) gets ai_primary_color, while every other type falls through to
        // ai_text_color below.
        if (viewType == 2) {
            ActionHandler binding = ActionHandler.inflate(LayoutInflater.from(parent.getContext()), parent);
            ((TextView) binding.context).setTextColor(parent.getContext().getColor(R.color.ai_primary_color));
            return new ChatDescViewHolder(binding);
        }
        ActionHandler binding = ActionHandler.inflate(LayoutInflater.from(parent.getContext()), parent);
        ((TextView) binding.context).setTextColor(parent.getContext().getColor(R.color.ai_text_color));
        return new ChatDescViewHolder(binding);
    }
}
