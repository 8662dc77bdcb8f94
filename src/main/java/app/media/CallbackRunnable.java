/*
 * Runs one of three EncoderCallback actions chosen by kind: 0 calls start, 1 only requires the
 * owner to be non-null, and any other value calls stop.
 */
package app.media;

import java.util.Objects;

public final class CallbackRunnable implements Runnable {
    public final EncoderCallback owner;
    public final int kind;
    public CallbackRunnable(EncoderCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                owner.start();
                break;
            }
            case 1: {
                EncoderCallback owner = this.owner;
                Objects.requireNonNull(owner);
                break;
            }
            default: {
                owner.stop();
                break;
            }
        }
    }
}
