/*
 * A mutable bean that is filled through setters after the no-argument constructor. Until then,
 * title is null and every number is 0.
 */
package com.selviro.ai.data;

/**
 * One saved recording in the record list.
 */
public class AudioRecordListItem {
    private long id;
    private String title;
    /**
     * Stored as a plain long; nothing here fixes its unit or checks its range.
     */
    private long addTime;
    /**
     * Like addTime, a plain long whose unit this class does not fix.
     */
    private long duration;

    public AudioRecordListItem() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "AudioRecordListItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", addTime=" + addTime +
                ", duration=" + duration +
                '}';
    }
}
