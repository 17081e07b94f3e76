package com.dallavio.audio.data;

/**
 * One help video: title, cover image and video address.
 */
public class VideoInfo {
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
        return "VideoInfo{" + "title=" + title + ", " + "image=" + image + ", " + "url=" + url + "}";
    }
}
