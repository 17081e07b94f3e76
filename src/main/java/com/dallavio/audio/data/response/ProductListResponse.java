/*
 * Maps the product list reply into an error code, a message and a list of ProductData. It has no
 * setters, so fields the reply lacks keep their defaults of 0 and null.
 */
package com.dallavio.audio.data.response;

import java.util.List;

/**
 * The product list reply.
 */
public class ProductListResponse {
    private int errorCode;
    private String message;
    private List<ProductData> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ProductListResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
