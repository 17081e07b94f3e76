/*
 * Adapter for the chat list. It pairs role-1 items (view type 2) with a play row and all other
 * roles (type 1) with a plain text row. sidIndexMap maps each item's sid to its position and is
 * rebuilt on every list submission. Play rows show either the play icon or the Lottie playing
 * animation according to item.isPlaying(), and their clicks reach chatHost through
 * AiChatItemClickListener.
 */
package app.ai.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.s3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.FeatureLog;
import app.carousel.CarouselDiffStrategy;
import app.dispatch.CallbackAdapter;
import app.ai.view.ComponentHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.dallavio.audio.R;
import com.selviro.ai.data.AIChatListItem;

import java.util.HashMap;
import java.util.List;

public final class AiChatListAdapter extends ListAdapter {
    /**
     * Assigned from outside and read on each click by AiChatItemClickListener; while it is null,
     * play and stop taps are ignored.
     */
    public CallbackAdapter chatHost;
    /**
     * Keys are sids and values are Integer positions in the current list. If two items share a
     * sid, the later position wins because put overwrites.
     */
    public final HashMap sidIndexMap;

    public AiChatListAdapter() {
        super(new CarouselDiffStrategy(4));
        this.sidIndexMap = new HashMap();
    }

    // Rebuilds the sid -> position index whenever the list changes
    @Override
    public final void onCurrentListChanged(List oldList, List newList) {
        // Null lists count as size 0, and these sizes are used only for the log line.
        int oldSize = oldList == null ? 0 : oldList.size();
        int newSize = newList == null ? 0 : newList.size();
        FeatureLog.logDebug("g", "onCurrentListChanged ----->previousSize:" + oldSize + "currentSize:" + newSize);
        // Every update rebuilds the map, so swapping 5 items for 5 others leaves no old sid
        // mapped.
        HashMap indexMap = this.sidIndexMap;
        indexMap.clear();
        // A null or empty new list leaves the map empty after the clear above.
        if (newList != null && !newList.isEmpty()) {
            for (int i = 0; i < newList.size(); i++) {
                indexMap.put(((AIChatListItem) newList.get(i)).getSid(), i);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Role 1 maps to type 2, the play row. Both onCreateViewHolder and onBindViewHolder branch
        // on 2, so these values must stay in step.
        return ((AIChatListItem) getItem(position)).getRole() != 1 ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        AIChatListItem item = (AIChatListItem) getItem(position);
        if (viewType == 2) {
            s3_2 binding = ((AiChatPlayViewHolder) holder).binding;
            ((TextView) binding.d).setText(item.getMsg());
            View playingView = (LottieAnimationView) binding.f;
            // Exactly one of the two views is visible: a playing item shows the animation,
            // otherwise the play icon shows. INVISIBLE, unlike GONE, keeps the hidden view's
            // space.
            playingView.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            ImageView playView = (ImageView) binding.e;
            playView.setVisibility(!item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            // Listeners are created on each bind so they carry this row's item; code 0 plays and
            // code 1 stops.
            playView.setOnClickListener(new AiChatItemClickListener(this, item, 0));
            playingView.setOnClickListener(new AiChatItemClickListener(this, item, 1));
        } else {
            ((TextView) ((ChatUserViewHolder) holder).binding.extra).setText(item.getMsg());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = android.support.v4.media.c_2.e(parent, R.layout.item_ai_chat_b, parent, false);
            // missingId is advanced before each lookup, so when one returns null the exception
            // names that id. For example, if fl_play is found but iv_play is null, the message
            // reports iv_play.
            int missingId = R.id.fl_play;
            FrameLayout playLayout = (FrameLayout) com.bumptech.glide.c_2.t(view, R.id.fl_play);
            if (playLayout != null) {
                missingId = R.id.iv_play;
                ImageView playView = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_play);
                if (playView != null) {
                    missingId = R.id.iv_playing;
                    LottieAnimationView playingView = (LottieAnimationView) com.bumptech.glide.c_2.t(view, R.id.iv_playing);
                    if (playingView != null) {
                        missingId = R.id.iv_role;
                        ImageView roleView = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_role);
                        if (roleView != null) {
                            missingId = R.id.linearLayout;
                            LinearLayout contentLayout = (LinearLayout) com.bumptech.glide.c_2.t(view, R.id.linearLayout);
                            if (contentLayout != null) {
                                missingId = R.id.tv_src;
                                TextView sourceView = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_src);
                                if (sourceView != null) {
                                    // The binding is built and a play holder returned only when
                                    // all six lookups succeed.
                                    s3_2 binding = new s3_2((ConstraintLayout) view, playLayout, playView, playingView, roleView, contentLayout, sourceView);
                                    return new AiChatPlayViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Every view type other than 2 gets the ComponentHolder chat item layout.
        ComponentHolder binding = ComponentHolder.inflateChatItem(LayoutInflater.from(parent.getContext()), parent);
        return new ChatUserViewHolder(binding);
    }
}
