/*
 * Streams an HTTP response body into a file under the app's files/download folder. It reports
 * start, percent progress, finish or failure to a DownloadListener. saveNetworkFile hands the work
 * to a new thread; download does it on the caller's thread.
 */
package com.selviro.lib.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import af.s0_2;
import ai.BackgroundTask;
import mapping.ApiResponse;
import okhttp3.ResponseBody;

/**
 * Saves a downloaded response body to a file under the app's files, reporting progress.
 */
public final class DownloadUtil {

    private static final String DIR = "download";

    private DownloadUtil() {
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(File file);

        void onFailure();
    }

    /**
     * Writes the body of response on a background thread to the file named by the last part of
     * name (a file name or a URL).
     */
    public static void saveNetworkFile(String name, ApiResponse<?> response, DownloadListener listener) {
        // Each call starts its own thread; the raw response is wrapped in s0_2 before it is handed
        // over.
        new Thread(new BackgroundTask(name, listener, new s0_2<>(response.response)), "DownloadUtil").start();
    }

    /**
     * Writes the body of response to the file for name on the calling thread.
     */
    public static void download(String name, DownloadListener listener, s0_2<?> response) {
        // instanceof also rejects a null body. This failure comes before onStart, so onFailure can
        // arrive without any onStart.
        if (!(response.b instanceof ResponseBody)) {
            LogUtil.error("DownloadUtil", "download no body, code " + response.response.code());
            listener.onFailure();
            return;
        }
        ResponseBody body = (ResponseBody) response.b;
        File dir = new File(ContextUtil.getAppContext().getFilesDir(), DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            listener.onFailure();
            return;
        }
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        // A name ending in a slash leaves nothing, hence the fallback name; an existing file with
        // the same name is overwritten.
        File file = new File(dir, fileName.isEmpty() ? "download.bin" : fileName);
        listener.onStart();
        // contentLength is -1 when the size is unknown, and then no progress is reported at all.
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long sum = 0;
            int lastProgress = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                if (total > 0) {
                    // The multiplication is done in long to avoid int overflow on large files: 512
                    // KiB out of 2 MiB gives 25.
                    int progress = (int) (sum * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.error("DownloadUtil", "download error = " + e.getMessage());
            listener.onFailure();
            // Any partly written file stays on disk, and onFinish is skipped.
            return;
        }
        LogUtil.info("DownloadUtil", "download file size = " + file.length());
        listener.onFinish(file);
    }
}
