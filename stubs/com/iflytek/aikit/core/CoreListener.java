// Stand-in for iFlytek AIKit's CoreListener (vendor AAR, served by no registry): told the result of
// the SDK's authorisation and other core states.
package com.iflytek.aikit.core;

public interface CoreListener {
    void onAuthStateChange(ErrType type, int code);
}
