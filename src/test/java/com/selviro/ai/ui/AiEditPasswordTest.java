/*
 * Robolectric tests of the password-change screen backed by a local MockWebServer. The happy path
 * queues two success replies, one for the code request and one for forgetPwd. It checks the
 * countdown that disables the code button after a 2 s clock advance, then submits the code and the
 * new password twice, and expects the screen to finish once the success tip is confirmed. The
 * second test shows that a failed code request reports failure and leaves the button enabled.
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

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiEditPasswordTest {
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
    public void codeCountsDownAndTheNewPasswordIsSent() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{}}"));
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{}}"));
        EditPasswordActivity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();

        activity.binding.tvUserId.setText("a@b.com");
        activity.binding.tvGetVcode.performClick();
        String form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // This screen asks for code type 2, where the email and phone screens send 3.
        assertTrue(form, form.contains("userName=a%40b.com") && form.contains("vcodeType=2"));
        Replies.waitForTip(() -> activity.tipDialog, activity.getString(R.string.get_vcode_success));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds after success the button stays disabled and shows a count ending in the
        // "second" string.
        assertFalse(activity.binding.tvGetVcode.isEnabled());
        assertTrue(activity.binding.tvGetVcode.getText().toString().endsWith(activity.getString(R.string.second)));
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.tvVcode.setText("1234");
        activity.binding.tvPassword.setText("secret12");
        activity.binding.tvPasswordAgain.setText("secret12");
        activity.binding.tvRetrievePassword.performClick();
        RecordedRequest change = server.takeRequest(5, TimeUnit.SECONDS);
        // The change uses the same forgetPwd endpoint as the retrieve-password screen.
        assertEquals("/index.php/home/account/forgetPwd", change.getPath());
        form = change.getBody().readUtf8();
        assertTrue(form, form.contains("userName=a%40b.com") && form.contains("vcode=1234"));
        Replies.waitForTip(() -> activity.tipDialog, activity.getString(R.string.modification_successful));
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success tip closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCodeRequestGivesTheButtonBack() throws Exception {
        // Both queued replies drop the connection at once; if the client retries once, the second
        // one is used up too, so no reply ever reaches it.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        EditPasswordActivity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();

        activity.binding.tvUserId.setText("a@b.com");
        activity.binding.tvGetVcode.performClick();
        Replies.waitForTip(() -> activity.tipDialog, activity.getString(R.string.get_vcode_failed));
        // After the failure tip, the code button is usable again, with no countdown left running.
        assertTrue(activity.binding.tvGetVcode.isEnabled());
    }
}
