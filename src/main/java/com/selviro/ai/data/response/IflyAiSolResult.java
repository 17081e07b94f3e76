/*
 * A read-only pair of task id and estimated cost, both Strings with no setters, so they come only
 * from parsing.
 */
package com.selviro.ai.data.response;

/**
 * Result of a text summary task submission.
 */
public class IflyAiSolResult {
    private String taskId;
    /**
     * Text, so parse it before any arithmetic.
     */
    private String estimatedCost;

    public String getTaskId() {
        return taskId;
    }

    public String getEstimatedCost() {
        return estimatedCost;
    }

    @Override
    public String toString() {
        return "IflyAiSolResult{" +
                "taskId='" + taskId + '\'' +
                ", estimatedCost='" + estimatedCost + '\'' +
                '}';
    }
}
