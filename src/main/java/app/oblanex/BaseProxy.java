/*
 * Client-side base for a Binder interface that holds the remote binder and its descriptor, builds
 * request parcels stamped with that descriptor and sends them one-way. Callers get a parcel from
 * obtainRequestParcel, write their arguments and pass it to transact, which recycles it.
 */
package app.oblanex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public BaseProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // BaseStub checks this token with enforceInterface before dispatching.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    // Sends a one-way call; a RemoteException is rethrown without being declared.
    public final void transact(int code, Parcel parcel) {
        try {
            try {
                // FLAG_ONEWAY makes the call one-way: no reply parcel, and it returns without waiting.
                this.binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The parcel is recycled even when the call fails, so it must not be used after
                // transact.
                parcel.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows a checked exception unchecked by casting to an erased type variable; it never
     * returns, and the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
