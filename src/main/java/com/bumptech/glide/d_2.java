package com.bumptech.glide;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Shared helpers under a shrunk name: the scan and camera permission sets, starting a screen,
 * saving a picture to the gallery, Room queries and the main and direct executors.
 */
public final class d_2 {
    /** Nearby-device permissions needed to scan above API 30. */
    public static final String[] f = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
    /** Location permissions needed to scan up to API 30. */
    public static final String[] g = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /** The camera permission of the picture picker. */
    public static final String[] i = {"android.permission.CAMERA"};

    private static final Executor MAIN_EXECUTOR = new Executor() {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private static final Executor DIRECT_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private d_2() {
    }

    public static void T(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Only an activity can start another one in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Copies the picture into the shared Pictures folder so the gallery shows it. A failure is
     * logged and leaves the gallery as it was.
     */
    public static void a(Context context, File file) {
        String name = file.getName();
        String extension = MimeTypeMap.getFileExtensionFromUrl(name);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "image/jpeg";
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    Log.e("d_2", "saveToGallery: no row for " + name);
                    return;
                }
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                } catch (IOException | RuntimeException e) {
                    resolver.delete(uri, null, null);
                    throw e;
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists() && !dir.mkdirs()) {
                    Log.e("d_2", "saveToGallery: cannot create " + dir);
                    return;
                }
                File target = new File(dir, name);
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = new java.io.FileOutputStream(target)) {
                    copy(in, out);
                }
                MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()},
                        new String[]{mimeType}, null);
            }
        } catch (IOException | RuntimeException e) {
            Log.e("d_2", "saveToGallery failed: " + file, e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (out == null) {
            throw new IOException("no output stream");
        }
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    public static Cursor c0(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }

    /** Runs tasks on the main thread. */
    public static Executor W() {
        return MAIN_EXECUTOR;
    }

    /** Runs tasks at once on the calling thread. */
    public static Executor B() {
        return DIRECT_EXECUTOR;
    }

    public static void R(Application application) {
        Utils.init(application);
    }

    /**
     * Checks that a lazily provided value is not null.
     */
    public static Object o(Object value) {
        if (value == null) {
            throw new NullPointerException("Provider returned null");
        }
        return value;
    }
}
