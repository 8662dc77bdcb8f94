package app.caption;

/** A subtitle cue. */
public final class Caption {
    private Caption() {
    }

    /** The cue's text and text size (-Float.MAX_VALUE / Integer.MIN_VALUE when unset). */
    public static final class Builder {
        public CharSequence text;
        public float textSize = -3.4028235E38f;
        public int textSizeType = Integer.MIN_VALUE;
    }
}
