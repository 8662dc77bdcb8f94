/*
 * Reads a Bundle written after an int marker, the format ExtractionCallbackProxy writes.
 */
package app.oblanex;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public static final int NULL_FLAG;

    public ParcelUtils() {
    }

    static {
        NULL_FLAG = 0;
        ParcelUtils.class.getClassLoader();
    }

    public static Parcelable readParcelable(Parcel parcel) {
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // A zero marker means null; any other value means a Bundle follows.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
