/*
 * Declares callbacks for an image flow: reset, selection, a chosen result, and a resolved Uri with
 * its path.
 */
package ai;

import android.net.Uri;

import app.chat.RecordResultCallback;
import app.interp.binding.ActionHandler;

public interface ChatImageHandler {


    void clear();

    void onSelected(ActionHandler handler);

    void onChosen(RecordResultCallback handler);

    void onUriReady(Uri uri, String path);
}
