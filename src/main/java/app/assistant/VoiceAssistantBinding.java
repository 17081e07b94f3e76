package app.assistant;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;

import com.dallavio.audio.R;

/**
 * View binding of the voice assistant sheet (ai_dialog_voice_assistant): three shortcuts to
 * conversation translation, simultaneous interpretation and text translation, and the subtitle line
 * that shows what was recognised.
 */
public final class VoiceAssistantBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final TextView convTranslationView;
    public final TextView simulInterpView;
    public final TextView machineTranslationView;
    public final TextView subtitleView;

    public VoiceAssistantBinding(ConstraintLayout root, TextView convTranslationView, TextView simulInterpView,
                                 TextView machineTranslationView, TextView subtitleView) {
        this.root = root;
        this.convTranslationView = convTranslationView;
        this.simulInterpView = simulInterpView;
        this.machineTranslationView = machineTranslationView;
        this.subtitleView = subtitleView;
    }

    public static VoiceAssistantBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ai_dialog_voice_assistant, null, false);
        int id = R.id.tv_conv_translation;
        TextView conv = view.findViewById(id);
        if (conv != null) {
            id = R.id.tv_simul_interp;
            TextView simul = view.findViewById(id);
            if (simul != null) {
                id = R.id.tv_machine_translation;
                TextView machine = view.findViewById(id);
                if (machine != null) {
                    id = R.id.tv_subtitle;
                    TextView subtitle = view.findViewById(id);
                    if (subtitle != null) {
                        return new VoiceAssistantBinding((ConstraintLayout) view, conv, simul, machine, subtitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The three shortcuts stop taking taps, for a sheet that is closing. */
    public final void disableShortcuts() {
        convTranslationView.setEnabled(false);
        simulInterpView.setEnabled(false);
        machineTranslationView.setEnabled(false);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
