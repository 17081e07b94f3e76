/*
 * Checks that choosing Chinese on the Mine tab saves the setting, changes the default locale, and
 * relabels both the home screen that the change re-creates and a screen built afterwards, and that
 * follow system brings English back. The server answers only 404s, so no label comes from network
 * data. pick drives the picker dialog through to its confirm button, and mineOf finds the Mine
 * fragment of the shown home screen. After each pick the test reads the activity again from its
 * controller rather than reusing home.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.manager.TbHolder;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.DeviceActivity;
import com.dallavio.audio.ui.HomeActivity;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selviro.lib.util.MultiLanguageUtils;

import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric runs the activities on the JVM, with English as the system language that follow
 * system returns to.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Screens of earlier tests in this JVM stay in the open-screen list that a language change re-creates.
        TbHolder.instance.activities.clear();
        server.start();
        System.setProperty("audio_base_url", server.url("/").toString());
        // Eight 404 responses are queued for whatever the home screen requests; a ninth request
        // would find no queued response.
        for (int i = 0; i < 8; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Opens the Mine tab's language picker and confirms the option at index (0 follow system, 1 Chinese). */
    private static void pick(MineFragment mine, int index) {
        // Opens the picker, which needs an idle of the main looper before the dialog counts as
        // showing.
        mine.binding.llLanguage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.settings.isShowing());
        Dialog dialog = mine.settings.getDialog();
        ((OptionWheelLayout) dialog.findViewById(R.id.wheel_option)).getWheelView().setValue(index);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Idles again so that the work the confirm posted, including re-creating screens, is done
        // before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Mine tab of a home screen that a language change re-created. */
    private static MineFragment mineOf(HomeActivity home) {
        // Takes the first MineFragment among the activity's fragments; Optional.get throws if
        // there is none.
        return (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    @Test
    public void choosingChineseOnTheMineTabSavesItAndRelabelsTheTab() {
        // The controller is kept because, after a language change, the test reads the shown
        // activity from it instead of from home.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.menu_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = home.mineFragment;
        // Before any choice the label shows the follow_system string.
        assertEquals(home.getString(R.string.follow_system), mine.binding.tvLanguage.getText().toString());

        pick(mine, 1);

        // The saved setting holds the code zh, and the JVM's default locale switches to the same
        // language.
        assertEquals("zh", MultiLanguageUtils.getLanguageSetting().getLanguage());
        assertEquals(Locale.CHINESE.getLanguage(), Locale.getDefault().getLanguage());
        HomeActivity shown = controller.get();
        MineFragment mineShown = mineOf(shown);
        assertEquals(shown.getString(R.string.language_chinese), mineShown.binding.tvLanguage.getText().toString());
        // The bottom bar's Mine item must show the Chinese title after the re-creation.
        assertEquals("我的", ((BottomNavigationView) shown.findViewById(R.id.bottom_navigation_view)).getMenu()
                .findItem(R.id.menu_mine).getTitle().toString());
        // A screen built after the choice also comes up in Chinese, so the choice covers new
        // screens as well as re-created ones.
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        assertEquals("按键设置", device.binding.tvKeySetting.getText().toString());

        // Follow system returns every screen to the system's language (English here).
        pick(mineShown, 0);
        // An empty language code is what the follow system choice saves.
        assertEquals("", MultiLanguageUtils.getLanguageSetting().getLanguage());
        shown = controller.get();
        assertEquals("Me", ((BottomNavigationView) shown.findViewById(R.id.bottom_navigation_view)).getMenu()
                .findItem(R.id.menu_mine).getTitle().toString());
        // Compared with a literal rather than getString, so that the English text itself is
        // checked.
        assertEquals("Follow system", mineOf(shown).binding.tvLanguage.getText().toString());
    }
}
