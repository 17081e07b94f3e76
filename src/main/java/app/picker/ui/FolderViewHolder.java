/*
 * Holds the views of one album-folder row and applies the selector's album window style to them
 * once, when the holder is created. Each style value is applied only when set: nonzero for
 * background, select style and title color, and positive for title size, so zero leaves the
 * layout's own look.
 */
package app.picker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.style.AlbumWindowStyle;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView firstImage;
    public final TextView folderName;
    public final TextView selectTag;

    public FolderViewHolder(MediaFolderAdapter mediaFolderAdapter, View view) {
        super(view);
        this.firstImage = (ImageView) view.findViewById(R.id.first_image);
        this.folderName = (TextView) view.findViewById(R.id.tv_folder_name);
        this.selectTag = (TextView) view.findViewById(R.id.tv_select_tag);
        // The adapter's host must be a SelectorConfig, as in the adapter's folder-list mode; a
        // missing style falls back to a default AlbumWindowStyle instance.
        AlbumWindowStyle itemStyle = ((SelectorConfig) mediaFolderAdapter.host).selectorStyle.getAlbumWindowStyle();
        if (itemStyle == null) {
            itemStyle = new AlbumWindowStyle();
        }
        if (itemStyle.getAlbumAdapterItemBackground() != 0) {
            view.setBackgroundResource(itemStyle.getAlbumAdapterItemBackground());
        }
        if (itemStyle.getAlbumAdapterItemSelectStyle() != 0) {
            this.selectTag.setBackgroundResource(itemStyle.getAlbumAdapterItemSelectStyle());
        }
        if (itemStyle.getAlbumAdapterItemTitleColor() != 0) {
            this.folderName.setTextColor(itemStyle.getAlbumAdapterItemTitleColor());
        }
        if (itemStyle.getAlbumAdapterItemTitleSize() > 0) {
            this.folderName.setTextSize(itemStyle.getAlbumAdapterItemTitleSize());
        }
    }
}
