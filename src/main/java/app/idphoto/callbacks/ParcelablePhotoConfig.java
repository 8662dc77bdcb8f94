/*
 * Parcelable wrapper that carries a protobuf photo config across Android parcels as a length
 * followed by the serialized bytes. writeToParcel and the parcel constructor must keep that order,
 * and CREATOR is the entry point the platform uses to rebuild instances.
 */
package app.idphoto.callbacks;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valtelin.client.id_photo.domain.IP$PhotoConfig;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ParcelablePhotoConfig implements Parcelable {

    public IP$PhotoConfig config;

    public ParcelablePhotoConfig(IP$PhotoConfig config) {
        this.config = config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ParcelablePhotoConfig(Parcel in) {
        // The length written first sizes the buffer, so readByteArray gets an array of exactly the
        // size that was written.
        byte[] buffer = new byte[in.readInt()];
        in.readByteArray(buffer);
        try {
            config = IP$PhotoConfig.parseFrom(buffer);
        } catch (InvalidProtocolBufferException e) {
            Log.e("ParcelablePhotoConfig", "parse error");
            // Bytes that do not parse as a config are logged and rethrown unchecked, so
            // unparcelling fails instead of leaving config null.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] config = this.config.toByteArray();
        dest.writeInt(config.length);
        dest.writeByteArray(config);
    }

    public static final Creator<ParcelablePhotoConfig> CREATOR = new Creator<ParcelablePhotoConfig>() {
        @Override
        public ParcelablePhotoConfig createFromParcel(Parcel in) {
            return new ParcelablePhotoConfig(in);
        }

        @Override
        public ParcelablePhotoConfig[] newArray(int size) {
            return new ParcelablePhotoConfig[size];
        }
    };
    
}
