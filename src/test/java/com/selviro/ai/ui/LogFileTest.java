package com.selviro.ai.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

        logs.findViewById(R.id.iv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(appLog.exists());
        assertTrue(remoteLog.exists());
    }
}
