package app.auth;

import androidx.lifecycle.Observer;

import com.dallavio.audio.ui.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the help videos the server returned; the list's rows open the player through this
 * observer's activity.
 */
public final class VideoListObserver implements Observer {
    public final VideoListActivity activity;

    public VideoListObserver(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List videos = (List) obj;
        if (videos == null) {
            return;
        }
        activity.adapter.items = new ArrayList(videos);
        activity.adapter.notifyDataSetChanged();
    }
}
