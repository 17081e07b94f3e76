package com.dallavio.audio.data.response;

/**
 * The reply to a login: the account on success.
 */
public class LoginResponse {
    private int errorCode;
    private String message;
    private UserInfo data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LoginResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
