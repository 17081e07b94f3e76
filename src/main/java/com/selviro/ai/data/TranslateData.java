/*
 * Filled step by step through setters after the no-argument constructor, so every field is null
 * until set. Each setter overwrites one field with no checks, so a partly filled object is allowed
 * and its unset fields print as null.
 */
package com.selviro.ai.data;

/**
 * One translation: source and target language and text, and the request tag.
 */
public class TranslateData {
    /**
     * Kept with the texts so it travels alongside them; no value is required and it may stay null.
     */
    private String tag;
    private String srcLang;
    private String outLang;
    private String srcText;
    private String outText;

    public TranslateData() {
    }

    public String getTag() {
        return tag;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getOutLang() {
        return outLang;
    }

    public String getSrcText() {
        return srcText;
    }

    public String getOutText() {
        return outText;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public void setOutLang(String outLang) {
        this.outLang = outLang;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public void setOutText(String outText) {
        // Overwrites any earlier output text rather than appending to it.
        this.outText = outText;
    }

    @Override
    public String toString() {
        return "TranslateData{" +
                "tag='" + tag + '\'' +
                ", srcLang='" + srcLang + '\'' +
                ", outLang='" + outLang + '\'' +
                ", srcText='" + srcText + '\'' +
                ", outText='" + outText + '\'' +
                '}';
    }
}
