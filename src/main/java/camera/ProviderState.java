package camera;

import com.google.common.util.concurrent.ListenableFuture;

/** The camera provider's lock (a) and the future its initialization waits for (c). */
public final class ProviderState {
    public final Object a = new Object();
    public ListenableFuture<Void> c;

    public ProviderState(ListenableFuture<Void> c) {
        this.c = c;
    }
}
