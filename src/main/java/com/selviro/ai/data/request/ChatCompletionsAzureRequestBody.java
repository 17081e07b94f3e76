/*
 * A request body holding only the message list, which is null after the no-argument constructor
 * until setMessages is called.
 */
package com.selviro.ai.data.request;

import com.selviro.ai.data.ChatGptMessages;
import java.util.List;

/**
 * Body of an Azure GPT chat completion request.
 */
public class ChatCompletionsAzureRequestBody {
    private List<ChatGptMessages> messages;

    public ChatCompletionsAzureRequestBody() {
    }

    public List<ChatGptMessages> getMessages() {
        return messages;
    }

    /**
     * Stores the given list reference, so adding to that list afterwards changes this body too.
     */
    public void setMessages(List<ChatGptMessages> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "ChatCompletionsAzureRequestBody{" +
                "messages=" + messages +
                '}';
    }
}
