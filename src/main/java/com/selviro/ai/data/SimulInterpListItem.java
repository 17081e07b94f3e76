/*
 * The id, sid, source language and both times stay fixed after the constructor, while source text,
 * translation and target language have setters so the row can be revised in place.
 */
package com.selviro.ai.data;

/**
 * One sentence of a simultaneous interpretation and its translation; duration is the session time when it was heard.
 */
public class SimulInterpListItem {
    /**
     * An int, while the session list item uses a long; values above Integer.MAX_VALUE cannot be
     * stored here.
     */
    private int id;
    private String sid;
    private String src;
    private String tran;
    private String srcLang;
    private String tranLang;
    private long time;
    private long duration;

    /**
     * Eight positional arguments, four adjacent Strings and two adjacent longs; time and duration
     * are easy to swap unnoticed, so pass them in declared order.
     */
    public SimulInterpListItem(int id, String sid, String src, String tran, String srcLang, String tranLang, long time, long duration) {
        this.id = id;
        this.sid = sid;
        this.src = src;
        this.tran = tran;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.time = time;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getSrc() {
        return src;
    }

    public String getTran() {
        return tran;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTranLang() {
        return tranLang;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    /**
     * Only the target language can change; srcLang has no setter and stays as constructed.
     */
    public void setTranLang(String tranLang) {
        this.tranLang = tranLang;
    }

    @Override
    public String toString() {
        return "SimulInterpListItem{" +
                "id=" + id +
                ", sid='" + sid + '\'' +
                ", src='" + src + '\'' +
                ", tran='" + tran + '\'' +
                ", srcLang='" + srcLang + '\'' +
                ", tranLang='" + tranLang + '\'' +
                ", time=" + time +
                ", duration=" + duration +
                '}';
    }
}
