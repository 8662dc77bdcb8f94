/*
 * An exception that carries an integer error code and repeats it in its message, so logs show the
 * code.
 */
package errors;

/** A failed service task, with its error code (1: could not bind to the service). */
public final class TaskError extends Exception {
    public final int errorCode;

    public TaskError(int errorCode) {
        super("Service task failed with error code " + errorCode);
        this.errorCode = errorCode;
    }
}
