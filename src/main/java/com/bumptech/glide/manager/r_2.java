package com.bumptech.glide.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selviro.lib.util.SpUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Queue;

/**
 * Several small roles merged under one shrunk name; kind tells which one an object plays.
 * KIND_AUDIO_ACCOUNT and KIND_AI_ACCOUNT: a login state, b logged in, d the user info, kept as
 * JSON in preferences. KIND_ANALYTICS: b reporting on, c the Umeng app key, d the context.
 * KIND_LISTENER_QUEUE: a task's completion listeners, c the lock, d the queue, b while flushing.
 * KIND_VOLUME: the media volume keys of the screen in d.
 */
public final class r_2 {
    public static final int KIND_AUDIO_ACCOUNT = 0;
    public static final int KIND_AI_ACCOUNT = 1;
    public static final int KIND_ANALYTICS = 2;
    public static final int KIND_LISTENER_QUEUE = 3;
    public static final int KIND_VOLUME = 14;

    /** The AI module's preferences file, shared with its settings. */
    private static final String AI_PREFS = "shared_preferences_ai";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_USER_INFO = "user_info";

    public final int kind;
    public boolean b;
    public Object c;
    public Object d;

    public r_2(int kind) {
        this.kind = kind;
        if (kind == KIND_LISTENER_QUEUE) {
            this.c = new Object();
        }
    }

    public r_2(Context context, int kind) {
        this.kind = kind;
        this.d = context;
    }

    /**
     * A listener waiting in a KIND_LISTENER_QUEUE queue for its task to complete.
     */
    public interface CompletionListener {
        void onComplete(Object task);
    }

    /** Whether the user is logged in. */
    public boolean z() {
        return b;
    }

    /** The earbuds app's user info, or null. */
    public com.selviro.ai.data.response.UserInfo t() {
        return (com.selviro.ai.data.response.UserInfo) d;
    }

    /** The AI module's user info, or null. */
    public com.selviro.ai.data.response.UserInfo u() {
        return (com.selviro.ai.data.response.UserInfo) d;
    }

    /** Sets and stores whether the user is logged in. */
    public void I(boolean loggedIn) {
        b = loggedIn;
        if (kind == KIND_AUDIO_ACCOUNT) {
            SpUtil.getInstance().putBoolean(KEY_LOGIN, loggedIn);
        } else {
            aiPrefs().edit().putBoolean(KEY_LOGIN, loggedIn).apply();
        }
    }

    /** Keeps the AI module's user info and stores it as JSON. */
    public void J(com.selviro.ai.data.response.UserInfo userInfo) {
        d = userInfo;
        String json = userInfo == null ? null : new Gson().toJson(userInfo);
        aiPrefs().edit().putString(KEY_USER_INFO, json).apply();
    }

    /** Restores the login state and the user info stored by an earlier run. */
    public void y() {
        String json;
        if (kind == KIND_AUDIO_ACCOUNT) {
            SpUtil sp = SpUtil.getInstance();
            b = sp.getBoolean(KEY_LOGIN, false);
            json = sp.getString(KEY_USER_INFO, null);
        } else {
            SharedPreferences prefs = aiPrefs();
            b = prefs.getBoolean(KEY_LOGIN, false);
            json = prefs.getString(KEY_USER_INFO, null);
        }
        d = null;
        if (json != null && !json.isEmpty()) {
            // Both apps store the same account record.
            Class<?> type = com.selviro.ai.data.response.UserInfo.class;
            try {
                d = new Gson().fromJson(json, type);
            } catch (JsonParseException e) {
                // A damaged entry is dropped; the login state stays as stored.
                d = null;
            }
        }
    }

    /** Logs out: forgets the user info here and in the preferences. */
    public void A() {
        b = false;
        d = null;
        if (kind == KIND_AUDIO_ACCOUNT) {
            SpUtil sp = SpUtil.getInstance();
            sp.putBoolean(KEY_LOGIN, false);
            sp.putString(KEY_USER_INFO, null);
        } else {
            aiPrefs().edit().remove(KEY_LOGIN).remove(KEY_USER_INFO).apply();
        }
    }

    /** Reports one use of conversation translation (KIND_ANALYTICS), when reporting is on. */
    public void D() {
        if (b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) d, "chat_translation_use", map);
        }
    }

    /** Raises (+1) or lowers (-1) the media volume and shows the volume panel. */
    public void a(int direction) {
        AudioManager audioManager = (AudioManager) ((Context) d).getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Hands the completed task to every queued listener, in order, once each. A flush already in
     * progress picks up listeners added meanwhile.
     */
    public void M(Object task) {
        synchronized (c) {
            if (d == null || b) {
                return;
            }
            b = true;
        }
        while (true) {
            CompletionListener listener;
            synchronized (c) {
                listener = (CompletionListener) ((Queue) d).poll();
                if (listener == null) {
                    b = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }

    private static SharedPreferences aiPrefs() {
        return Utils.getApp().getSharedPreferences(AI_PREFS, Context.MODE_PRIVATE);
    }
}
