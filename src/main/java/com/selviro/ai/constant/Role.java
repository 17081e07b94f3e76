/*
 * Two roles whose constant names, "A" and "B", are passed to the cache manager when talking
 * starts.
 */
package com.selviro.ai.constant;

public enum Role {
    A,
    B
}
