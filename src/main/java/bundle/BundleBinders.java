package bundle;

import util.EmptyTarget;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinders {
    /**
     * Bundle and key are checked for null; the binder is passed on unchecked.
     */
    public static final void putBinder(Bundle bundle, String key, IBinder value) {
        EmptyTarget.checkNotNull(bundle, "bundle");
        EmptyTarget.checkNotNull(key, "key");
        bundle.putBinder(key, value);
    }
}
