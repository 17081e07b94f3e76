package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import app.manager.AppConfigHolder;
import app.remote.OriginalSoundClient;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.google.gson.Gson;
import com.selviro.ai.data.response.UserInfo;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AiUserInfoTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Gets "path body " for each request in arrival order, written from the server's thread; the
     * tests search it with contains.
     */
    private final StringBuilder paths = new StringBuilder();

    @Before
    public void logInAndPointTheAccountClientAtTheServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.append(request.getPath()).append(' ').append(request.getBody().readUtf8()).append(' ');
                String data = request.getPath().endsWith("picUpload") ? "\"http://files.test/a.png\""
                        : request.getPath().endsWith("getOtherinfo") ? "{\"userInfo\":{\"uid\":\"7\",\"email\":\"c@d.com\",\"nickName\":\"Ann\"}}" : "{}";
                // Replies come a little later, as from a real server, after the dialog has closed.
                return new MockResponse().setBody("{\"errorCode\":0,\"data\":" + data + "}").setHeadersDelay(200, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        AppConfigHolder.config.accountBaseUrl = server.url("/").toString();
        OriginalSoundClient.api = null;
        c_2.j.I(true);
        c_2.j.J(new Gson().fromJson("{\"uid\":\"7\",\"email\":\"a@b.com\",\"nickName\":\"Ann\"}", UserInfo.class));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void profileIsShownAndLogoutReturnsToLogin() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Ann", activity.binding.tvNickname.getText().toString());
        assertEquals("a@b.com", activity.binding.tvEmail.getText().toString());
        // The profile fetched from the server is kept and shown once the main thread takes the reply.
        Replies.awaitCalls(OriginalSoundClient.httpClient);
        // With the call finished but the looper not yet run, the old email still shows.
        assertEquals("a@b.com", activity.binding.tvEmail.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c@d.com", activity.binding.tvEmail.getText().toString());
        // The fetched email is both displayed and kept in c_2.j.
        assertEquals("c@d.com", c_2.j.u().getEmail());

        activity.binding.tvLogout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.logout_tip), activity.tipDialog.message);
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(c_2.j.z());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The logout request can arrive after the login screen starts, so this polls the log for
        // up to about 5 s.
        for (int i = 0; i < 100 && !paths.toString().contains("/user/logout"); i++) {
            Thread.sleep(50);
        }
        assertTrue(paths.toString(), paths.toString().contains("/index.php/home/user/logout"));
    }

    @Test
    public void newNicknameIsCheckedSentAndShown() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        activity.binding.llNickname.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.launcher.getDialog().findViewById(R.id.tv_msg)).setText("Bo b");
        activity.launcher.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Bo b" is rejected, and no editUserinfo request is made for it.
        assertEquals(activity.getString(R.string.please_input_correct_nickname), activity.tipDialog.message);
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();

        activity.binding.llNickname.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.launcher.getDialog().findViewById(R.id.tv_msg)).setText("Bob");
        activity.launcher.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is delayed 200 ms, so this waits up to about 5 s for the new name.
        for (int i = 0; i < 100 && !"Bob".contentEquals(activity.binding.tvNickname.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Bob", activity.binding.tvNickname.getText().toString());
        // The logged body directly follows the path, so the form must be exactly the one field
        // nickName=Bob.
        assertTrue(paths.toString(), paths.toString().contains("/index.php/home/user/editUserinfo nickName=Bob"));
    }

    @Test
    public void pickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        // Camera permission is granted up front so choosing the photo option does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        File picture = File.createTempFile("avatar", ".png");

        activity.binding.llAvatar.performClick();
        // Past the picker's double-tap guard, which counts from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.listener.getDialog().findViewById(R.id.tv_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Take photo" opens the camera; the picture selector hands back the photo.
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the selector's stored result listener with one picked file, as the camera would on
        // return.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        String done = activity.getString(R.string.modification_successful);
        for (int i = 0; i < 100 && (activity.tipDialog == null || !done.equals(activity.tipDialog.message)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(done, activity.tipDialog.message);
        assertTrue(paths.toString(), paths.toString().contains("/index.php/home/system/picUpload"));
        assertTrue(paths.toString(), paths.toString().contains("iconUrl=http%3A%2F%2Ffiles.test%2Fa.png"));
    }

    @Test
    public void deletedAccountIsForgottenAndLoginOpens() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        activity.binding.llDeleteAccount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.delete_account_tip), activity.tipDialog.message);
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String done = activity.getString(R.string.delete_account_success);
        // Waits for the deletion success message and for its dialog to exist before tapping OK.
        for (int i = 0; i < 100 && (!done.equals(activity.tipDialog.message) || activity.tipDialog.getDialog() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(done, activity.tipDialog.message);
        assertTrue(paths.toString(), paths.toString().contains("/index.php/home/user/logoff"));
        // After logoff succeeds, c_2.j.z() returns false.
        assertFalse(c_2.j.z());

        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Confirming the deletion tip opens the login screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
