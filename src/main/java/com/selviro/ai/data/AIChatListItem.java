/*
 * A chat message whose sid and role are fixed when it is made, while msg, type, filePath and the
 * playing flag can change later through setters. toString prints every field, the full message
 * text included.
 */
package com.selviro.ai.data;

/**
 * One chat message. role 0 is the user, 1 the assistant; type 0 is text, 1 an image at filePath.
 */
public class AIChatListItem {
    private String sid;
    private int role;
    private String msg;
    private int type;
    private String filePath;
    private boolean playing;

    /**
     * The constructor leaves type at 0, which is text, and filePath null, so an image item needs
     * setType(1) and setFilePath after it is made.
     */
    public AIChatListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    public String getSid() {
        return sid;
    }

    public int getRole() {
        return role;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The playing flag starts false and only changes through this setter.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public String toString() {
        return "AIChatListItem{" +
                "sid='" + sid + '\'' +
                ", role=" + role +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", filePath='" + filePath + '\'' +
                ", playing=" + playing +
                '}';
    }
}
