/*
 * On OK, closes a LanguageSelectDialog and sends its selected language into RecordListActivity
 * through the dialog's callback. That callback must be a RecordListCallback, since it is cast to
 * one. In mode 2 the language code is stored on the activity and an audio file picker is opened,
 * with a storage permission request first on older SDK levels. In any other mode RecordActivity is
 * started with the code as the lang extra.
 */
package app.assistant;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.listeners.RecordListCallback;
import app.permission.PermissionRequest;
import app.util.StringUtils;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;

/**
 * Action 0 is OK and forwards the selected language. Any other action only calls dismiss and reports
 * nothing.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final int action;
    public final LanguageSelectDialog dialog;

    public LanguageClickListener(LanguageSelectDialog languageSelectDialog, int i) {
        this.action = i;
        this.dialog = languageSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        LanguageListItem languageListItem;
        switch (this.action) {
            case 0:
                LanguageSelectDialog languageSelectDialog = this.dialog;
                // dismiss runs before the language is used. If there is no callback or no selection,
                // nothing else happens.
                languageSelectDialog.dismiss();
                LanguageCallback languageCallback = languageSelectDialog.callback;
                // selected starts as the cn item found by the dialog's constructor, or null when
                // neither language list has one.
                if (languageCallback != null && (languageListItem = languageSelectDialog.selected) != null) {
                    // A LanguageCallback of any other class throws ClassCastException here.
                    RecordListCallback recordListCallback = (RecordListCallback) languageCallback;
                    RecordListActivity activity = recordListCallback.activity;
                    switch (recordListCallback.mode) {
                        case 2: {
                            activity.languageCode = languageListItem.getLang();
                            if (Build.VERSION.SDK_INT >= 32) {
                                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                                intent.setType("audio/*");
                                activity.pickLauncher.launch(intent);
                                break;
                            }
                            new PermissionRequest(activity)
                                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                                    .request(new RecordListCallback(activity, 4));
                            break;
                        }
                        default: {
                            String lang = languageListItem.getLang();
                            // An empty code starts nothing, though the dialog is already
                            // dismissed.
                            if (StringUtils.isEmpty(lang)) {
                                break;
                            }
                            Intent intent = new Intent(activity, RecordActivity.class);
                            intent.putExtra("lang", lang);
                            activity.startActivity(intent);
                            break;
                        }
                    }
                    return;
                }
                return;
            default:
                LanguageSelectDialog languageSelectDialog2 = this.dialog;
                languageSelectDialog2.dismiss();
                return;
        }
    }
}
