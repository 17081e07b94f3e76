package com.selviro.ai.data.request;

/**
 * Body of a query for the result of an iFlytek AI solution summary task.
 */
public class IflyTextSummaryTaskRequest {
    private String taskId;

    public IflyTextSummaryTaskRequest(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    @Override
    public String toString() {
        return "IflyTextSummaryTaskRequest{" +
                "taskId='" + taskId + '\'' +
                '}';
    }
}
