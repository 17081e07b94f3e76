package com.bumptech.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import com.bumptech.glide.manager.r_2;
import com.selviro.lib.util.SecretUtil;

/**
 * Shared helpers under a shrunk name: the earbuds app's account (k), the EQ bands (d) with their
 * flat gains (e), the Room builder, text binding, and the password and sign hash.
 */
public final class e_2 {
    /** The earbuds app's account. */
    public static final r_2 k = new r_2(r_2.KIND_AUDIO_ACCOUNT);
    /** The ten EQ band frequencies in Hz, as the EQ charts label them. */
    public static final int[] d = {24, 48, 64, 128, 360, 480, 640, 840, 1000, 2000};
    /** A flat gain for each band of d, used to reset a custom EQ. */
    public static final float[] e = new float[d.length];

    private e_2() {
    }

    /**
     * Room's database builder; b() builds the database.
     */
    public static <T extends RoomDatabase> DatabaseBuilder<T> l(Context context, Class<T> klass, String name) {
        return new DatabaseBuilder<>(context, klass, name);
    }

    /**
     * Sets text only when it differs, so an unchanged value does not relayout the view.
     */
    public static void U(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.equals(old, text)) {
            return;
        }
        view.setText(text);
    }

    /**
     * True when s is null or holds only whitespace.
     */
    public static boolean E(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * HMAC-SHA1 of data under key, as lower-case hex. HMAC pads a key with zero bytes, so an
     * empty key is the same as the key of one zero byte, which the key spec accepts.
     */
    public static String p(String data, String key) {
        return SecretUtil.genHmacSha1(data, key.isEmpty() ? "\0" : key);
    }

    public static final class DatabaseBuilder<T extends RoomDatabase> extends RoomDatabase.Builder<T> {

        public DatabaseBuilder(Context context, Class<T> klass, String name) {
            super(context, klass, name);
        }

        public T b() {
            return build();
        }
    }
}
