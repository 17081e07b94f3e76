/*
 * Tests the e-mail, phone and password edit screens against the base class's mock server, checking
 * each request's path and form body and the message dialog that follows. Before each test, a
 * logged-in user with uid 7 is stored. The e-mail test goes on through the profile reload to a
 * login with the new address. Another test recreates the phone screen while a tip is showing and
 * checks the tip closes two seconds later without a crash.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallavio.audio.R;
import com.selviro.lib.util.SpUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditAccountTest extends AccountServerTest {

    @Before
    public void loggedInAsAnn() {
        // The stored profile's uid 7 is what the later getOtherinfo request carries.
        SpUtil.getInstance().putBoolean("is_login", true);
        SpUtil.getInstance().putString("user_info", "{\"uid\":\"7\",\"email\":\"ann@example.com\"}");
        com.bumptech.glide.e_2.k.y();
    }

    @Test
    public void emailChangeWithCodeIsSent() throws Exception {
        // The profile screen is set up, then paused and stopped, as it would be under the edit
        // screen; it is restarted later to show the reloaded profile.
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup().pause().stop();
        EditEmailActivity activity = Robolectric.buildActivity(EditEmailActivity.class).setup().get();
        activity.binding.etPhoneEmail.setText("bob@example.com");
        reply("{\"errorCode\":0}");
        activity.binding.tvGetVcode.performClick();
        // The address is URL-encoded, so "@" is sent as "%40". Only the start of the body is
        // compared, because the lang value comes after it.
        assertTrue(request("/index.php/home/account/sendVerify").startsWith("areaCode=86&userName=bob%40example.com&vcodeType=3&lang="));
        assertEquals(activity.getString(R.string.get_vcode_success), dialogMessage());
        // After a successful send, the get-code button stays disabled.
        assertFalse(activity.binding.tvGetVcode.isEnabled());
        // The tip closes itself after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity.binding.etVcode.setText("4321");
        // The two replies are used in order: the first answers editAccount and the second answers
        // the getOtherinfo profile reload.
        reply("{\"errorCode\":0}");
        reply("{\"errorCode\":0,\"data\":{\"userInfo\":{\"uid\":\"7\",\"email\":\"bob@example.com\"}}}");
        activity.binding.tvConfirm.performClick();
        // An e-mail change sends an empty areaCode, while the phone change below sends 86.
        assertEquals("areaCode=&userName=bob%40example.com&vcode=4321", request("/index.php/home/user/editAccount"));
        assertEquals(activity.getString(R.string.modification_successful), dialogMessage());
        // The profile is reloaded: the stored one and the profile screen show the new e-mail.
        assertEquals("uid=7", request("/index.php/home/user/getOtherinfo"));
        // Waits until the reloaded profile with the new address has been written into user_info.
        waitUntil(() -> SpUtil.getInstance().getString("user_info", "").contains("bob@example.com"));
        // Brings the stopped profile screen back through restart, start and resume, after which it
        // must show the new e-mail.
        profile.restart().start().resume();
        assertEquals("bob@example.com", profile.get().binding.tvEmail.getText().toString());

        // The new e-mail logs in, on the login screen's E-mail tab.
        LoginActivity login = LoginTest.fill("bob@example.com", "abc12345", true);
        // Switches the login screen to the E-mail tab before logging in.
        login.binding.tvEmail.performClick();
        reply("{\"errorCode\":0,\"data\":{\"uid\":\"7\",\"email\":\"bob@example.com\"}}");
        login.binding.tvLogin.performClick();
        // Only the userName field is checked, bounded by "&" on both sides.
        assertTrue(request("/index.php/home/account/login").contains("&userName=bob%40example.com&"));
        waitUntil(login::isFinishing);
        // A successful login finishes the login screen and starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneChangeWithCodeIsSent() throws Exception {
        EditPhoneActivity activity = Robolectric.buildActivity(EditPhoneActivity.class).setup().get();
        activity.binding.etPhoneEmail.setText("13900139000");
        reply("{\"errorCode\":0}");
        activity.binding.tvGetVcode.performClick();
        assertTrue(request("/index.php/home/account/sendVerify").startsWith("areaCode=86&userName=13900139000&vcodeType=3&lang="));
        assertEquals(activity.getString(R.string.get_vcode_success), dialogMessage());
        // The tip closes itself after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity.binding.etVcode.setText("4321");
        reply("{\"errorCode\":0}");
        activity.binding.tvConfirm.performClick();
        assertEquals("areaCode=86&userName=13900139000&vcode=4321", request("/index.php/home/user/editAccount"));
        assertEquals(activity.getString(R.string.modification_successful), dialogMessage());
    }

    @Test
    public void turningTheScreenWhileATipShowsDoesNotCrash() throws Exception {
        ActivityController<EditPhoneActivity> screen = Robolectric.buildActivity(EditPhoneActivity.class).setup();
        // Confirming with an empty phone field shows please_input_phone; no reply is queued
        // because no request is expected.
        screen.get().binding.tvConfirm.performClick();
        assertEquals(screen.get().getString(R.string.please_input_phone), dialogMessage());
        // Recreates the activity while the tip is up; two seconds of looper time then run the
        // tip's auto-close, which must leave no dialog showing.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passwordChangeIsSentAndClosesTheScreen() throws Exception {
        EditPasswordActivity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        // "1bad" is rejected with password_format_error, and confirmDialog closes that message
        // before the valid entry.
        activity.binding.etPassword.setText("1bad");
        activity.binding.tvConfirm.performClick();
        assertEquals(activity.getString(R.string.password_format_error), dialogMessage());
        confirmDialog();

        activity.binding.etPassword.setText("abc12345");
        activity.binding.etPasswordAgain.setText("abc12345");
        reply("{\"errorCode\":0}");
        activity.binding.tvConfirm.performClick();
        String body = request("/index.php/home/user/editPassword");
        // Cuts everything from the first "&" and drops the "password=" prefix, so a body
        // "password=X&surePassword=X" yields X. The next line then requires both fields to carry
        // that same value, whatever form the screen gives the password.
        String hash = body.replaceAll("&.*", "").replace("password=", "");
        assertEquals("password=" + hash + "&surePassword=" + hash, body);
        assertEquals(activity.getString(R.string.modification_successful), dialogMessage());
        confirmDialog();
        // Confirming the success dialog finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
