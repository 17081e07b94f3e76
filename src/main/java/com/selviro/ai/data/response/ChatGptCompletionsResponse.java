/*
 * Holds an id and a list of Choices, each pairing an index with one ChatGptMessages message;
 * neither level has setters.
 */
package com.selviro.ai.data.response;

import com.selviro.ai.data.ChatGptMessages;
import java.util.List;

/**
 * Reply of an Azure GPT chat completion.
 */
public class ChatGptCompletionsResponse {
    private String id;
    private List<Choices> choices;

    public String getId() {
        return id;
    }

    public List<Choices> getChoices() {
        return choices;
    }

    /**
     * Static nested, so reflection-based parsers can create it without an outer instance; it has
     * no toString, so choices print as class name and hash.
     */
    public static class Choices {
        private int index;
        private ChatGptMessages message;

        public int getIndex() {
            return index;
        }

        public ChatGptMessages getMessage() {
            return message;
        }
    }

    @Override
    public String toString() {
        return "ChatGptCompletionsResponse{" +
                "id='" + id + '\'' +
                ", choices=" + choices +
                '}';
    }
}
