package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import app.ai.view.ComponentHolder;

/**
 * One emoji of the index that ComponentHolder kind 8 builds: entry index of the MetadataList that
 * the holder keeps in payload.
 */
public final class q_2 {

    public final ComponentHolder a;

    public final int b;

    public q_2(ComponentHolder repo, int index) {
        this.a = repo;
        this.b = index;
    }

    private MetadataItem item() {
        return ((MetadataList) this.a.payload).list(new MetadataItem(), this.b);
    }

    /** The number of code points in the emoji's sequence. */
    public final int b() {
        return item().codepointsLength();
    }

    /** The emoji's id, which is also the single code point the emoji font maps it to. */
    public final int c() {
        return item().id();
    }

    /** The code point at position index of the emoji's sequence. */
    public final int d(int index) {
        return item().codepoints(index);
    }
}
