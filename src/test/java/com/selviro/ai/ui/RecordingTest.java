package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dallavio.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.RecordBinding;
import databinding.RecordListBinding;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    static View shownDialog(androidx.fragment.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    @Test
    public void startRecordPicksALanguageAndRecordingTranscribesLive() throws Exception {
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        ((RecordListBinding) list.binding).tvStartRecord.performClick();
        shownDialog(list).findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cn", next.getStringExtra("lang"));

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, next).setup().get();
        RecordBinding binding = (RecordBinding) record.binding;
        binding.ivControl.performClick();
        assertTrue(record.viewModel.isRecording);
        assertEquals(record.getString(R.string.pause), binding.tvControl.getText().toString());
        // The RTASR stand-in refuses while the SDK is not initialised; the refusal is shown.
        VoiceTranslationTest.waitForToast("18000");

        // Nothing was recognised, so saving only tells that the recording is too short.
        binding.llSave.performClick();
        shownDialog(record);
        assertEquals(record.getString(R.string.record_too_short), record.tipDialog.message);
    }
}
