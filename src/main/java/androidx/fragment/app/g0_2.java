/*
 * Turns the system back press into the screen's own back handling: each kind builds a fresh click
 * listener for its activity, with 0 as the second argument or, for recording, a ClickAction of 17,
 * and calls onClick with a null view. Whether the callback starts active is passed on to
 * OnBackPressedCallback.
 */
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.action.ClickAction;

import app.listeners.AiChatCallClickListener;
import app.listeners.AuthPayClickListener;
import app.listeners.ConvTranslationClickListener;
import app.listeners.FreeTalkClickListener;
import app.listeners.SimulInterpClickListener;
import app.listeners.VoiceTranslationClickListener;

import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

/**
 * The AI screens' back-press callback. The system back does what the screen's own back button does;
 * kind picks the screen: 1 voice call, 2 payment, 3 conversation translation, 4 free talk,
 * 5 recording, 6 simultaneous interpretation, 7 voice translation.
 */
public final class g0_2 extends OnBackPressedCallback {

    public final int kind;

    public final Object owner;

    /**
     * enabled goes to the superclass; while it is false the dispatcher skips this callback and
     * back falls through to other handling.
     */
    public g0_2(Object owner, int kind, boolean enabled) {
        super(enabled);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (this.kind) {
            case 1:
                // The view passed is null, so each listener's branch for this argument must not
                // touch its view parameter.
                new AiChatCallClickListener((AIChatCallActivity) this.owner, 0).onClick(null);
                return;
            case 2:
                new AuthPayClickListener((AuthPayActivity) this.owner, 0).onClick(null);
                return;
            case 3:
                new ConvTranslationClickListener((ConvTranslationActivity) this.owner, 0).onClick(null);
                return;
            case 4:
                new FreeTalkClickListener((FreeTalkActivity) this.owner, 0).onClick(null);
                return;
            case 5:
                new ClickAction(17, (RecordActivity) this.owner).onClick(null);
                return;
            case 6:
                new SimulInterpClickListener((SimulInterpActivity) this.owner, 0).onClick(null);
                return;
            case 7:
                new VoiceTranslationClickListener((VoiceTranslationActivity) this.owner, 0).onClick(null);
                return;
            default:
                // An unknown kind throws only when back is pressed, since the constructor accepts
                // any int.
                throw new IllegalStateException("No back action for kind " + this.kind);
        }
    }
}
