/*
 * Keeps a one-shot cancel flag and a single listener, and runs the listener outside the lock.
 * cancel sets canceled and inProgress under the monitor, calls the listener it read, then clears
 * inProgress and wakes waiters on both the normal and the throwing path. setOnCancelListener waits
 * while such a callback runs, stores the new listener and, if cancel already happened, calls it at
 * once.
 */
package bundle;

public final class CancellationSignal {
    public boolean canceled;
    public OnCancelListener listener;
    public boolean inProgress;

    public final void setOnCancelListener(
            OnCancelListener listener) {
        synchronized (this) {
            while (this.inProgress) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                }
            }

            // Setting the same listener again returns early, so it is not called a second time
            // after a cancel.
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            if (!this.canceled || listener == null) {
                return;
            }
        }

        listener.onCancel();
    }


    public final void cancel() {
        OnCancelListener current;
        synchronized (this) {
            // Only the first cancel does anything; later calls return without calling the
            // listener.
            if (this.canceled) {
                return;
            }

            this.canceled = true;
            this.inProgress = true;
            current = this.listener;
        }

        if (current != null) {
            try {
                current.onCancel();
            } catch (Throwable e) {
                synchronized (this) {
                    this.inProgress = false;
                    this.notifyAll();
                }
                throw e;
            }
        }

        synchronized (this) {
            this.inProgress = false;
            this.notifyAll();
        }
    }


    public interface OnCancelListener {
        void onCancel();
    }
}
