/*
 * Holds a creation value and a list of DataBean entries, each with one url; nothing has a setter.
 */
package com.selviro.ai.data.response;

import java.util.List;

/**
 * Reply of an Azure image generation.
 */
public class GptDrawResponse {
    private long created;
    private List<DataBean> data;

    public long getCreated() {
        return created;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No toString override, so data prints each entry as class name and hash, not its url.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    @Override
    public String toString() {
        return "GptDrawResponse{" +
                "created=" + created +
                ", data=" + data +
                '}';
    }
}
