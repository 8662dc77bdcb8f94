/*
 * Carries one colour int through a Parcel, so a background colour choice can travel in bundles and
 * intents.
 */
package data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A solid background colour, as chosen in the background panel.
 */
public final class ColorLabel implements Parcelable {
    public final int color;

    public ColorLabel(int color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        // 0: the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the int, and createFromParcel reads it back in the same order.
        dest.writeInt(color);
    }

    public static final Creator<ColorLabel> CREATOR = new Creator<ColorLabel>() {
        @Override
        public ColorLabel createFromParcel(Parcel source) {
            return new ColorLabel(source.readInt());
        }

        @Override
        public ColorLabel[] newArray(int size) {
            // Returns an array of nulls for the system to fill.
            return new ColorLabel[size];
        }
    };
}
