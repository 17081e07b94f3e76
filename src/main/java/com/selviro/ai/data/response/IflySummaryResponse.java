/*
 * A generic envelope whose code is a String, unlike the int errorCode of CommonResponse, so
 * success checks compare text.
 */
package com.selviro.ai.data.response;

/**
 * The envelope of the iFlytek AI solution API.
 */
public class IflySummaryResponse<T> {
    /**
     * Compare it with equals, not ==.
     */
    private String code;
    private String desc;
    private T data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "IflySummaryResponse{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", data=" + data +
                '}';
    }
}
