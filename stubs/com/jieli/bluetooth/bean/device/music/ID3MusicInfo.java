// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class ID3MusicInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.music;

public class ID3MusicInfo {
    private String title;
    private String artist;

    public String getTitle() {
        return title;
    }

    public ID3MusicInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public ID3MusicInfo setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    @Override
    public String toString() {
        return "ID3MusicInfo{" + String.join(", ", "title=" + title, "artist=" + artist) + "}";
    }
}
