// Stand-in for iFlytek AIKit's AiHandle (vendor AAR, served by no registry): a started ability
// session; code 0 means it started.
package com.iflytek.aikit.core;

public final class AiHandle {
    private final int id;
    private final int code;
    final String ability;

    AiHandle(int id, int code, String ability) {
        this.id = id;
        this.code = code;
        this.ability = ability;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }
}
