/*
 * An immutable row for a recording's part list: id, text and time are set by the constructor and
 * have getters only.
 */
package com.selviro.ai.data;

/**
 * One transcribed part of a recording and its start time.
 */
public class RecordPartListItem {
    private String id;
    private String data;
    /**
     * A long with no unit conversion here; whatever unit the caller passes is kept.
     */
    private long time;

    public RecordPartListItem(String id, String data, long time) {
        this.id = id;
        this.data = data;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "RecordPartListItem{" +
                "id='" + id + '\'' +
                ", data='" + data + '\'' +
                ", time=" + time +
                '}';
    }
}
