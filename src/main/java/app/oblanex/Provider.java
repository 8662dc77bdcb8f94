/*
 * Generic interface whose get returns a value of type T.
 */
package app.oblanex;

public interface Provider<T> {
    T get();
}
