/*
 * Nests a receiver two levels deep, as owner.inner.target. Each receive call overwrites the stored
 * int, so the last value wins, starting from zero.
 */
package callback;

/** Owner whose inner.target receives int values. */
public final class IntTargetOwner {
    public final Inner inner = new Inner();

    public static final class Inner {
        public final Target target = new Target();
    }

    /** Keeps the value it last received. */
    public static final class Target {
        public int value;

        public final void receive(int value) {
            this.value = value;
        }
    }
}
