/*
 * All fields except isSelect are set once through the nine-argument constructor and never change,
 * and each getter returns the value given there. isSelect is the only mutable state and starts
 * false.
 */
package com.selviro.ai.data;

/**
 * One selectable language: its app code (lang), the codes of each speech service (ASR, translation, file transcription channel) and its name and flag resources.
 */
public class LanguageListItem {
    private String lang;
    private String language;
    private String itsLang;
    private String aiAsrLang;
    private String accent;
    private String domain;
    private String raasrChannel;
    /**
     * Android resource ids, stored as given with no check that the resource exists; 0 is accepted
     * like any other value.
     */
    private int langNameResId;
    private int areaImageResId;
    /**
     * Not a constructor parameter, so every new item starts unselected; setIsSelect changes only
     * this item and nothing here clears the flag on other items.
     */
    private boolean isSelect;

    /**
     * Arguments are stored in the order given, with no null or format checks; the first seven are
     * all Strings, so a swapped pair compiles silently and must be avoided by passing them in
     * declared order.
     */
    public LanguageListItem(String lang, String language, String itsLang, String aiAsrLang, String accent, String domain, String raasrChannel, int langNameResId, int areaImageResId) {
        this.lang = lang;
        this.language = language;
        this.itsLang = itsLang;
        this.aiAsrLang = aiAsrLang;
        this.accent = accent;
        this.domain = domain;
        this.raasrChannel = raasrChannel;
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
    }

    public String getLang() {
        return lang;
    }

    public String getLanguage() {
        return language;
    }

    public String getItsLang() {
        return itsLang;
    }

    public String getAiAsrLang() {
        return aiAsrLang;
    }

    public String getAccent() {
        return accent;
    }

    public String getDomain() {
        return domain;
    }

    public String getRaasrChannel() {
        return raasrChannel;
    }

    public int getLangNameResId() {
        return langNameResId;
    }

    public int getAreaImageResId() {
        return areaImageResId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        return "LanguageListItem{" +
                "lang='" + lang + '\'' +
                ", language='" + language + '\'' +
                ", itsLang='" + itsLang + '\'' +
                ", aiAsrLang='" + aiAsrLang + '\'' +
                ", accent='" + accent + '\'' +
                ", domain='" + domain + '\'' +
                ", raasrChannel='" + raasrChannel + '\'' +
                ", langNameResId=" + langNameResId +
                ", areaImageResId=" + areaImageResId +
                ", isSelect=" + isSelect +
                '}';
    }
}
