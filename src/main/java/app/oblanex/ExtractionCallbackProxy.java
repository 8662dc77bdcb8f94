/*
 * Proxy for the extraction service callback that sends one Bundle as one-way transaction code 3.
 */
package app.oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ExtractionCallbackProxy extends BaseProxy {
    public final void sendBundle(Bundle bundle) {
        Parcel data = obtainRequestParcel();
        // Reading the field makes sure ParcelUtils is initialised.
        int unused = ParcelUtils.NULL_FLAG;
        // The leading 1 marks a non-null value; ParcelUtils.readParcelable reads this int and
        // treats 0 as null.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        transact(3, data);
    }

    public ExtractionCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
    }
}
