/*
 * Marker interface with no methods, parameterized by a Throwable type.
 */
package glutil;

public interface ThrowingTask<T extends Throwable> {
}
