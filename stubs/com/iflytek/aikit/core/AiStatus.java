// Stand-in for iFlytek AIKit's AiStatus (vendor AAR, served by no registry): the place of an audio
// frame in its stream.
package com.iflytek.aikit.core;

public enum AiStatus {
    BEGIN,
    CONTINUE,
    END,
    ONCE
}
