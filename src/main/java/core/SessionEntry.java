/*
 * Pairs each session with its own mutable State. status starts at 0 until something sets it.
 */
package core;

/** One download session and its state. */
public final class SessionEntry {
    public final State state = new State();

    /** The session's status code. */
    public static final class State {
        public int status;
    }
}
