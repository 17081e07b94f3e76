/*
 * Pairs an order id with its PayData; both are read-only and filled by parsing, and payData stays
 * null if the reply lacks it.
 */
package com.selviro.ai.data.response;

/**
 * An activation order and its WeChat Pay request.
 */
public class PayDataInfo {
    private String orderId;
    private PayData payData;

    public String getOrderId() {
        return orderId;
    }

    public PayData getPayData() {
        return payData;
    }

    @Override
    public String toString() {
        return "PayDataInfo{" +
                "orderId='" + orderId + '\'' +
                ", payData=" + payData +
                '}';
    }
}
