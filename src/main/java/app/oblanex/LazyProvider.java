/*
 * Forwards get to a delegate assigned after construction; get throws IllegalStateException until
 * delegate is set.
 */
package app.oblanex;

public final class LazyProvider<T> implements ValueSupplier<T> {
    public ValueSupplier<T> delegate;

    public LazyProvider() {
    }

    @Override
    public final T get() {
        ValueSupplier<T> delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
