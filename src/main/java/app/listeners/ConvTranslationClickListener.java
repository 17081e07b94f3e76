/*
 * Handles clicks on the conversation translation screen by action code: 0 leaves, asking first
 * while the repository is active; 1 swaps the two languages; 2 and 3 open the language popup for
 * the source side and the output side; any other value asks to confirm a delete. The swap saves
 * the new pair in preferences under ct_lang_in and ct_lang_out and refreshes all four language
 * labels.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.ConvTranslationActivity;

import app.assistant.ConfirmDialog;
import app.interp.binding.ActionHandler;
import app.common.LanguageType;
import app.language.LanguageUtils;
import databinding.ConvBinding;

public final class ConvTranslationClickListener implements View.OnClickListener {
    public final int action;
    public final ConvTranslationActivity activity;

    public ConvTranslationClickListener(ConvTranslationActivity convTranslationActivity, int i) {
        this.action = i;
        this.activity = convTranslationActivity;
    }

    @Override
    public final void onClick(View view) {

        int i = this.action;

        ConvTranslationActivity convTranslationActivity = this.activity;

        switch (i) {
            case 0:
                // While the repository reports active, back opens the record tip dialog instead of
                // finishing.
                if (convTranslationActivity.translationViewModel.repository.isActive()) {
                    convTranslationActivity.showRecordTipDialog();
                    return;
                } else {
                    convTranslationActivity.finish();
                    return;
                }
            case 1:
                // The old source is held before it is overwritten, so the two values trade places;
                // for example source en and target zh become source zh and target en, and the ASR
                // pair takes the same swapped values.
                String str3 = convTranslationActivity.sourceLang;
                String str4 = convTranslationActivity.targetLang;
                convTranslationActivity.sourceLang = str4;
                convTranslationActivity.targetLang = str3;
                convTranslationActivity.asrSourceLang = str4;
                convTranslationActivity.asrTargetLang = str3;
                // Both preferences are written after the swap, so they hold the new pair.
                ActionHandler.getInstance().putStringPref("ct_lang_in", convTranslationActivity.sourceLang);
                ActionHandler.getInstance().putStringPref("ct_lang_out", convTranslationActivity.targetLang);
                ((ConvBinding) convTranslationActivity.binding).tvLanguageIn.setText(LanguageUtils.getLanguageName(convTranslationActivity, convTranslationActivity.sourceLang));
                ((ConvBinding) convTranslationActivity.binding).tvLanguageOut.setText(LanguageUtils.getLanguageName(convTranslationActivity, convTranslationActivity.targetLang));
                ((ConvBinding) convTranslationActivity.binding).tvLanguageA.setText(LanguageUtils.getLanguageName(convTranslationActivity, convTranslationActivity.sourceLang));
                ((ConvBinding) convTranslationActivity.binding).tvLanguageB.setText(LanguageUtils.getLanguageName(convTranslationActivity, convTranslationActivity.targetLang));
                return;

            case 2:
                // The clicked view is passed as the anchor for the popup.
                convTranslationActivity.showLanguagePopup(view, LanguageType.SRC);
                return;

            case 3:
                convTranslationActivity.showLanguagePopup(view, LanguageType.OUT);

                return;

            default:
                ConfirmDialog confirmDialog = convTranslationActivity.recordTipDialog;
                // The recordTipDialog instance is filled here with the delete confirmation text
                // and a MultiActionCallback with selector 4, and only when it is not already
                // showing.
                if (!confirmDialog.isShowing()) {
                    confirmDialog.title = convTranslationActivity.getString(R.string.tip);
                    confirmDialog.message = convTranslationActivity.getString(R.string.delete_confirm_tip);
                    confirmDialog.callback = new MultiActionCallback(4, convTranslationActivity);
                    confirmDialog.show(convTranslationActivity.getSupportFragmentManager(), convTranslationActivity.tag);
                    return;
                }
                return;
        }
    }
}
