package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.util.CursorUtil;

import com.bumptech.glide.manager.r_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.Objects;

/**
 * Shared helpers under a shrunk name, and the base of the list diff callbacks: f compares two
 * items' identity and g their contents. j is the AI module's account.
 */
public abstract class c_2 extends DiffUtil.ItemCallback<Object> {
    public static final r_2 j = new r_2(r_2.KIND_AI_ACCOUNT);

    public abstract boolean f(Object oldItem, Object newItem);

    public abstract boolean g(Object oldItem, Object newItem);

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return f(oldItem, newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return g(oldItem, newItem);
    }

    /**
     * Finds a view by id among the children of root, never root itself, like the generated view
     * bindings do. Returns null when no child holds the id.
     */
    public static <T extends View> T t(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static int j(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int z(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    /**
     * Throws unless called on the main thread.
     */
    public static void i() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    /**
     * Closes source after a read. A close failure is added to cause when the read failed, and
     * thrown when it did not.
     */
    public static void m(Closeable source, Throwable cause) {
        if (source == null) {
            return;
        }
        try {
            source.close();
        } catch (IOException e) {
            if (cause != null) {
                cause.addSuppressed(e);
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public static boolean s(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean N(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    public static boolean S(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * The preference key of the per-user flag that the discount was received.
     */
    public static String I(String uid) {
        return "discount_received_" + uid;
    }
}
