/*
 * Backs two RecyclerView lists, selected by the constructor used: with a SelectorConfig it shows
 * album folders, with a Context it shows video thumbnails. mode decides in every method which
 * holder is built and how items is read, and host is cast to SelectorConfig or Context to match.
 * In folder mode each row shows the folder's cover, name, count and selected state and routes taps
 * to FolderClickListener; in video mode each card loads an image through Glide and routes taps to
 * ActionClickListener.
 */
package app.picker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionClickListener;
import app.adapter.BindingViewHolder;
import app.device.binding.CardImageBinding;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.dallavio.audio.R;
import com.dallavio.audio.data.VideoInfo;

import com.luck.picture.lib.config.SelectorConfig;

import java.util.ArrayList;
import java.util.List;

import tasks.FolderClickListener;

/** Mode 0 lists album folders, mode 1 lists video thumbnails. */
public final class MediaFolderAdapter extends RecyclerView.Adapter {
    public Object tag;
    public final int mode;
    public ArrayList items;
    /**
     * SelectorConfig in mode 0, Context in mode 1; FolderViewHolder also reads it as a
     * SelectorConfig.
     */
    public final Object host;

    public MediaFolderAdapter(SelectorConfig config) {
        super();
        // items is not set here, unlike in the Context constructor.
        this.mode = 0;
        this.host = config;
    }

    public MediaFolderAdapter(Context context) {
        super();
        this.mode = 1;
        this.items = new ArrayList<>();
        this.host = context;
    }

    /**
     * A null items yields a new empty list that is not stored, so adding to it leaves the adapter
     * unchanged.
     */
    public final List getItems() {
        List res = this.items;
        if (res == null) {
            res = new ArrayList<>();
        }
        return res;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                ArrayList m = this.items;
                // A null items counts as zero rows here.
                return m == null ? 0 : m.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.mode;
        Object obj = this.host;
        switch (type) {
            case 0:
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                LocalMediaFolder folder = (LocalMediaFolder) this.items.get(position);
                String folderName = folder.getFolderName();
                int imageNum = folder.getFolderTotalNum();
                String firstImagePath = folder.getFirstImagePath();
                boolean isSelectedMedia = folder.isSelectTag();
                TextView textView = folderViewHolder.selectTag;
                // INVISIBLE keeps the tag's space so the row layout does not shift between folders.
                textView.setVisibility(isSelectedMedia ? View.VISIBLE : View.INVISIBLE);
                LocalMediaFolder selectedFolder = ((SelectorConfig) obj).currentLocalMediaFolder;
                // A row is selected when its bucket id equals that of the config's current folder;
                // with no current folder, no row is selected.
                folderViewHolder.itemView.setSelected(selectedFolder != null && folder.getBucketId() == selectedFolder.getBucketId());
                // When c_2.N accepts the folder's first mime type a fixed placeholder is shown;
                // otherwise the cover is loaded only if an image engine is configured.
                if (com.bumptech.glide.c_2.N(folder.getFirstMimeType())) {
                    folderViewHolder.firstImage.setImageResource(R.drawable.ps_audio_placeholder);
                } else if (((SelectorConfig) obj).imageEngine != null) {
                    ((SelectorConfig) obj).imageEngine.loadAlbumCover(folderViewHolder.itemView.getContext(), firstImagePath, folderViewHolder.firstImage);
                }
                Context context = folderViewHolder.itemView.getContext();
                // Folder name and total count are formatted into the ps_camera_roll_num string.
                String str = context.getString(R.string.ps_camera_roll_num, folderName, Integer.valueOf(imageNum));
                folderViewHolder.folderName.setText(str);
                // The click handler receives this row's position and folder.
                folderViewHolder.itemView.setOnClickListener(new FolderClickListener(this, position, folder));
                return;
            default:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                VideoInfo videoInfo = (VideoInfo) this.items.get(position);
                com.bumptech.glide.Glide.with((Context) obj).load(videoInfo.getImage()).into(bindingViewHolder.binding.imageView);
                bindingViewHolder.binding.cardView.setOnClickListener(new ActionClickListener(this, videoInfo, 4));
                return;
        }
    }

    /**
     * The second parameter is RecyclerView's view type, not a position; it is ignored and mode
     * alone picks the holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        int mType = this.mode;
        Object obj = this.host;
        switch (mType) {
            case 0:
                View folderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ps_album_folder_item, viewGroup, false);
                viewGroup.getContext();
                return new FolderViewHolder(this, folderView);
            default:
                // Video rows inflate with the host Context, folder rows with the parent's context.
                View videoView = LayoutInflater.from((Context) obj).inflate(R.layout.item_video, viewGroup, false);
                int i = R.id.iv_video;
                ImageView imageView = (ImageView) com.bumptech.glide.c_2.t(videoView, i);
                // A missing iv_video view fails at once with its resource name in the message
                // rather than binding a null image view.
                if (imageView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(videoView.getResources().getResourceName(i)));
                }
                CardImageBinding cardImageBinding = new CardImageBinding((CardView) videoView, imageView, 1);
                return new BindingViewHolder(cardImageBinding);
        }
    }
}
