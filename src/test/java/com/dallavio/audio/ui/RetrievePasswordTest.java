/*
 * Tests the password reset screen in email mode through the server, reply, request, dialogMessage
 * and confirmDialog members of AccountServerTest. The test gets a code, enters mismatched
 * passwords and gets the two_password_input_diff dialog, then corrects them. It then sends
 * forgetPwd, checks the success dialog and sees the screen finish.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallavio.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest extends AccountServerTest {

    @Test
    public void emailResetWithCodeClosesTheScreen() throws Exception {
        // The extra is_phone set to false opens the screen in email mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordActivity.class).putExtra("is_phone", false);
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        activity.binding.etPhoneEmail.setText("ann@example.com");
        reply("{\"errorCode\":0}");
        activity.binding.tvGetVcode.performClick();
        // An email is sent with vcodeType=2, and its @ URL-encoded as %40.
        assertTrue(request("/index.php/home/account/sendVerify").startsWith("areaCode=86&userName=ann%40example.com&vcodeType=2&lang="));
        assertEquals(activity.getString(R.string.get_vcode_success), dialogMessage());
        confirmDialog();

        activity.binding.etVcode.setText("4321");
        activity.binding.etPassword.setText("abc12345");
        // The second password differs in its last character, which gives the mismatch dialog.
        activity.binding.etPasswordAgain.setText("abc12346");
        activity.binding.tvConfirm.performClick();
        assertEquals(activity.getString(R.string.two_password_input_diff), dialogMessage());
        confirmDialog();

        activity.binding.etPasswordAgain.setText("abc12345");
        // The reply for forgetPwd is queued only once the passwords match.
        reply("{\"errorCode\":0}");
        activity.binding.tvConfirm.performClick();
        String body = request("/index.php/home/account/forgetPwd");
        // Only the prefix is checked; the password's encoding is not asserted here.
        assertTrue(body, body.startsWith("areaCode=86&userName=ann%40example.com&vcode=4321&password="));
        assertEquals(activity.getString(R.string.retrieve_password_success), dialogMessage());
        confirmDialog();
        assertTrue(activity.isFinishing());
    }
}
