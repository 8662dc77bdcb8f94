/*
 * Wraps an emoji metadata loader callback so that the thread pool used for loading is shut down
 * once loading ends, whether it succeeds or fails. The wrapper forwards onLoaded or onFailed to
 * the inner callback. load starts a config's loader with whatever callback it is given.
 */
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes the loaded metadata (or the failure) on, then shuts the loading executor down. */
public final class ShutdownExecutorLoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public ShutdownExecutorLoaderCallback(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /** Starts the config's metadata loader with callback. */
    public static void load(EmojiCompat.Config config, EmojiCompat.MetadataRepoLoaderCallback callback) {
        config.mMetadataLoader.load(callback);
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        // The finally block shuts the executor down even when the inner callback throws, and that
        // exception still propagates to the caller.
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
