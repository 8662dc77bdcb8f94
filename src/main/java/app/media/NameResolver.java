/*
 * Resolver for CallbackToFutureAdapter that, when attached, posts a task holding the completer
 * onto the outer encoder's executor, so the future is completed from that executor. Kind 0 posts a
 * StateDeliveryTask and returns the debug tag fetchData; any other kind posts a DeferredAction and
 * returns acquireBuffer.
 */
package app.media;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.DeferredAction;
import app.camera.StateDeliveryTask;

public final class NameResolver implements CallbackToFutureAdapter.Resolver {
    public final CodecEncoder.BufferSource owner;
    public final int kind;
    public NameResolver(CodecEncoder.BufferSource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0: {
                CodecEncoder.BufferSource owner = this.owner;
                owner.outer.executor
                    .execute(new StateDeliveryTask(owner, completer, 27));
                return "fetchData";
            }
            default: {
                CodecEncoder.BufferSource owner = this.owner;
                owner.outer.executor
                    .execute(new DeferredAction(owner, completer, 20));
                return "acquireBuffer";
            }
        }
    }
}
