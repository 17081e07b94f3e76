/*
 * Checks that a freshly set-up SplashActivity shows its policy dialog, and that clicking the
 * dialog's agree button leads, within ten seconds of looper time, to LoginActivity being started.
 * The stub servers start once before the class.
 */
package com.dallavio.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dallavio.audio.ui.LoginActivity;
import com.dallavio.audio.ui.SplashActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServers() {
        server.StubServers.start();
    }

    @Test
    public void consentAcceptedOpensTheNextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs pending main-looper work so the dialog's state is settled before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.policyDialog.isShowing());

        splash.policyDialog.getDialog().findViewById(R.id.bt_agree).performClick();
        // Moves the looper clock ten seconds ahead so any delayed work queued by the click runs
        // before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
