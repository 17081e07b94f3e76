/*
 * Holds the logged-in user's account fields. uid, uuid, openId and email can only be read. User
 * name, nick name and icon URL also have setters, so the same object can be updated in place.
 * toString lists all seven fields, quoting each and printing null for unset ones.
 */
package com.selviro.ai.data.response;

/**
 * The account of the logged-in user.
 */
public class UserInfo {
    private String uid;
    private String uuid;
    private String openId;
    private String userName;
    private String nickName;
    private String email;
    private String iconUrl;

    public String getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Only these three fields can change after the object is built; the other four keep whatever
     * they were filled with.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", openId='" + openId + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", email='" + email + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
