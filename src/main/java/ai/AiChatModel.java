/*
 * Contract for a chat model: start, pause and stop recording, add messages by role, look items up
 * by message id, clear the cache, check a language pair and register reply listeners.
 */
package ai;

import com.selviro.ai.data.AIChatListItem;

import app.chat.ChatAnswerListener;

public interface AiChatModel {

    void stop();

    boolean isLanguagePairValid(String model1, String model2);

    void addMessage(int role, String content, String messageId);

    void start();

    void pause();

    boolean isRecording();

    void clearCache();

    AIChatListItem findItemById(String messageId);

    void setReplyListener(ChatAnswerListener listener);

    void setReplyCallback(ChatAnswerListener callback);
}
