package com.selviro.ai.data.request;

/**
 * Body of an iFlytek AI solution text summary request.
 */
public class IflyTextSummaryRequest {
    private String text;

    public IflyTextSummaryRequest(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "IflyTextSummaryRequest{" +
                "text='" + text + '\'' +
                '}';
    }
}
