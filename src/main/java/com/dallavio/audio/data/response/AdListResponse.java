/*
 * Maps the advert reply: an error code, a message and a list of AdData. There are no setters, so
 * the fields are filled by whatever builds the object from the reply, and an absent list stays
 * null.
 */
package com.dallavio.audio.data.response;

import java.util.List;

/**
 * The advert list reply.
 */
public class AdListResponse {
    private int errorCode;
    private String message;
    private List<AdData> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<AdData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AdListResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
