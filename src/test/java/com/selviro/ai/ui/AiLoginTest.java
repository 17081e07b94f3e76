/*
 * Robolectric tests of the login screen. The setup points the account client at a local
 * MockWebServer. One test logs in with email and password and expects AIHomeActivity to start.
 * Another drives invalid input, an unchecked agreement and the WeChat button, checking each
 * message and that no request is sent. The third taps the privacy link in the agreement text and
 * checks the WebActivity it opens. waitForNextActivity polls for the started screen because the
 * login reply arrives on another thread.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import app.manager.AppConfigHolder;
import app.remote.OriginalSoundClient;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;

import databinding.LoginBinding;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AiLoginTest {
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
    public void emailAndPasswordLogInAndOpenTheAiHome() throws Exception {
        // The nickName in this reply is what the last assertion reads back.
        server.enqueue(new MockResponse().setBody(
                "{\"errorCode\":0,\"data\":{\"uid\":\"7\",\"email\":\"a@b.com\",\"nickName\":\"Ann\"}}"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = (LoginBinding) activity.binding;

        binding.tvUserId.setText("a@b.com");
        binding.tvPassword.setText("secret1");
        binding.cbUserAgreeCheck.setChecked(true);
        binding.tvLogin.performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/index.php/home/account/login", request.getPath());
        String form = request.getBody().readUtf8();
        // An email login still sends loginType=1 and areaCode=86 along with the encoded account.
        assertTrue(form, form.contains("loginType=1") && form.contains("areaCode=86") && form.contains("userName=a%40b.com"));
        // The typed password must not appear as is in the form.
        assertFalse(form, form.contains("password=secret1"));
        Intent next = waitForNextActivity(activity);
        assertEquals(AIHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After login, c_2.j.z() must return true and c_2.j.u() must return the reply's nickname.
        assertTrue(c_2.j.z());
        assertEquals("Ann", c_2.j.u().getNickName());
    }

    @Test
    public void wrongInputUncheckedAgreementAndMissingWeChatAreReported() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = (LoginBinding) activity.binding;

        binding.tvUserId.setText("not-an-account");
        binding.tvPassword.setText("secret1");
        binding.tvLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A value that is neither an email nor a number is rejected in the tip dialog, before any
        // request.
        assertEquals(activity.getString(R.string.email_format_error), activity.tipDialog.message);

        binding.tvUserId.setText("13800000000");
        binding.tvLogin.performClick();
        // An 11-digit number passes the format check, so the unchecked agreement is the next thing
        // to fail, and it is reported by toast rather than dialog.
        assertEquals(activity.getString(R.string.agree_policy_tip), ShadowToast.getTextOfLatestToast());

        // The WeChat OpenSDK finds no WeChat app under Robolectric.
        binding.cbUserAgreeCheck.setChecked(true);
        binding.llWechat.performClick();
        assertEquals(activity.getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast());
        // None of the three rejected actions reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned agreement = (Spanned) ((LoginBinding) activity.binding).cbUserAgreeCheck.getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        // The first ClickableSpan in the agreement checkbox's text is taken to be the privacy
        // link.
        links[0].onClick(((LoginBinding) activity.binding).cbUserAgreeCheck);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals(activity.getString(R.string.ai_privacy_policy), page.binding.tvTitle.getText().toString());
        // The loaded page URL carries a lang query parameter.
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().contains("privacy?lang="));
    }

    /**
     * Runs up to 100 rounds, each idling the main looper and then sleeping 50 ms (about 5 s), and
     * returns the first started intent. On timeout it fails with the tip dialog's message, which
     * usually says why login did not go through.
     */
    private static Intent waitForNextActivity(LoginActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen started; tip: " + (activity.tipDialog == null ? null : activity.tipDialog.message));
    }
}
