// Stand-in for iFlytek AIKit's ErrType (vendor AAR, served by no registry): the kind of state that a
// CoreListener is told about.
package com.iflytek.aikit.core;

public enum ErrType {
    AUTH,
    HTTP,
    ENGINE
}
