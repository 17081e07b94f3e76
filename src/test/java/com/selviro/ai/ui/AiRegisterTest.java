/*
 * Robolectric tests of registration against a local MockWebServer. The main test requests a code
 * from sendVerify, checks the button countdown, then registers with the code and matching
 * passwords. It finishes by logging in with the same password and comparing the encoded password
 * fields of the two forms. The second test shows that a malformed account and mismatched passwords
 * are both rejected in the confirm dialog without a request. waitForTip first waits for the HTTP
 * call to finish, then polls for the dialog.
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

import databinding.LoginBinding;
import databinding.RegisterBinding;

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
public class AiRegisterTest {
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
    public void codeIsSentWithCountdownThenTheAccountIsRegistered() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{}}"));
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{}}"));
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterBinding binding = (RegisterBinding) activity.binding;

        binding.tvUserId.setText("new@b.com");
        binding.tvGetVcode.performClick();
        RecordedRequest code = server.takeRequest(5, TimeUnit.SECONDS);
        // The code request here goes to sendVerify.
        assertEquals("/index.php/home/account/sendVerify", code.getPath());
        assertTrue(code.getBody().readUtf8().contains("userName=new%40b.com"));
        waitForTip(activity, activity.getString(R.string.get_vcode_success));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(binding.tvGetVcode.isEnabled());
        assertTrue(binding.tvGetVcode.getText().toString().endsWith(activity.getString(R.string.second)));
        activity.confirmDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        binding.tvVcode.setText("1234");
        binding.tvPassword.setText("secret12");
        binding.tvPasswordAgain.setText("secret12");
        binding.cbUserAgreeCheck.setChecked(true);
        binding.tvRegister.performClick();
        RecordedRequest register = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/index.php/home/account/register", register.getPath());
        String form = register.getBody().readUtf8();
        assertTrue(form, form.contains("userName=new%40b.com") && form.contains("vcode=1234"));
        // The plain password is not sent; the form carries it in some other encoding.
        assertFalse(form, form.contains("password=secret12"));
        waitForTip(activity, activity.getString(R.string.register_success));
        activity.confirmDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // The new account logs in with the password hashed alike.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{\"uid\":\"7\"}}"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding loginBinding = (LoginBinding) login.binding;
        loginBinding.tvUserId.setText("new@b.com");
        loginBinding.tvPassword.setText("secret12");
        loginBinding.cbUserAgreeCheck.setChecked(true);
        loginBinding.tvLogin.performClick();
        String loginForm = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // Equal password fields show that registration and login encode the same typed password
        // the same way.
        assertEquals(password(form), password(loginForm));
    }

    /**
     * Replaces the whole form with the value of its password field, such as "a=1&password=xyz&b=2"
     * giving "xyz". The greedy leading .* picks the last such field, and a form without one
     * matches nothing and comes back unchanged.
     */
    private static String password(String form) {
        return form.replaceAll("^.*(?:^|&)password=([^&]*).*$", "$1");
    }

    @Test
    public void badAccountOrMismatchedPasswordsSendNothing() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterBinding binding = (RegisterBinding) activity.binding;

        binding.tvUserId.setText("nobody");
        binding.tvGetVcode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This screen reports through confirmDialog, not tipDialog.
        assertEquals(activity.getString(R.string.email_format_error), activity.confirmDialog.message);
        activity.confirmDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        binding.tvUserId.setText("new@b.com");
        binding.tvVcode.setText("1234");
        binding.tvPassword.setText("secret12");
        binding.tvPasswordAgain.setText("secret13");
        binding.cbUserAgreeCheck.setChecked(true);
        binding.tvRegister.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Mismatched passwords are caught before anything is sent, even with a code and the
        // agreement checked.
        assertEquals(activity.getString(R.string.password_inconsistency), activity.confirmDialog.message);
        // Neither rejection sent a request.
        assertEquals(0, server.getRequestCount());
    }

    private static void waitForTip(RegisterActivity activity, String tip) throws InterruptedException {
        // The reply waits for the main thread, the only one that may touch the screen.
        Replies.awaitCalls(OriginalSoundClient.httpClient);
        // Right after the call finishes, the tip must not be shown yet, which proves it only
        // appears once the main looper runs; a dialog left from an earlier step with another
        // message is allowed.
        assertTrue(activity.confirmDialog == null || !tip.equals(activity.confirmDialog.message));
        Replies.waitForTip(() -> activity.confirmDialog, tip);
    }
}
