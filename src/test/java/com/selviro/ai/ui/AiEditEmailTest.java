/*
 * Robolectric test of the email-change screen against a local MockWebServer that serves the
 * account API. Two success replies are queued: the verification-code request takes the first and
 * the editAccount change takes the second. Between the two calls, the test advances the main
 * looper's clock to check the code button's countdown, then dismisses the tip dialog that the
 * Replies helper waited for.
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

import databinding.EditEmailBinding;

import java.time.Duration;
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
public class AiEditEmailTest {
    private final MockWebServer server = new MockWebServer();

    /**
     * The server is started first so url() has a port, and the api is cleared after accountBaseUrl
     * changes so the client is not left pointing at another address.
     */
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
    public void codeToTheNewEmailCountsDownAndTheChangeIsSent() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{}}"));
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{}}"));
        EditEmailActivity activity = Robolectric.buildActivity(EditEmailActivity.class).setup().get();
        EditEmailBinding binding = (EditEmailBinding) activity.binding;

        binding.tvUserId.setText("new@b.com");
        binding.tvGetVcode.performClick();
        RecordedRequest code = server.takeRequest(5, TimeUnit.SECONDS);
        String form = code.getBody().readUtf8();
        // The form is URL-encoded, so '@' arrives as %40; this screen asks for code type 3.
        assertTrue(form, form.contains("userName=new%40b.com") && form.contains("vcodeType=3"));
        Replies.waitForTip(() -> activity.tipDialog, activity.getString(R.string.get_vcode_success));
        // idleFor only moves Robolectric's clock, so the 2 s and 60 s steps take no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(binding.tvGetVcode.isEnabled());
        assertTrue(binding.tvGetVcode.getText().toString().endsWith(activity.getString(R.string.second)));
        // After 62 s in all, the button must be enabled again, so the countdown has to end within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(binding.tvGetVcode.isEnabled());
        // The success tip is closed before the change is submitted.
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        binding.tvVcode.setText("5678");
        binding.tvChange.performClick();
        RecordedRequest change = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/index.php/home/user/editAccount", change.getPath());
        form = change.getBody().readUtf8();
        assertTrue(form, form.contains("userName=new%40b.com") && form.contains("vcode=5678"));
        // The same success tip text follows the change request.
        Replies.waitForTip(() -> activity.tipDialog, activity.getString(R.string.modification_successful));
    }
}
