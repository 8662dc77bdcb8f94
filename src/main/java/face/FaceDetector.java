/*
 * A class with no state or behaviour; only its no-argument constructor exists.
 */
package face;

/**
 * Face detection request of a pick: the sheet that is given one detects the faces of the
 * picked photo (see ActionDispatcher) and lets the user choose one.
 */
public final class FaceDetector {

    public FaceDetector() {
    }
}
