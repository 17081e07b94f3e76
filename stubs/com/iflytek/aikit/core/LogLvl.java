// Stand-in for iFlytek AIKit's LogLvl (vendor AAR, served by no registry).
package com.iflytek.aikit.core;

public enum LogLvl {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    OFF
}
