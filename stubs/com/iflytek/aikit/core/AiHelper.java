// Stand-in for iFlytek AIKit's AiHelper (offline abilities such as the wake-word engine; vendor AAR
// with native libraries, served by no registry). No account stands behind it: initEntry checks that
// the work folder is there and authorises at once through the registered CoreListener. It loads
// the data files it is given (keyword lists, one "keyword;" a line); a started ability finds the
// speech in the audio written to it (SpeechPcm's convention), and read answers each stretch that is
// one of the selected keywords with a wake-up result (func_wake_up) to the ability's listener.
package com.iflytek.aikit.core;

import android.content.Context;

import com.iflytek.sparkchain.core.SpeechPcm;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AiHelper {
    public static final int ERR_NOT_INIT = 18000;
    public static final int ERR_PARAMS = 18001;

    private static final AiHelper INSTANCE = new AiHelper();

    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor();
    private final Map<String, String> config = new HashMap<>();
    private final Map<String, AiListener> listeners = new HashMap<>();
    /** ability + "/" + key + "/" + index -> lines of the loaded data file. */
    private final Map<String, List<String>> dataSets = new HashMap<>();
    /** ability -> keywords of the slots selected for its next start. */
    private final Map<String, List<String>> selected = new HashMap<>();
    /** handle id -> the speech decoder of a started ability and its keywords heard, not yet read. */
    private final Map<Integer, SpeechPcm.Decoder> decoders = new ConcurrentHashMap<>();
    private final Map<Integer, List<String>> heard = new ConcurrentHashMap<>();
    private final Map<Integer, Object> contexts = new HashMap<>();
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
        boolean valid = context != null && params != null && notEmpty(params.workDir)
                && new File(params.workDir).isDirectory();
        entered = valid;
        authCode = valid ? 0 : ERR_PARAMS;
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
        List<String> keywords = new ArrayList<>();
        for (int index : indexes) {
            List<String> lines = dataSets.get(ability + "/" + key + "/" + index);
            if (lines == null) {
                return ERR_PARAMS;
            }
            for (String line : lines) {
                keywords.add(line.replace(";", "").trim());
            }
        }
        selected.put(ability, keywords);
        return 0;
    }

    public synchronized AiHandle start(String ability, AiRequest request, Object usrContext) {
        int code = entered ? authCode : ERR_NOT_INIT;
        if (code == 0 && request == null) {
            code = ERR_PARAMS;
        }
        AiHandle handle = new AiHandle(nextHandleId++, code, ability);
        if (code == 0) {
            final List<String> keywords = selected.getOrDefault(ability, new ArrayList<>());
            final List<String> found = new ArrayList<>();
            heard.put(handle.getId(), found);
            contexts.put(handle.getId(), usrContext);
            decoders.put(handle.getId(), new SpeechPcm.Decoder(16000, new SpeechPcm.Listener() {
                @Override
                public void onBegin(long beginMs) {
                }

                @Override
                public void onSpeech(String text, long beginMs, long endMs) {
                    if (keywords.contains(text)) {
                        found.add("{\"keyword\":\"" + text + "\",\"istart\":" + beginMs + ",\"iend\":" + endMs + "}");
                    }
                }
            }));
        }
        return handle;
    }

    public int write(AiRequest request, AiHandle handle) {
        SpeechPcm.Decoder decoder = usable(handle) ? decoders.get(handle.getId()) : null;
        if (decoder == null) {
            return ERR_PARAMS;
        }
        for (AiAudio audio : request.payloads) {
            decoder.write(audio.getData(), 0, audio.getData().length);
        }
        return 0;
    }

    /** Answers the keywords heard since the last read through the ability's listener. */
    public int read(String ability, AiHandle handle) {
        List<String> found = usable(handle) && ability.equals(handle.ability) ? heard.get(handle.getId()) : null;
        if (found == null) {
            return ERR_PARAMS;
        }
        AiListener listener;
        Object usrContext;
        synchronized (this) {
            listener = listeners.get(ability);
            usrContext = contexts.get(handle.getId());
        }
        for (; !found.isEmpty(); found.remove(0)) {
            final List<AiResponse> output = new ArrayList<>();
            output.add(new AiResponse("func_wake_up", found.get(0).getBytes(StandardCharsets.UTF_8)));
            if (listener != null) {
                final AiListener target = listener;
                callbackThread.execute(() -> target.onResult(handle.getId(), output, usrContext));
            }
        }
        return 0;
    }

    public int end(AiHandle handle) {
        if (!usable(handle) || decoders.remove(handle.getId()) == null) {
            return ERR_PARAMS;
        }
        heard.remove(handle.getId());
        synchronized (this) {
            contexts.remove(handle.getId());
        }
        return 0;
    }

    public synchronized void unInit() {
        entered = false;
        authCode = ERR_NOT_INIT;
        dataSets.clear();
        selected.clear();
    }

    private static boolean usable(AiHandle handle) {
        return handle != null && handle.getCode() == 0;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
