/*
 * Dispatches callbacks by casting the shared target field to the type each callback expects.
 * takePhoto picks a capture destination and launches the camera; onPermissionDenied and
 * onActivityResult feed picker fragments; onCancel forwards a popup dismissal; onDataChanged and
 * onPrepared report to a DialogCallback's callback; transactParcel sends telemetry over a binder
 * and completes a pending task. No method checks target's type, so target must be set to the
 * matching object before its callback runs, or a ClassCastException results. The tag field is not
 * read by these methods.
 */
package app.dispatch;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.android.gms.common.internal.TelemetryData;
import com.luck.picture.lib.entity.LocalMedia;

import app.device.AppContext;
import media.source.SequentialLoader;
import remote.ApiClient;
import album.DismissListener;
import album.SystemAlbumFragment;
import binder.ServiceProxy;
import dates.DateText;
import media.source.TrackSet;
import media.source.TrackSetArray;
import naming.TimeFormatter;
import picker.PickerBaseFragment;
import picker.config.PickerConfig;
import pickerutil.PickerUtils;
import popup.SelectorPopup;
import tasks.PendingTask;
import tasks.TaskSource;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import java.io.File;
import java.util.List;

/**
 * Library code that the shrinker merged into CallbackAdapter and that no caller of the app reaches:
 * PictureSelector's camera, permission, system-album and popup callbacks for its own fragments,
 * ExoPlayer's HLS period callbacks and Play services' telemetry call. Each reads that library's
 * hidden internals (protected fragment members, private period fields, obfuscated binder
 * classes), so this copy stays out of the build; the app uses the libraries themselves.
 */
final class CallbackAdapterLibraryCopy {
    public int tag;
    /**
     * Receiver for every callback; each method casts it to its own type (picker fragment,
     * SelectorPopup, DialogCallback or TelemetryData), so one instance serves one callback kind
     * only.
     */
    public Object target;

    @Override
    public final void takePhoto() {
        PickerBaseFragment fragment = (PickerBaseFragment) target;
        // Nothing happens when PickerUtils reports the object from j() as destroyed, so no intent
        // is started for it.
        if (!PickerUtils.isDestroyed(fragment.j())) {
            fragment.hidePermissionExplain();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // resolveActivity returns null when no installed app handles the capture action; then
            // nothing is launched and cameraPath keeps its old value.
            if (intent.resolveActivity(fragment.j().getPackageManager()) != null) {
                fragment.f0();
                Context context = fragment.f0();
                PickerConfig config = fragment.config;
                String fileName;
                // An empty configured name stays empty, and a generated name is used later.
                // onlyCamera uses the name as given. Otherwise a millisecond timestamp prefix
                // keeps repeated captures distinct, e.g. photo.jpg becomes <millis>_photo.jpg.
                if (TextUtils.isEmpty(config.cameraFileName)) {
                    fileName = "";
                } else if (config.onlyCamera) {
                    fileName = config.cameraFileName;
                } else {
                    fileName = System.currentTimeMillis() + "_" + config.cameraFileName;
                }
                Uri uri;
                // On Q and later with no cameraDir, the photo is registered in MediaStore and the
                // returned content Uri is the destination; otherwise a real file is created and
                // exposed through FileProvider.
                if (AppContext.isAtLeastQ() && TextUtils.isEmpty(config.cameraDir)) {
                    String mimeType = config.imageMimeType;
                    Context applicationContext = context.getApplicationContext();
                    Uri[] uris = {null};
                    String storageState = Environment.getExternalStorageState();
                    String dateTaken = DateText.format(System.currentTimeMillis());
                    ContentValues values = new ContentValues(3);
                    // A generated IMG_ name is used when the name is empty or has no dot;
                    // otherwise the part from the last dot is removed, e.g. photo.jpg becomes
                    // photo.
                    if (TextUtils.isEmpty(fileName)) {
                        values.put("_display_name", TimeFormatter.createName("IMG_"));
                    } else if (fileName.lastIndexOf(".") == -1) {
                        values.put("_display_name", TimeFormatter.createName("IMG_"));
                    } else {
                        values.put("_display_name", fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), ""));
                    }
                    // An empty or video MIME type falls back to image/jpeg, because the capture
                    // action produces an image.
                    values.put("mime_type", TextUtils.isEmpty(mimeType) || mimeType.startsWith("video") ? "image/jpeg" : mimeType);
                    if (AppContext.isAtLeastQ()) {
                        values.put("datetaken", dateTaken);
                        values.put("relative_path", "DCIM/Camera");
                    }
                    // Mounted external storage selects the external images collection; any other
                    // state falls back to the internal one.
                    if (storageState.equals("mounted")) {
                        uris[0] = applicationContext.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        uris[0] = applicationContext.getContentResolver()
                                .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                    }
                    uri = uris[0];
                    // insert can return null; cameraPath then becomes empty and the launch below
                    // is skipped.
                    config.cameraPath = uri != null ? uri.toString() : "";
                } else {
                    File file = PickerUtils.createCameraFile(context, fileName, config.imageFormat, 1, config.cameraDir);
                    config.cameraPath = file.getAbsolutePath();
                    // The authority is the package name plus .luckProvider; getUriForFile throws
                    // if no provider with that authority is declared.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", file);
                }
                if (uri != null) {
                    // The output extra makes the camera write the full image to uri; request code
                    // 909 is what the fragment's result callback will receive.
                    intent.putExtra("output", uri);
                    fragment.startActivityForResult(intent, 909);
                }
            }
        }
    }

    @Override
    public final void onPermissionDenied() {
        ((PickerBaseFragment) target).handlePermissionDenied(com.bumptech.glide.d_2.i);
    }

    @Override
    public final void onActivityResult(Object result) {
        List list = (List) result;
        // A null or empty list routes to onEmptyResult. Otherwise each Uri becomes a LocalMedia
        // appended to config.selectedResult, and dispatchSelectResult runs once after all are
        // added.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                PickerBaseFragment fragment = (SystemAlbumFragment) target;
                String uriString = ((Uri) list.get(i)).toString();
                LocalMedia localMedia = fragment.buildLocalMedia(uriString);
                localMedia.b = AppContext.isAtLeastQ() ? localMedia.b : localMedia.c;
                fragment.config.selectedResult.add(localMedia);
            }
            PickerBaseFragment fragment2 = (SystemAlbumFragment) target;
            fragment2.dispatchSelectResult();
        } else {
            ((SystemAlbumFragment) target).onEmptyResult();
        }
    }

    @Override
    public final void onCancel() {
        DismissListener listener = ((SelectorPopup) target).dismissListener;
        // dismissListener is optional; with none set, cancelling does nothing.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final void onDataChanged(SequentialLoader loader) {
        DialogCallback period = (DialogCallback) target;
        period.callback.onDataChanged(period);
    }

    @Override
    public final void transactParcel(ApiClient apiClient, Object obj) {
        // Any failure, including the checked RemoteException from transact, is rethrown unchanged
        // through sneakyThrow, so the method needs no throws clause.
        try {
            ApiClient client = (TelemetryClient) apiClient;
            TaskSource taskSource = (TaskSource) obj;
            ServiceProxy proxy = (TelemetryService) client.getServiceInterface();
            Parcelable data = (TelemetryData) target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            // The leading int 0 or 1 tells the receiver whether a parcelable follows, the usual
            // AIDL layout for a nullable argument.
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with flag 1 (FLAG_ONEWAY) returns without waiting, so no
                // reply parcel is passed; the finally recycles the parcel even if transact throws.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            PendingTask task = taskSource.task;
            // The task is completed only after a successful send: it is checked and marked
            // complete with a null result under its lock, and the queued listeners are flushed
            // after the lock is released.
            synchronized (task.lock) {
                task.checkNotComplete();
                task.complete = true;
                task.result = null;
            }
            task.listenerQueue.flush(task);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void onPrepared() {
        DialogCallback period = (DialogCallback) target;
        // Only the call that brings pendingPrepareCount down to zero builds the track list; e.g.
        // with a count of 3, the first two calls return early.
        if (--period.pendingPrepareCount > 0) {
            return;
        }
        // Two passes are made: the first sums group counts to size the array, and the second
        // copies groups in wrapper order. For example, wrappers with 2 and 1 groups fill indices
        // 0–1 and then 2.
        int totalTrackCount = 0;
        for (StreamWrapper wrapper : period.wrappers) {
            wrapper.checkPrepared();
            totalTrackCount += wrapper.trackGroups.length;
        }
        TrackSet[] trackSets = new TrackSet[totalTrackCount];
        int index = 0;
        for (StreamWrapper wrapper : period.wrappers) {
            wrapper.checkPrepared();
            int count = wrapper.trackGroups.length;
            for (int j = 0; j < count; j++) {
                wrapper.checkPrepared();
                trackSets[index] = wrapper.trackGroups.get(j);
                index++;
            }
        }
        period.trackGroups = new TrackSetArray(trackSets);
        // The callback runs only after trackGroups is assigned, so it can read the combined
        // groups.
        period.callback.onPeriodPrepared(period);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
