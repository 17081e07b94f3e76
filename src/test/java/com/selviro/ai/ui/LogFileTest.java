/*
 * Checks the log-file screen against real files in the log directory. Files ending in app.log are
 * listed and those ending in remote.log are not. The clear button deletes only the listed kind,
 * and tapping a row shares the file through a chooser. Each test creates its files before building
 * the activity, and the list is checked with no waiting, so the directory has been read by the end
 * of setup.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.FeatureLog;

import com.dallavio.audio.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

    @Test
    public void listsAppLogsWithoutRemoteOnesAndClearDeletesThem() throws Exception {
        File dir = new File(FeatureLog.getLogDir());
        dir.mkdirs();
        File appLog = new File(dir, "YS_APP_2026_01_02_app.log");
        File remoteLog = new File(dir, "YS_APP_2026_01_02_remote.log");
        assertTrue(appLog.createNewFile() && remoteLog.createNewFile());

        LogFileActivity logs = Robolectric.buildActivity(LogFileActivity.class).setup().get();
        List<File> shown = (List<File>) logs.logAdapter.getCurrentList();
        assertTrue(shown.contains(appLog));
        assertFalse(shown.contains(remoteLog));

        // Clear removes the app log but leaves the remote log, which was never listed.
        logs.findViewById(R.id.iv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(appLog.exists());
        assertTrue(remoteLog.exists());
    }

    @Test
    public void tappedLogIsSharedThroughTheFileProvider() throws Exception {
        FeatureLog.logDir = null;
        File dir = new File(FeatureLog.getLogDir());
        dir.mkdirs();
        File appLog = new File(dir, "YS_APP_2026_01_03_app.log");
        assertTrue(appLog.createNewFile());

        LogFileActivity logs = Robolectric.buildActivity(LogFileActivity.class).setup().get();
        RecyclerView list = logs.findViewById(R.id.recycler_view);
        // A RecyclerView creates no view holders until it is measured and laid out. A 1080 × 1920
        // pass is therefore forced before looking up the row to tap.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(logs.logAdapter.getCurrentList().indexOf(appLog)).itemView.performClick();

        Intent chooser = shadowOf(logs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent. Its stream extra is a content URI built from the
        // provider's authority, a log path segment and the file's name.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.dallavio.audio.provider/log/YS_APP_2026_01_03_app.log", uri.toString());
    }
}
