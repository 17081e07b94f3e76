/*
 * Builds the video player screen twice. With a video_url extra, the player must be attached to the
 * view, hold that address as its current item and be set to play when ready. With no extra, no
 * player is created and the error text is shown in place of the progress bar.
 */
package com.dallavio.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void playerPlaysTheGivenVideoAndReportsAMissingOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("video_url", "http://pages.test/pairing.mp4");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // assertSame checks that the view holds this exact player instance, not just some player.
        assertSame(activity.player, activity.playerView.getPlayer());
        assertEquals("http://pages.test/pairing.mp4",
                activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(true, activity.player.getPlayWhenReady());

        // No intent is given, so the screen takes its missing-address path.
        VideoPlayerActivity empty = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertNull(empty.player);
        assertEquals(View.VISIBLE, empty.errorText.getVisibility());
        assertEquals(View.GONE, empty.progressBar.getVisibility());
    }
}
