/*
 * Checks the Mine tab for a user marked as logged in through SpUtil: the name shown, the screens
 * its entries start, and the contact page URL built on the mock server's base address. After the
 * second com.bumptech.glide.e_2.k call, the test calls onResume by hand and expects the
 * not-logged-in text, with the avatar now opening the login screen. Every server request gets a
 * 404, so nothing shown comes from network data.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.ContactServiceActivity;
import com.dallavio.audio.ui.HomeActivity;
import com.dallavio.audio.ui.UserInfoActivity;
import com.dallavio.audio.ui.WebActivity;
import com.selviro.lib.util.SpUtil;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activities on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // The contact page URL checked below is built on this base address.
        System.setProperty("audio_base_url", server.url("/").toString());
        // Eight 404 responses are queued for whatever the screens request.
        for (int i = 0; i < 8; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() {
        // The login kept by an earlier run, restored as the splash screen does.
        SpUtil.getInstance().putBoolean("is_login", true);
        // user_info is stored as JSON; its nickName, Ann, is the name the tab must show.
        SpUtil.getInstance().putString("user_info", "{\"uid\":\"7\",\"nickName\":\"Ann\"}");
        com.bumptech.glide.e_2.k.y();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = home.mineFragment;
        // The name comes from the stored user_info, not from the server, which only answers 404s.
        assertEquals("Ann", mine.binding.tvUsername.getText().toString());

        // With a user logged in, the avatar opens the user info screen.
        mine.binding.ivUser.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        mine.binding.llAboutUs.performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(home.getString(R.string.about_us), about.getStringExtra("title"));

        mine.binding.llContactService.performClick();
        Intent contact = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactServiceActivity.class.getName(), contact.getComponent().getClassName());
        // The captured Intent is used to build the screen, so it sees the same extras that the
        // Mine tab sent.
        ContactServiceActivity service = Robolectric.buildActivity(ContactServiceActivity.class, contact).setup().get();
        assertEquals(server.url("/index.php/home/web/contact?lang=en").toString(),
                shadowOf(service.binding.webView).getLastLoadedUrl());
        assertEquals(service.getString(R.string.contact_service), service.binding.tvTitle.getText().toString());

        com.bumptech.glide.e_2.k.A();
        // Called directly so that the fragment reads the state again without a lifecycle pass; the
        // username must then show not_login.
        mine.onResume();
        assertEquals(home.getString(R.string.not_login), mine.binding.tvUsername.getText().toString());
        // Without a login, the same avatar opens LoginActivity instead of the user info screen.
        mine.binding.ivUser.performClick();
        assertEquals(com.dallavio.audio.ui.LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
