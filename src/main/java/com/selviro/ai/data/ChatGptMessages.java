/*
 * A mutable role and content pair for one chat message. It can be made empty and filled through
 * setters, or made whole through the two-argument constructor.
 */
package com.selviro.ai.data;

/**
 * One message of an Azure GPT chat completion: role (system, user or assistant) and content.
 */
public class ChatGptMessages {
    /**
     * A free string; nothing here checks that it is one of the three role names.
     */
    private String role;
    private String content;

    public ChatGptMessages() {
    }

    public ChatGptMessages(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ChatGptMessages{" +
                "role='" + role + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
