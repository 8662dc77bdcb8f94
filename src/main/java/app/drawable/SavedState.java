/*
 * Parcelable holding one int, written and read back as a single int; CREATOR rebuilds instances
 * from a parcel. The field's initial value only survives with the no-argument constructor, because
 * the parcel constructor overwrites it. Reads must stay in the same order and count as writes.
 */
package app.drawable;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable
{
    public int value = 0x237894;

    public SavedState(Parcel parcel)
    {
        value = parcel.readInt();
    }

    @Override
    public final int describeContents()
    {
        // Zero flags no file descriptors among the contents.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(value);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<>() {
        @Override
        public final SavedState createFromParcel(Parcel parcel)
        {
            return new SavedState(parcel);
        }

        @Override
        public final SavedState[] newArray(int size)
        {
            return new SavedState[size];
        }
    };

    public SavedState() { }
}
