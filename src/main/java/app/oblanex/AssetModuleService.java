package app.oblanex;

import android.os.IInterface;

/** The asset-module service's binder interface. */
public interface AssetModuleService extends IInterface {
}
