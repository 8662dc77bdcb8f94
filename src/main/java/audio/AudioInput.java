/*
 * Tracks an audio source's lifecycle from CONFIGURED through STARTED to RELEASED, together with
 * its callback and the executor the callback runs on.
 */
package audio;

import java.util.concurrent.Executor;

/** An audio source; its callback must be set while it is still only configured. */
public final class AudioInput {
    public State state = State.CONFIGURED;
    /**
     * The executor on which callback methods run.
     */
    public Executor callbackExecutor;
    public Callback callback;

    public enum State {
        CONFIGURED,
        STARTED,
        RELEASED
    }

    /** Told when the source is silenced or fails. */
    public interface Callback {
        void onSilenced(boolean silenced);

        void onError(Throwable t);
    }
}
