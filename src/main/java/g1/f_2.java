package g1;

/** Holder of the value its callback last received. */
public final class f_2 {
    public static final class e_2 {
        public int value;

        public final void d(int value) {
            this.value = value;
        }
    }
}
