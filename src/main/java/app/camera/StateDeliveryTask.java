/*
 * Runnable that carries one of two state deliveries, with type choosing how owner and value are
 * cast. Any type other than 26 or 27 does nothing.
 */
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.media.CodecEncoder;
import androidx.camera.core.impl.Observable;

/** Runs one of two buffer-state tasks, chosen by type. */
public final class StateDeliveryTask implements Runnable {
    public final Object owner;
    public final Object value;
    public final int type;

    public StateDeliveryTask(Object owner, Object value, int type) {
        this.owner = owner;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 26: {
                // A new observer gets the last known state.
                ((Observable.Observer) owner).onNewData(value);
                return;
            }
            case 27: {
                // fetchData: the buffer source's current state.
                CodecEncoder.BufferSource source = (CodecEncoder.BufferSource) owner;
                ((CallbackToFutureAdapter.Completer) value).set(source.state);
                return;
            }
        }
    }
}
