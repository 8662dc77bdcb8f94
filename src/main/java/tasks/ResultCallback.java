/*
 * A one-method callback that receives the exception of a failed task.
 */
package tasks;

/** Receives the error of a failed service task. */
public interface ResultCallback {
    void onError(Exception e);
}
