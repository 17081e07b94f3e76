/*
 * Robolectric test of the retrieve-password screen against a local MockWebServer that serves one
 * success reply. It fills in account, code and a matching new password, checks the forgetPwd form,
 * waits for the success tip, and expects the screen to finish once the tip is confirmed.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.manager.AppConfigHolder;
import app.remote.OriginalSoundClient;

import com.dallavio.audio.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiRetrievePasswordTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheAccountClientAtTheServer() throws Exception {
        server.start();
        AppConfigHolder.config.accountBaseUrl = server.url("/").toString();
        OriginalSoundClient.api = null;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void newPasswordIsSentWithTheCodeAndConfirmedThenTheScreenCloses() throws Exception {
        // One reply is enough, because this test never requests a code.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{}}"));
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();

        activity.binding.tvUserId.setText("a@b.com");
        activity.binding.tvVcode.setText("1234");
        activity.binding.tvPassword.setText("secret12");
        activity.binding.tvPasswordAgain.setText("secret12");
        activity.binding.tvRetrievePassword.performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/index.php/home/account/forgetPwd", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("userName=a%40b.com") && form.contains("vcode=1234"));
        // The new password must not appear anywhere in the form, in any field.
        assertFalse(form, form.contains("secret12"));
        String done = activity.getString(R.string.retrieve_password_success);
        // Waits up to 100 × 50 ms for the success message and for its dialog to exist, since the
        // OK button is looked up on getDialog() right after.
        for (int i = 0; i < 100 && (activity.tipDialog == null || !done.equals(activity.tipDialog.message)
                || activity.tipDialog.getDialog() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(done, activity.tipDialog.message);
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
