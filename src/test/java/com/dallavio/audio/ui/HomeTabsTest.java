/*
 * Checks that the home screen's bottom navigation moves the view pager between its three pages,
 * and that the fragment for each page is resumed. A MockWebServer, set as the audio_base_url
 * system property before each test, answers the screen's requests with queued 404s. The test
 * clicks the menu items in the order activity, mine and device, and checks after each click that
 * the pager lands on index 1, 2 and 0.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallavio.audio.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty("audio_base_url", server.url("/").toString());
        // Eight 404 replies are queued; MockWebServer hands them out in order, so the first eight
        // requests made during the test each get a 404.
        for (int i = 0; i < 8; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void bottomBarSwitchesTheThreeTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling lets the pager and the fragment transactions settle before the first index and
        // lifecycle checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.binding.viewPager.getCurrentItem());
        assertTrue(home.deviceFragment.isResumed());

        // The menu_activity item maps to pager index 1, whose fragment field is settingsFragment.
        home.findViewById(R.id.menu_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.binding.viewPager.getCurrentItem());
        assertTrue(home.settingsFragment.isResumed());

        home.findViewById(R.id.menu_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.binding.viewPager.getCurrentItem());
        assertTrue(home.mineFragment.isResumed());
        // The bottom bar's selected item must follow the click as well, not only the pager.
        assertEquals(R.id.menu_mine, home.binding.bottomNavigationView.getSelectedItemId());

        home.findViewById(R.id.menu_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to menu_device shows that switching back down to index 0 works, and not only
        // forward.
        assertEquals(0, home.binding.viewPager.getCurrentItem());
    }
}
