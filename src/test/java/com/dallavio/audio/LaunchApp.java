/*
 * Starts the app the way its launcher does: it resolves the manifest's launcher activity, builds
 * it under Robolectric on a 360x640dp xhdpi screen with native graphics, and saves a PNG of its
 * window and any showing dialogs. If the latest dialog is showing and holds a bt_agree button, the
 * test clicks it, lets ten seconds of looper time pass, and builds and captures the activity
 * started next. The first image goes to the "screenshot" system property's path, and the second
 * image takes the same path with "-next" added.
 */
package com.dallavio.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program as its users start it: the manifest's launcher activity, under Robolectric, and
 * writes a screenshot. Run on request only: {@code mvn -B test -Dtest=LaunchApp [-Dscreenshot=path.png]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @BeforeClass
    public static void startServers() {
        // Runs once for the class, before the launch test builds any activity.
        server.StubServers.start();
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER entry from the manifest; it returns
        // null when none is declared, and the next line would then throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window has a decor
        // view with a size to draw.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        File png = new File(System.getProperty("screenshot", "target/screenshots/launch.png")).getAbsoluteFile();
        capture(activity, png);
        System.out.println("Launched " + cls.getName() + "; screenshot: " + png);

        // As a user would: accept the privacy consent, then the screen it leads to.
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog counts as the consent only when it is showing and contains bt_agree;
        // otherwise the test ends after the first screenshot.
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.bt_agree) != null) {
            consent.findViewById(R.id.bt_agree).performClick();
            // Advances the looper clock ten seconds so delayed work queued by the click runs
            // before the next started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Intent next = shadowOf(activity).getNextStartedActivity();
            Activity nextActivity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The pattern matches an optional trailing ".png" at the end of the path, so
            // "launch.png" becomes "launch-next.png" and a path with no extension, such as "shot",
            // becomes "shot-next".
            File nextPng = new File(png.getPath().replaceFirst("(\\.png)?$", "-next.png"));
            capture(nextActivity, nextPng);
            System.out.println("Consent accepted, opened " + next.getComponent().getClassName() + "; screenshot: " + nextPng);
        }
    }

    /** Draws the activity's window, and the dialogs shown over it, into a PNG file. */
    public static void capture(Activity activity, File png) throws Exception {
        // Runs pending main-looper work first so layout is done before the views are drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                canvas.save();
                // Centres each showing dialog over the screen: for example, a 1080-pixel-wide
                // decor and a 900-pixel-wide dialog give an x offset of 90. save and restore undo
                // the shift before the next dialog is drawn.
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // Creates missing parent folders; the result is ignored, and if the folder can't be made,
        // the FileOutputStream constructor throws.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
