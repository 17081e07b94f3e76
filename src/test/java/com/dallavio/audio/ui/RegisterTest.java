/*
 * Tests the registration screen through the server, reply, request, dialogMessage and
 * confirmDialog members of AccountServerTest. The first test runs the full phone flow: get a code,
 * fill in the form, register, confirm the success dialog and see the screen finish. The second
 * test turns an empty 204 reply into a failure dialog. The third registers, then logs in with the
 * same password, and compares the password parts of the two request bodies.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallavio.audio.R;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountServerTest {

    @Test
    public void phoneRegistrationWithCodeClosesTheScreen() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.etPhoneEmail.setText("13800138000");
        reply("{\"errorCode\":0}");
        activity.binding.tvGetVcode.performClick();
        // A phone number is sent with vcodeType=1 and areaCode=86; the trailing lang value is not
        // checked.
        assertTrue(request("/index.php/home/account/sendVerify").startsWith("areaCode=86&userName=13800138000&vcodeType=1&lang="));
        assertEquals(activity.getString(R.string.get_vcode_success), dialogMessage());
        // After a code is sent successfully, the get-code button stays disabled.
        assertFalse(activity.binding.tvGetVcode.isEnabled());
        confirmDialog();

        activity.binding.etVcode.setText("4321");
        activity.binding.etPassword.setText("abc12345");
        activity.binding.etPasswordAgain.setText("abc12345");
        activity.binding.cbUserAgreeCheck.setChecked(true);
        // A second reply is queued only once the first has been taken, because replies are handed
        // out in order.
        reply("{\"errorCode\":0}");
        activity.binding.tvRegister.performClick();
        String body = request("/index.php/home/account/register");
        assertTrue(body, body.startsWith("areaCode=86&userName=13800138000&vcode=4321&password="));
        assertEquals(activity.getString(R.string.register_success), dialogMessage());
        confirmDialog();
        // Confirming the success dialog is what closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyCodeReplyIsReportedAndTheButtonComesBack() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.etPhoneEmail.setText("13800138000");
        // A 204 reply has no body, which the screen has to report as get_vcode_failed.
        server.enqueue(new MockResponse().setResponseCode(204));
        activity.binding.tvGetVcode.performClick();
        request("/index.php/home/account/sendVerify");
        assertEquals(activity.getString(R.string.get_vcode_failed), dialogMessage());
        // On failure the button is enabled again, so the user can ask for another code.
        assertTrue(activity.binding.tvGetVcode.isEnabled());
    }

    @Test
    public void aRegisteredPasswordIsSentAlikeAtLogin() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.etPhoneEmail.setText("13800138000");
        register.binding.etVcode.setText("4321");
        register.binding.etPassword.setText("abc12345");
        register.binding.etPasswordAgain.setText("abc12345");
        register.binding.cbUserAgreeCheck.setChecked(true);
        // Only the register request is needed here; its reply is queued so the request completes.
        reply("{\"errorCode\":0}");
        register.binding.tvRegister.performClick();
        // The greedy ".*password=" removes everything up to the last "password=", leaving the sent
        // password and any fields after it; for "...&password=X" this gives "X".
        String registered = request("/index.php/home/account/register").replaceAll(".*password=", "");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etPhoneEmail.setText("13800138000");
        login.binding.etPassword.setText("abc12345");
        login.binding.cbUserAgreeCheck.setChecked(true);
        reply("{\"errorCode\":0}");
        login.binding.tvLogin.performClick();
        // Equal text from both screens shows that registration and login encode the same password
        // the same way.
        assertEquals(registered, request("/index.php/home/account/login").replaceAll(".*password=", ""));
    }
}
