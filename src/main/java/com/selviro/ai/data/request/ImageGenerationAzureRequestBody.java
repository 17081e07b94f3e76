/*
 * An immutable body whose three values are set once by the constructor and read through getters.
 */
package com.selviro.ai.data.request;

/**
 * Body of an Azure image generation request: prompt, image count and size such as "1024x1024".
 */
public class ImageGenerationAzureRequestBody {
    private String prompt;
    /**
     * Number of images asked for; no range check is done, so 0 or a negative count is stored as
     * given.
     */
    private int n;
    /**
     * Stored as text without parsing the width and height.
     */
    private String size;

    public ImageGenerationAzureRequestBody(String prompt, int n, String size) {
        this.prompt = prompt;
        this.n = n;
        this.size = size;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getN() {
        return n;
    }

    public String getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "ImageGenerationAzureRequestBody{" +
                "prompt='" + prompt + '\'' +
                ", n=" + n +
                ", size='" + size + '\'' +
                '}';
    }
}
