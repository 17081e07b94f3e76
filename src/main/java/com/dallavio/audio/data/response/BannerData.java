package com.dallavio.audio.data.response;

/**
 * One discovery banner: remote image (or a bundled image id when none) and the page it opens.
 */
public class BannerData {
    private String image;
    private int imageId;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BannerData{" + "image=" + image + ", " + "imageId=" + imageId + ", " + "url=" + url + "}";
    }
}
