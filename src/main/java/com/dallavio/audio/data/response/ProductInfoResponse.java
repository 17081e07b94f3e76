/*
 * Maps the firmware query reply for one product: an error code, a message and a ProductInfo. It
 * has only getters, and data stays null when the reply lacks it.
 */
package com.dallavio.audio.data.response;

/**
 * The reply to the firmware query of a product.
 */
public class ProductInfoResponse {
    private int errorCode;
    private String message;
    private ProductInfo data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ProductInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ProductInfoResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
