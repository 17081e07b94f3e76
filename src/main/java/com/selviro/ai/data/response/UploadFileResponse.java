package com.selviro.ai.data.response;

/**
 * Reply of a file upload: data holds the URL of the stored file.
 */
public class UploadFileResponse {
    private int errorCode;
    private String message;
    private String data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UploadFileResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
