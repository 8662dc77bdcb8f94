/*
 * Immutable value for one metering point; the constructor sets the fields once and nothing changes
 * them.
 */
package cameracore;

/** A point to meter at: x and y in 0..1 of the preview, and the size of its region. */
public final class MeteringTarget {
    public final float x;
    public final float y;
    public final float size;

    public MeteringTarget(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
