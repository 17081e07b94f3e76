/*
 * A generic envelope whose data type T is chosen by the caller; with no setters, fields are filled
 * only through reflection while parsing.
 */
package com.selviro.ai.data.response;

/**
 * The common envelope of the account API: errorCode 0 is success.
 */
public class CommonResponse<T> {
    private int errorCode;
    private String message;
    /**
     * Type erasure hides T at runtime, so a parser needs the full parameterized type to build it.
     */
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
