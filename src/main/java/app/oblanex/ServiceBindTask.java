/*
 * Runs on the client's handler and covers two steps of binding to the asset module service, chosen
 * by mode. Mode 0 carries a caller's ServiceTask: it starts a bind with the task queued, queues
 * the task while a bind is in progress, or runs it at once when a service is already connected.
 * Mode 1 is posted by ServiceConnector when the connection arrives: it stores the service
 * interface, links to its death, clears bound and runs the queued tasks. The client's bound flag
 * therefore marks a bind in progress, not a live connection.
 */
package app.oblanex;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import errors.TaskError;
import tasks.ResultCallback;
import util.BinderConverterImpl;

import java.util.Objects;

public final class ServiceBindTask extends ServiceTask {
    public final Object owner;
    public final Object payload;
    /**
     * 0 selects the caller-task path; any other value takes the connection path.
     */
    public final int mode;

    /**
     * Caller-task form: owner is the client, payload the task to run once connected, and callback
     * receives errors thrown by execute.
     */
    public ServiceBindTask(AssetServiceClient client, ResultCallback callback, ServiceTask task) {
        super(callback);
        mode = 0;
        owner = client;
        payload = task;
    }

    /**
     * Connection form, built without a callback, so run drops any exception thrown here.
     */
    public ServiceBindTask(ServiceConnector connector, IBinder binder) {
        mode = 1;
        owner = connector;
        payload = binder;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                AssetServiceClient client = (AssetServiceClient) owner;
                ServiceTask task = (ServiceTask) payload;
                if (client.service == null && !client.bound) {
                    client.logger.info("Initiate binding to the service.");
                    client.pendingTasks.add(task);
                    client.connection = new ServiceConnector(client);
                    // bound stays true until the connection step clears it, so later tasks are
                    // queued instead of starting another bind.
                    client.bound = true;
                    if (!client.context.bindService(client.intent, client.connection, Context.BIND_AUTO_CREATE)) {
                        client.logger.info("Failed to bind to the service.");
                        client.bound = false;
                        // On failure, each queued task, not only this one, gets TaskError(1)
                        // through its own callback, and the queue is emptied.
                        for (ServiceTask serviceTask : client.pendingTasks) {
                            serviceTask.reportError(new TaskError(1));
                        }
                        client.pendingTasks.clear();
                        return;
                    }
                    return;
                } else if (client.bound) {
                    client.logger.info("Waiting to bind to the service.");
                    client.pendingTasks.add(task);
                    return;
                } else {
                    // Already connected and not binding: the task runs directly on this thread.
                    task.run();
                    return;
                }
            default:
                AssetServiceClient connectedClient = ((ServiceConnector) owner).owner;
                BinderConverter converter = connectedClient.binderConverter;
                IBinder binder = (IBinder) payload;
                Objects.requireNonNull((BinderConverterImpl) converter);
                int marker = AssetModuleServiceStub.MARKER;
                // Prefer a local implementation of the service, otherwise talk to it through a proxy.
                AssetModuleService service;
                if (binder == null) {
                    service = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
                    service = localInterface instanceof AssetModuleService ? (AssetModuleService) localInterface : new AssetModuleServiceProxy(binder);
                }
                connectedClient.service = service;
                connectedClient.logger.info("linkToDeath");
                try {
                    // Registers the client's death recipient on the service binder; a
                    // RemoteException is logged and the queued tasks still run.
                    connectedClient.service.asBinder().linkToDeath(connectedClient.deathRecipient, 0);
                } catch (RemoteException e) {
                    connectedClient.logger.error(e, "linkToDeath failed");
                }
                // With service set and bound cleared, later caller tasks take the run-at-once
                // path.
                connectedClient.bound = false;
                for (Runnable runnable : connectedClient.pendingTasks) {
                    runnable.run();
                }
                connectedClient.pendingTasks.clear();
                return;
        }
    }
}
