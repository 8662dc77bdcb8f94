/*
 * Declares one session check whose result is returned as a plain Object.
 */
package core;

/** A check run against the current session state. */
public interface Condition {
    Object isSessionEnded();
}
