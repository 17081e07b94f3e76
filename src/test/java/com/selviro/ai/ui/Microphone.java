package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;
import android.os.Looper;

import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import app.listeners.AiHomeListener;

/**
 * The user's voice for tests: what a test says is spoken by the TTS stand-in and heard, through
 * Robolectric's microphone, by every recorder that is recording; other reads hear silence, in
 * real time. As a rule ({@code @Rule public final Microphone microphone = new Microphone();}) it
 * is installed before each test and unplugged after it, which ends the recorders' threads.
 */
public final class Microphone extends ExternalResource {

    private static final Map<AudioRecord, Source> SOURCES = new WeakHashMap<>();

    @Override
    protected void before() {
        install();
    }

    @Override
    protected void after() {
        try {
            unplug();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void unplug() throws InterruptedException {
        List<Source> all;
        synchronized (SOURCES) {
            all = new ArrayList<>(SOURCES.values());
        }
        for (Source source : all) {
            source.unplugged = true;
        }
        // Each recorder still reading ends at its next read, before the test's sandbox is reset.
        for (Source source : all) {
            for (int i = 0; i < 20 && !source.ended && System.currentTimeMillis() - source.lastRead < 1000; i++) {
                Thread.sleep(50);
            }
        }
    }

    /**
     * Opens the AI home and runs what it runs behind its licence gate (the SDKs' init and the wake
     * word), with the microphone allowed and installed.
     */
    public static AIHomeActivity homeBehindTheGate() throws InterruptedException {
        install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        home.runVoiceTask(new AiHomeListener(home, 4));
        for (int i = 0; i < 100 && !home.initialized; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(home.initialized);
        return home;
    }

    /** Makes every AudioRecord read from this microphone. */
    public static void install() {
        ShadowAudioRecord.setSourceProvider(record -> {
            synchronized (SOURCES) {
                return SOURCES.computeIfAbsent(record, r -> new Source(r.getSampleRate()));
            }
        });
    }

    /**
     * Says the text once some recorder is recording and no other has started for half a second:
     * each recorder recording then hears it after what it was told before.
     */
    public static void say(String text) throws InterruptedException {
        List<Source> listening = new ArrayList<>();
        List<Source> before = null;
        for (int i = 0; i < 100 && (listening.isEmpty() || !listening.equals(before)); i++) {
            before = listening;
            Thread.sleep(500);
            listening = new ArrayList<>();
            synchronized (SOURCES) {
                for (Source source : SOURCES.values()) {
                    if (System.currentTimeMillis() - source.lastRead < 300) {
                        listening.add(source);
                    }
                }
            }
        }
        assertTrue("no recorder is recording", !listening.isEmpty());
        for (Source source : listening) {
            source.add(speech(text, source.rate));
        }
    }

    /** The TTS stand-in's 16-bit mono PCM of the text at the rate; the SDK must have been initialised. */
    public static byte[] speech(String text, int rate) throws InterruptedException {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        CountDownLatch done = new CountDownLatch(1);
        OnlineTTS tts = new OnlineTTS("xiaoyan");
        tts.registerCallbacks(new TTSCallbacks() {
            @Override
            public void onResult(TTS.TTSResult result, Object usrContext) {
                pcm.write(result.getData(), 0, result.getData().length);
                if (result.getStatus() == 2) {
                    done.countDown();
                }
            }

            @Override
            public void onError(TTS.TTSError error, Object usrContext) {
            }
        });
        tts.auf("audio/L16;rate=" + rate);
        tts.aue("raw");
        assertEquals(0, tts.aRun(text, null));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return pcm.toByteArray();
    }

    /** Writes the text's speech, after and before half a second of silence, as a 16 kHz WAV file. */
    public static File wav(File file, String text) throws InterruptedException, IOException {
        byte[] pcm = speech(text, 16000);
        int length = pcm.length + 32000;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[16000]);
            out.write(pcm);
            out.write(new byte[16000]);
        }
        return file;
    }

    private static final class Source implements ShadowAudioRecord.AudioRecordSource {
        final int rate;
        final ArrayDeque<Byte> queued = new ArrayDeque<>();
        volatile long lastRead;
        volatile boolean unplugged;
        volatile boolean ended;

        Source(int rate) {
            this.rate = rate;
        }

        synchronized void add(byte[] pcm) {
            for (byte b : pcm) {
                queued.add(b);
            }
        }

        private synchronized int next() {
            return queued.size() < 2 ? 0 : (queued.poll() & 0xff) | (queued.poll() << 8);
        }

        /** Reads from an unplugged microphone end the reading thread, quietly. */
        private void pace(int samples) {
            if (unplugged) {
                ended = true;
                Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> { });
                throw new IllegalStateException("microphone unplugged");
            }
            lastRead = System.currentTimeMillis();
            try {
                Thread.sleep(samples * 1000L / rate);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            pace(size);
            for (int i = offset; i < offset + size; i++) {
                data[i] = (short) next();
            }
            return size;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            pace(size / 2);
            for (int i = offset; i + 1 < offset + size; i += 2) {
                int v = next();
                data[i] = (byte) v;
                data[i + 1] = (byte) (v >> 8);
            }
            return size;
        }
    }
}
