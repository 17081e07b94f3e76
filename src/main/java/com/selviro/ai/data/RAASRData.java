/*
 * The constructor takes the order id, duration, text and part list, while the audio file path is
 * set afterwards through setAudioFilePath and stays null until then. RAASRPartData entries are
 * immutable, each holding one text piece with its start and end time.
 */
package com.selviro.ai.data;

import java.util.List;

/**
 * A finished file transcription: order id, duration in ms, full text and its timed parts.
 */
public class RAASRData {
    private String orderId;
    private long duration;
    private String textData;
    /**
     * The list reference passed in is stored and returned as is, so changes a caller makes to that
     * list are seen through getPartDataList.
     */
    private List<RAASRPartData> partDataList;
    private String audioFilePath;

    public RAASRData(String orderId, long duration, String textData, List<RAASRPartData> partDataList) {
        this.orderId = orderId;
        this.duration = duration;
        this.textData = textData;
        this.partDataList = partDataList;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getDuration() {
        return duration;
    }

    public String getTextData() {
        return textData;
    }

    public List<RAASRPartData> getPartDataList() {
        return partDataList;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    /**
     * Static nested, so parts can be built without an RAASRData instance; the final fields make
     * each part unchangeable after construction.
     */
    public static class RAASRPartData {
        private final String data;
        private final long startTime;
        private final long endTime;

        public RAASRPartData(String data, long startTime, long endTime) {
            this.data = data;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getData() {
            return data;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    @Override
    public String toString() {
        // RAASRPartData has no toString override, so each part in partDataList prints as its class
        // name and hash code, not its text.
        return "RAASRData{" +
                "orderId='" + orderId + '\'' +
                ", duration=" + duration +
                ", textData='" + textData + '\'' +
                ", partDataList=" + partDataList +
                ", audioFilePath='" + audioFilePath + '\'' +
                '}';
    }
}
