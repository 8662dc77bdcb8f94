/*
 * Stores each received int in place of the previous one; zero until the first call.
 */
package callback;

/** Holder of the value its callback last received. */
public final class IntValueHolder {
    public int value;

    public final void receive(int value) {
        this.value = value;
    }
}
