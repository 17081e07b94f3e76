// Library-copy code of b_2 (PictureSelector, StarrySky, Material Components text appearance), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package com.google.android.material.internal;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Each method casts the shared target to the type it expects and acts on it, so target must hold
 * the matching object before a call or the cast fails.
 */
public final class b_2LibraryCopy {

    public Object target;

    @Override
    public final void onStatusChanged() {
        va.StatusCallback callback = ((tasks.PlayerController) target).statusCallback;
        // A missing callback makes the status change a no-op.
        if (callback != null) {
            callback.onStatusChanged();
        }
    }

    @Override
    public final void attachUploadUrl(String id, String url) {
        // A null or empty id returns before any lookup.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ob.MediaProcessor processor = (ob.MediaProcessor) target;
        LocalMedia media = (LocalMedia) ((ConcurrentHashMap) processor.pendingMedia).get(id);
        if (media != null) {
            // An existing non-empty i is kept; url fills it only when empty.
            if (TextUtils.isEmpty(media.i)) {
                media.i = url;
            }
            // With useResultPath set, d takes url and A records whether url is non-empty; the
            // entry is then removed, so each id is applied once.
            if (((media.SelectorConfig) processor.config).options.useResultPath) {
                media.d = url;
                media.A = !TextUtils.isEmpty(url);
            }
            ((ConcurrentHashMap) processor.pendingMedia).remove(id);
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        c_2 holder = (c_2) target;
        // h(false) runs only when k returns true.
        if (holder.k(typeface)) {
            holder.h(false);
        }
    }
}
