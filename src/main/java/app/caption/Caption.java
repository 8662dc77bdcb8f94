/*
 * Holds a subtitle cue's text and text size while it is being built.
 */
package app.caption;

/** A subtitle cue. */
public final class Caption {
    private Caption() {
    }

    /** The cue's text and text size (-Float.MAX_VALUE / Integer.MIN_VALUE when unset). */
    public static final class Builder {
        public CharSequence text;
        /**
         * The sentinels mean unset, since 0 could be a real size.
         */
        public float textSize = -Float.MAX_VALUE;
        public int textSizeType = Integer.MIN_VALUE;
    }
}
