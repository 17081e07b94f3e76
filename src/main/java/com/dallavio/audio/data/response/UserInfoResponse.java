package com.dallavio.audio.data.response;

/**
 * The user info reply.
 */
public class UserInfoResponse {
    private int errorCode;
    private String message;
    private UserData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public UserData getData() {
        return data;
    }

    public static class UserData {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    @Override
    public String toString() {
        return "UserInfoResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
