/*
 * Handles clicks on the free talk screen, with the action code choosing the behaviour. Code 0
 * shows a record tip when the view model is ready and finishes the screen otherwise. Code 1 swaps
 * the two languages, saves them and updates both labels. Codes 2 and 3 open the source or output
 * language popup for the clicked view. Any other code shows the delete confirmation dialog.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.FreeTalkActivity;

import app.assistant.ConfirmDialog;
import app.common.LanguageType;
import app.language.LanguageUtils;
import app.interp.binding.ActionHandler;

public final class FreeTalkClickListener implements View.OnClickListener {
    public final int action;
    public final FreeTalkActivity activity;

    public FreeTalkClickListener(FreeTalkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FreeTalkActivity instance = activity;
        switch (action) {
            case 0:
                // When the view model is ready, the screen stays open and the tip dialog is shown
                // instead of finishing.
                if (instance.viewModel.isReady()) {
                    instance.showRecordTipDialog();
                } else {
                    instance.finish();
                }
                break;
            case 1:
                // Swap input and output languages
                String inputLang = instance.inputLang;
                // Example: input "en" and output "zh" become input "zh" and output "en", and the
                // saved preferences match the swapped values.
                instance.inputLang = instance.outputLang;
                instance.outputLang = inputLang;
                ActionHandler.getInstance().putStringPref("ft_lang_in", instance.inputLang);
                ActionHandler.getInstance().putStringPref("ft_lang_out", instance.outputLang);
                // The labels show display names resolved through the activity, not the raw
                // language codes.
                instance.binding.tvLanguageIn.setText(LanguageUtils.getDisplayName(instance, instance.inputLang));
                instance.binding.tvLanguageOut.setText(LanguageUtils.getDisplayName(instance, instance.outputLang));
                break;
            case 2:
                int flag1 = instance.DEFAULT_TYPE;
                // The clicked view is passed along, with the source type for code 2 and the output
                // type for code 3.
                instance.showLanguagePopup(view, LanguageType.SRC);
                break;
            case 3:
                int flag2 = instance.DEFAULT_TYPE;
                instance.showLanguagePopup(view, LanguageType.OUT);
                break;
            default:
                ConfirmDialog dialog = instance.tipDialog;
                // The dialog is reused and is reconfigured only when isAdded() returns false.
                if (!dialog.isAdded()) {
                    dialog.title = instance.getString(R.string.tip);
                    dialog.message = instance.getString(R.string.delete_confirm_tip);
                    // Callback code 10 with the activity is attached again on every show,
                    // replacing any earlier callback.
                    dialog.callback = new MultiModeCallback(10, instance);
                    dialog.show(instance.getSupportFragmentManager(), instance.tag);
                }
                break;
        }
    }
}
