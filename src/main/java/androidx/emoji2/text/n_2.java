package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The callback the background emoji loader gives the font-request loader: it passes the result on
 * to the caller's callback and, loaded or failed, shuts down the one-shot loading executor.
 */
public final class n_2 extends EmojiCompat.MetadataRepoLoaderCallback {

    public final EmojiCompat.MetadataRepoLoaderCallback a;

    public final ThreadPoolExecutor b;

    public n_2(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.a = callback;
        this.b = executor;
    }

    /**
     * Starts the config's metadata loader with this callback. The loader is reachable only from
     * this package.
     */
    public final void load(EmojiCompat.Config config) {
        config.getMetadataRepoLoader().load(this);
    }

    @Override
    public final void onLoaded(MetadataRepo metadataRepo) {
        try {
            this.a.onLoaded(metadataRepo);
        } finally {
            this.b.shutdown();
        }
    }

    @Override
    public final void onFailed(Throwable throwable) {
        try {
            this.a.onFailed(throwable);
        } finally {
            this.b.shutdown();
        }
    }
}
