/*
 * Binds banner entries into card-wrapped image views for a banner carousel. onCreateHolder
 * inflates item_banner, finds its image view and wraps both in a CardImageBinding held by a
 * BannerViewHolder. onBindView then loads into that image view with Glide and a cross-fade, using
 * the entry's image string when it has one and its resource id otherwise. A null entry clears the
 * image view instead, so a recycled card does not keep an earlier banner.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dallavio.audio.R;
import com.dallavio.audio.data.response.BannerData;
import com.youth.banner.adapter.BannerAdapter;
import com.selviro.lib.util.StringUtil;

import java.util.List;

import app.device.binding.CardImageBinding;

public final class BannerImageAdapter extends BannerAdapter {
    @Override
    public final void onBindView(Object obj, Object obj2, int position, int size) {
        // The banner library passes the holder first and the data second as plain Objects, so both
        // casts fail with ClassCastException if another adapter's types reach here.
        BannerData bannerData = (BannerData) obj2;
        BannerViewHolder bannerViewHolder = (BannerViewHolder) obj;
        // Clearing through Glide also cancels any load still in flight for this view, so a late
        // response cannot fill the card after it was rebound to nothing.
        if (bannerData == null) {
            Glide.with(bannerViewHolder.itemView).clear(bannerViewHolder.binding.imageView);
            return;
        }
        // A null or empty image string falls back to the resource id, so an entry must carry at
        // least one of the two to show anything.
        if (StringUtil.isNullOrEmpty(bannerData.getImage())) {
            // Resource image: Glide's resource load applies the context theme and signs the request
            // with the app version and the night-mode bits, so light and dark variants are cached
            // apart.
            Glide.with(bannerViewHolder.itemView).load(bannerData.getImageId())
                    .transition(DrawableTransitionOptions.withCrossFade()).into(bannerViewHolder.binding.imageView);
            return;
        }
        // Remote or file image path: Glide resolves the string as a model and caches it by that
        // string.
        RequestBuilder imageBuilder = Glide.with(bannerViewHolder.itemView).load(bannerData.getImage());
        imageBuilder.transition(DrawableTransitionOptions.withCrossFade()).into(bannerViewHolder.binding.imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View view = android.support.v4.media.c_2.e(viewGroup, R.layout.item_banner, viewGroup, false);
        // Each required view is checked here so a layout that lacks it fails at once with a
        // readable error, rather than later at bind time.
        ImageView imageView = (ImageView) com.bumptech.glide.c_2.t(view, R.id.iv_banner_image);
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_banner_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires item_banner's root to be a CardView, since BannerViewHolder uses it as
        // the item view.
        CardImageBinding cardImageBinding = new CardImageBinding((CardView) view, imageView, 0);
        return new BannerViewHolder(cardImageBinding);
    }

    /**
     * The banner entries (BannerData) to show.
     */
    public BannerImageAdapter(List datas) {
        super(datas);
    }
}
