/*
 * Holds one chat row whose id, role and both texts are set once by the constructor and only read
 * afterwards; the playing flag is the only mutable state and is changed through setPlaying.
 */
package com.selviro.ai.data;

import com.selviro.ai.constant.Role;

/**
 * One utterance of a two-person translation: speaker role, source text and translation.
 */
public class ChatListItem {
    private String id;
    private Role role;
    private String src;
    private String trans;
    /**
     * Not a constructor parameter, so every new item starts with false until setPlaying is called.
     */
    private boolean playing;

    public ChatListItem(String id, Role role, String src, String trans) {
        this.id = id;
        this.role = role;
        this.src = src;
        this.trans = trans;
    }

    public String getId() {
        return id;
    }

    public Role getRole() {
        return role;
    }

    public String getSrc() {
        return src;
    }

    public String getTrans() {
        return trans;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so an item without a translation shows trans='null'.
        return "ChatListItem{" +
                "id='" + id + '\'' +
                ", role=" + role +
                ", src='" + src + '\'' +
                ", trans='" + trans + '\'' +
                ", playing=" + playing +
                '}';
    }
}
