/*
 * Tests the user info screen under Robolectric against the account server set up by
 * AccountServerTest, with every test starting from a stored logged-in session. Each test taps a
 * row or button and works through the dialog that opens. For server calls it queues replies with
 * reply() in the order the requests will be made, confirms, and then reads back the request forms
 * with request(). It then checks the screen and the stored login state.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dallavio.audio.R;
import com.selviro.lib.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AccountServerTest {

    private UserInfoActivity activity;

    @Before
    public void loggedInAsAnn() {
        // The login manager restores the account kept by an earlier login.
        SpUtil.getInstance().putBoolean("is_login", true);
        // The stored user has uid 7, and that is where the "uid=7" form in the profile re-fetch
        // check below comes from.
        SpUtil.getInstance().putString("user_info", "{\"uid\":\"7\",\"nickName\":\"Ann\",\"email\":\"ann@example.com\"}");
        com.bumptech.glide.e_2.k.y();
        // setup() takes the activity through create, start and resume, so the screen has already
        // read the restored session when each test begins.
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void nicknameChangeIsSentAndKept() throws Exception {
        assertEquals("Ann", activity.binding.tvNickname.getText().toString());
        activity.binding.llNickname.performClick();
        dialogMessage();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).setText("Bob");
        // Two replies are queued in the order the requests go out: first the nickname edit, then
        // the profile re-fetch, which returns the new nickname.
        reply("{\"errorCode\":0}");
        reply("{\"errorCode\":0,\"data\":{\"userInfo\":{\"uid\":\"7\",\"nickName\":\"Bob\"}}}");
        confirmDialog();

        assertEquals("nickName=Bob", request("/index.php/home/user/editUserinfo"));
        assertEquals("uid=7", request("/index.php/home/user/getOtherinfo"));
        assertEquals(activity.getString(R.string.modification_successful), dialogMessage());
        assertEquals("Bob", activity.binding.tvNickname.getText().toString());
        // The stored user is polled with waitUntil rather than asserted at once, because the
        // assertion only holds after the update has landed.
        waitUntil(() -> "Bob".equals(com.bumptech.glide.e_2.k.t().getNickName()));
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        activity.binding.tvLogout.performClick();
        assertEquals(activity.getString(R.string.ask_log_out), dialogMessage());
        // The reply is queued before confirming, so the logout request sent on confirm has an
        // answer waiting.
        reply("{\"errorCode\":0}");
        confirmDialog();
        // Only the logout request's arrival matters here; its form is not compared.
        request("/index.php/home/user/logout");
        assertTrue(activity.isFinishing());
        assertFalse(com.bumptech.glide.e_2.k.z());
        assertNull(com.bumptech.glide.e_2.k.t());
        // The default of true means this assertion passes only if the key is stored as false, not
        // merely missing.
        assertFalse(SpUtil.getInstance().getBoolean("is_login", true));
    }

    @Test
    public void rowsOpenTheEditScreens() {
        activity.binding.llPhoneNumber.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the click just before it.
        assertEquals(EditPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.llEmail.performClick();
        assertEquals(EditEmailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.llPassword.performClick();
        assertEquals(EditPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
