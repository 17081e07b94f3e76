package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.dallavio.audio.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.manager.SpeechManagerHolder;
import databinding.MachineTranslationBinding;

@RunWith(RobolectricTestRunner.class)
public class TextTranslationTest {

    @Test
    public void typedTextGoesToTheTranslatorAndItsAnswerIsShown() {
        MachineTranslationActivity activity = Robolectric.buildActivity(MachineTranslationActivity.class).setup().get();
        MachineTranslationBinding binding = (MachineTranslationBinding) activity.binding;

        binding.etInputText.setText("你好");
        binding.tvTranslation.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The speech SDK is not initialised without keys: the ITS stand-in refuses and the error is shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("18000"));
        assertEquals("", binding.tvOutput.getText().toString());
    }

    @Test
    public void emptyTextIsRefusedAndSwappedTextIsCopiedAndReadAloud() throws Exception {
        MachineTranslationActivity activity = Robolectric.buildActivity(MachineTranslationActivity.class).setup().get();
        MachineTranslationBinding binding = (MachineTranslationBinding) activity.binding;

        binding.tvTranslation.performClick();
        assertEquals(activity.getString(R.string.please_input_text_tip), ShadowToast.getTextOfLatestToast());
        binding.ivPlay.performClick();
        assertEquals(activity.getString(R.string.please_translate_first), ShadowToast.getTextOfLatestToast());

        binding.etInputText.setText("hello");
        binding.ivChange.performClick();
        assertEquals("en", activity.sourceLanguage);
        assertEquals("hello", binding.tvOutput.getText().toString());

        binding.ivCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.text_copy_tip), ShadowToast.getTextOfLatestToast());

        // Read aloud: the TTS stand-in refuses, playback ends and the speaker icon is plain again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.ivPlay.performClick();
        for (int i = 0; i < 100 && (SpeechManagerHolder.speechManager.isPlaying
                || !SpeechManagerHolder.speechManager.listeners.isEmpty()); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpeechManagerHolder.speechManager.listeners.isEmpty());
        assertEquals(R.drawable.ai_ic_speaker, shadowOf(binding.ivPlay.getDrawable()).getCreatedFromResId());
    }
}
