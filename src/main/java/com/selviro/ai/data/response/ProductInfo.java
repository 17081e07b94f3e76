/*
 * Read-only holder of one product's id and model name; toString quotes both, and a field that was
 * never filled prints as null.
 */
package com.selviro.ai.data.response;

/**
 * One product of the product info list.
 */
public class ProductInfo {
    private String productId;
    private String modelName;

    public String getProductId() {
        return productId;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "productId='" + productId + '\'' +
                ", modelName='" + modelName + '\'' +
                '}';
    }
}
