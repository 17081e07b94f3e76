/*
 * Robolectric tests that drive the record list, recording and import screens end to end, clicking
 * views and asserting on the activities they start. Work that ends on other threads reaches the
 * screens through the main looper, so the tests poll with short sleeps while idling that looper,
 * and give up after a bounded number of rounds. shownDialog finds whichever dialog fragment is
 * showing. nameAndOpen fills in and confirms a name dialog, then opens the summary screen that
 * follows. AppConfigHolder.config is static and outlives a test, so the import test puts aiMode
 * back in a finally block.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dallavio.audio.R;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.manager.AppConfigHolder;
import databinding.ActivityBinding3;
import databinding.RecordBinding;
import databinding.RecordListBinding;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /**
     * The Microphone rule wraps every test in this class.
     */
    @Rule
    public final Microphone microphone = new Microphone();

    /**
     * Returns the decor view of the first dialog fragment in the activity's fragment manager whose
     * dialog exists. When no fragment has a dialog, it fails the test with an AssertionError.
     * Idling first commits any pending fragment transaction, so a dialog shown by the click just
     * before is found.
     */
    static View shownDialog(androidx.fragment.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** Names the record in the screen's name dialog; the summary that the screen opens carries the name. */
    private static RecordSummaryActivity nameAndOpen(Activity screen, Dialog nameDialog, String name) throws Exception {
        ((EditText) nameDialog.findViewById(R.id.tv_msg)).setText(name);
        // The next screen is started after work on another thread, so the loop below sleeps 50 ms
        // and idles the main looper up to 100 times, about 5 seconds. It stops as soon as a
        // started activity is seen; if none starts, next stays null.
        nameDialog.findViewById(R.id.tv_ok).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        RecordSummaryActivity summary = RecordSummaryTest.openSummary(next);
        // The summary's title must show the name typed into the dialog.
        assertEquals(name, ((ActivityBinding3) summary.binding).tvTitle.getText().toString());
        return summary;
    }

    @Test
    public void startRecordPicksALanguageAndRecordingTranscribesLiveAndIsListedWithItsLength() throws Exception {
        Microphone.homeBehindTheGate();
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        ((RecordListBinding) list.binding).tvStartRecord.performClick();
        // Confirming the language dialog without changing its choice must start RecordActivity
        // with "cn" as its lang extra.
        shownDialog(list).findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cn", next.getStringExtra("lang"));

        // The screen is built from the captured intent, so the recording screen gets the chosen
        // language.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, next).setup().get();
        RecordBinding binding = (RecordBinding) record.binding;
        // The first tap on the control starts recording and turns its label into the pause text.
        binding.ivControl.performClick();
        assertTrue(record.viewModel.isRecording);
        assertEquals(record.getString(R.string.pause), binding.tvControl.getText().toString());
        Microphone.say("你好");
        FreeTalkTest.waitForText(binding.rvContent, "你好");
        // The sentence's row is timed from the recording's start.
        assertTrue(record.viewModel.pendingParts.get(0).getTime() < 60_000);

        // Saving what was recognised, here after a pause, asks for the record's name; the named
        // record is stored and opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second tap pauses. Saving then shows the name dialog, and idling lets it appear
        // before helper's dialog is read.
        binding.ivControl.performClick();
        binding.llSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordSummaryActivity summary = nameAndOpen(record, record.helper.getDialog(), "Greeting");
        // The summary's source text must be exactly the recognised sentence.
        assertEquals("你好", summary.viewModel.sourceText);

        // The list gives the record the length it was recorded for, not 00:00.
        RecordListBinding listed = (RecordListBinding) Robolectric.buildActivity(RecordListActivity.class).setup().get().binding;
        // A freshly built list screen must show the stored record by its name.
        FreeTalkTest.waitForText(listed.rvContent, "Greeting");
        // No row text may read "00:00", which shows that the stored length is not zero.
        assertFalse(FreeTalkTest.texts(listed.rvContent).contains("00:00"));
    }

    @Test
    public void importedSpeechIsTranscribedNamedAndShown() throws Exception {
        Microphone.homeBehindTheGate();
        // Both transcription services, the AI mode's as well, transcribe the picked file.
        try {
            // The whole import flow runs twice, first with aiMode false and then with it true. The
            // flag is set before the list screen is built.
            for (boolean aiMode : new boolean[] {false, true}) {
                AppConfigHolder.config.aiMode = aiMode;
                RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
                // A wav file written to the cache dir gives the picker result a file Uri to
                // return.
                File talk = Microphone.wav(new File(list.getCacheDir(), "talk.wav"), "你好");
                ((RecordListBinding) list.binding).tvImportAudio.performClick();
                shownDialog(list).findViewById(R.id.tv_ok).performClick();
                Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
                // The picker is answered as if the user had chosen the file, which starts the
                // transcription.
                shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(talk)));

                // Transcribed: the name is asked for, and the named record opens.
                for (int i = 0; i < 100 && !list.helper.isAdded(); i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // The loop above waits up to about 5 seconds for the name dialog fragment to be
                // added. The name carries the mode, so the two records are "Talk false" and "Talk
                // true".
                RecordSummaryActivity summary = nameAndOpen(list, list.helper.getDialog(), "Talk " + aiMode);
                FreeTalkTest.waitForText(((ActivityBinding3) summary.binding).rvContent, "你好");
            }
        } finally {
            // This runs even when an assertion fails, so later tests in the same JVM start with
            // aiMode false.
            AppConfigHolder.config.aiMode = false;
        }
    }

    @Test
    public void importThatCannotStartSaysSoTheFirstTime() throws Exception {
        // The transcription service is stopped, so the upload can't start.
        com.selviro.ai.FeatureAi.getInstance().unInitSDK(null);
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        ((RecordListBinding) list.binding).tvImportAudio.performClick();
        shownDialog(list).findViewById(R.id.tv_ok).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        File talk = new File(list.getCacheDir(), "talk.wav");
        // A 1000-byte file gives the picked Uri something to read.
        java.nio.file.Files.write(talk.toPath(), new byte[1000]);
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(talk)));

        // Waits up to about 5 seconds for the tip dialog to be added before its message is read.
        for (int i = 0; i < 100 && !list.tipDialog.isAdded(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message only has to begin with the import_failed text, so anything appended after it
        // doesn't break the test.
        assertTrue(list.tipDialog.message.startsWith(list.getString(R.string.import_failed)));
    }
}
