/*
 * Handles every click on the text translation screen, with the action number fixed at construction
 * choosing the behaviour: 0 closes the screen, 1 clears input and output, 2 translates the input,
 * 3 copies the output, 4 swaps the languages and texts, 5 opens the source language popup, and any
 * other value opens the target popup. All state it reads or writes lives on the
 * MachineTranslationActivity: its binding views, its tag and its source and target language codes.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dallavio.audio.R;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.MachineTranslationActivity;

import ai.TranslateModel;
import databinding.MachineTranslationBinding;
import app.chat.SimpleViewModel;
import app.common.LanguageType;
import app.language.LanguageUtils;
import app.global.AppGlobals;
import app.interp.binding.ActionHandler;
import app.display.DisplayUtils;
import app.util.StringUtils;

import java.util.HashMap;

public final class MachineTranslationClickListener
implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values above 5 and negative values fall through to the target
     * language popup.
     */
    public final int action;
    public final MachineTranslationActivity activity;

    public MachineTranslationClickListener(MachineTranslationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;

            // Empties both views; the chosen languages stay as they are.
            case 1:
                ((MachineTranslationBinding) activity.binding).etInputText.setText("");
                ((MachineTranslationBinding) activity.binding).tvOutput.setText("");
                break;

            case 2:
                ((MachineTranslationBinding) activity.binding).etInputText.clearFocus();
                // The input is read after focus is cleared; blank input only shows a toast and
                // skips both the translation and the analytics event.
                String sourceContent = ((MachineTranslationBinding) activity.binding).etInputText.getText().toString();
                if (StringUtils.isEmpty(sourceContent)) {
                    DisplayUtils.showToast(activity, activity.getString(R.string.please_input_text_tip));
                    return;
                }
                // The view model's TranslateModel does the work, using the activity's tag and its
                // stored source and target codes.
                SimpleViewModel viewModel = activity.translationViewModel;
                String str = activity.tag;
                String srcLang = activity.sourceLanguage;
                String dstLang = activity.targetLanguage;
                TranslateModel translateModel = viewModel.translateModel;
                // Both model types resolve the languages and translate the same way.
                switch (translateModel.region) {
                    case 0: {
                        // Each stored code is looked up in the full language list and converted
                        // with getItsLang before it is passed to translate.
                        LanguageListItem srcItem = LanguageUtils.findLanguage(srcLang, LanguageUtils.getLanguageList());
                        LanguageListItem dstItem = LanguageUtils.findLanguage(dstLang, LanguageUtils.getLanguageList());
                        // If either lookup returns null, no translation is requested, yet the
                        // usage event below still fires.
                        if (srcItem != null && dstItem != null) {
                            translateModel.translate(str, srcItem.getItsLang(), dstItem.getItsLang(), sourceContent, null);
                        }
                        break;
                    }
                    default: {
                        LanguageListItem srcItem = LanguageUtils.findLanguage(srcLang, LanguageUtils.getLanguageList());
                        LanguageListItem dstItem = LanguageUtils.findLanguage(dstLang, LanguageUtils.getLanguageList());
                        if (srcItem != null && dstItem != null) {
                            translateModel.translate(str, srcItem.getItsLang(), dstItem.getItsLang(), sourceContent, null);
                        }
                        break;
                    }
                }
                // Sends one text_translation_use event per non-blank request, and only when
                // analytics.b is set; it runs after the lookup whether or not a request was sent.
                com.bumptech.glide.manager.r_2 analytics = AppGlobals.analytics;
                if (analytics.b) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("count", 1);
                    MobclickAgent.onEventObject((Context) analytics.d, "text_translation_use", map);
                }
                break;

            case 3:
                // Copies the output text, not the input; an empty output only shows a toast.
                CharSequence copyText = ((MachineTranslationBinding) activity.binding).tvOutput.getText();
                if (StringUtils.isEmpty(copyText.toString())) {
                    DisplayUtils.showToast(activity, activity.getString(R.string.please_input_text));
                    return;
                }
                final ClipboardManager clipboardManager = (ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                final ClipData clipData = ClipData.newPlainText("", copyText);

                // Replaces whatever the clipboard held before, then confirms with a toast.
                clipboardManager.setPrimaryClip(clipData);

                DisplayUtils.showToast(activity, activity.getString(R.string.text_copy_tip));
                break;

            case 4:
                // Swaps the language codes through a temporary, so source en and target fr become
                // source fr and target en, then relabels both pickers.
                final String tempLang = activity.sourceLanguage;
                activity.sourceLanguage = activity.targetLanguage;
                activity.targetLanguage = tempLang;

                ((MachineTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageUtils.getLanguageName(activity, activity.sourceLanguage));
                ((MachineTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageUtils.getLanguageName(activity, activity.targetLanguage));

                // Both texts are read before either view is written; reading after the first
                // setText would copy the same text into both views. Input hello with output
                // bonjour becomes input bonjour and output hello.
                String sourceText = ((MachineTranslationBinding) activity.binding).etInputText.getText().toString();
                String targetText = ((MachineTranslationBinding) activity.binding).tvOutput.getText().toString();
                ((MachineTranslationBinding) activity.binding).etInputText.setText(targetText);
                ((MachineTranslationBinding) activity.binding).tvOutput.setText(sourceText);

                // Persisted after the swap, so mt_lang_in and mt_lang_out hold the new pair, not
                // the old one.
                ActionHandler.getInstance().putStringPref("mt_lang_in", activity.sourceLanguage);
                ActionHandler.getInstance().putStringPref("mt_lang_out", activity.targetLanguage);
                break;

            case 5:
                // The popup is anchored to the clicked view and picks the source side.
                activity.showLanguagePopup(v, LanguageType.SRC);
                break;

            default:
                activity.showLanguagePopup(v, LanguageType.OUT);
                break;
        }
    }
}
