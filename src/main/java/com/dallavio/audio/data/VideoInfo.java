/*
 * Describes one help video for display and playback: a title, a cover image and filePath for the
 * video itself. All three are strings set independently that default to null; VideoListResponse
 * carries a list of them.
 */
package com.dallavio.audio.data;

/**
 * One help video: title, cover image and video address (filePath).
 */
public class VideoInfo {
    private String title;
    private String image;
    private String filePath;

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "VideoInfo{" + "title=" + title + ", " + "image=" + image + ", " + "filePath=" + filePath + "}";
    }
}
