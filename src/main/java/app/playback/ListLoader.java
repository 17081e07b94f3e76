package app.playback;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

/**
 * Implementations get a context, a raw list and a callback for the load result. It is
 * PictureSelector's compress engine: onStartCompress hands its list to loadItems.
 */
public interface ListLoader extends CompressFileEngine {
    public void loadItems(Context context, ArrayList list, OnKeyValueResultCallbackListener callback);

    @Override
    default void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        loadItems(context, source, call);
    }
}
