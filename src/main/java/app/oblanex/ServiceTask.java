/*
 * Base for work run against the service client: run calls execute and hands any Exception to the
 * callback, or drops it when there is none.
 */
package app.oblanex;

import tasks.ResultCallback;

public abstract class ServiceTask implements Runnable {
    public final ResultCallback callback;

    public ServiceTask() {
        this.callback = null;
    }

    public ServiceTask(ResultCallback callback) {
        this.callback = callback;
    }

    public abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Also called directly, as when a failed bind reports TaskError to each queued task.
     */
    public final void reportError(Exception e) {
        if (this.callback != null) {
            this.callback.onError(e);
        }
    }
}
