/*
 * A mutable record built field by field: the no-argument constructor leaves id and times at zero
 * and strings null, and each setter stores its value without checks.
 */
package com.selviro.ai.data;

/**
 * One saved simultaneous interpretation session in the history list.
 */
public class SimulInterpInfoListItem {
    /**
     * A long id, unlike the int id of SimulInterpListItem.
     */
    private long id;
    private String title;
    private String srcLanguage;
    private String tranLanguage;
    /**
     * Both times are set independently; nothing here ensures endTime is at or after startTime, so
     * endTime minus startTime can be negative if they are set inconsistently.
     */
    private long startTime;
    private long endTime;

    public SimulInterpInfoListItem() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSrcLanguage() {
        return srcLanguage;
    }

    public String getTranLanguage() {
        return tranLanguage;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSrcLanguage(String srcLanguage) {
        this.srcLanguage = srcLanguage;
    }

    public void setTranLanguage(String tranLanguage) {
        this.tranLanguage = tranLanguage;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "SimulInterpInfoListItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", srcLanguage='" + srcLanguage + '\'' +
                ", tranLanguage='" + tranLanguage + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
