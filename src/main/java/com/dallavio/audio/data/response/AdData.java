package com.dallavio.audio.data.response;

/**
 * One advert: its type ("1" is the splash advert), image and the page a tap opens.
 */
public class AdData {
    private String type;
    private String image;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AdData{" + "type=" + type + ", " + "image=" + image + ", " + "url=" + url + "}";
    }
}
