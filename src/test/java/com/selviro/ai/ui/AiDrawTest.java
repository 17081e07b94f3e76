/*
 * Robolectric tests of the AI drawing screen and its image viewer. The first test points the GPT
 * client at a local MockWebServer, sends a prompt, and checks two things: the image-generation
 * request, and the download of the URL that reply names. The second test calls
 * Microphone.homeBehindTheGate before sending a prompt, then decodes the listed image. The third
 * seeds the cached draw list through a preference, taps the row to open ImageBrowseActivity, and
 * checks that saving writes the file's bytes into MediaStore. The shared waitForImage helper polls
 * the adapter until the image row appears, and tearDown resets the static config and client that
 * the first test changes.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavio.audio.R;
import com.google.gson.Gson;
import com.selviro.ai.data.AIChatListItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import app.interp.binding.ActionHandler;
import app.manager.AppConfigHolder;
import app.remote.AzureGptClient;
import databinding.AIDrawBinding;
import databinding.ImageBrowseBinding;

/**
 * Native graphics mode makes BitmapFactory decode real pixels, so the 1024x1024 size check in the
 * second test can pass.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiDrawTest {

    // A 1x1 PNG, as the image service would serve it.
    private static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, but only the
     * first test starts it.
     */
    private final MockWebServer server = new MockWebServer();

    /**
     * aiMode and gptService are static, so they outlive a test; resetting them here keeps the next
     * test from inheriting the GPT path or a client built for this server's address.
     */
    @After
    public void tearDown() throws Exception {
        AppConfigHolder.config.aiMode = false;
        AzureGptClient.gptService = null;
        server.shutdown();
    }

    @Test
    public void promptIsDrawnByGptAndTheDownloadedImageIsListed() throws Exception {
        server.start();
        // The JSON reply's url points back at this same server, so the image download becomes its
        // second request; replies are served in the order they are queued.
        server.enqueue(new MockResponse().setBody("{\"created\":1,\"data\":[{\"url\":\"" + server.url("/img/cat.png") + "\"}]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(IMAGE)));
        AppConfigHolder.config.aiMode = true;
        AppConfigHolder.config.gptBaseUrl = server.url("/").toString();
        // Cleared after gptBaseUrl changes, as tearDown does, so no service built earlier with
        // another address is reused.
        AzureGptClient.gptService = null;

        // Not made visible, so the list is not laid out: binding the image row needs the JVM flag of the test below.
        AIDrawActivity activity = Robolectric.buildActivity(AIDrawActivity.class).create().start().resume().get();
        AIDrawBinding binding = (AIDrawBinding) activity.binding;
        binding.inputText.setText("a red cat");
        binding.sendView.performClick();

        // takeRequest waits up to 5 s and returns null on timeout, which would surface as a
        // NullPointerException on the next line rather than an assertion message.
        RecordedRequest draw = server.takeRequest(5, TimeUnit.SECONDS);
        // The deployment name and api-version query are matched exactly, so changing either in the
        // client breaks this check.
        assertEquals("/openai/deployments/dall-e-3/images/generations?api-version=2024-02-15-preview", draw.getPath());
        String body = draw.getBody().readUtf8();
        assertTrue(body, body.contains("\"prompt\":\"a red cat\"") && body.contains("\"size\":\"1024x1024\""));
        assertEquals("/img/cat.png", Replies.nextRequest(server).getPath());
        // The input field is cleared once the prompt is sent.
        assertEquals("", binding.inputText.getText().toString());

        List<AIChatListItem> shown = waitForImage(activity);
        assertEquals("a red cat", shown.get(0).getMsg());
        File image = new File(shown.get(1).getFilePath());
        // A file length equal to the served byte count shows the download was stored whole.
        assertEquals(IMAGE.length, image.length());
    }

    /** Waits until the prompt's image is listed after it. */
    static List<AIChatListItem> waitForImage(AIDrawActivity activity) throws InterruptedException {
        // Polls at most 50 times, each one sleeping 100 ms of real time for the background work
        // and advancing the main looper by 100 ms so that posted list updates apply: about 5 s in
        // all. On timeout it still returns the last list, so a caller's get(1) fails with an index
        // error or a wrong row.
        List<AIChatListItem> shown = activity.adapter.getCurrentList();
        // Type 1 marks an image row; the prompt's row is at index 0.
        for (int i = 0; i < 50 && (shown.size() < 2 || shown.get(1).getType() != 1); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = activity.adapter.getCurrentList();
        }
        return shown;
    }

    @Test
    public void promptIsDrawnBySparkAndTheImageIsListed() throws Exception {
        // No server is started or queued here, so any request to the mock would fail; the image
        // comes from the path that homeBehindTheGate sets up.
        Microphone.homeBehindTheGate();
        AIDrawActivity activity = Robolectric.buildActivity(AIDrawActivity.class).create().start().resume().get();
        AIDrawBinding binding = (AIDrawBinding) activity.binding;
        binding.inputText.setText("a red cat");
        binding.sendView.performClick();

        List<AIChatListItem> shown = waitForImage(activity);
        assertEquals("a red cat", shown.get(0).getMsg());
        // decodeFile returns null for an unreadable file, so a bad download fails here with a
        // NullPointerException.
        Bitmap image = BitmapFactory.decodeFile(shown.get(1).getFilePath());
        assertEquals(1024, image.getWidth());
        assertEquals(1024, image.getHeight());
    }

    @Test
    public void drawnImageOpensInTheViewerAndIsSavedToTheGallery() throws Exception {
        // ImageView reads a file through a descriptor that Robolectric closes by reflection into java.io.
        assumeTrue("needs --add-opens=java.base/java.io=ALL-UNNAMED in the surefire argLine",
                Object.class.getModule().isOpen("java.io", getClass().getModule()));
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cat.png");
        Files.write(image.toPath(), IMAGE);
        AIChatListItem drawn = new AIChatListItem("1001", 1, "a red cat");
        drawn.setType(1);
        drawn.setFilePath(image.getAbsolutePath());
        // Storing the list as Gson JSON under "ai_draw_cache" lets the activity show the drawn
        // item on creation without any network call.
        ActionHandler.getInstance().putStringPref("ai_draw_cache", new Gson().toJson(Collections.singletonList(drawn)));

        // setup() runs the whole lifecycle through visible, so the list is attached before it is
        // sized by hand.
        AIDrawActivity activity = Robolectric.buildActivity(AIDrawActivity.class).setup().get();
        RecyclerView list = ((AIDrawBinding) activity.binding).chatList;
        // Measuring and laying out the list by hand creates the row views, so
        // findViewHolderForAdapterPosition(0) is not null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The viewer gets the image as a file Uri under the "uri" extra.
        assertEquals(Uri.fromFile(image), browse.getParcelableExtra("uri"));

        ImageBrowseActivity viewer = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
        ShadowContentResolver resolver = shadowOf(viewer.getContentResolver());
        // The gallery's first new row.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Bytes the viewer writes to that row land in saved, for the byte-for-byte comparison
        // below.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        ((ImageBrowseBinding) viewer.binding).ivSave.performClick();
        // The inserted gallery row takes its display name from the file name.
        assertEquals("cat.png",
                resolver.getInsertStatements().get(0).getContentValues().get(MediaStore.Images.Media.DISPLAY_NAME));
        assertArrayEquals(IMAGE, saved.toByteArray());
        assertEquals(viewer.getString(R.string.image_save_success_tip), ShadowToast.getTextOfLatestToast());
    }
}
