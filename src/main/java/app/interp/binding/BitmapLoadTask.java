package app.interp.binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.imaging.BitmapCallback;

/**
 * Downloads and decodes the bitmap at a URL off the main thread, keeps it in the cache under the
 * URL and hands it to the callback on the main thread. A failed load reaches the callback as null
 * and is not cached.
 */
public final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final String url;
    public final BitmapCallback callback;
    public final BitmapLruCache cache;

    public BitmapLoadTask(String url, BitmapCallback callback, BitmapLruCache cache) {
        this.url = url;
        this.callback = callback;
        this.cache = cache;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                Log.e("BitmapLoadTask", "load " + url + " code " + connection.getResponseCode());
                return null;
            }
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null) {
                // Both slots of an entry hold the decoded bitmap; the cache sizes the entry by them.
                cache.put(url, new Bitmap[]{bitmap, bitmap});
            }
            return bitmap;
        } catch (IOException | IllegalArgumentException e) {
            Log.e("BitmapLoadTask", "load " + url + " error " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        callback.onBitmapLoaded(bitmap);
    }
}
