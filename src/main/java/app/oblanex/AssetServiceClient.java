/*
 * Keeps the state needed to talk to the asset-module service: the intent to bind with, a converter
 * from binder to AssetModuleService, tasks queued until a connection exists, and the current
 * connection. Work runs on a background HandlerThread that is started lazily. When the remote
 * binder dies, deathRecipient posts a ServiceUnbindTask to that thread, and resetState returns the
 * client to its unbound state.
 */
package app.oblanex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Connection to the asset-module service: binding state, queued tasks and its own handler thread. */
public final class AssetServiceClient {
    public final Context context;
    public final Intent intent;
    public final BinderConverter binderConverter;
    public final Logger logger = new Logger("AssetServiceClient");
    /**
     * Tasks waiting for the service to connect; resetState discards them without running them.
     */
    public final List<ServiceTask> pendingTasks = new ArrayList<>();
    /**
     * Binder death is reported on a binder thread, so the handling is moved onto the client's own
     * handler thread.
     */
    public final IBinder.DeathRecipient deathRecipient = () -> handler().post(new ServiceUnbindTask(this, 0));
    /**
     * Null until a connection provides the service, and again after resetState.
     */
    public AssetModuleService service;
    public ServiceConnector connection;
    public boolean bound;
    private Handler handler;

    public AssetServiceClient(Context context, Intent intent, BinderConverter binderConverter) {
        this.context = context;
        this.intent = intent;
        this.binderConverter = binderConverter;
    }

    /** The handler of the client's own thread, started on first use. */
    public final synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("AssetServiceClient", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Forgets the connection and any queued tasks. */
    public final void resetState() {
        service = null;
        connection = null;
        bound = false;
        // Queued tasks are dropped here, neither run nor failed.
        pendingTasks.clear();
    }

    /** Logs formatted messages under one tag. */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public final void info(String format, Object... args) {
            // Locale.US keeps numbers formatted the same whatever the device locale.
            Log.i(tag, String.format(Locale.US, format, args));
        }

        public final void error(Throwable t, String format, Object... args) {
            // The throwable is passed to Log.e so its stack trace is logged after the message.
            Log.e(tag, String.format(Locale.US, format, args), t);
        }
    }
}
