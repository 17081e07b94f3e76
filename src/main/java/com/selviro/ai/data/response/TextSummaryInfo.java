/*
 * Holds a generated summary's text and its list of highlight strings, set and read through plain
 * accessors.
 */
package com.selviro.ai.data.response;

import java.util.List;

/**
 * Desc: 语音总结生成 获取一个目标的结果
 */
public class TextSummaryInfo {
    /**
     * 总结
     */
    private String summary;

    /**
     * 亮点，多个的链表
     */
    private List<String> highlights;

    public List<String> getHighlights() {
        return highlights;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Stores the given list reference itself, so later changes by the caller to that list show
     * through getHighlights.
     */
    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "TextSummaryInfo{" +
                "summary='" + summary + '\'' +
                ", highlights=" + highlights +
                '}';
    }
}
