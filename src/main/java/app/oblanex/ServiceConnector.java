/*
 * ServiceConnection for the asset service client that moves both connection callbacks onto the
 * client's handler. A connect posts a ServiceBindTask in connection mode carrying the binder, and
 * a disconnect posts a ServiceUnbindTask in mode 1, so the client's service fields are changed on
 * the handler rather than inside the callback.
 */
package app.oblanex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnector implements ServiceConnection {
    public final AssetServiceClient owner;

    public ServiceConnector(AssetServiceClient client) {
        this.owner = client;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.owner.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        this.owner.handler().post(new ServiceBindTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.owner.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        this.owner.handler().post(new ServiceUnbindTask(this, 1));
    }
}
