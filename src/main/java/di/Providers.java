/*
 * Turns a ValueSupplier into a Provider that calls it on the first get and returns the stored
 * value afterwards.
 */
package di;

import app.oblanex.Provider;
import app.oblanex.ValueSupplier;

/** Wraps a supplier so that it is asked once and its value kept. */
public final class Providers {
    private Providers() {
    }

    public static <T> Provider<T> of(ValueSupplier<T> supplier) {
        return new Provider<T>() {
            private boolean done;
            private T value;

            // Synchronized, so two threads making the first call ask the supplier only once. The
            // done flag, rather than a null check, means a null result is kept too and the
            // supplier is not asked again.
            @Override
            public synchronized T get() {
                if (!done) {
                    value = supplier.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
