/*
 * Handles the HTTP response to an image-generation request made for an OnlineChatModel. Every
 * failure path clears the owner's drawing flag: an unsuccessful response, a missing body, an empty
 * data list or an empty URL. On success the first image URL is downloaded on a new thread into
 * "/images/ai/" under the session id, with a completion object built from this callback.
 */
package ai;

import android.text.TextUtils;

import com.selviro.ai.data.response.GptDrawResponse;

import java.util.List;

import app.audio.FeatureLog;
import app.tasks.ImageDownloadTask;
import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

public final class GptDrawCallback implements ResponseCallback {
    public final OnlineChatModel owner;
    public final String sessionId;
    public final String prompt;

    public GptDrawCallback(OnlineChatModel owner, String sessionId, String prompt) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.prompt = prompt;
    }

    @Override
    public void onResponse(HttpCall httpCall, ApiResponse response) {
        // Unsuccessful responses end the draw without logging anything.
        if (!response.isSuccess()) {
            owner.drawing = false;
            return;
        }
        // 响应数据在这里面
        GptDrawResponse responseBody = (GptDrawResponse) response.body;
        if (responseBody == null) {
            owner.drawing = false;
            return;
        }
        List<GptDrawResponse.DataBean> data = responseBody.getData();
        if (data == null || data.isEmpty()) {
            owner.drawing = false;
            return;
        }
        // Only the first returned image is used; any others are ignored.
        String imageUrl = data.get(0).getUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            owner.drawing = false;
            return;
        }
        com.google.android.material.internal.b_2 downloadCallback =
                new com.google.android.material.internal.b_2(22, this);
        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(sessionId, "/images/ai/",
                downloadCallback, imageUrl);
        // The download runs on its own thread, so this callback returns at once. The drawing flag
        // stays set on this path.
        new Thread(imageDownloadTask).start();
    }

    @Override
    public void onFailure(HttpCall httpCall, Throwable throwable) {
        FeatureLog.logError("AIDrawModelImplGpt", "Chat onFailure result " + throwable.getMessage());
        owner.drawing = false;
    }
}
