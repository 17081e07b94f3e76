/*
 * Tests the login screen through the server, reply, request, dialogMessage and confirmDialog
 * members of AccountServerTest. The first test logs in with a phone number and checks the request
 * body prefix, the start of HomeActivity and the stored user_info. The second test covers a
 * refused email login, a malformed phone number and a login without agreement; the last two send
 * nothing to the server.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dallavio.audio.R;
import com.selviro.lib.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountServerTest {

    /** The login screen filled in, not yet sent. */
    static LoginActivity fill(String account, String password, boolean agreed) {
        // Each call builds and sets up a new activity, so one test can hold several login screens
        // at once.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.etPhoneEmail.setText(account);
        activity.binding.etPassword.setText(password);
        activity.binding.cbUserAgreeCheck.setChecked(agreed);
        return activity;
    }

    @Test
    public void phoneLoginOpensHomeAndKeepsTheUser() throws Exception {
        // The reply is queued before the click, so it is ready for the login request.
        reply("{\"errorCode\":0,\"data\":{\"uid\":\"7\",\"userName\":\"13800138000\",\"nickName\":\"Ann\"}}");
        LoginActivity activity = fill("13800138000", "abc12345", true);
        activity.binding.tvLogin.performClick();

        String body = request("/index.php/home/account/login");
        // A phone login sends loginType=1 and areaCode=86 ahead of the user name; only the prefix
        // is checked, which leaves the password's encoding out of this assertion.
        assertTrue(body, body.startsWith("loginType=1&areaCode=86&userName=13800138000&password="));
        // Login ends by finishing the screen; waiting on isFinishing comes before reading the
        // started intent.
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(com.bumptech.glide.e_2.k.z());
        assertEquals("Ann", com.bumptech.glide.e_2.k.t().getNickName());
        // The stored user_info preference must now contain the nickname, so the user is kept after
        // the screen closes.
        assertTrue(SpUtil.getInstance().getString("user_info", "").contains("Ann"));
    }

    @Test
    public void refusedOrInvalidLoginStaysOnTheScreen() throws Exception {
        com.bumptech.glide.e_2.k.A();
        // The server refuses: its reason is shown and nobody is logged in.
        reply("{\"errorCode\":1002,\"message\":\"wrong password\"}");
        LoginActivity activity = fill("ann@example.com", "abc12345", true);
        // Tapping tvEmail switches to email mode, so the account is sent URL-encoded, with @
        // becoming %40.
        activity.binding.tvEmail.performClick();
        activity.binding.tvLogin.performClick();
        assertTrue(request("/index.php/home/account/login").contains("userName=ann%40example.com"));
        dialogMessage();
        // After the refusal the screen stays open.
        assertTrue(!activity.isFinishing() && !com.bumptech.glide.e_2.k.z());
        confirmDialog();

        // A bad phone number, or no agreement, sends nothing.
        LoginActivity badPhone = fill("12345", "abc12345", true);
        badPhone.binding.tvLogin.performClick();
        assertEquals(badPhone.getString(R.string.please_input_correct_format_phone), dialogMessage());
        LoginActivity notAgreed = fill("13800138000", "abc12345", false);
        notAgreed.binding.tvLogin.performClick();
        assertNull(shadowOf(notAgreed).getNextStartedActivity());
        // takeRequest with a 200 ms limit returns null when nothing arrives, so this shows the
        // unagreed login sent no request.
        assertNull(server.takeRequest(200, java.util.concurrent.TimeUnit.MILLISECONDS));
    }
}
