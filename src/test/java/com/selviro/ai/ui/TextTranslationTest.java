/*
 * Robolectric tests of the text translation screen. The first test checks that typed text comes
 * back translated: directly for a pair that includes Chinese, and through "cn" for a pair without
 * it. The second test checks the refusals on empty input, then swapping, copying and reading
 * aloud. output polls the output view up to 50 times at 100 ms, idling the main looper each time.
 * It returns the text even if it is still empty, so the caller's assertion reports the failure.
 */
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

import app.interp.binding.ActionHandler;
import app.manager.SpeechManagerHolder;
import databinding.MachineTranslationBinding;

@RunWith(RobolectricTestRunner.class)
public class TextTranslationTest {

    @Test
    public void typedTextIsShownTranslatedDirectlyOrThroughChinese() throws Exception {
        Microphone.homeBehindTheGate();
        MachineTranslationActivity activity = Robolectric.buildActivity(MachineTranslationActivity.class).setup().get();
        MachineTranslationBinding binding = (MachineTranslationBinding) activity.binding;
        binding.etInputText.setText("你好");
        binding.tvTranslation.performClick();
        // With the screen's starting pair, "你好" must come back as "[en] 你好".
        assertEquals("[en] 你好", output(binding));

        // A pair without Chinese goes through Chinese in two steps.
        ActionHandler.getInstance().putStringPref("mt_lang_in", "en");
        ActionHandler.getInstance().putStringPref("mt_lang_out", "ja");
        activity = Robolectric.buildActivity(MachineTranslationActivity.class).setup().get();
        binding = (MachineTranslationBinding) activity.binding;
        binding.etInputText.setText("hello");
        binding.tvTranslation.performClick();
        // The two prefixes show that the text went to cn first and then to ja.
        assertEquals("[ja] [cn] hello", output(binding));
    }

    private static String output(MachineTranslationBinding binding) throws InterruptedException {
        for (int i = 0; i < 50 && binding.tvOutput.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return binding.tvOutput.getText().toString();
    }

    @Test
    public void emptyTextIsRefusedAndSwappedTextIsCopiedAndReadAloud() throws Exception {
        MachineTranslationActivity activity = Robolectric.buildActivity(MachineTranslationActivity.class).setup().get();
        MachineTranslationBinding binding = (MachineTranslationBinding) activity.binding;

        // With nothing typed, translating must show the input tip. Playing before any translation
        // must show the translate-first tip.
        binding.tvTranslation.performClick();
        assertEquals(activity.getString(R.string.please_input_text_tip), ShadowToast.getTextOfLatestToast());
        binding.ivPlay.performClick();
        assertEquals(activity.getString(R.string.please_translate_first), ShadowToast.getTextOfLatestToast());

        binding.etInputText.setText("hello");
        // Swapping with only input text must make en the source and move "hello" into the output
        // view.
        binding.ivChange.performClick();
        assertEquals("en", activity.sourceLanguage);
        assertEquals("hello", binding.tvOutput.getText().toString());

        // Copy must put the output text on the clipboard and show the copied tip.
        binding.ivCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.text_copy_tip), ShadowToast.getTextOfLatestToast());

        // Read aloud: the translation is spoken to its end and the speaker icon is plain again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        binding.ivPlay.performClick();
        // Waits up to about 5 seconds, without idling, until the speech manager stops playing and
        // has no listeners left. The single idle after the loop runs the main-thread work that
        // resets the icon.
        for (int i = 0; i < 100 && (SpeechManagerHolder.speechManager.isPlaying
                || !SpeechManagerHolder.speechManager.listeners.isEmpty()); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpeechManagerHolder.speechManager.listeners.isEmpty());
        // The play button must be back to the plain speaker drawable.
        assertEquals(R.drawable.ai_ic_speaker, shadowOf(binding.ivPlay.getDrawable()).getCreatedFromResId());
    }
}
