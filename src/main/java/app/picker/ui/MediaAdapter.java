/*
 * Grid adapter over a list of LocalMedia, with an optional camera cell in front when showCamera is
 * set. Each method that reads media maps adapter positions to media indexes by subtracting one
 * when the camera cell is shown. getItemViewType chooses a type from the mime type,
 * onCreateViewHolder picks layout and holder class by that type, and onBindViewHolder binds media
 * or sets a click on the camera cell.
 */
package app.picker.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.dallavio.audio.R;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.adapter.holder.AudioViewHolder;
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;
import com.luck.picture.lib.adapter.holder.CameraViewHolder;
import com.luck.picture.lib.adapter.holder.ImageViewHolder;
import com.luck.picture.lib.adapter.holder.VideoViewHolder;
import com.luck.picture.lib.config.SelectorConfig;

import java.util.ArrayList;

public final class MediaAdapter extends RecyclerView.Adapter {
    public Object context;
    public ArrayList media = new ArrayList();
    public Object listener;
    public final SelectorConfig selectorConfig;
    public boolean showCamera;

    public MediaAdapter(Context context, SelectorConfig config) {
        this.selectorConfig = config;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        boolean z = this.showCamera;
        ArrayList<LocalMedia> arrayList = this.media;
        if (z) {
            // The camera cell adds one row; e.g. three media give four items.
            return arrayList.size() + 1;
        }
        return arrayList.size();
    }

    /** View types: 1 camera, 2 image, 3 video, 4 audio. */
    @Override
    public final int getItemViewType(int position) {
        if (this.showCamera && position == 0) {
            return 1;
        }
        // E.g. with the camera shown, position 2 maps to media index 1; without it, to index 2.
        int pos = this.showCamera ? position - 1 : position;
        ArrayList<LocalMedia> arrayList = this.media;
        String mimeType = arrayList.get(pos).getMimeType();
        // Type 3 when c_2.S accepts the mime type, else 4 when c_2.N does, else 2; S is tested
        // first.
        return com.bumptech.glide.c_2.S(mimeType) ? 3 : com.bumptech.glide.c_2.N(mimeType) ? 4 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseRecyclerMediaHolder mediaHolder = (BaseRecyclerMediaHolder) holder;
        if (getItemViewType(position) != 1) {
            int i = this.showCamera ? position - 1 : position;
            // bindData gets the media index, not the adapter position, and every media holder is
            // given the same listener object.
            mediaHolder.bindData((LocalMedia) this.media.get(i), i);
            mediaHolder.setOnItemClickListener((PictureImageGridAdapter.OnItemClickListener) this.listener);
        } else {
            mediaHolder.itemView.setOnClickListener(new androidx.appcompat.app.b_2(7, this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        int layout;
        BaseRecyclerMediaHolder holder;
        if (type == 1) {
            layout = R.layout.ps_item_grid_camera;
        } else if (type != 3) {
            // Any type but 1, 3 and 4 gets the image layout, and below the ImageViewHolder, so
            // unknown types are shown as images.
            layout = type != 4 ? R.layout.ps_item_grid_image : R.layout.ps_item_grid_audio;
        } else {
            layout = R.layout.ps_item_grid_video;
        }
        View root = android.support.v4.media.c_2.e(viewGroup, layout, viewGroup, false);
        if (type != 1) {
            SelectorConfig config = this.selectorConfig;
            if (type != 3) {
                if (type != 4) {
                    holder = new ImageViewHolder(root, config);
                } else {
                    holder = new AudioViewHolder(root, config);
                }
            } else {
                holder = new VideoViewHolder(root, config);
            }
        } else {
            holder = new CameraViewHolder(root);
        }
        return holder;
    }
}
