/*
 * A response envelope with an int error code, a message and the list of ChargeInfo options; with
 * no setters, all three come from parsing.
 */
package com.selviro.ai.data.response;

import java.util.List;

/**
 * The price options of the device activation.
 */
public class ChargeListResponse {
    private int errorCode;
    private String message;
    /**
     * Null unless set by parsing, so check it before iterating.
     */
    private List<ChargeInfo> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ChargeInfo> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ChargeListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
