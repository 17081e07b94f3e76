/*
 * Click handler for the simultaneous interpretation screen. Kinds 1 to 3 refuse to act while the
 * activity's rtasrManager is active and show a toast asking the user to stop recording. Kind 0
 * shows a record tip instead of closing in that case. The default kind has no such check and
 * passes SimulInterpListActivity to d_2.T.
 */
package app.listeners;

import android.view.View;

import com.dallavio.audio.R;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;

import databinding.ActivitySimulInterpBinding;
import app.common.LanguageType;
import app.language.LanguageUtils;
import app.interp.binding.ActionHandler;
import app.display.DisplayUtils;

public final class SimulInterpClickListener
implements View.OnClickListener {

    public final int kind;
    public final SimulInterpActivity activity;

    public SimulInterpClickListener(SimulInterpActivity activity, int kind) {
        this.kind   = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Leaving while recognition runs shows the record tip; only an idle screen closes
                // directly.
                if (activity.viewModel.rtasrManager.isActive()) {
                    activity.showRecordTip();
                } else {
                    activity.finish();
                }
                break;

            case 1:
                // Languages change only while recognition is idle, because the running session was
                // started with the current pair.
                if (activity.viewModel.rtasrManager.isActive()) {
                    DisplayUtils.showToast(activity, activity.getString(R.string.please_stop_record));
                } else {
                    // Swaps the codes, so source zh and target en become source en and target zh,
                    // saves them to si_lang_in and si_lang_out after the swap so the new pair is
                    // kept, then relabels both pickers.
                    String temp = activity.sourceLang;
                    activity.sourceLang = activity.targetLang;
                    activity.targetLang = temp;
                    ActionHandler.getInstance().putStringPref("si_lang_in", activity.sourceLang);
                    ActionHandler.getInstance().putStringPref("si_lang_out", activity.targetLang);
                    ((ActivitySimulInterpBinding) activity.binding).tvLanguageIn.setText(LanguageUtils.getLanguageName(activity, activity.sourceLang));
                    ((ActivitySimulInterpBinding) activity.binding).tvLanguageOut.setText(LanguageUtils.getLanguageName(activity, activity.targetLang));
                }
                break;

            case 2:
                if (activity.viewModel.rtasrManager.isActive()) {
                    DisplayUtils.showToast(activity, activity.getString(R.string.please_stop_record));
                } else {
                    // The popup is anchored to the clicked view and picks the source language.
                    activity.showLanguagePopup(v, LanguageType.SRC);
                }
                break;

            case 3:
                if (activity.viewModel.rtasrManager.isActive()) {
                    DisplayUtils.showToast(activity, activity.getString(R.string.please_stop_record));
                } else {
                    activity.showLanguagePopup(v, LanguageType.OUT);
                }
                break;

            default:
                com.bumptech.glide.d_2.T(activity, SimulInterpListActivity.class);
                break;
        }
    }
}
