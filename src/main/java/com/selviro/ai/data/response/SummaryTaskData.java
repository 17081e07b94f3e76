/*
 * Holds the reply when one summary task is queried: an integer task status and, through a
 * TextSummaryInfo, the summary text and its highlights.
 */
package com.selviro.ai.data.response;

/**
 * Desc: 查询 一个 总结任务的返回
 */
public class SummaryTaskData{
    /**
     * 任务状态
     */
    private int taskStatus;
    /**
     * Null unless set, so readers must check it before use.
     */
    private TextSummaryInfo textSummaryInfo;

    public int getTaskStatus() {
        return taskStatus;
    }

    public TextSummaryInfo getTextSummaryInfo() {
        return textSummaryInfo;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTextSummaryInfo(TextSummaryInfo textSummaryInfo) {
        this.textSummaryInfo = textSummaryInfo;
    }

    @Override
    public String toString() {
        return "summTaskData{" +
                "taskStatus=" + taskStatus +
                ", textSummaryInfo=" + textSummaryInfo +
                '}';
    }
}
