/*
 * Handles the reply to a chat-completion summary request made for RecordSummaryViewModel. Every
 * failure path logs and ends the summary through finishSummary with its own message. The success
 * path takes the first choice's message content, marks the view model pending, and posts the text
 * to the summary live data. It then writes the text to the stored record, dismisses the activity's
 * loading dialog, shows the success message and cancels the view model's polling timer.
 */
package app.chat;

import app.audio.FeatureLog;
import app.manager.ExecutorHolder;
import app.manager.FieldUpdateCallback;
import app.manager.LocalDataRepository;
import app.listeners.SummaryCallback;
import com.dallavio.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.RecordSummaryActivity;
import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;
import app.util.StringUtils;

import java.util.List;
import java.util.concurrent.Future;

public final class GptSummaryCallback implements ResponseCallback {

    public final RecordSummaryViewModel viewModel;
    public final SummaryCallback listener;

    public GptSummaryCallback(RecordSummaryViewModel viewModel, SummaryCallback listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public final void onFailure(HttpCall call, Throwable error) {
        // A transport failure ends the summary the same way a bad reply does, so the listener gets
        // a finish call on every path that is not a success.
        FeatureLog.logError("RecordSummaryViewModel", "textSummaryGpt onFailure " + error.getMessage());
        this.listener.finishSummary("textSummaryGpt onFailure");
    }

    @Override
    public final void onResponse(HttpCall call, ApiResponse response) {
        // A non-success HTTP status ends the summary without the body being read.
        if (response.isSuccessful()) {
            ChatGptCompletionsResponse gptResponse = (ChatGptCompletionsResponse) response.body;
            FeatureLog.logDebug("RecordSummaryViewModel", "chatCompletions " + gptResponse);
            // A successful status can still carry no body, so it is checked before use.
            if (gptResponse == null) {
                FeatureLog.logError("RecordSummaryViewModel", "chatCompletions response error");
                this.listener.finishSummary("chatCompletions response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = gptResponse.getChoices();
            if (choices == null || choices.isEmpty()) {
                FeatureLog.logError("RecordSummaryViewModel", "chatCompletions choices error");
                this.listener.finishSummary("chatCompletions choices error");
                return;
            }
            // Only the first choice is read; any further choices are ignored.
            ChatGptMessages message = choices.get(0).getMessage();
            if (message == null) {
                FeatureLog.logError("RecordSummaryViewModel", "chatCompletions messages error");
                this.listener.finishSummary("chatCompletions messages error");
                return;
            }
            String content = message.getContent();
            FeatureLog.logDebug("RecordSummaryViewModel", "content " + content);
            // Empty content counts as a failure rather than being saved as an empty summary.
            if (StringUtils.isEmpty(content)) {
                FeatureLog.logError("RecordSummaryViewModel", "chatCompletions content error");
                this.listener.finishSummary("chatCompletions content error");
                return;
            }
            RecordSummaryViewModel viewModel2 = this.viewModel;
            viewModel2.hasPending = true;
            viewModel2.getSummaryLiveData().postValue(content);
            LocalDataRepository repository = ExecutorHolder.repository;
            // Persists through the repository: the record is loaded by recordId, and the content
            // goes to the FieldUpdateCallback that receives it.
            repository.loadRecord(viewModel2.recordId, new FieldUpdateCallback(repository, content, 1));
            RecordSummaryActivity activity = this.listener.activity;
            activity.loadingDialog.dismiss();
            RecordSummaryActivity.showResult(activity, true, activity.getString(R.string.summary_success));
            // If a polling schedule was started, cancelling it with interruption stops its further
            // runs, so no later poll can post over this result.
            Future future = viewModel2.timerFuture;
            if (future != null) {
                future.cancel(true);
            }
        } else {
            FeatureLog.logError("RecordSummaryViewModel", "response failed");
            this.listener.finishSummary("response failed");
        }
    }
}
