package com.selviro.ai.data;

/**
 * An error of a speech or translation model: the model tag, a code and a message.
 */
public class ErrorMsg {
    private String tag;
    private int code;
    private String msg;

    public ErrorMsg(String tag, int code, String msg) {
        this.tag = tag;
        this.code = code;
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorMsg{" +
                "tag='" + tag + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
