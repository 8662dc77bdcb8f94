/*
 * Pairs a lock object with the provider's initialization future; the future field can be replaced
 * later, the lock cannot.
 */
package camera;

import com.google.common.util.concurrent.ListenableFuture;

/** The camera provider's lock and the future its initialization waits for. */
public final class ProviderState {
    public final Object lock = new Object();
    public ListenableFuture<Void> initFuture;

    public ProviderState(ListenableFuture<Void> initFuture) {
        this.initFuture = initFuture;
    }
}
