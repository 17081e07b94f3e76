/*
 * One result is updated in place: identity and source fields come from the constructor, while the
 * data state, translation state, translation text and pid have setters so the same object can
 * later receive its translation. pid is absent from the constructor and stays null until setPid is
 * called.
 */
package com.selviro.ai.data;

/**
 * One real-time transcription result and its translation; state 2 marks a finished sentence. pid pairs a sentence with its translation.
 */
public class RTASRData {
    private String tag;
    private String sid;
    /**
     * An int state code; no range is enforced, so any value can be set.
     */
    private int dataState;
    private String srcLang;
    private String data;
    /**
     * Kept apart from dataState and set independently, so a finished sentence can still have a
     * pending translation, or the reverse.
     */
    private int tranState;
    private String transLang;
    private String transData;
    private String pid;

    public RTASRData(String tag, String sid, int dataState, String srcLang, String data, int tranState, String transLang, String transData) {
        this.tag = tag;
        this.sid = sid;
        this.dataState = dataState;
        this.srcLang = srcLang;
        this.data = data;
        this.tranState = tranState;
        this.transLang = transLang;
        this.transData = transData;
    }

    public String getTag() {
        return tag;
    }

    public String getSid() {
        return sid;
    }

    public int getDataState() {
        return dataState;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getData() {
        return data;
    }

    public int getTranState() {
        return tranState;
    }

    public String getTransLang() {
        return transLang;
    }

    public String getTransData() {
        return transData;
    }

    public String getPid() {
        return pid;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setTranState(int tranState) {
        this.tranState = tranState;
    }

    /**
     * Replaces the whole translation text; it does not append to what was stored before.
     */
    public void setTransData(String transData) {
        this.transData = transData;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "RTASRData{" +
                "tag='" + tag + '\'' +
                ", sid='" + sid + '\'' +
                ", dataState=" + dataState +
                ", srcLang='" + srcLang + '\'' +
                ", data='" + data + '\'' +
                ", tranState=" + tranState +
                ", transLang='" + transLang + '\'' +
                ", transData='" + transData + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }
}
