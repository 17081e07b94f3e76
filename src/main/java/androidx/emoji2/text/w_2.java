package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji trie that ComponentHolder kind 8 builds: children keyed by code point, and
 * the emoji whose sequence ends here.
 */
public final class w_2 {

    public final SparseArray<w_2> a;

    public q_2 b;

    public w_2(int childrenSize) {
        this.a = new SparseArray<>(childrenSize);
    }

    /**
     * Adds metadata under its code points from start to end: one child per code point, the emoji
     * kept on the node of the last one.
     */
    public final void a(q_2 metadata, int start, int end) {
        int codepoint = metadata.d(start);
        w_2 node = this.a.get(codepoint);
        if (node == null) {
            node = new w_2(1);
            this.a.put(codepoint, node);
        }
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            node.b = metadata;
        }
    }
}
