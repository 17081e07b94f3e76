/*
 * Opens the web page screen with a title and a url extra, checks that the title bar shows the
 * title and the WebView was asked to load that url, then taps the back arrow and expects the
 * screen to finish.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dallavio.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void webPageShowsItsTitleAndLoadsItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "Common problem")
                .putExtra("url", "http://pages.test/q1");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Common problem", activity.binding.tvTitle.getText().toString());
        // The WebView shadow records the url passed to it, so no page is actually fetched.
        assertEquals("http://pages.test/q1", shadowOf(activity.binding.webView).getLastLoadedUrl());

        activity.findViewById(R.id.iv_arrow).performClick();
        assertTrue(activity.isFinishing());
    }
}
