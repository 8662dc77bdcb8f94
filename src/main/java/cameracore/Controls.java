package cameracore;

/** Camera control outcomes. */
public final class Controls {
    private Controls() {
    }

    /** A camera operation dropped before it finished. */
    public static final class CancelledException extends Exception {
        public CancelledException(String message) {
            super(message);
        }
    }
}
