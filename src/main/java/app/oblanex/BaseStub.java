/*
 * Server-side Binder base that registers itself as the local interface for a descriptor, checks
 * each user call's token and passes the call to dispatchTransaction.
 */
package app.oblanex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {
    public BaseStub(String descriptor) {
        // Lets queryLocalInterface on this binder return this object in the same process,
        // bypassing a proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user call code are left to Binder itself first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data);
    }

    /**
     * Its boolean becomes onTransact's handled result; the base version throws
     * NullPointerException.
     */
    public boolean dispatchTransaction(int code, Parcel data) {
        throw null;
    }
}
