/*
 * Maps the common problems reply, whose data is a single CommonProblemData holding the question
 * list. It has only getters, and an absent data field stays null.
 */
package com.dallavio.audio.data.response;

/**
 * The common problems reply.
 */
public class CommonProblemResponse {
    private int errorCode;
    private String message;
    private CommonProblemData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public CommonProblemData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonProblemResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
