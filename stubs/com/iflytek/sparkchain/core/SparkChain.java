// Stand-in for iFlytek SparkChain's SparkChain entry (vendor AAR, served by no registry). It keeps
// the configuration and runs the engines' callbacks on one background thread. No account stands
// behind it, so init checks no credential; the engines answer from their input.
package com.iflytek.sparkchain.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SparkChain {
    /** init has not run, or unInit ran since. */
    public static final int ERR_NOT_INIT = 18000;
    /** A parameter is missing or wrong. */
    public static final int ERR_PARAMS = 18001;
    /** The request reached no speech or language service: none is part of this build. */
    public static final int ERR_NO_SERVICE = 18700;

    private static final SparkChain INSTANCE = new SparkChain();

    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor();
    private volatile int initCode = ERR_NOT_INIT;
    private volatile SparkChainConfig config;

    private SparkChain() {
    }

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public synchronized int init(Context context, SparkChainConfig config) {
        if (context == null || config == null) {
            initCode = ERR_PARAMS;
            return initCode;
        }
        this.config = config;
        initCode = 0;
        return 0;
    }

    public synchronized int unInit() {
        config = null;
        initCode = ERR_NOT_INIT;
        return 0;
    }

    public int getInitCode() {
        return initCode;
    }

    /** The configuration of the last successful init, or null. */
    public SparkChainConfig getConfig() {
        return config;
    }

    /** Runs an engine callback off the caller's thread, as the SDK does. */
    public void post(Runnable callback) {
        callbackThread.execute(callback);
    }

    /** Describes why a request of the given size could not be served. */
    public static String noServiceMessage(String engine, int inputSize) {
        return engine + ": no service in this build for a request of " + inputSize + " units";
    }
}
