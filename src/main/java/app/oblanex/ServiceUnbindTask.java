/*
 * Handles two teardown steps for the asset service client, chosen by mode. Mode 0 unbinds a held
 * connection, clears bound, service and connection, and then resets the client. Mode 1, posted by
 * ServiceConnector on disconnect, unlinks the death recipient and clears service and bound but
 * keeps connection.
 */
package app.oblanex;

public final class ServiceUnbindTask extends ServiceTask {
    public final Object owner;
    /**
     * 0 selects unbinding; any other value takes the disconnect path.
     */
    public final int mode;

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                // Unbinds while a connection is held, even one whose service was lost; resetState
                // runs either way.
                if (((AssetServiceClient) owner).connection != null) {
                    ((AssetServiceClient) owner).logger.info("Unbind from service.");
                    ((AssetServiceClient) owner).context.unbindService(((AssetServiceClient) owner).connection);
                    ((AssetServiceClient) owner).bound = false;
                    ((AssetServiceClient) owner).service = null;
                    ((AssetServiceClient) owner).connection = null;
                }
                ((AssetServiceClient) owner).resetState();
                return;
            // connection is left set, so a later mode-0 task still unbinds it; service must still
            // be set here, otherwise the resulting exception is dropped, because this task has no
            // callback.
            default:
                ((ServiceConnector) owner).owner.logger.info("unlinkToDeath");
                ((ServiceConnector) owner).owner.service.asBinder().unlinkToDeath(((ServiceConnector) owner).owner.deathRecipient, 0);
                ((ServiceConnector) owner).owner.service = null;
                ((ServiceConnector) owner).owner.bound = false;
                return;
        }
    }

    /**
     * Implicitly uses ServiceTask's no-callback constructor.
     */
    public ServiceUnbindTask(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
