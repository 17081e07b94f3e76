package com.dallavio.audio.data.response;

/**
 * One product of the discovery product list.
 */
public class ProductData {
    private int productId;
    private String name;
    private String image;
    private String url;

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
