/*
 * Client-side proxy for the asset-module interface. BaseProxy holds the remote binder and the
 * interface descriptor that calls through it use.
 */
package app.oblanex;

import android.os.IBinder;

/** Calls the asset-module service in another process through its binder. */
public final class AssetModuleServiceProxy extends BaseProxy implements AssetModuleService {
    public AssetModuleServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
    }
}
