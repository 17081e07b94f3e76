/*
 * Serves the recording list screen as several callbacks. A granted permission launches a picker
 * for any audio type. The picked file's result starts recognition of that file in the language the
 * activity holds. Each observed list change switches between the list and the empty-state view and
 * then submits the list to the adapter.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.selviro.ai.ui.RecordListActivity;

import java.util.List;

import ai.ChatImageHandler;
import app.assistant.LanguageCallback;
import app.audio.FeatureLog;
import app.chat.AudioRecordViewModel;
import app.chat.RecordResultCallback;
import app.interp.binding.ActionHandler;
import databinding.RecordListBinding;
import ui.listener.PermissionCallback;
import app.util.StringUtils;

/**
 * 录音生成
 */
public final class RecordListCallback implements ActivityResultCallback, Observer, LanguageCallback, PermissionCallback {
    public final RecordListActivity activity;
    public final int mode;

    public RecordListCallback(RecordListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult r = (ActivityResult) o;
        boolean isValid = r.getResultCode() == Activity.RESULT_OK;
        // A cancelled pick, or one that returns no Intent, ends here without touching the view
        // model.
        if (isValid) {
            Intent data = r.getData();
            if (data == null) {
                return;
            }

            Uri uri = data.getData();
            // The import language must already be set on the activity; without it the pick is only
            // logged and the file is not transcribed.
            if (StringUtils.isEmpty(activity.languageCode)) {
                FeatureLog.logError(activity.tag, "importAudioFileLang is null");
                return;
            }
            FeatureLog.logInfo(activity.tag, "Selected audio URI: " + uri);

            // 用选择的语言识别导入的音频文件
            AudioRecordViewModel viewModel = activity.viewModel;
            String language = activity.languageCode;
            MultiActionCallback callback = new MultiActionCallback(9, activity);
            // Clearing asrData first leaves the view model holding only results for this file.
            viewModel.asrData = null;
            ChatImageHandler transcriber = viewModel.asrEngine;
            // The listeners are attached before the source, which starts the upload, so the
            // first results and a failure reach them.
            transcriber.onChosen(new RecordResultCallback(viewModel, 1));
            transcriber.onSelected(new ActionHandler(viewModel, callback, 27, 0));
            transcriber.onUriReady(uri, language);
        }
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;

        // INVISIBLE rather than GONE keeps each hidden view's space in the layout.
        if (list.isEmpty()) {
            ((RecordListBinding) activity.binding).rvContent.setVisibility(View.INVISIBLE);
            ((RecordListBinding) activity.binding).llNoRecord.setVisibility(View.VISIBLE);
        } else {
            ((RecordListBinding) activity.binding).rvContent.setVisibility(View.VISIBLE);
            ((RecordListBinding) activity.binding).llNoRecord.setVisibility(View.INVISIBLE);
        }

        activity.adapter.submitList(list);
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // A refusal does nothing; on grant, any audio MIME type may be picked.
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            activity.pickLauncher.launch(intent);
        }
    }
}
