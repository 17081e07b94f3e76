/*
 * Holds a server reply for a product list: an integer error code, a message and a list of
 * ProductInfo items, filled through setters and read back through getters, with toString printing
 * all three for logging.
 */
package com.selviro.ai.data.response;

import java.util.List;

/**
 * Desc: 产品信息列表
 */
public class ProductInfoListResponse {

    /**
     * Defaults to 0 until set, which equals ResponseCode.SUCCESS.
     */
    private int errorCode;
    private String message;
    private List<ProductInfo> data;

    public List<ProductInfo> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<ProductInfo> data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The label printed is ProductInfoResponse, not the class name; null fields print as null.
        return "ProductInfoResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
