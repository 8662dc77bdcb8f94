package s4;

/** Owner whose b0.f target receives int values. */
public final class c_2 {
    public final Inner b0 = new Inner();

    public static final class Inner {
        public final Target f = new Target();
    }

    /** Keeps the value it last received. */
    public static final class Target {
        public int value;

        public final void g(int value) {
            this.value = value;
        }
    }
}
