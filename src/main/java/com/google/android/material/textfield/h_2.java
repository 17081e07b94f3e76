/*
 * A touch listener that serves only kind 1 and throws for any other kind. A press marks the
 * activity as recording, records the start time, shows the voice level, dims and locks the other
 * controls, and starts the view model's cache manager with the role name, langIn, true and
 * langOut. Release or cancel warns if the hold was shorter than MIN_TALK_MS, then always calls
 * resetTalkState. The recording state is kept in the activity's isRecording and startTime fields.
 */
package com.google.android.material.textfield;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dallavio.audio.R;
import com.selviro.ai.ui.VoiceTranslationActivity;

import databinding.VoiceTranslationActivityBinding;

/**
 * Touch listener; kind 1 is the voice translation screen's hold-to-talk control: pressing starts
 * recognition and translation from langIn to langOut and locks the other controls, releasing
 * stops it and unlocks them. A press shorter than a second is too short to send.
 */
public final class h_2 implements View.OnTouchListener {

    /**
     * For example, a press released after 800 ms shows the too-short toast, while one released
     * after 1000 ms does not. The talk is reset in both cases.
     */
    public static final long MIN_TALK_MS = 1000L;

    public final int kind;

    public final Object owner;

    public h_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The kind is checked on each touch rather than in the constructor, so a wrong kind fails
        // only on the first touch.
        if (this.kind != 1) {
            throw new IllegalStateException("No touch handler for kind " + this.kind);
        }
        VoiceTranslationActivity activity = (VoiceTranslationActivity) this.owner;
        VoiceTranslationActivityBinding binding = (VoiceTranslationActivityBinding) activity.binding;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A second press while recording is swallowed. Returning true on a press also
                // keeps the rest of the gesture, including the release, coming to this view.
                if (activity.isRecording) {
                    return true;
                }
                activity.isRecording = true;
                activity.startTime = System.currentTimeMillis();
                binding.ivVoiceLevel.setVisibility(View.VISIBLE);
                binding.llLanguageSelect.setAlpha(0.5F);
                binding.llLanguageIn.setEnabled(false);
                binding.llLanguageOut.setEnabled(false);
                binding.ivChange.setEnabled(false);
                // llTalk is only dimmed, unlike the controls around it, which are also disabled.
                binding.llTalk.setAlpha(0.5F);
                binding.ivClear.setAlpha(0.5F);
                binding.ivClear.setEnabled(false);
                binding.ivBack.setAlpha(0.5F);
                binding.ivBack.setEnabled(false);
                // role.name() is "A" or "B", the two Role constants.
                activity.viewModel.cacheManager.start(activity.role.name(), activity.langIn, true, activity.langOut);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no matching recorded press changes nothing.
                if (!activity.isRecording) {
                    return true;
                }
                if (System.currentTimeMillis() - activity.startTime < MIN_TALK_MS) {
                    Toast.makeText(activity, R.string.record_too_short, Toast.LENGTH_SHORT).show();
                }
                // This runs for short presses too; the toast is only a notice and does not stop
                // the reset.
                activity.resetTalkState();
                return true;
            default:
                return true;
        }
    }
}
