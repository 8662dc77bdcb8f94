/*
 * A generic source that callers ask for a fresh value each time they need one.
 */
package app.oblanex;

/** Supplies a value on each get. */
public interface ValueSupplier<T> {
    T get();
}
