/*
 * Maps the banner reply into an error code, a message and a list of BannerData. It has only
 * getters, so the fields keep their defaults (0 and null) unless the reply supplies them.
 */
package com.dallavio.audio.data.response;

import java.util.List;

/**
 * The banner list reply.
 */
public class BannerListResponse {
    private int errorCode;
    private String message;
    private List<BannerData> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<BannerData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BannerListResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
