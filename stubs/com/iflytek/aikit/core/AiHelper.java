// Stand-in for iFlytek AIKit's AiHelper (offline abilities such as the wake-word engine; vendor AAR
// with native libraries, served by no registry). It checks the init parameters and the data files
// it is given (keyword lists), and answers the authorisation through the registered CoreListener:
// no authorisation service is part of this build, so authorisation fails and an ability start
// returns a handle with that code.
package com.iflytek.aikit.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AiHelper {
    public static final int ERR_NOT_INIT = 18000;
    public static final int ERR_PARAMS = 18001;
    /** Authorisation reached no service: none is part of this build. */
    public static final int ERR_NO_AUTH_SERVICE = 18700;

    private static final AiHelper INSTANCE = new AiHelper();

    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor();
    private final Map<String, String> config = new HashMap<>();
    private final Map<String, AiListener> listeners = new HashMap<>();
    /** ability + "/" + key + "/" + index -> lines of the loaded data file. */
    private final Map<String, List<String>> dataSets = new HashMap<>();
    private volatile CoreListener coreListener;
    private volatile boolean entered;
    private volatile int authCode = ERR_NOT_INIT;
    private int nextHandleId = 1;

    private AiHelper() {
    }

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public void setLogInfo(LogLvl level, int mode, String path) {
        config.put("log_level", String.valueOf(level));
        config.put("log_path", path);
    }

    public void registerListener(CoreListener listener) {
        this.coreListener = listener;
    }

    public synchronized void registerListener(String ability, AiListener listener) {
        listeners.put(ability, listener);
    }

    public synchronized int initEntry(Context context, BaseLibrary.Params params) {
        boolean valid = context != null && params != null && notEmpty(params.appId) && notEmpty(params.apiKey)
                && notEmpty(params.apiSecret) && notEmpty(params.workDir) && new File(params.workDir).isDirectory();
        entered = valid;
        authCode = valid ? ERR_NO_AUTH_SERVICE : ERR_PARAMS;
        final int code = authCode;
        final CoreListener listener = coreListener;
        if (listener != null) {
            callbackThread.execute(() -> listener.onAuthStateChange(ErrType.AUTH, code));
        }
        return valid ? 0 : ERR_PARAMS;
    }

    /** Reads the request's data files into slots of the ability. */
    public synchronized int loadData(String ability, AiRequest request) {
        if (!entered) {
            return ERR_NOT_INIT;
        }
        if (request == null || request.customTexts.isEmpty()) {
            return ERR_PARAMS;
        }
        for (AiRequest.CustomText text : request.customTexts) {
            try {
                dataSets.put(ability + "/" + text.key + "/" + text.index,
                        Files.readAllLines(new File(text.path).toPath(), StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                return ERR_PARAMS;
            }
        }
        return 0;
    }

    /** Checks that the request's data files are there to be compiled. */
    public synchronized int preProcess(String ability, AiRequest request) {
        if (!entered) {
            return ERR_NOT_INIT;
        }
        if (request == null || request.customTexts.isEmpty()) {
            return ERR_PARAMS;
        }
        for (AiRequest.CustomText text : request.customTexts) {
            if (text.path == null || !new File(text.path).isFile()) {
                return ERR_PARAMS;
            }
        }
        return 0;
    }

    /** Selects loaded slots for the next start; each must have been loaded. */
    public synchronized int specifyDataSet(String ability, String key, int[] indexes) {
        if (!entered) {
            return ERR_NOT_INIT;
        }
        if (indexes == null || indexes.length == 0) {
            return ERR_PARAMS;
        }
        for (int index : indexes) {
            if (!dataSets.containsKey(ability + "/" + key + "/" + index)) {
                return ERR_PARAMS;
            }
        }
        return 0;
    }

    public synchronized AiHandle start(String ability, AiRequest request, Object usrContext) {
        int code = entered ? authCode : ERR_NOT_INIT;
        if (code == 0 && request == null) {
            code = ERR_PARAMS;
        }
        return new AiHandle(nextHandleId++, code, ability);
    }

    public int write(AiRequest request, AiHandle handle) {
        return usable(handle) ? 0 : ERR_PARAMS;
    }

    public int read(String ability, AiHandle handle) {
        return usable(handle) && ability.equals(handle.ability) ? 0 : ERR_PARAMS;
    }

    public int end(AiHandle handle) {
        return usable(handle) ? 0 : ERR_PARAMS;
    }

    public synchronized void unInit() {
        entered = false;
        authCode = ERR_NOT_INIT;
        dataSets.clear();
    }

    private static boolean usable(AiHandle handle) {
        return handle != null && handle.getCode() == 0;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
