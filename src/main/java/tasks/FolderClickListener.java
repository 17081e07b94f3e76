package tasks;

import android.view.View;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnAlbumItemClickListener;

import app.picker.ui.MediaFolderAdapter;

/**
 * Click on one album-folder row: hands the row's position and folder to the adapter's album
 * listener, kept in its tag. Without a listener the click does nothing.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final MediaFolderAdapter adapter;
    public final int position;
    public final LocalMediaFolder folder;

    public FolderClickListener(MediaFolderAdapter adapter, int position, LocalMediaFolder folder) {
        this.adapter = adapter;
        this.position = position;
        this.folder = folder;
    }

    @Override
    public final void onClick(View view) {
        OnAlbumItemClickListener listener = (OnAlbumItemClickListener) adapter.tag;
        if (listener != null) {
            listener.onItemClick(position, folder);
        }
    }
}
