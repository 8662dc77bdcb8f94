/*
 * Splits one detector row into bounds, centre, angle and landmarks. Parcelling writes only the raw
 * row, so the reading side rebuilds every field through the same constructor.
 */
package face;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * One detected face, in fractions of the image size. A detector row is
 * {left, top, right, bottom, angle in degrees, then landmark x,y pairs}.
 */
public final class FaceInfo implements Parcelable {
    public final double[] bounds;
    public final double[] center;
    public final double angle;
    public final double[] landmarks;
    private final double[] row;

    public FaceInfo(double[] row) {
        // The row is cloned, so later changes to the caller's array don't change what gets
        // parcelled. The row needs at least four values, because row[3] is read below.
        this.row = row.clone();
        this.bounds = Arrays.copyOf(row, 4);
        // The centre is the midpoint of the box: left 0.2 and right 0.6 give x 0.4.
        this.center = new double[]{(row[0] + row[2]) / 2.0d, (row[1] + row[3]) / 2.0d};
        this.angle = row.length > 4 ? row[4] : 0.0d;
        // A row of five or fewer values has no landmarks and leaves this field null.
        this.landmarks = row.length > 5 ? Arrays.copyOfRange(row, 5, row.length) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDoubleArray(this.row);
    }

    public static final Creator<FaceInfo> CREATOR = new Creator<FaceInfo>() {
        @Override
        public FaceInfo createFromParcel(Parcel source) {
            return new FaceInfo(source.createDoubleArray());
        }

        @Override
        public FaceInfo[] newArray(int size) {
            return new FaceInfo[size];
        }
    };
}
