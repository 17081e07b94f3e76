/*
 * Maps the help video reply, whose list sits one level deeper than in the other list replies. data
 * holds a VideoListData, and its allData holds the VideoInfo entries.
 */
package com.dallavio.audio.data.response;

import java.util.List;

import com.dallavio.audio.data.VideoInfo;

/**
 * The help video list reply.
 */
public class VideoListResponse {
    private int errorCode;
    private String message;
    private VideoListData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public VideoListData getData() {
        return data;
    }

    /**
     * Wraps the video list. A caller must check both data and allData for null before iterating.
     */
    public static class VideoListData {
        private List<VideoInfo> allData;

        public List<VideoInfo> getAllData() {
            return allData;
        }
    }

    @Override
    public String toString() {
        // VideoListData defines no toString, so data prints in Object's default form and does not
        // list the videos.
        return "VideoListResponse{errorCode=" + errorCode + ", message=" + message + ", data=" + data + "}";
    }
}
