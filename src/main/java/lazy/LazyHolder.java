/*
 * Double-checked lazy initialisation. The volatile read avoids locking once the value exists, and
 * the second read under the lock keeps two first callers from both creating it.
 */
package lazy;

/**
 * Builds its value on the first {@link #get} and hands back the same value from then on. The
 * argument of later calls is ignored.
 */
public final class LazyHolder<T, A> {

    /** Makes the value from the argument of the first get. */
    public interface Factory<T, A> {
        T create(A arg);
    }

    public final Factory<T, A> factory;
    public volatile T value;

    public LazyHolder(Factory<T, A> factory) {
        this.factory = factory;
    }

    public final T get(A arg) {
        T result = this.value;
        // A factory that returns null leaves the holder empty, so the next get calls the factory
        // again.
        if (result == null) {
            synchronized (this) {
                result = this.value;
                if (result == null) {
                    result = this.factory.create(arg);
                    this.value = result;
                }
            }
        }
        return result;
    }
}
