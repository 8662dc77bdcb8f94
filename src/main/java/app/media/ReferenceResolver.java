/*
 * Captures a CallbackToFutureAdapter completer in an AtomicReference, so code outside the resolver
 * can complete or fail the future later.
 */
package app.media;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/** Hands the future's completer out through the reference (kind 2, the only kind). */
public final class ReferenceResolver implements CallbackToFutureAdapter.Resolver<Object> {
    public final AtomicReference reference;
    public final int kind;

    public ReferenceResolver(AtomicReference reference, int kind) {
        this.reference = reference;
        this.kind = kind;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        // Stored while getFuture is still running, so the completer is in the reference by the
        // time the future is returned.
        reference.set(completer);
        // The returned string only labels the future in its toString.
        return "Data closed";
    }
}
