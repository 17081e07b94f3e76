/*
 * Handles clicks on the voice translation screen by action code: 0 closes it, 1 swaps the input
 * and output languages, 2 and 3 open the language popup for each side, and any other value asks to
 * confirm a delete. The swap saves the new pair under vt_lang_in and vt_lang_out and relabels both
 * language fields.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.assistant.ConfirmDialog;
import app.interp.binding.ActionHandler;
import app.common.LanguageType;
import app.language.LanguageUtils;
import databinding.VoiceTranslationActivityBinding;

public final class VoiceTranslationClickListener implements View.OnClickListener {
    public final int action;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationClickListener(VoiceTranslationActivity activity1, int i) {
        this.action = i;
        this.activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        VoiceTranslationActivity activity1 = this.activity;

        switch (i) {
            case 0:
                activity1.finish();
                return;
            case 1:
                // Swaps through a temporary: langIn en and langOut fr become fr and en.
                String lang = activity1.langIn;
                activity1.langIn = activity1.langOut;
                activity1.langOut = lang;
                // Both preferences are written after the fields change, so they hold the swapped
                // pair.
                ActionHandler.getInstance().putStringPref("vt_lang_in", activity1.langIn);
                ActionHandler.getInstance().putStringPref("vt_lang_out", activity1.langOut);
                ((VoiceTranslationActivityBinding) activity1.binding).tvLanguageIn.setText(LanguageUtils.getLanguageName(activity1, activity1.langIn));
                ((VoiceTranslationActivityBinding) activity1.binding).tvLanguageOut.setText(LanguageUtils.getLanguageName(activity1, activity1.langOut));
                return;
            case 2:
                // The clicked view anchors the popup.
                activity1.showLanguagePopup(view, LanguageType.SRC);
                return;
            case 3:
                activity1.showLanguagePopup(view, LanguageType.OUT);
                return;
            default:
                ConfirmDialog confirmDialog = activity1.confirmDialog;
                // A tap while the dialog is showing does nothing; otherwise the dialog gets the
                // delete text and a MultiActionCallback with selector 14.
                if (!confirmDialog.isShowing()) {
                    confirmDialog.title = activity1.getString(R.string.tip);
                    confirmDialog.message = activity1.getString(R.string.delete_confirm_tip);
                    confirmDialog.callback = new MultiActionCallback(14, activity1);
                    confirmDialog.show(activity1.getSupportFragmentManager(), activity1.tag);
                    return;
                }
                return;
        }
    }
}
